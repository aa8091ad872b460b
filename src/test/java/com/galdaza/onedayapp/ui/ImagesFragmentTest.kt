/*
 * Checks MainActivity's list of records and the DetailActivity it opens, both fed from rows
 * inserted straight into the Room table. The list shows only unsynced rows, each with its date,
 * status and coordinates. When the table is empty it gives way to a no_data view and hides the
 * Sync button, and the tests expect it to reload when the activity resumes. Tapping an item starts
 * DetailActivity with the row's timestamp in the "date" extra, and the detail screen shows or
 * hides each tag row according to the record's JSON. One test binds ListAdapter directly to check
 * how a recycled view is reset.
 */
package com.galdaza.onedayapp.ui

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdaza.onedayapp.MainActivity
import com.galdaza.onedayapp.OneDayApp
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.awaitMain
import com.galdaza.onedayapp.db.OneDayAppDatabase
import com.galdaza.onedayapp.db.entity.OneDayData
import com.galdaza.onedayapp.ui.images_fragment.ListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ImagesFragmentTest {

    /**
     * first and second are unsynced rows ten minutes (600_000 ms) apart. second has an empty
     * title, so its detail screen is expected to hide the title row.
     */
    private val first = OneDayData(1_700_000_000_000, "25.396", "68.357", "8.0", null, 0,
        """{"section":"WASH","district":"Matiari","title":"Water point"}""")
    private val second = OneDayData(1_700_000_600_000, "24.86", "67.01", "12.5", null, 0,
        """{"section":"Health","district":"Badin","title":""}""")
    /**
     * This row is synced and has no image and no tag JSON, so the list must leave it out and the
     * detail screen must cope with null tags.
     */
    private val synced = OneDayData(1_700_001_200_000, "1", "2", "3", null, 1, null)

    @After
    fun closeDatabase() {
        OneDayApp.database?.close()
        OneDayAppDatabase.setRoomInstance(null)
    }

    /**
     * Formats in the JVM's default time zone and locale, so the expected strings follow whatever
     * zone the tests run in.
     */
    private fun date(millis: Long, pattern: String) = SimpleDateFormat(pattern).format(Date(millis))

    @Test
    fun listsUnsyncedRowsAndOpensOneInDetail() {
        // The inserts run on a worker thread because Room rejects main-thread queries by default.
        thread { listOf(first, second, synced).forEach { OneDayApp.database!!.oneDayTable().insert(it) } }.join()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // Two children for three inserted rows means the synced row is left out.
        awaitMain { list.visibility == View.VISIBLE && list.childCount == 2 }
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_data).visibility)

        fun item(position: Int, id: Int) = list.getChildAt(position).findViewById<TextView>(id).text.toString()
        // first must be at position 0 and second at 1, which is both insertion order and ascending
        // time.
        listOf(first, second).forEachIndexed { position, row ->
            assertEquals(date(row.time_in_millis, "yyyy-MM-dd hh:mm a"), item(position, R.id.date_time))
            assertEquals("Not Synced", item(position, R.id.sync_status))
            assertEquals("Latitude: " + row.latitude, item(position, R.id.latitude))
            assertEquals("Longitude: " + row.longitude, item(position, R.id.longitude))
            assertEquals("Accuracy: " + row.accuracy, item(position, R.id.accuracy))
        }

        // Clicking position 1 must start DetailActivity with second's timestamp as a long "date"
        // extra; a missing extra would give getLongExtra's default of 0 and fail.
        list.getChildAt(1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        assertEquals(second.time_in_millis, intent.getLongExtra("date", 0))

        // The detail activity is built from the captured intent, just as the click would have
        // started it.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        fun shown(id: Int) = detail.findViewById<TextView>(id).text.toString()
        awaitMain { shown(R.id.tv_section).isNotEmpty() }
        // The detail date puts the day first, unlike the list's year-first pattern.
        assertEquals(date(second.time_in_millis, "dd-MM-yyyy hh:mm a"), shown(R.id.tv_date_detail))
        assertEquals("24.86", shown(R.id.tv_latitude_detail))
        assertEquals("67.01", shown(R.id.tv_longitude_detail))
        assertEquals("12.5", shown(R.id.tv_accuracy_detail))
        assertEquals("Health", shown(R.id.tv_section))
        assertEquals("Badin", shown(R.id.tv_district))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.section_layout).visibility)
        // The title row hides because the title is empty, and the image type row hides because
        // there is no type_of_image key.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.title_layout).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.image_type_layout).visibility)
    }

    @Test
    fun syncButtonComesBackWhenRowsArrive() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        awaitMain { main.findViewById<View>(R.id.no_data).visibility == View.VISIBLE }
        // An empty table must show no_data and hide btn_sync.
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_sync).visibility)
        thread { OneDayApp.database!!.oneDayTable().insert(first) }.join()
        // Pausing and resuming, without recreating the activity, must be enough for the list to
        // show the new row and bring Sync back.
        controller.pause().resume()
        awaitMain { main.findViewById<View>(R.id.recycler_view).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_sync).visibility)
    }

    @Test
    fun rowWithoutImageClearsTheRecycledPicture() {
        val adapter = ListAdapter().apply { setData(listOf(first)) }
        // The FrameLayout only serves as the inflation parent, and view type 0 is passed.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // What the recycled view showed for an earlier row.
        holder.imageView!!.setImageResource(R.drawable.default_camera)
        adapter.onBindViewHolder(holder, 0)
        // Binding a row whose image is null must clear the stale drawable rather than keep the
        // earlier picture.
        assertNull(holder.imageView!!.drawable)
    }

    @Test
    fun typedRecordShowsItsTypeAndDetails() {
        val idp = OneDayData(1_700_001_800_000, "1", "2", "3", null, 0,
            """{"type_of_image":"IDP","camp_location":"Camp 4","affected_families":12}""")
        thread { OneDayApp.database!!.oneDayTable().insert(idp) }.join()
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java)
            .putExtra("date", idp.time_in_millis)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        fun shown(id: Int) = detail.findViewById<TextView>(id).text.toString()
        awaitMain { shown(R.id.tv_image_type).isNotEmpty() }
        assertEquals("IDP", shown(R.id.tv_image_type))
        // For an IDP record, the IDP details layout shows and the tlc details layout stays hidden.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.idp_details_layout).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tlc_details_layout).visibility)
        assertEquals("Camp 4", shown(R.id.tv_camp_location))
        assertEquals("12", shown(R.id.tv_affected_families))
    }

    @Test
    fun detailWithoutTagsHidesEveryTagRow() {
        // The synced row has null tags; the detail screen still opens it by its timestamp.
        thread { OneDayApp.database!!.oneDayTable().insert(synced) }.join()
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java)
            .putExtra("date", synced.time_in_millis)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        // The test waits on the latitude text, since no tag text would ever appear for this row.
        awaitMain { detail.findViewById<TextView>(R.id.tv_latitude_detail).text.isNotEmpty() }
        listOf(R.id.section_layout, R.id.district_layout, R.id.title_layout, R.id.image_type_layout).forEach {
            assertEquals(View.GONE, detail.findViewById<View>(it).visibility)
        }
    }
}
