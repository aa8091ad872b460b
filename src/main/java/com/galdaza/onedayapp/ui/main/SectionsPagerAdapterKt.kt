@file:JvmName("SectionsPagerAdapterKt")

package com.galdaza.onedayapp.ui.main

import com.galdaza.onedayapp.R

/**
 * Indexed by pager position; keep its size equal to the page count.
 */
internal val TAB_TITLES = arrayOf(
        R.string.tab_text_1,
        R.string.tab_text_2
)
