/*
 * Drives CameraActivity through its two steps: a permission screen that gives way to the camera
 * once CAMERA is granted, and a photo step whose Done button turns a cached JPEG into a smaller
 * copy in filesDir and returns it with a location as the activity result. Each test sets
 * permissions and the GPS provider through shadows before the step it checks. openPhoto reaches
 * the photo step without a camera device by writing a JPEG into the cache directory and navigating
 * to the step with that JPEG's path. Location updates come from simulateLocation on the shadowed
 * LocationManager, and the tests read the results back from the activity's shadow.
 */
package com.galdaza.onedayapp.camerax

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * NATIVE graphics mode gives real pixel storage and real JPEG encoding and decoding, so the size
 * and width checks on the saved photo measure actual compression and scaling.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {

    /**
     * The application and its LocationManager are shared by the helpers and the tests, so grants,
     * provider state and simulated locations set on their shadows are what the activity sees.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun launch(): CameraActivity {
        // The "file_name" value image_1 matches the shot openPhoto writes and the prefix the
        // GPS-off test looks for in filesDir. setup() takes the activity through create, start and
        // resume.
        val intent = Intent(app, CameraActivity::class.java).putExtra("file_name", "image_1")
        return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
    }

    /**
     * Looks up the NavHostFragment afresh on each call, so the current destination reflects any
     * navigation done after launch.
     */
    private fun navController(activity: CameraActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    /**
     * With CAMERA granted, location granted or not and GPS as given, opens the photo step as
     * CameraFragment does after a shot, on a JPEG written here.
     */
    private fun openPhoto(gpsOn: Boolean, locationGranted: Boolean = true): Pair<CameraActivity, File> {
        // CAMERA is granted before launch; without it the activity starts on permissionsFragment,
        // as the first test shows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        if (locationGranted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The provider state decides which Done path a test reaches: with GPS on, Done waits for a
        // location, and with GPS off it shows the "GPS required" dialog.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        val activity = launch()
        val shot = File(CameraActivity.getOutputDirectory(activity, DirectoryType.Cache), "image_1.jpg")
        // The image is 2400 x 1800, wider than the 1280 px limit checked after saving, so that
        // check fails unless Done scales the image down. Pixels set at every 7th column and 5th
        // row, with colours that vary by position, make the quality-100 JPEG large enough that a
        // smaller saved copy can be measured.
        val bitmap = Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888)
        for (x in 0 until 2400 step 7) for (y in 0 until 1800 step 5) bitmap.setPixel(x, y, Color.rgb(x % 256, y % 256, (x * y) % 256))
        FileOutputStream(shot).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        navController(activity).navigate(R.id.action_camera_to_photo, bundleOf("file_name" to shot.path))
        // Idling runs the navigation and the fragment's view creation before the tests look up
        // done_button.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to shot
    }

    @Test
    fun permissionsFragmentGoesToCameraOnceGranted() {
        val activity = launch()
        // Launched without CAMERA, the activity must open on permissionsFragment and request
        // exactly that one permission.
        assertEquals(R.id.permissionsFragment, navController(activity).currentDestination?.id)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric does not answer permission requests, so the test grants CAMERA and then
        // calls onRequestPermissionsResult with the request's own code and permissions; idling
        // lets the navigation to cameraFragment finish.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cameraFragment, navController(activity).currentDestination?.id)
        assertNotNull(activity.findViewById(R.id.camera_capture_button))
        // Volume-down reaches the shutter; with no camera device the capture fails softly.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Camera not available", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun doneSavesCompressedPhotoWithTheFix() {
        val (activity, shot) = openPhoto(gpsOn = true)
        // The size of the quality-100 cache JPEG is the upper bound the saved copy must stay
        // under.
        val originalSize = shot.length()
        activity.findViewById<View>(R.id.done_button).performClick()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.396; longitude = 68.357; accuracy = 8f; time = 1L }
        // The location is simulated only after Done is clicked, so the test passes only if saving
        // can wait for a location that arrives later.
        shadowOf(locationManager).simulateLocation(fix)
        awaitMain { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val saved = File(result.getStringExtra("image_path")!!)
        assertEquals(app.filesDir, saved.parentFile)
        // The range 1 until originalSize demands a file that is not empty and is strictly smaller
        // than the shot.
        assertTrue(saved.length() in 1 until originalSize)
        // A decoded width of at most 1280 shows that the 2400 px source was scaled.
        assertTrue(BitmapFactory.decodeFile(saved.path).width <= 1280)
        val location = result.getParcelableExtra<Location>("location")!!
        // A delta of 0.0 demands the exact coordinates, so the location must come through
        // unrounded.
        assertEquals(fix.latitude, location.latitude, 0.0)
        assertEquals(fix.longitude, location.longitude, 0.0)
        // The cache shot is expected to be deleted once the compressed copy is saved.
        assertFalse(shot.exists())
    }

    @Test
    fun doneAsksForLocationAndSavesOnceBothAreGranted() {
        val (activity, _) = openPhoto(gpsOn = true, locationGranted = false)
        activity.findViewById<View>(R.id.done_button).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // With location not granted, Done must ask for fine and coarse location together;
        // comparing the two as sets ignores their order.
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toSet())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // The test gives one GRANTED result for each of the two requested permissions, as the
        // system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.396; longitude = 68.357; time = 1L })
        awaitMain { activity.isFinishing }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A toast count of zero means no denial or error message appeared on the way to the
        // result.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun doneWithGpsOffAsksForGpsAndSavesNothing() {
        val (activity, shot) = openPhoto(gpsOn = false)
        activity.findViewById<View>(R.id.done_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Done must stop at the dialog: the activity keeps running, the cache shot is kept, and
        // nothing starting with image_1 appears in filesDir, where orEmpty covers listFiles
        // returning null.
        assertEquals("GPS required", shadowOf(dialog).title)
        assertFalse(activity.isFinishing)
        assertTrue(shot.exists())
        assertTrue(app.filesDir.listFiles().orEmpty().none { it.name.startsWith("image_1") })
    }
}
