// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message a test builds itself.
package com.google.firebase.messaging

class RemoteMessage @JvmOverloads constructor(
    val from: String? = null,
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
) {
    /** The message's notification part. */
    class Notification(val body: String?)
}
