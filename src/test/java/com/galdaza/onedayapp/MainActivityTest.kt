/*
 * Starts MainActivity in Robolectric with an empty store and checks the first screen. It expects
 * two tabs, a visible before-image layout, and the empty-state text, while the list and the sync
 * button stay hidden.
 */
package com.galdaza.onedayapp

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.galdaza.onedayapp.db.OneDayAppDatabase

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Runs after each test. It closes the app's database if one is open and clears the held Room
     * instance, so no connection carries into the next test.
     */
    @After
    fun closeDatabase() {
        OneDayApp.database?.close()
        OneDayAppDatabase.setRoomInstance(null)
    }

    @Test
    fun showsHomeAndImagesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Home", "Images"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.before_image_layout).visibility)
        val noData = activity.findViewById<TextView>(R.id.no_data)
        // The empty-state text appears only after loading finishes off the main thread. The main
        // looper is therefore pumped until the text shows.
        awaitMain { noData.visibility == View.VISIBLE }
        assertEquals("No data available", noData.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recycler_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_sync).visibility)
    }
}
