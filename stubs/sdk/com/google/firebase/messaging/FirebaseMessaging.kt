// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: no registration server; the token is
// the static [deviceToken], a random id made once per process, as an install gets its own.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {

    /** Succeeds with [deviceToken]. */
    val token: Task<String>
        get() = Task(deviceToken)

    companion object {
        @JvmField
        val deviceToken: String = UUID.randomUUID().toString()

        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
