/*
 * Declares the one multipart upload endpoint, which Retrofit turns into a suspending sync call.
 */
package com.galdaza.onedayapp.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    /**
     * Wrapping in Response means non-2xx replies return normally, so callers must check
     * isSuccessful.
     */
    @Multipart
    @POST("api/method/frappe.integrations.custom_api.unicef_integrated_api")
    suspend fun syncData(
        @Part("data") data: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): Response<ResponseBody>
}
