/*
 * Map coordinates paired with the tracker id they belong to, read from tracker_id.
 */
package com.veltemex.app.data.model.location

import com.squareup.moshi.Json

data class CircleTrackerWsResponse(
    val lat: Double,
    val lng: Double,
    @Json(name = "tracker_id") val trackerId: Int
)
