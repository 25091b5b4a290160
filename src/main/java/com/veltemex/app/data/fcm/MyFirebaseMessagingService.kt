/*
 * Receives Firebase Cloud Messaging callbacks and turns a message's notification body into a
 * system notification that opens MainActivity when tapped. onMessageReceived logs the sender,
 * sends a non-empty data payload down the job branch, then hands any notification body to
 * showNotification. showNotification builds the tap intent and the notification, makes sure the
 * channel exists, and posts only when POST_NOTIFICATIONS is granted. Refreshed tokens go to
 * sendRegistrationToServer, which only logs.
 */
package com.veltemex.app.data.fcm

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.veltemex.app.R
import com.veltemex.app.presentation.activity.MainActivity

private const val CHANNEL_NAME = "FCM notification channel"
private const val CHANNEL_DESCRIPTION = "FCM notification channel"
private const val TAG = "-TAG"
/**
 * Used as both the extra's key and its value, so MainActivity can tell a notification tap from a
 * normal launch by whether this extra is present.
 */
const val NOTIFICATION_CLICK_BUNDLE_KEY = "NOTIFICATION_CLICK_BUNDLE_KEY"

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Lazy because a Service's context is usable only after the system attaches it, which happens
     * after field initialisation; both fields are first read inside callbacks.
     */
    private val notificationManagerCompat by lazy {
        NotificationManagerCompat.from(this)
    }

    private val channelId by lazy {
        getString(R.string.fcm_notification_channel_id)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "MyFirebaseMessagingService. onMessageReceived()\n" +
            "From: ${remoteMessage.from}")

        // A message can carry a data payload, a notification payload or both; each is handled
        // independently, so both branches can run for one message.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "MyFirebaseMessagingService. onMessageReceived()\n" +
                "Message data payload: ${remoteMessage.data}")

            if (isLongRunningJob()) {
                scheduleJob()
            } else {
                handleNow()
            }
        }

        remoteMessage.notification?.let {
            Log.d(TAG, "MyFirebaseMessagingService. onMessageReceived()\n" +
                "Message Notification Body: ${it.body}")
            // A notification payload without a body posts nothing.
            it.body?.let { showNotification(messageBody = it) }
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "MyFirebaseMessagingService. onNewToken()\n" +
            "Refreshed token received")

        sendRegistrationToServer(token)
    }

    private fun isLongRunningJob() = true

    private fun scheduleJob() {}

    private fun handleNow() {
        Log.d(TAG, "MyFirebaseMessagingService. handleNow()\n" +
            "Short lived task is done.")
    }

    private fun sendRegistrationToServer(token: String) {
        Log.d(TAG, "MyFirebaseMessagingService. sendRegistrationToServer()\n" +
            "sendRegistrationTokenToServer()")
    }

    private fun showNotification(messageBody:String) {

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(NOTIFICATION_CLICK_BUNDLE_KEY, NOTIFICATION_CLICK_BUNDLE_KEY)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time; FLAG_IMMUTABLE is required from Android 12 onward.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // Runs before the permission check, so the channel is registered even when posting is then
        // skipped.
        createChannel()

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Fixed id 0, so each new message replaces the previous notification instead of stacking.
        notificationManagerCompat.notify(0, notificationBuilder.build())
    }

    private fun createChannel() {
        // Channels exist only from Android 8.0; the null check leaves an existing channel,
        // including any user changes to it, untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = notificationManagerCompat.getNotificationChannel(channelId)
            if (notificationChannel == null) {
                val notificationChannelCompat = NotificationChannelCompat
                    .Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
                    .setName(CHANNEL_NAME)
                    .setDescription(CHANNEL_DESCRIPTION)
                    .build()
                notificationManagerCompat.createNotificationChannel(notificationChannelCompat)
            }
        }
    }
}
