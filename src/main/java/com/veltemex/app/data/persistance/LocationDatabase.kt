/*
 * Room database holding the tracker and settings tables, handed out as one lazily built instance
 * per process.
 */
package com.veltemex.app.data.persistance

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.veltemex.app.data.model.Settings
import com.veltemex.app.data.model.api.ShareTracker

/**
 * Version 3 uses fallbackToDestructiveMigration, so when the stored version differs and no
 * migration is supplied, Room drops and recreates the tables and stored trackers and settings are
 * lost.
 */
@Database(
    entities = [ShareTracker::class, Settings::class],
    version = 3,
    exportSchema = false
)
abstract class LocationDatabase : RoomDatabase() {

    abstract fun locationsDao(): MembersDao

    abstract fun settingsDao(): SettingsDao

    companion object {
        private const val DATABASE_NAME = "location_db"

        @Volatile
        private var instance: LocationDatabase? = null

        fun getInstance(context: Context): LocationDatabase {
            // Double-checked locking: the volatile field is read without a lock and read again
            // inside synchronized, so two threads that both saw null build only one database.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context,
                    LocationDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
