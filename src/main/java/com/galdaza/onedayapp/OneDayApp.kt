/*
 * Opens the app database when the process starts, keeping it in a companion field other code
 * reads, and gives CameraX the Camera2 defaults with logging limited to errors.
 */
package com.galdaza.onedayapp

import android.app.Application
import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.galdaza.onedayapp.db.OneDayAppDatabase

class OneDayApp : Application(), CameraXConfig.Provider {
    companion object {
        /**
         * Null until onCreate runs.
         */
        var database: OneDayAppDatabase? = null
    }

    override fun onCreate() {
        super.onCreate()
        database = OneDayAppDatabase.getDatabase(applicationContext)
    }

    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setMinimumLoggingLevel(Log.ERROR)
            .build()
    }
}
