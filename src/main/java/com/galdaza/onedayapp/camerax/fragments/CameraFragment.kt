/*
 * Runs the camera screen of a navigation flow. onViewCreated adds the shutter controls, registers
 * a local-broadcast receiver for forwarded key events, and binds a Preview and an ImageCapture to
 * the back camera once the viewfinder is laid out. imageCapture stays null until that binding
 * succeeds, and takePhoto checks it before writing a JPEG into the cache output directory. After a
 * photo is saved, its absolute path goes to the photo screen as a navigation argument under
 * FILE_NAME_KEY.
 */
package com.galdaza.onedayapp.camerax.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.camerax.CameraActivity
import com.galdaza.onedayapp.camerax.DirectoryType
import com.galdaza.onedayapp.camerax.KEY_EVENT_ACTION
import com.galdaza.onedayapp.camerax.KEY_EVENT_EXTRA
import java.io.File

/** Shows the CameraX preview; the shutter or the volume-down key saves a photo for PhotoFragment. */
class CameraFragment : Fragment() {

    /**
     * Set only after bindCamera has bound successfully. While it is null, the shutter just shows a
     * toast.
     */
    private var imageCapture: ImageCapture? = null
    private var captureButton: View? = null

    /**
     * Receives key events relayed through LocalBroadcastManager under KEY_EVENT_ACTION.
     * Volume-down goes through performClick, so it takes the same path as a tap. The receiver is
     * registered in onViewCreated and unregistered in onDestroyView.
     */
    private val volumeDownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as KEYCODE_UNKNOWN, so it never matches volume-down.
            if (intent.getIntExtra(KEY_EVENT_EXTRA, KeyEvent.KEYCODE_UNKNOWN) == KeyEvent.KEYCODE_VOLUME_DOWN) {
                captureButton?.performClick()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_camera, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cameraContainer = view.findViewById<ViewGroup>(R.id.camera_container)
        // The controls are inflated separately and added on top of the container's children, and
        // the shutter is then looked up inside them.
        val controls = layoutInflater.inflate(R.layout.camera_ui_container, cameraContainer, false)
        cameraContainer.addView(controls)
        captureButton = controls.findViewById<View>(R.id.camera_capture_button).apply {
            setOnClickListener { takePhoto() }
        }
        LocalBroadcastManager.getInstance(view.context)
            .registerReceiver(volumeDownReceiver, IntentFilter(KEY_EVENT_ACTION))
        val viewFinder = view.findViewById<PreviewView>(R.id.view_finder)
        // Posting to the viewfinder delays binding until the view is attached, so its surface
        // provider is ready.
        viewFinder.post { bindCamera(viewFinder) }
    }

    override fun onResume() {
        super.onResume()
        // The permission may have been revoked while the app was in the background.
        if (!PermissionsFragment.hasPermissions(requireContext())) {
            findNavController().navigate(R.id.action_camera_to_permissions)
        }
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(volumeDownReceiver)
        captureButton = null
        super.onDestroyView()
    }

    private fun bindCamera(viewFinder: PreviewView) {
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            // The provider future can complete after the view is destroyed. Without this check,
            // viewLifecycleOwner would throw IllegalStateException.
            if (view == null) return@addListener
            try {
                val provider = providerFuture.get()
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(viewFinder.surfaceProvider) }
                val capture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
                // Clearing earlier use cases first means that binding again adds no second preview
                // or capture to the same provider.
                provider.unbindAll()
                // Binding to viewLifecycleOwner, not the fragment, stops the camera when the view
                // is destroyed.
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                imageCapture = capture
            } catch (e: Exception) {
                // No usable camera: the preview stays empty and the shutter says so.
                Log.e(TAG, "Camera binding failed", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        val capture = imageCapture ?: run {
            Toast.makeText(context, "Camera not available", Toast.LENGTH_SHORT).show()
            return
        }
        // The file is named from CameraActivity.imageName plus .jpg and placed in the cache output
        // directory.
        val photoFile = File(
            CameraActivity.getOutputDirectory(requireContext(), DirectoryType.Cache),
            CameraActivity.imageName + ".jpg"
        )
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(photoFile).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // The callback runs on the main executor after the save finishes. If the view
                    // is gone by then, navigation is skipped.
                    if (view == null) return
                    findNavController().navigate(
                        R.id.action_camera_to_photo,
                        bundleOf(FILE_NAME_KEY to photoFile.absolutePath)
                    )
                }

                override fun onError(exception: ImageCaptureException) {
                    Log.e(TAG, "Photo capture failed", exception)
                    Toast.makeText(context, "Photo capture failed", Toast.LENGTH_SHORT).show()
                }
            })
    }

    companion object {
        private const val TAG = "CameraFragment"
        /**
         * Argument key under which the photo screen receives the saved file's absolute path.
         */
        private const val FILE_NAME_KEY = "file_name"
    }
}
