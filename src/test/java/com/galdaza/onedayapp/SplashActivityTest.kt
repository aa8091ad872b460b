/*
 * Checks where the splash screen leads when started from the launcher intent. With no stored user
 * name it opens the profile form, and with one stored through SharedPrefUtils it opens
 * MainActivity. In both cases the splash finishes.
 */
package com.galdaza.onedayapp

import android.content.Intent
import android.os.Looper
import com.galdaza.onedayapp.util.SharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Builds the splash from the package's real launcher intent and checks that nothing starts at
     * once. It then advances the main looper two seconds and returns the splash with the activity
     * it started, or null.
     */
    private fun launchFromLauncher(): Pair<SplashActivity, Intent?> {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertNull("nothing opens before the delay", shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        return splash to shadowOf(splash).nextStartedActivity
    }

    @Test
    fun launcherOpensProfileFormWhenNoNameIsStored() {
        val (splash, next) = launchFromLauncher()
        assertEquals(UserInfoActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launcherOpensMainScreenWhenNameIsStored() {
        SharedPrefUtils(RuntimeEnvironment.getApplication()).setUserName("Ann")
        val (splash, next) = launchFromLauncher()
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
