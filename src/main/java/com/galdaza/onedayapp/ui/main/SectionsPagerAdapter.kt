/*
 * Supplies a two-tab pager with a fragment for each position and tab titles from TAB_TITLES string
 * resources.
 */
@file:JvmName("SectionsPagerAdapterKt")

package com.galdaza.onedayapp.ui.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.ui.home_fragment.HomeFragment
import com.galdaza.onedayapp.ui.images_fragment.ImagesFragment

internal val TAB_TITLES = arrayOf(
        R.string.tab_text_1,
        R.string.tab_text_2
)

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Positions 0 and 1 get new HomeFragment and ImagesFragment instances; any other
            // position would get a placeholder numbered position + 1.
            0 -> HomeFragment()
            1 -> ImagesFragment()
            else -> PlaceholderFragment.newInstance(position + 1)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // TAB_TITLES needs an entry for every position below getCount, or this index throws.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        // Show 2 total pages.
        return 2
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager treat every page as removed on a data-set change, so pages
        // are recreated.
        return POSITION_NONE
    }
}
