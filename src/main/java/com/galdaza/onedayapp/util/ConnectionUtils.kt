/*
 * Checks connectivity in two stages. isConnectedToInternet asks the ConnectivityManager whether an
 * active network exists. isConnectedToServer runs that check on the IO dispatcher and then opens
 * an HTTP connection, counting only status 200 as reachable.
 */
package com.galdaza.onedayapp.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object ConnectionUtils {

    fun isConnectedToInternet(context: Context): Boolean {
        var result = false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From API 23 the check reads the active network's transport types; older versions use the
        // NetworkInfo connected flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            // Only cellular, Wi-Fi and Ethernet transports count; an active network with none of
            // them leaves result false.
            when
            {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                {
                    result = true.also { Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR") }
                    return result
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                {
                    result = true.also { Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI") }
                    return result
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                {
                    result = true.also { Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET") }
                    return result
                }
            }
        }
        else
        {
            connectivityManager.activeNetworkInfo?.run {
                result = isConnected
            }
        }
        return result
    }

    suspend fun isConnectedToServer(context: Context): Boolean
    {
        // The block runs in a new scope on the IO pool, so the blocking connection stays off the
        // caller's thread; the caller suspends at await until it finishes.
        val result = CoroutineScope(Dispatchers.IO).async {
            // The && short-circuits, so no request is made when there is no network.
            isConnectedToInternet(context) && try {
                //TO DO: Replace with your server URL
                val conn = URL("https://server.example/").openConnection() as HttpURLConnection
                // Only a final status of 200 counts as reachable; the connection is then closed.
                conn.connect()
                (conn.responseCode == 200).also { conn.disconnect() }
            } catch (e: IOException) {
                false
            } catch (e: Exception) {
                System.out.print(e)
                false
            }
        }
        return result.await()
    }
}
