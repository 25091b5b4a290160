package com.veltemex.app.data.model.api

import com.squareup.moshi.Json

/**
 * The annotation maps the JSON key "shared_trackers" onto sharedTrackers.
 */
data class CircleItem(
    val id: Int,
    val name: String,
    @Json(name = "shared_trackers")
    val sharedTrackers: List<ShareTrackerPublic>
)
