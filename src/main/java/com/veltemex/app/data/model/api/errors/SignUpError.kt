/*
 * Sign-up error messages per field, each list null when the body omits it.
 */
package com.veltemex.app.data.model.api.errors

data class SignUpError(
    val username: List<String>?,
    val email: List<String>?,
    val password: List<String>?
)
