/*
 * Room access to a single settings row, with a helper that creates default settings on the first
 * read.
 */
package com.veltemex.app.data.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.veltemex.app.data.model.Settings

@Dao
interface SettingsDao {

    /**
     * LIMIT 1 returns the first row found, or null when the table is empty.
     */
    @Query("SELECT * FROM settings_table LIMIT 1")
    suspend fun getSettingsAsync(): Settings?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSettings(settings: Settings)

    @Update
    suspend fun updateSettings(settings: Settings)

    /**
     * If no row exists yet, a default Settings() is inserted, and that same object is returned to
     * the caller.
     */
    suspend fun getOrInsertSettings(): Settings {
        val existing = getSettingsAsync()
        if (existing != null) return existing

        val default = Settings()
        insertSettings(default)
        return default
    }
}
