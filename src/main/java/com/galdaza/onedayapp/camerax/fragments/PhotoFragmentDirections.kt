package com.galdaza.onedayapp.camerax.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galdaza.onedayapp.R

/** The actions leaving PhotoFragment in camera_nav_graph, in the form safe-args generates. */
class PhotoFragmentDirections private constructor() {
    companion object {
        /**
         * The action id must exist in the current graph, otherwise navigate throws.
         */
        fun actionPhotoToCamera(): NavDirections = ActionOnlyNavDirections(R.id.action_photo_to_camera)
    }
}
