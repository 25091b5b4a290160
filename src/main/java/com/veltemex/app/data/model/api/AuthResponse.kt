/*
 * Holds an auth token string paired with the User it belongs to.
 */
package com.veltemex.app.data.model.api

data class AuthResponse(
    val token: String,
    val user: User
)
