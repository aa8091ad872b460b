/*
 * Shows a captured photo and, once the user confirms, compresses it into the app's file output
 * directory and returns its path and the device location to the hosting activity as a result.
 * onCreate registers a location-permission launcher and stores it on CameraActivity. onViewCreated
 * reads the photo path from the arguments, loads a preview and wires two buttons: retake navigates
 * back to the camera screen, and done checks GPS, then permissions, then calls startSaveProcess.
 * From there, DeviceLocation.getLocation calls back into saveImage, which fills
 * CameraActivity.resultIntent and finishes the activity. State is shared through CameraActivity's
 * static members and the resultLocation field.
 */
package com.galdaza.onedayapp.camerax.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.camerax.CameraActivity
import com.galdaza.onedayapp.camerax.DirectoryType
import com.galdaza.onedayapp.camerax.utils.ImageCompression
import com.galdaza.onedayapp.databinding.FragmentPhotoBinding
import com.galdaza.onedayapp.util.DeviceLocation
import com.galdaza.onedayapp.util.PostLocation
import java.io.File
import java.util.Calendar

/** Shows the captured photo and lets the user retake it or save it together with the device location. */
class PhotoFragment : Fragment() {

    private var _fragmentPhotoBinding: FragmentPhotoBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView has set the backing field.
     */
    private val fragmentPhotoBinding get() = _fragmentPhotoBinding!!

    /**
     * Set only from the FILE_NAME_KEY argument; stays null when that argument is absent, which
     * later makes saveImage show its failure toast.
     */
    private var imageFile: File? = null

    private lateinit var deviceLocation: DeviceLocation

    /**
     * Written by the location callback and read by saveImage as the "location" extra; stays null
     * when no location was reported.
     */
    private var resultLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the launcher exists before the done button can launch it; its
        // result arrives in the lambda below.
        CameraActivity.requestMultiplePermissions =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                // The answer is handled once: by a denied entry if there is one, which leaves the
                // screen, else by a granted entry, which starts the save.
                permissions.entries.minByOrNull { it.value }?.let {
                    // Worked example: {COARSE=true, FINE=false} picks the FINE entry, which is
                    // denied, so the screen is left without saving. An empty result map picks
                    // nothing, so nothing happens.
                    when (it.key) {
                        Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            if (!it.value) {
                                Toast.makeText(
                                    context,
                                    "Location Permission denied",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                activity?.onBackPressed()
                            } else {
                                startSaveProcess()
                            }
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION -> {
                            if (!it.value) {
                                Toast.makeText(
                                    context,
                                    "Location Permission denied",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                activity?.onBackPressed()
                            } else {
                                startSaveProcess()
                            }
                        }
                        else -> {
                            // Other permissions are ignored
                        }
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fragmentPhotoBinding = FragmentPhotoBinding.inflate(inflater, container, false)
        return fragmentPhotoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before the early return below, so startSaveProcess can rely on the lateinit
        // field even when launched from the permission callback.
        deviceLocation = DeviceLocation(requireContext())

        // Without arguments the method returns here, so no preview is loaded and neither button
        // gets a click listener.
        val args = arguments ?: return
        args.getString(FILE_NAME_KEY)?.let { imageFile = File(it) }
        // Fall back to a placeholder drawable when no file was passed
        val resource: Any = imageFile ?: R.drawable.ic_photo

        // Load thumbnail of photo
        fragmentPhotoBinding.photo.post {
            // Posting defers the load until the view is attached to its window. Glide accepts
            // either the File or the drawable resource id held in resource.
            Glide.with(view)
                .load(resource)
                .into(fragmentPhotoBinding.photo)
        }

        fragmentPhotoBinding.retakeButton.post {
            fragmentPhotoBinding.retakeButton.setOnClickListener {
                // Navigation goes through the activity's NavController for the fragment_container
                // host.
                requireActivity().findNavController(R.id.fragment_container).navigate(
                    PhotoFragmentDirections.actionPhotoToCamera()
                )
            }
        }

        fragmentPhotoBinding.doneButton.post {
            fragmentPhotoBinding.doneButton.setOnClickListener {
                // Check Location
                if (deviceLocation.isGPSEnabled(requireContext())) {

                    // Both coarse and fine location must be granted; if either is missing, both
                    // are requested and the save resumes from the launcher callback.
                    if (!hasPermissions(requireContext())) {
                        // The safe call skips the request silently if the launcher was not
                        // registered.
                        CameraActivity.requestMultiplePermissions?.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        )
                    } else {
                        startSaveProcess()
                    }
                } else {
                    val builder: android.app.AlertDialog.Builder =
                        android.app.AlertDialog.Builder(
                            requireContext()
                        )
                    builder.setTitle("GPS required")
                    builder.setMessage("Please turn on GPS to use camera")
                    builder.setPositiveButton(
                        "OK"
                    ) { dialog, _ ->
                        dialog?.dismiss()
                        // Opens the system location settings through a launcher kept on
                        // CameraActivity; nothing here retries the save afterwards.
                        CameraActivity.requestGPSPermission?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    builder.setCancelable(false)
                    builder.create()
                    builder.show()
                }

            }
        }
    }


    /**
     * Hides both buttons and shows the progress bar, so the user cannot start a second save. The
     * safe calls on the backing field avoid a throw when the binding is null.
     */
    private fun startSaveProcess() {

        _fragmentPhotoBinding?.progress?.visibility = View.VISIBLE

        _fragmentPhotoBinding?.retakeButton?.visibility = View.GONE
        _fragmentPhotoBinding?.doneButton?.visibility = View.GONE

        // Captured by the callback below, so only the first callback saves. If getLocation
        // reported twice, the second report would be ignored.
        var imageSaved = false

        deviceLocation.getLocation(object : PostLocation {
            override fun locationCallback(mLocation: Location?) {

                if (mLocation != null) {

                    resultLocation = mLocation

                    // Formats the coordinates, e.g. latitude 12.5 and longitude -3.25 give "12.5,
                    // -3.25".
                    val locationData = "${mLocation.latitude}, ${mLocation.longitude}"

                    Log.d("location", locationData)

                    if (!imageSaved) {
                        imageSaved = true
                        saveImage(imageFile, locationData, CameraActivity.semisCode)
                    }
                } else {
                    if (!imageSaved) {
                        imageSaved = true
                        // A missing location does not block saving; the image is still saved, and
                        // the "location" extra stays null.
                        saveImage(imageFile, null, CameraActivity.semisCode)
                    }
                }
            }

            override fun message(message: String?) {

            }
        })

    }

    /**
     * Needs both the source file and an attached context; if either is null, only a toast is
     * shown. Any exception from compression or loading is caught below, a toast is shown, and the
     * activity stays open.
     */
    private fun saveImage(
        imageFile: File?,
        location: String?,
        semisCode: String?
    ) {
        imageFile?.let { file ->
            context?.let { base ->
                val outFileDir =
                    CameraActivity.getOutputDirectory(base, DirectoryType.Files)
                try {
                    // The target name comes from CameraActivity.imageName inside the Files output
                    // directory, so each save overwrites the same path.
                    val filePath = File(
                        outFileDir.toString() +
                                File.separator +
                                CameraActivity.imageName +
                                "..jpeg"
                    )
                    // Removes a previous result at the same path before compression writes the new
                    // file.
                    if (filePath.exists()) {
                        filePath.delete()
                    }
                    val imgFile = ImageCompression.compressAndSaveFile(base, file, filePath)
                    // Shows the compressed image in place of the original. If the binding is null,
                    // the getter throws and the outer catch reports it.
                    Glide.with(base)
                        .load(BitmapFactory.decodeFile(imgFile.path))
                        .into(fragmentPhotoBinding.photo)

                    //deleting original file
                    try {
                        // Wrapped separately so a failure while deleting the source does not stop
                        // the result from being returned.
                        file.delete()
                    } catch (ex: Exception) {

                    }

                    CameraActivity.resultIntent.putExtra("image_path", imgFile.path)
                    CameraActivity.resultIntent.putExtra("location", resultLocation)
                    // The caller receives RESULT_OK with the image path and location in the shared
                    // resultIntent.
                    activity?.setResult(RESULT_OK, CameraActivity.resultIntent)
                    activity?.finish()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Toast.makeText(base, "Unable to Save ${ex.message}", Toast.LENGTH_SHORT).show()
                }
            } ?: Toast.makeText(context, "Unable to save image", Toast.LENGTH_SHORT).show()
        } ?: Toast.makeText(context, "Unable to save image", Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds the current local time as day-month-year, a 12-hour clock and an AM/PM marker. Worked
     * example: day 5, Calendar.MONTH 2 and 00:07 give "05-03-<year> 12:07 AM".
     */
    private fun getWatermarkDate(): String {
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DATE)
        // Calendar.MONTH is zero-based, so January is 0 and needs the +1.
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)
        // Calendar.HOUR runs from 0 to 11; 0 is shown as 12, as a 12-hour clock does.
        val hours = if (calendar.get(Calendar.HOUR) == 0) 12 else calendar.get(Calendar.HOUR)
        val minutes = calendar.get(Calendar.MINUTE)
        val am_pm: String = if (calendar.get(Calendar.AM_PM) == 0) "AM" else "PM"

        // Pads one-digit values with a leading zero, e.g. 7 becomes "07", while 12 stays "12".
        val strDay = if (day.toString().count() > 1) "$day" else "0$day"
        val strMonth = if (month.toString().count() > 1) "$month" else "0$month"
        val strHour = if (hours.toString().count() > 1) "$hours" else "0$hours"
        val strMin = if (minutes.toString().count() > 1) "$minutes" else "0$minutes"

        return "$strDay-$strMonth-$year $strHour:$strMin $am_pm"
    }

    companion object {
        private const val FILE_NAME_KEY = "file_name"

        /**
         * True only when every entry in PERMISSIONS_REQUIRED is granted, so a user who granted
         * only coarse location is asked again.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}

/**
 * These are the same two permissions that the done button requests, so the check and the request
 * stay consistent.
 */
private val PERMISSIONS_REQUIRED = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)
