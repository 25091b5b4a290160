/*
 * Posts one low-priority, ongoing location notification under the shared ID and removes it again.
 * show builds the notification, registers its channel on Android O and later, checks the
 * notification permission and then posts; cancel takes it down. A per-instance flag makes repeated
 * show calls do nothing until cancel has run.
 */
package com.veltemex.app.data.notifications

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.veltemex.app.R
import com.veltemex.app.presentation.activity.MainActivity

import javax.inject.Inject

/**
 * Notifications helper impl
 */
class LocationNotificationManagerImpl @Inject constructor() : LocationNotificationManager {

    /**
     * Is shown notification state
     */
    private var isShowing = false

    override fun show(activity: Activity) {
        // While the flag is set, show returns at once and skips the builder, the channel and the
        // permission check.
        if (isShowing) {
            return
        }

        val channelId = "NOTIFICATION_CHANNEL_LOCATION"
        val channelName = "Location"

        val builder = NotificationCompat.Builder(activity, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(channelName)
            .setOngoing(true)
            .setAutoCancel(true)
            .setContentText("Updating your location...")
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)

        // Channels exist only from API 26. The channel id must match the one given to the builder
        // so the notification lands in this channel. Creating a channel whose id already exists
        // does not reset changes the user made to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = channelName
            }

            val notificationManager =
                activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // If the permission is missing, nothing is posted and the flag stays false, so the next
        // show call builds and checks again. The permission request is handed on only when the
        // activity is a MainActivity.
        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.w(
                "-TAG",
                "LocationNotificationManagerImpl. show()\nPermission is not granted"
            )
            (activity as? MainActivity)?.checkNotificationsPermission()
            return
        }
        NotificationManagerCompat.from(activity).notify(LocationNotificationManager.ID, builder.build())
        // The flag is set only after notify, so a failed permission check never marks the
        // notification as shown.
        isShowing = true


    }


    override fun cancel(context: Context) {
        NotificationManagerCompat.from(context).cancel(LocationNotificationManager.ID)
        // Clearing the flag lets the next show post again. Cancelling this ID anywhere else leaves
        // the flag set.
        isShowing = false
    }


}
