/*
 * Wraps a single avatar string, which may be null.
 */
package com.veltemex.app.data.model.api

data class Avatar(
    val avatar: String?
)
