package com.galdaza.onedayapp.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {
    /**
     * Relative endpoint paths resolve against this, so it must keep its trailing slash.
     * The system property onedayapp.sync.url points it at another server.
     */
    val BASE_URL: String = System.getProperty("onedayapp.sync.url", "https://sync.example/")

    // Network timeout
    private const val timeout: Long = 2500L // seconds

    // Retrofit Builder
    private val retrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
    }

    // OkHttp Client
    private val okHttpClient: OkHttpClient by lazy {
        // 2500 seconds is over 41 minutes per connect, read and write phase, for large multipart
        // uploads.
        OkHttpClient.Builder()
            .readTimeout(timeout, TimeUnit.SECONDS)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout,TimeUnit.SECONDS)
            .build()
    }

    // Api Service object
    val apiService: ApiService by lazy {
        // Built once on first access and shared app-wide.
        retrofitBuilder
            .build()
            .create(ApiService::class.java)
    }
}
