/*
 * Gates the camera flow on the CAMERA permission. onCreate moves straight on when the permission
 * is held, and otherwise launches the system request. That request's result either navigates on or
 * shows a toast and stays. hasPermissions is also used by CameraFragment's onResume check.
 */
package com.galdaza.onedayapp.camerax.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.galdaza.onedayapp.R

/** Asks for the camera permission, then moves on to the camera. */
class PermissionsFragment : Fragment() {

    /**
     * Registered as a field, so the launcher exists before onCreate launches it.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                navigateToCamera()
            } else {
                Toast.makeText(context, "Camera permission denied", Toast.LENGTH_LONG).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasPermissions(requireContext())) {
            navigateToCamera()
        } else {
            requestPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun navigateToCamera() {
        // launchWhenStarted holds the navigation until the fragment reaches STARTED. A call made
        // from onCreate therefore runs later, not during creation.
        lifecycleScope.launchWhenStarted {
            findNavController().navigate(R.id.action_permissions_to_camera)
        }
    }

    companion object {
        fun hasPermissions(context: Context) = ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }
}
