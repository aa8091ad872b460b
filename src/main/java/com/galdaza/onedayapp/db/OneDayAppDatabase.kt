/*
 * Creates one shared Room database over the one_day.db file for OneDayData rows and exposes its
 * OneDayTable DAO. getDatabase builds it lazily under a class lock, and opening a version-1 file
 * runs MIGRATION_1_2 first.
 */
package com.galdaza.onedayapp.db

import android.content.Context
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.galdaza.onedayapp.db.dao.OneDayTable
import com.galdaza.onedayapp.db.entity.OneDayData

@Database(
    entities = [OneDayData::class],
    version = 2,
    exportSchema = false
)
abstract class OneDayAppDatabase : RoomDatabase() {
    abstract fun oneDayTable(): OneDayTable

    companion object {
        /**
         * Volatile so a database stored under the lock is seen by threads that read it without the
         * lock.
         */
        @Volatile
        private var appDatabase: OneDayAppDatabase? = null
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get null in the new TEXT column, which the entity's nullable
                // imageTypeData accepts.
                database.execSQL("ALTER TABLE 'OneDayData' ADD COLUMN 'image_type_data' TEXT ")
                Log.d("VROM","Migration")

            }
        }
        fun getRoomInstance(): OneDayAppDatabase? {
            return appDatabase
        }
        fun setRoomInstance(database:OneDayAppDatabase?){
            appDatabase = database
        }
        fun getDatabase(context: Context): OneDayAppDatabase? {
            if (getRoomInstance() == null) {
                synchronized(OneDayAppDatabase::class.java) {
                    // Checked again inside the lock so two threads that both saw null build only
                    // one database.
                    if (getRoomInstance() == null) {
                        setRoomInstance(Room.databaseBuilder(
                                context.applicationContext,
                                OneDayAppDatabase::class.java, "one_day.db"
                            ).addMigrations(MIGRATION_1_2).build())
                    }
                }
            }
            return getRoomInstance()
        }
    }



}
