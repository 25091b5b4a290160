package com.veltemex.app.data.model.api

import com.squareup.moshi.Json

/**
 * A tracker shared with the user: whose it is, where it was last seen (null when never), and
 * whether it is switched on and confirmed.
 */
data class ShareTrackerPublic(
    val id: Int,
    @Json(name = "tracker_id")
    val trackerId: Int,
    val user: User,
    @Json(name = "last_position")
    val lastPosition: Position?,
    val enabled: Boolean,
    val confirmed: Boolean
)
