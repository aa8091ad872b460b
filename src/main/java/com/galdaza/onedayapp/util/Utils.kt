/*
 * Groups stateless helpers on a companion object. They hide the soft keyboard, format today's date
 * or a given time as text, and turn JSONObject trees into plain Kotlin maps and lists.
 */
package com.galdaza.onedayapp.util

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

class Utils
{
    companion object
    {
        fun hideSoftKeyboard(activity: Activity?)
        {
            try {
                if (activity != null)
                {
                    val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    // If no view has focus, the !! throws and the catch below ends the call with
                    // the keyboard unchanged.
                    if (inputMethodManager.isAcceptingText) {
                        inputMethodManager.hideSoftInputFromWindow(
                            activity.currentFocus!!.windowToken,
                            0
                        )
                    }

                }

            } catch (ex: Exception) {
            }
        }

        fun getTodayDate() : String
        {
            val calendar = Calendar.getInstance()
            val day : Int = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH counts from 0, so January reads 0 and becomes 1.
            val month : Int = calendar.get(Calendar.MONTH) + 1
            val year : Int =  calendar.get(Calendar.YEAR)
            lateinit var dayS : String
            lateinit var monthS : String

            // Single digits get a leading zero: day 5 and month 3 give 05-03 followed by the year.
            if(day.toString().length > 1)
                dayS = day.toString()
            else
                dayS = "0$day"

            if(month.toString().length > 1)
                monthS = month.toString()
            else
                monthS = "0$month"

            return "$dayS-$monthS-$year"

        }

        fun getDateTimeFromMillis(milliSeconds: Long, dateFormat: String): String {
            // Formatting uses the device's default locale and time zone; an invalid pattern throws
            // IllegalArgumentException.
            val simpleDateFormat = SimpleDateFormat(dateFormat)

            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = milliSeconds

            return simpleDateFormat.format(calendar.getTime())

        }

        // Works like getDateTimeFromMillis but defaults to a year-first pattern.
        fun getDateTimeFromMillisForSync(milliSeconds: Long, dateFormat: String = "yyyy-MM-dd HH:mm:ss"): String {
            val simpleDateFormat = SimpleDateFormat(dateFormat)

            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = milliSeconds

            return simpleDateFormat.format(calendar.getTime())

        }

        fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith {
            var value = get(it)
            // An array becomes a temporary object keyed "0", "1" and so on, and the values of its
            // converted map form the list, so elements follow the same rules. Nested objects
            // convert recursively, and JSONObject.NULL becomes null.
            if (value is JSONArray) value = JSONObject((0 until value.length()).associate { Pair(it.toString(), value[it]) }).toMap().values.toList()
            else if (value is JSONObject) value = value.toMap()
            else if (value == JSONObject.NULL) value = null
            value
        }
    }

}
