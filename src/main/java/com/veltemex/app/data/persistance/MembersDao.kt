/*
 * Room access to trackers_table: a live stream of all rows, plus insert, update and delete by id.
 */
package com.veltemex.app.data.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.veltemex.app.data.model.api.ShareTracker

import kotlinx.coroutines.flow.Flow

@Dao
interface MembersDao {

    /**
     * Room emits again on this Flow whenever trackers_table changes, so collectors see inserts,
     * updates and deletes without polling.
     */
    @Query("SELECT * FROM trackers_table")
    fun getAllTrackers(): Flow<List<ShareTracker>>

    /**
     * With REPLACE, an existing row with the same primary key is removed and the new one is
     * written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTracker(shareTracker: ShareTracker)

    @Update
    suspend fun updateTracker(shareTracker: ShareTracker)

    /**
     * An id with no matching row deletes nothing and does not fail.
     */
    @Query("DELETE FROM trackers_table WHERE id = :id")
    suspend fun deleteTracker(id: Int)
}
