package com.veltemex.app.data.model.api

/**
 * Body of the login request.
 */
data class Login(
    val username: String,
    val password: String
)
