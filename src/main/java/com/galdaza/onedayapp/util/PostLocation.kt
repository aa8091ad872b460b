/*
 * Receives a location fix, which may be null, or a message text.
 */
package com.galdaza.onedayapp.util

import android.location.Location

interface PostLocation {
    fun locationCallback(location: Location?)
    fun message(message: String?)
}
