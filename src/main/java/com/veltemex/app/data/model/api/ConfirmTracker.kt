/*
 * Bundles a code, a share_back flag and an optional circle that defaults to null.
 */
package com.veltemex.app.data.model.api

import com.squareup.moshi.Json

data class ConfirmTracker(
    val code: String,
    @Json(name = "share_back")
    val shareBack: Boolean,
    val circle: Int? = null
)
