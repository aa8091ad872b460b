package com.galdaza.onedayapp

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.galdaza.onedayapp.ui.main.SectionsPagerAdapter
import com.google.android.material.tabs.TabLayout

/**
 * Hosts the Home and Images pages in a ViewPager with tabs. The launchers are registered by
 * HomeFragment and kept here so its callbacks can reach them.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Shared by every instance. Each launcher stays null until something assigns it, so callers
     * must handle null.
     */
    companion object {
        var intentSender: ActivityResultLauncher<IntentSenderRequest>? = null
        var requestMultiplePermissions: ActivityResultLauncher<Array<String>>? = null
        var requestGPSPermission: ActivityResultLauncher<Intent>? = null
        var openSettings: ActivityResultLauncher<Intent>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        // The pages are created through this activity's supportFragmentManager.
        viewPager.adapter = SectionsPagerAdapter(this, supportFragmentManager)
        // The tab titles come from the adapter's page titles.
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
    }
}
