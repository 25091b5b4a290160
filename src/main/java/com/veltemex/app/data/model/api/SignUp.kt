package com.veltemex.app.data.model.api

import com.squareup.moshi.Json

/**
 * Body of the sign-up request. The names may be empty; the server takes one password.
 */
data class SignUp(
    val username: String,
    val email: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    val password1: String
)
