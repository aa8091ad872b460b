/*
 * Uploads locally stored records that are waiting to sync, one multipart request per record, and
 * rewrites each accepted record in the local database with its sync flag set to 1. syncRecords
 * drives the flow. It signals the start of loading, reads the pending rows on the IO dispatcher
 * and sends each one through syncRecord. It then switches to the main thread to end loading and
 * show a toast. Each request carries a JSON form part from buildObjectMap and an optional image
 * part from getFilesForSync.
 */
package com.galdaza.onedayapp.syncing

import android.content.Context
import android.widget.Toast

import com.google.gson.GsonBuilder
import com.galdaza.onedayapp.OneDayApp
import com.galdaza.onedayapp.api.RetrofitBuilder
import com.galdaza.onedayapp.db.entity.OneDayData
import com.galdaza.onedayapp.util.SharedPrefUtils
import com.galdaza.onedayapp.util.Utils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

class Syncing {
    fun syncRecords(context: Context, syncingInterface: SyncingInterface) {
        // Only responses with a 2xx status are counted here, and the final toast appears only when
        // this is above zero, so a run where every record fails ends without a message.
        var successCount = 0
        syncingInterface.startLoading()
        CoroutineScope(Dispatchers.IO).launch {
            val resultsList = fetchRecordsToSync()
            // A null list comes back when the database or its table accessor is null, and it is
            // handled like an empty list, so finishLoading always runs and the caller's loading
            // state is cleared.
            if (resultsList.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "No Records to sync", Toast.LENGTH_SHORT).show()
                    syncingInterface.finishLoading()
                }
                return@launch
            }
            val sharedPrefUtils = SharedPrefUtils(context)
            val userInfo = sharedPrefUtils.getUserInfo()
            for (dbRecord in resultsList) {
                // Records are sent one after another, and a null response for one record does not
                // stop the rest.
                val response = syncRecord(dbRecord, userInfo)
                if (response != null && response.isSuccessful) {
                    successCount++
                }
            }
            // The Toast and the interface callbacks run on the main thread.
            withContext(Dispatchers.Main) {
                syncingInterface.finishLoading()
                if (successCount > 0) {
                    Toast.makeText(context, "Records were synced", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private suspend fun fetchRecordsToSync(): List<OneDayData>? {
        return CoroutineScope(Dispatchers.IO).async {
            return@async OneDayApp.database?.oneDayTable()?.getRecordsToSync()
        }.await()
    }

    private suspend fun syncRecord(dbRecord: OneDayData, userInfo: HashMap<String, Any?>?): Response<ResponseBody>? {
        val response: Response<ResponseBody>
        try {
            // Any exception from building the map or sending the request is caught and turned into
            // a null response, which the caller counts as a failure.
            val objectMap: HashMap<String, Any?> = buildObjectMap(dbRecord, userInfo)
            val files = getFilesForSync(dbRecord)
            response = RetrofitBuilder.apiService
                    .syncData(
                            RequestBody.create(
                                    MultipartBody.FORM,
                                    GsonBuilder().serializeNulls().create().toJson(objectMap)
                            ), files
                    )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            // Only a successful response triggers the local rewrite, and any other response leaves
            // the row unchanged.
            if (response.isSuccessful) {
                // Store the record again with its sync flag set
                val data = OneDayData(
                        dbRecord.time_in_millis, dbRecord.latitude, dbRecord.longitude, dbRecord.accuracy,
                        dbRecord.image, 1, dbRecord.imageTypeData
                )
                // If the database is null, this update is skipped, but the response is still
                // returned and counted as a success.
                OneDayApp.database?.oneDayTable()?.updateData(data)
            } else {
                print(response.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return response
    }

    private fun buildObjectMap(data: OneDayData, userInfo: HashMap<String, Any?>?): HashMap<String, Any?> {
        val objectMap = HashMap<String, Any?>()
        objectMap["date_and_time"] = Utils.getDateTimeFromMillisForSync(data.time_in_millis)
        objectMap["lat"] = data.latitude
        objectMap["lng"] = data.longitude
        objectMap["accuracy"] = data.accuracy
        // imageTypeData is parsed as a JSON object string, and its keys are merged into the top
        // level of the map, so a key such as "lat" there overwrites the coordinate set above.
        val jsonObject: JSONObject? = if (data.imageTypeData != null) {
            JSONObject(data.imageTypeData)
        } else {
            null
        }
        val dynamicKeys: Map<String, Any?>? = jsonObject?.let { with(Utils) { it.toMap() } }
        if (dynamicKeys != null) {
            for ((key, value) in dynamicKeys) {
                objectMap[key] = value
            }
        }
        // User info is merged last, so its values win on duplicate keys, and a null userInfo
        // throws here, which syncRecord turns into a null response.
        for ((key, value) in userInfo!!) {
            objectMap[key] = value
        }
        return objectMap
    }

    private fun getFilesForSync(data: OneDayData): ArrayList<MultipartBody.Part> {
        val files = ArrayList<MultipartBody.Part>()
        // The image field is used as a file path, and a missing path or missing file yields an
        // empty list, so the request carries only the data part.
        val file = data.image?.let { File(it) }
        if (file != null && file.exists()) {
            // The form field name is the record's timestamp in millis, for example
            // "1600000000000", and the file's own name is used as the upload filename.
            val part = MultipartBody.Part.createFormData(
                    data.time_in_millis.toString(), file.name,
                    RequestBody.create(MediaType.parse("image/*"), file))
            files.add(part)
        }
        return files
    }
}
