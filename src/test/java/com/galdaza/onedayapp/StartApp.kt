/*
 * Follows the launch chain screen by screen. Each activity is built from the intent its
 * predecessor sent, after two seconds of looper time, and its visible view tree is printed. The
 * loop ends when nothing new starts, when no name property is set, or on any screen other than
 * UserInfoActivity.
 */
package com.galdaza.onedayapp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command: launches the manifest's MAIN/LAUNCHER activity in Robolectric and
 * reports each screen it opens. With -Dname=.. -Dphone=.. it also fills and saves the profile form.
 * Excluded from the normal test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        report(activity)
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Taking the next started intent also removes it. A screen that starts nothing ends
            // the walk.
            intent = shadowOf(activity).nextStartedActivity ?: break
            val next = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(next, intent).setup().get()
            report(activity)
            val name = System.getProperty("name") ?: break
            if (activity !is UserInfoActivity) break
            activity.findViewById<EditText>(R.id.et_user_name_id).setText(name)
            activity.findViewById<EditText>(R.id.et_user_phone_id).setText(System.getProperty("phone"))
            activity.findViewById<View>(R.id.btn_save).performClick()
            // Pause after saving. The next pass then idles the looper again before looking for the
            // screen that was started.
            Thread.sleep(500)
        }
    }

    private fun report(activity: Activity) {
        println("SCREEN: ${activity.javaClass.simpleName}")
        describe(activity.window.decorView)
    }

    private fun describe(view: View) {
        // Returning here skips the whole subtree, so children of a hidden container are not
        // printed even when they are visible themselves.
        if (view.visibility != View.VISIBLE) return
        // EditText is tested before TextView because it is a TextView subclass. In the other
        // order, fields would print as plain text.
        when (view) {
            is TabLayout -> (0 until view.tabCount).forEach { println("  tab: ${view.getTabAt(it)?.text}") }
            is EditText -> println("  field: ${view.hint}")
            is TextView -> if (view.text.isNotBlank()) println("  text: ${view.text}")
        }
        // A TabLayout's children are not visited, because its tabs were already printed through
        // getTabAt.
        if (view is ViewGroup && view !is TabLayout) (0 until view.childCount).forEach { describe(view.getChildAt(it)) }
    }
}
