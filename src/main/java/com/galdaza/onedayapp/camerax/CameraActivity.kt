package com.galdaza.onedayapp.camerax

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galdaza.onedayapp.R
import java.io.File

/** Intent extra key carrying the key event */
const val KEY_EVENT_EXTRA = "key_event_extra"

/**
 * Delay in milliseconds before immersive-mode flags are applied.
 */
private const val IMMERSIVE_FLAG_TIMEOUT = 500L

/** Intent action for broadcast key events */
const val KEY_EVENT_ACTION = "key_event_action"

/**
 * Hosts the camera flow (permissions -> camera -> photo) in a NavHostFragment. PhotoFragment fills
 * resultIntent and finishes the activity with it.
 */
class CameraActivity : AppCompatActivity() {

    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        container = findViewById(R.id.fragment_container)
        imageName = intent.getStringExtra("file_name")
        resultIntent = Intent()
        // Back from the location settings the user taps Done again, which checks GPS anew.
        requestGPSPermission =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    override fun onResume() {
        super.onResume()
        container.postDelayed({
            WindowInsetsControllerCompat(window, container).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }, IMMERSIVE_FLAG_TIMEOUT)
    }

    /** The volume-down key is broadcast to CameraFragment, which takes the picture. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent(KEY_EVENT_ACTION).putExtra(KEY_EVENT_EXTRA, keyCode))
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        var requestMultiplePermissions: ActivityResultLauncher<Array<String>>? = null
        var requestGPSPermission: ActivityResultLauncher<Intent>? = null
        var semisCode: String? = null
        var imageName: String? = null
        var resultIntent: Intent = Intent()

        fun getOutputDirectory(context: Context, directoryType: DirectoryType): File =
            when (directoryType) {
                DirectoryType.Cache -> context.cacheDir
                DirectoryType.Files -> context.filesDir
            }
    }
}
