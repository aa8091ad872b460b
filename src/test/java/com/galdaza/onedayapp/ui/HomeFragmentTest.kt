/*
 * Covers MainActivity's capture-and-tag flow: tapping the capture prompt starts CameraActivity for
 * a result, and that result decides what happens next. A result carrying a Location fills in the
 * coordinates at once. A result without one makes the screen get its own location: it first asks
 * for permission or for GPS where needed, then shows a countdown that ends with an update or runs
 * out to zeros. Save writes one OneDayData row with the chosen section, district and title as JSON
 * and resets the form. Camera results are fed back through the activity shadow, and locations come
 * from simulateLocation and from advancing the paused main-looper clock.
 */
package com.galdaza.onedayapp.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.galdaza.onedayapp.MainActivity
import com.galdaza.onedayapp.OneDayApp
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.awaitMain
import com.galdaza.onedayapp.camerax.CameraActivity
import com.galdaza.onedayapp.db.OneDayAppDatabase
import com.galdaza.onedayapp.db.entity.OneDayData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Each test gets its own MainActivity, because JUnit creates a fresh instance of this class
     * for every test method.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The float accuracy of 8f is why the screen is expected to read "Accuracy: 8.0". This
     * location serves both as the one the camera returns and as a simulated update.
     */
    private val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.396; longitude = 68.357; accuracy = 8f; time = 1L }

    @After
    fun closeDatabase() {
        OneDayApp.database?.close()
        // Clearing the Room instance after closing it lets the next test open a fresh database.
        OneDayAppDatabase.setRoomInstance(null)
    }

    /**
     * The !! makes a missing view fail at the lookup rather than at a later assertion.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Taps the capture prompt and answers the camera's request with the given result. */
    private fun cameraReturns(resultCode: Int, data: Intent?) {
        view<View>(R.id.before_image_layout).performClick()
        // nextStartedActivityForResult gives the request the click started; receiveResult matches
        // that intent to route the result back to the same request code.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, request.intent.component!!.className)
        assertTrue(request.intent.getStringExtra("file_name")!!.startsWith("image_"))
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        // Idling runs whatever the result handler posted to the main looper before the assertions
        // read the views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rows(): List<OneDayData> {
        var rows: List<OneDayData> = emptyList()
        // The read runs on a worker thread because Room rejects main-thread queries by default.
        thread { rows = OneDayApp.database!!.oneDayTable().getAllData() }.join()
        return rows
    }

    @Test
    fun photoWithLocationIsTaggedAndSaved() {
        // A real file, so the photo path in the result and in the stored row points at something
        // that exists.
        val photo = app.filesDir.resolve("image_1..jpeg").apply { writeText("jpeg") }
        cameraReturns(Activity.RESULT_OK, Intent().putExtra("image_path", photo.path).putExtra("location", fix))

        assertEquals(View.VISIBLE, view<View>(R.id.after_image_layout).visibility)
        assertEquals("25.396", text(R.id.tv_latitude))
        assertEquals("68.357", text(R.id.tv_longitude))
        assertEquals("Accuracy: 8.0", text(R.id.tv_accuracy))
        assertEquals(View.VISIBLE, view<View>(R.id.btn_save).visibility)
        // Index 3 of the section spinner and index 1 of the district spinner are expected to store
        // WASH and Matiari. Idling delivers selection callbacks that the spinners may post before
        // Save reads them.
        view<Spinner>(R.id.section_spinner).setSelection(3)
        view<Spinner>(R.id.district_spinner).setSelection(1)
        view<EditText>(R.id.etImageTitle).setText("Water point")
        shadowOf(Looper.getMainLooper()).idle()

        view<View>(R.id.btn_save).performClick()
        // The return of the capture prompt marks the end of the save.
        awaitMain { view<View>(R.id.before_image_layout).visibility == View.VISIBLE }

        // single() fails if the save stored no row or more than one.
        val row = rows().single()
        assertEquals(0, row.is_sync)
        assertEquals(photo.path, row.image)
        assertEquals("25.396", row.latitude)
        assertEquals("8.0", row.accuracy)
        val tags = JSONObject(row.imageTypeData!!)
        assertEquals("WASH", tags.getString("section"))
        assertEquals("Matiari", tags.getString("district"))
        assertEquals("Water point", tags.getString("title"))
        assertEquals("Data Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view<View>(R.id.after_image_layout).visibility)
        assertEquals(View.GONE, view<View>(R.id.btn_save).visibility)
        assertEquals("", text(R.id.tv_latitude))
    }

    @Test
    fun photoWithoutLocationStreamsOneWithCountdown() {
        // With both permissions granted and GPS on, a result without a location leads straight to
        // the countdown.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        cameraReturns(Activity.RESULT_OK, Intent().putExtra("image_path", "/photo.jpeg"))

        assertEquals(View.VISIBLE, view<View>(R.id.tv_count_down_timer).visibility)
        assertTrue(text(R.id.tv_count_down_timer).startsWith("Please wait"))
        // Save stays hidden while no location is known.
        assertEquals(View.GONE, view<View>(R.id.btn_save).visibility)

        // The simulated update must end the countdown and fill the fields with its values.
        shadowOf(locationManager).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view<View>(R.id.tv_count_down_timer).visibility)
        assertEquals("25.396", text(R.id.tv_latitude))
        assertEquals("68.357", text(R.id.tv_longitude))
        assertEquals("Accuracy: 8.0", text(R.id.tv_accuracy))
        assertEquals(View.VISIBLE, view<View>(R.id.btn_save).visibility)

        // The tags are offered on this path too, and Save stores them.
        view<Spinner>(R.id.section_spinner).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        view<View>(R.id.btn_save).performClick()
        awaitMain { view<View>(R.id.before_image_layout).visibility == View.VISIBLE }
        // Index 1 of the section spinner is expected to store Health.
        assertEquals("Health", JSONObject(rows().single().imageTypeData!!).getString("section"))

        // A later capture that gets no fix times out to "0" and still offers Save.
        cameraReturns(Activity.RESULT_OK, Intent().putExtra("image_path", "/photo2.jpeg"))
        // idleFor moves the paused clock 16 s forward and runs every timer due in that span, so
        // the countdown must run out within that time. Without an update, the fields then read "0"
        // and "Accuracy: 0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(View.GONE, view<View>(R.id.tv_count_down_timer).visibility)
        assertEquals("0", text(R.id.tv_latitude))
        assertEquals("Accuracy: 0", text(R.id.tv_accuracy))
        assertEquals(View.VISIBLE, view<View>(R.id.btn_save).visibility)
    }

    @Test
    fun locationPermissionAnswerIsHandledOnce() {
        // GPS is on but neither location permission is granted, so the capture is expected to
        // request them.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        cameraReturns(Activity.RESULT_OK, Intent().putExtra("image_path", "/photo.jpeg"))
        // Denied where the system will not ask again: not asked again.
        val denied = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(denied.requestCode, denied.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Location Permission denied", ShadowToast.getTextOfLatestToast())
        // assertSame shows the last recorded request is still the one just answered, so the denial
        // led to no new request.
        assertSame(denied, shadowOf(activity).lastRequestedPermission)

        // Both granted on the next capture: one countdown, which a 40 m fix ends for good.
        cameraReturns(Activity.RESULT_OK, Intent().putExtra("image_path", "/photo.jpeg"))
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        // This copy of the location has 40 m accuracy. Running 16 s past it checks that the
        // countdown's timeout does not later overwrite the shown values with 0.
        shadowOf(locationManager).simulateLocation(Location(fix).apply { accuracy = 40f })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals("25.396", text(R.id.tv_latitude))
        assertEquals("Accuracy: 40.0", text(R.id.tv_accuracy))
    }

    @Test
    fun photoWithoutLocationAndGpsOffOpensLocationSettings() {
        // With GPS off and a result without a location, the screen must show the GPS dialog
        // instead of a countdown.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        cameraReturns(Activity.RESULT_OK, Intent().putExtra("image_path", "/photo.jpeg"))

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("GPS required", shadowOf(dialog).title)
        assertEquals("Please turn on GPS to get the location", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button must start the location-source settings screen for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun cancelledCameraOnlySaysCancelled() {
        // A cancelled result carries no data; only the toast appears, and the form stays at the
        // capture prompt.
        cameraReturns(Activity.RESULT_CANCELED, null)
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, view<View>(R.id.before_image_layout).visibility)
        assertEquals(View.GONE, view<View>(R.id.after_image_layout).visibility)
    }
}
