package com.veltemex.app.data.model.api

/**
 * A sharing code the user created. user is whoever confirmed the code, null until someone does.
 */
data class ShareTrackerPrivate(
    val id: Int,
    val code: String,
    val user: User?,
    val enabled: Boolean
)
