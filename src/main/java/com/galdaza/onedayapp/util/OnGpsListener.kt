/*
 * Receives GPS results: the enabled status, a resolvable settings exception, or an alert request.
 */
package com.galdaza.onedayapp.util

import com.google.android.gms.common.api.ResolvableApiException

interface OnGpsListener{
    fun gpsStatus(status: Boolean)
    fun startResolutionForResult(resolvableApiException: ResolvableApiException?)
    fun showGPSAlert()
}
