package com.galdaza.onedayapp.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Device location from the platform LocationManager's GPS provider. Streamed updates go to the
 * PostLocation handed in at construction; getLocation delivers one fix to its own PostLocation.
 */
class DeviceLocation(private val context: Context, private val postLocation: PostLocation? = null) {

    constructor(activity: Activity, context: Context, postLocation: PostLocation) : this(context, postLocation)

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * A single listener instance, so removeUpdates in stopLocation removes exactly what
     * streamLocation added.
     */
    private val streamListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            postLocation?.locationCallback(location)
        }
    }

    fun isGPSEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * Reports GPS as on, or asks the listener to show its alert so the user can turn it on.
     */
    fun turnOnGPS(onGpsListener: OnGpsListener) {
        // Answers synchronously. It never reports false: with GPS off it always hands over to
        // showGPSAlert.
        if (isGPSEnabled(context)) onGpsListener.gpsStatus(true) else onGpsListener.showGPSAlert()
    }

    /**
     * A dialog whose OK button opens the location settings through the given launcher.
     */
    fun showGPSAlert(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        title: String,
        message: String,
        ok: String
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(ok) { dialog, _ ->
                dialog.dismiss()
                // The dialog cannot be cancelled, so OK is the only way out. The launcher's
                // callback runs when the settings screen returns.
                launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .show()
    }

    private fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Both the fine-location permission and an enabled GPS provider are required.
     */
    fun canStreamLocation(): Boolean = hasPermission() && isGPSEnabled(context)

    /**
     * Sends every GPS update to the PostLocation until stopLocation; with GPS off the listener
     * shows its alert instead.
     */
    @SuppressLint("MissingPermission")
    fun streamLocation(onGpsListener: OnGpsListener) {
        // Permission is not checked here. Without ACCESS_FINE_LOCATION, requestLocationUpdates
        // throws SecurityException, so check canStreamLocation first.
        if (!isGPSEnabled(context)) {
            onGpsListener.showGPSAlert()
            return
        }
        // A minimum distance of 0 means movement never filters updates, only the 1 s interval.
        // Callbacks run on the main thread.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0f, streamListener, Looper.getMainLooper()
        )
    }

    /**
     * Removes the streamed updates; found tells that a usable fix was taken, which clears the
     * PostLocation's message.
     */
    fun stopLocation(found: Boolean) {
        locationManager.removeUpdates(streamListener)
        if (found) postLocation?.message(null)
    }

    /**
     * Delivers the next GPS fix once, or null when permission is missing, GPS is off or no fix
     * comes within SINGLE_FIX_TIMEOUT_MS.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(callback: PostLocation) {
        if (!canStreamLocation()) {
            callback.locationCallback(null)
            return
        }
        // The timeout and the listener both run on the main looper, so they cannot interleave.
        // Whichever runs first cancels the other.
        val handler = Handler(Looper.getMainLooper())
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                locationManager.removeUpdates(this)
                // This handler belongs to this call alone, so clearing all its messages only
                // cancels this timeout.
                handler.removeCallbacksAndMessages(null)
                callback.locationCallback(location)
            }
        }
        // Removing the listener on timeout keeps a late fix from delivering a second result.
        handler.postDelayed({
            locationManager.removeUpdates(listener)
            callback.locationCallback(null)
        }, SINGLE_FIX_TIMEOUT_MS)
        // An interval of 0 asks for the first fix as soon as possible.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper()
        )
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 1000L
        private const val SINGLE_FIX_TIMEOUT_MS = 15000L
    }
}
