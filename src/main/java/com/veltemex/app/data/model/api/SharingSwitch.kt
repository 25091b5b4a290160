package com.veltemex.app.data.model.api

import com.squareup.moshi.Json

/**
 * Body that creates a tracker or switches one's visibility. Only creating a tracker passes
 * shareBack and the circle it joins.
 */
data class SharingSwitch(
    val enabled: Boolean,
    @Json(name = "share_back")
    val shareBack: Boolean = false,
    val circle: Int? = null
)
