/*
 * Per-field login error messages, with the body's non_field_errors list read into incorrect.
 */
package com.veltemex.app.data.model.api.errors

import com.squareup.moshi.Json

data class LoginError(
    val username: List<String>?,
    val password: List<String>?,
    @Json(name = "non_field_errors") val incorrect: List<String>?
)
