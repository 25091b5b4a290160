package com.veltemex.app.data.model.api

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * A share tracker as confirming a code or switching visibility returns it, and one row of
 * trackers_table. tracker is the shared tracker's id as text; lastPosition is "lat,lng" or empty.
 */
@Entity(tableName = "trackers_table")
data class ShareTracker(
    @PrimaryKey
    val id: Int,
    val code: String?,
    val confirmed: Boolean,
    val enabled: Boolean,
    @Json(name = "created_at")
    val createdAt: String,
    val tracker: String,
    @Embedded
    val user: User?,
    @Json(name = "last_position")
    val lastPosition: String
)
