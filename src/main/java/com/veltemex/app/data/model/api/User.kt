package com.veltemex.app.data.model.api

import com.squareup.moshi.Json

/**
 * A user as the server sends it. Also stored inline in a ShareTracker row, where the property
 * names are the column names.
 */
data class User(
    @Json(name = "id")
    val userId: Int,
    @Json(name = "username")
    val userName: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    val email: String,
    val avatar: String?,
    @Json(name = "tracker_id")
    val trackerId: Int
)
