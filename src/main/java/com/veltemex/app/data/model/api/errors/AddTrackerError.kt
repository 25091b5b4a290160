/*
 * Error body with a code and a detail, each null when absent.
 */
package com.veltemex.app.data.model.api.errors

data class AddTrackerError(
    val code: String?,
    val detail: String?
)
