package com.galdaza.onedayapp

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: work on Dispatchers.IO finishes on its own threads. */
fun awaitMain(done: () -> Boolean) {
    // A 10 s cap, so a condition that never holds fails the test instead of hanging it.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives the background threads time to post their results to the main looper.
        Thread.sleep(20)
    }
    // Checked again so a timeout fails with "timed out".
    assertTrue("timed out", done())
}
