/*
 * Room entity for one record: location, accuracy, image with its type text and a sync flag.
 */
package com.galdaza.onedayapp.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "OneDayData")
data class OneDayData(
    @PrimaryKey var time_in_millis: Long,

    @ColumnInfo(name = "latitude")
    var latitude: String?,

    @ColumnInfo(name = "longitude")
    var longitude: String?,

    @ColumnInfo(name = "accuracy")
    var accuracy: String?,

    @ColumnInfo(name = "image")
    var image: String?,

    @ColumnInfo(name = "is_sync")
    var is_sync: Int,

    @ColumnInfo(name = "image_type_data")
    var imageTypeData: String?
) {
    // Empty record; Room uses this constructor when loading rows
    constructor() : this(0L, "", "", "", "", 0, "")
}
