/*
 * Shows the splash layout for 2000 ms, then opens MainActivity when a user name is saved, or
 * UserInfoActivity when none is.
 */
package com.galdaza.onedayapp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galdaza.onedayapp.util.SharedPrefUtils

class SplashActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val sharedPref = SharedPrefUtils(this)
        // This is read before the delay, so a value saved during the wait is not seen.
        val userId: String? = sharedPref.getUserName()
        Handler(Looper.getMainLooper()).postDelayed({
            if (userId != null) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, UserInfoActivity::class.java))
            }
            // This removes the splash from the back stack either way.
            finish()
        }, 2000)
    }
}
