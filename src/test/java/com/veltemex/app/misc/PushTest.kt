/*
 * Feeds pushes straight into a MyFirebaseMessagingService built by Robolectric, then checks what
 * the shadow NotificationManager and the logged analytics events hold. The posted notification's
 * content intent is replayed into a fresh MainActivity to show that opening it logs a "click_push"
 * event. Further click cases go through onNewIntent with hand-made intents. The last test signs up
 * on the backend, navigates to home and checks that onTaskRemoved on the started
 * RemoveNotificationService clears the location notification.
 */
package com.veltemex.app.misc

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.veltemex.app.AppTest
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.data.fcm.MyFirebaseMessagingService
import com.veltemex.app.data.fcm.NOTIFICATION_CLICK_BUNDLE_KEY
import com.veltemex.app.data.notifications.LocationNotificationManager
import com.veltemex.app.data.notifications.RemoveNotificationService
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PushTest : AppTest() {

    /**
     * A getter, not a stored value, so each access shadows the NotificationManager of the app that
     * holds at that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * A count rather than a lookup, so a test can check that one intent added exactly one click or
     * none.
     */
    private fun clicksLogged() = FirebaseAnalytics.logged.count { it.first == "click_push" }

    @Test
    fun aPushWithABodyPostsANotificationWhoseIntentOpensTheAppAndLogsTheClick() {
        // Granted first; the second test shows that without this permission onMessageReceived
        // posts nothing.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // A token refresh comes before the message; single() below would fail had it also posted a
        // notification.
        service.onNewToken("refreshed-token")
        service.onMessageReceived(RemoteMessage("sender", mapOf("k" to "v"), RemoteMessage.Notification("Anna is near")))

        val notification = notifications.allNotifications.single()
        assertEquals("Anna is near", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("locator_notifications", notification.channelId)
        // savedIntent is the Intent wrapped by the PendingIntent, which is then used to launch the
        // activity as a tap would.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // single() fails on zero or several click events; the logged bundle must carry id 4.
        assertEquals(4, FirebaseAnalytics.logged.single { it.first == "click_push" }.second!!.getInt("id"))

        activity.getFcmToken()
        // The token arrives through a callback, so the looper is run before the latest toast is
        // read.
        idle()
        assertEquals("FCM registration Token: ${FirebaseMessaging.deviceToken}", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPushWithoutBodyOrWithoutPermissionPostsNothing() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Has a body but arrives before POST_NOTIFICATIONS is granted.
        service.onMessageReceived(RemoteMessage("sender", notification = RemoteMessage.Notification("no permission")))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // After the grant come a message with no notification part and one whose body is null; the
        // final check covers all three messages.
        service.onMessageReceived(RemoteMessage("sender", mapOf("k" to "v")))
        service.onMessageReceived(RemoteMessage("sender", notification = RemoteMessage.Notification(null)))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun onlyPushClicksAreLoggedWhetherMarkedByTheExtraOrByTheCollapseKey() {
        // The launch intent carries no push marker, so setup logs no click, as the first assertion
        // checks.
        val controller = Robolectric.buildActivity(
            MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName),
        ).setup()
        assertEquals(0, clicksLogged())
        // A collapse_key equal to the app's own package name counts as a push click.
        controller.newIntent(Intent().putExtra("collapse_key", app.packageName))
        assertEquals(1, clicksLogged())
        // The click extra alone, with no collapse_key, also counts.
        controller.newIntent(Intent().putExtra(NOTIFICATION_CLICK_BUNDLE_KEY, NOTIFICATION_CLICK_BUNDLE_KEY))
        assertEquals(2, clicksLogged())
        // A collapse_key from another sender is not a click, so the count stays at 2.
        controller.newIntent(Intent().putExtra("collapse_key", "other.sender"))
        assertEquals(2, clicksLogged())
    }

    @Test
    fun removingTheTaskCancelsTheLocationNotification() {
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Location permissions and an enabled GPS provider are set before launch; the test then
        // waits for the location notification.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val auth = signUpOnBackend()
        runBlocking {
            app.settingsRepository.initSettings()
            app.settingsRepository.authorize(auth)
        }
        val activity = launchTo<OnBoardingContainerFragment>().first
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToHome())
        // Polls until a notification with LocationNotificationManager.ID has been posted.
        waitFor("location notification") { notifications.getNotification(LocationNotificationManager.ID) != null }

        // nextStartedService takes the service intent the app started; the service is then built
        // from that same intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(RemoveNotificationService::class.java.name, started.component?.className)
        Robolectric.buildService(RemoveNotificationService::class.java, started).create().get()
            .onTaskRemoved(activity.intent)
        assertNull(notifications.getNotification(LocationNotificationManager.ID))
    }
}
