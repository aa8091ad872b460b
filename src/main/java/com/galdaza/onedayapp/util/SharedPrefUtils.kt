/*
 * Stores the user's profile fields as strings in a private shared-preferences file, each under its
 * own key constant. The fields are read back one at a time, or all together through getUserInfo.
 */
package com.galdaza.onedayapp.util

import android.content.Context
import android.content.SharedPreferences

class SharedPrefUtils(val context: Context) {

    companion object {
        const val USER_NAME = "user_name"
        const val USER_PHONE = "user_phone"
        const val USER_EMAIL = "user_email"
        const val USER_DESIGNATION = "user_designation"
        const val USER_ORGANIZATION = "user_organization"
    }


    /**
     * Each instance opens the same file by name, so values written through one instance are
     * visible through the others in the app.
     */
    private var sharedPreferences : SharedPreferences  = context.getSharedPreferences(
            "IntegratedDashboardPreferences",
            Context.MODE_PRIVATE
    )

    /**
     * The map uses its own key names, such as full_name, rather than the stored keys; fields never
     * set map to null.
     */
    fun getUserInfo(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()

        map.put("full_name", getUserName())
        map.put("phone", getUserPhone())
        map.put("email", getUserEmail())
        map.put("designation", getUserDesignation())
        map.put("organization", getUserOrganization())

        return map
    }




    //User Information
    fun setUserName(userName: String) {
        val editor = sharedPreferences.edit()
        editor.putString(USER_NAME, userName)
        // apply writes to disk asynchronously and returns at once; a read right after it already
        // sees the new value in memory.
        editor.apply()
    }
    fun getUserName(): String? {
        return sharedPreferences.getString(USER_NAME, null)
    }



    fun setUserPhone(userPhone: String) {
        val editor = sharedPreferences.edit()
        editor.putString(USER_PHONE, userPhone)
        editor.apply()
    }
    fun getUserPhone(): String? {
        return sharedPreferences.getString(USER_PHONE, null)
    }



    fun setUserEmail(userEmail: String?) {
        val editor = sharedPreferences.edit()
        // Passing null to putString removes the key, so the getter then returns null.
        editor.putString(USER_EMAIL, userEmail)
        editor.apply()
    }
    fun getUserEmail(): String? {
        return sharedPreferences.getString(USER_EMAIL, null)
    }



    fun setUserDesignation(userDesignation: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(USER_DESIGNATION, userDesignation)
        editor.apply()
    }
    fun getUserDesignation(): String? {
        return sharedPreferences.getString(USER_DESIGNATION, null)
    }



    fun setUserOrganization(userOrg: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(USER_ORGANIZATION, userOrg)
        editor.apply()
    }
    fun getUserOrganization(): String? {
        return sharedPreferences.getString(USER_ORGANIZATION, null)
    }






}
