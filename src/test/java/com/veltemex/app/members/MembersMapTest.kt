/*
 * Exercises the home screen's map tab against the live backend. It covers tab switching, markers
 * and live positions for the user and members, and the expandable members list. It also covers how
 * the app reacts to an expired login, GPS, location permission and network changes. Members are
 * prepared on the backend by confirming codes, and the app is logged in with a stored last
 * position and opened through onboarding. Positions arrive both as simulated GPS fixes and as
 * messages on a member's tracker socket, so most checks poll with waitFor.
 */
package com.veltemex.app.members

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltemex.app.R
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.Position
import com.veltemex.app.data.notifications.LocationNotificationManager
import com.veltemex.app.presentation.fragments.location.TrackersAdapter
import com.veltemex.app.presentation.fragments.settings.SettingsFragment
import com.veltemex.app.presentation.fragments.start.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MembersMapTest : MembersTest() {

    @Test
    fun homeHasTwoTabsWithTheirOwnGraphsAndKeepsTheMapTab() {
        logIn(signUpOnBackend())
        grantLocation()
        val activity = openHome()
        val tracking = tracking(activity)
        val bottomNav = home(activity).requireView().findViewById<BottomNavigationView>(R.id.mainBottomNav)

        // Selecting the settings tab creates its nav host, so the hosts are read only after that.
        bottomNav.selectedItemId = R.id.settings
        idle(700)
        val hosts = home(activity).childFragmentManager.fragments.map { it as NavHostFragment }
        // Each tab has its own host and graph, in the order location then settings, and only the
        // selected tab's host is visible.
        assertEquals(listOf(R.id.nav_location, R.id.nav_settings), hosts.map { it.navController.graph.id })
        assertEquals(listOf(false, true), hosts.map { it.isVisible })
        assertTrue(hosts[1].childFragmentManager.primaryNavigationFragment is SettingsFragment)

        bottomNav.selectedItemId = R.id.map
        idle(300)
        // Returning to the map gives back the same tracking fragment instance, so the map tab is
        // kept rather than rebuilt.
        assertSame(tracking, tracking(activity))
        assertEquals(listOf(true, false), hosts.map { it.isVisible })
    }

    @Test
    fun membersMapShowsMembersOnceEachAndExchangesLivePositions() {
        val me = signUpOnBackend()
        val other = signUpOnBackend()
        val third = signUpOnBackend()
        // Two users confirm my code with share-back, so both become members of my first circle.
        confirm(other, newCode(me), shareBack = true)
        confirm(third, newCode(me), shareBack = true)
        // The stored last position is where the own marker and the camera start before any fix.
        logIn(me, 48.1, 11.6)
        grantLocation()
        val tracking = tracking(openHome())
        val map = map(tracking)

        waitFor("own marker") { map.markers.any { it.title == me.user.userName } }
        val own = map.markers.first { it.title == me.user.userName }
        assertEquals(LatLng(48.1, 11.6), own.position)
        assertEquals(LatLng(48.1, 11.6), map.cameraPosition.target)

        // Each fix is given a time 1000 ms later than the one before, because later fixes need
        // later times. Fixes keep coming until the backend shows my position to the other member.
        var time = 1_000L
        waitFor("the other member to see my live position") {
            simulateFix(52.5, 13.4, time)
            time += 1_000
            circles(other)[0].sharedTrackers.any { it.trackerId == me.user.trackerId && it.lastPosition == Position(52.5, 13.4) }
        }
        assertEquals(LatLng(52.5, 13.4), own.position)
        // After a live fix the camera sits at zoom 17, and exactly one map circle is centred on my
        // position.
        assertEquals(17f, map.cameraPosition.zoom)
        assertEquals(LatLng(52.5, 13.4), map.circles.single().center)
        // A second fix with the next time must move the marker as well, so updates after the first
        // one are applied too.
        simulateFix(52.6, 13.5, time)
        waitFor("a second fix to move my marker") { own.position == LatLng(52.6, 13.5) }

        // Unsubscribed, the first circle's two members are listed and marked once each.
        val members = listOf(other.user, third.user)
        val list = tracking.requireView().findViewById<RecyclerView>(R.id.rv_list_members).adapter as TrackersAdapter
        waitFor("members and their markers") {
            list.currentList.map { it.user } == members && members.all { m -> map.markers.any { it.title == m.userName } }
        }
        // The extra half second followed by exact checks catches duplicate rows or markers that
        // would arrive late.
        idle(500)
        assertEquals(members, list.currentList.map { it.user })
        members.forEach { m -> assertEquals(1, map.markers.count { it.title == m.userName }) }
        val socket = trackerSocket(other)
        waitFor("the other member's live position") {
            // The member's socket message is resent on every poll until both its marker and its
            // list row show the new position.
            socket.send("""{"lat": 40.4, "lng": -3.7}""")
            map.markers.any { it.title == other.user.userName && it.position == LatLng(40.4, -3.7) } &&
                list.currentList[0].lastPosition == Position(40.4, -3.7)
        }
        // Closes the socket with the normal closure code.
        socket.close(1000, null)
    }

    @Test
    fun membersListExpandsSelectsMovesTheCameraAndSwitchesMySharing() {
        val me = signUpOnBackend()
        val other = signUpOnBackend()
        confirm(other, newCode(me), shareBack = true)
        // The member's position is sent before the app starts, so the row has a last position for
        // the camera to move to.
        trackerSocket(other).run {
            send("""{"lat": 40.4, "lng": -3.7}""")
            waitFor("the other member's position") { circles(me)[0].sharedTrackers[0].lastPosition != null }
            close(1000, null)
        }
        logIn(me, 48.1, 11.6)
        grantLocation()
        val tracking = tracking(openHome())
        val map = map(tracking)
        val view = tracking.requireView()
        val header = view.findViewById<TextView>(R.id.tv_members_header)
        val group = view.findViewById<View>(R.id.clMapMembersGroup)
        val list = view.findViewById<RecyclerView>(R.id.rv_list_members)
        waitFor("own marker") { map.markers.any { it.title == me.user.userName } }
        waitFor("members list") { (list.adapter as TrackersAdapter).currentList.isNotEmpty() }
        // My shares must also have loaded before the row's sharing switch is used.
        waitFor("my shares") { tracking.viewModel.myTrackers.value?.isNotEmpty() == true }

        // Tapping the header expands the group, which holds one row for the single member.
        click(view.findViewById(R.id.clMembers))
        assertTrue(group.isVisible)
        waitFor("member row") { list.childCount == 1 }
        val switch = list.getChildAt(0).findViewById<CompoundButton>(R.id.item_member_switch_show)
        assertTrue(switch.isShown && switch.isChecked)
        // The switch turns my sharing with that member off, and the backend then reports that
        // share as disabled in the member's circle.
        click(switch)
        waitFor("my share to be off on the server") { !circles(other)[0].sharedTrackers.single().enabled }

        // Selecting the row collapses the group, puts the member's name in the header and centres
        // the camera on the member's last position.
        click(list.getChildAt(0))
        assertFalse(group.isVisible)
        assertEquals(other.user.userName, header.text.toString())
        assertEquals(LatLng(40.4, -3.7), map.cameraPosition.target)
        // The zoom buttons step by one from 17: up to 18, then down twice to 16.
        click(view.findViewById(R.id.btn_zoom_add))
        assertEquals(18f, map.cameraPosition.zoom)
        click(view.findViewById(R.id.btn_zoom_remove))
        click(view.findViewById(R.id.btn_zoom_remove))
        assertEquals(16f, map.cameraPosition.zoom)
        // My-location brings the camera back to the stored position at zoom 17.
        click(view.findViewById(R.id.btn_my_location))
        assertEquals(LatLng(48.1, 11.6), map.cameraPosition.target)
        assertEquals(17f, map.cameraPosition.zoom)

        click(view.findViewById(R.id.clMembers))
        assertTrue(group.isVisible)
        // Expanding again resets the header to the members label, and a second tap collapses the
        // group.
        assertEquals(app.getString(R.string.label_members), header.text.toString())
        click(view.findViewById(R.id.clMembers))
        assertFalse(group.isVisible)
    }

    @Test
    fun anExpiredLoginLogsOutAndOpensAuth() {
        // The stored token is not one the backend issued, so the app must log out, show the expiry
        // toast and open the start screen.
        logIn(AuthResponse("expired", signUpOnBackend().user))
        grantLocation()
        val activity = openHome()
        waitFor("auth") { screen(activity) is StartFragment }
        assertTrue(ShadowToast.showedToast("Your login info was expired. Please, sign in again."))
        assertFalse(app.settingsRepository.settings().userLoggedIn)
    }

    @Test
    fun gpsOffShowsTheSnackbarAndCancelsTheLocationNotification() {
        logIn(signUpOnBackend())
        grantLocation()
        val activity = openHome()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val gpsOff = app.getString(R.string.error_gps_disabled)
        // With GPS on and permissions granted, the location notification is posted.
        assertNotNull(notifications.getNotification(LocationNotificationManager.ID))

        // Turning GPS off cancels the notification and shows the GPS snackbar. Turning it back on
        // hides the snackbar and posts the notification again.
        gps(false)
        idle(500)
        assertNull(notifications.getNotification(LocationNotificationManager.ID))
        assertTrue(texts(activity.window.decorView).contains(gpsOff))

        gps(true)
        waitFor("snackbar to go") { !texts(activity.window.decorView).contains(gpsOff) }
        assertNotNull(notifications.getNotification(LocationNotificationManager.ID))
    }

    @Test
    fun refusedLocationPermissionOpensThePermissionsDialog() {
        logIn(signUpOnBackend())
        // Only notifications are granted, so opening home requests the location permissions.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val activity = openHome()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION))

        // Every requested permission is denied. The app then shows its own dialog, whose button
        // opens the app details settings and closes the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PERMISSION_DENIED })
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        click(dialog.findViewById(R.id.btnDialogRequestPermissions))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun goingOfflineShowsTheSnackbarAndHidesMembersManagement() {
        logIn(signUpOnBackend())
        grantLocation()
        val activity = openHome()
        val management = tracking(activity).requireView().findViewById<View>(R.id.btnMembersManagement)
        val offline = app.getString(R.string.error_no_internet)
        // network() notifies only the activity view model's callbacks and then idles 1200 ms by
        // default.
        network(true)
        assertTrue(management.isVisible)

        // Going offline shows the no-internet snackbar and hides the management button.
        network(false)
        assertTrue(texts(activity.window.decorView).contains(offline))
        assertFalse(management.isVisible)

        network(true)
        waitFor("snackbar to go") { !texts(activity.window.decorView).contains(offline) }
        assertTrue(management.isVisible)

        // A network that comes back within the second a loss waits stays online.
        network(false, settle = 0)
        network(true)
        assertFalse(texts(activity.window.decorView).contains(offline))
        assertTrue(management.isVisible)
    }
}
