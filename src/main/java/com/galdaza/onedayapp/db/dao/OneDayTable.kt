/*
 * Room DAO that writes OneDayData rows and reads them back by sync flag or by key.
 */
package com.galdaza.onedayapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.galdaza.onedayapp.db.entity.OneDayData

@Dao
interface OneDayTable {
    /**
     * An insert with an existing time_in_millis overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(oneDayData: OneDayData)

    @Update
    fun updateData(oneDayData: OneDayData)

    @Query("SELECT * FROM OneDayData WHERE is_sync = '0'")
    fun getRecordsToSync(): List<OneDayData>?

    @Query("SELECT * FROM OneDayData where is_sync=0")
    fun getAllData():List<OneDayData>

    /**
     * The key is unique, so this gives one row, or null if none matches.
     */
    @Query("SELECT * FROM OneDayData WHERE time_in_millis = :id")
    fun getDataById(id: Long): OneDayData?

}
