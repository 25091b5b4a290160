/*
 * Runs the settings screen, the settings repository and the Room database against the local
 * backend named by the test.backend property. For the whole class a Relay sits between the app's
 * REST calls and that backend, copying what the app sends, so tests can tell whether an avatar
 * upload went out as POST or PUT. Helpers log in through settingsRepository, open the settings tab
 * from home, answer the avatar picker with an image file, and reopen the database and repository
 * over the same file as a restart would. The tests cover the profile, links and logout, adding and
 * replacing an avatar, how the settings row persists and resets, the IP location lookup, two
 * overlapping writes and the DAOs' replace and delete.
 */
package com.veltemex.app.misc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import coil.memory.MemoryCache
import coil.util.CoilUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.veltemex.app.AppTest
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.data.model.Settings
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.IpApiResponse
import com.veltemex.app.data.model.api.ShareTracker
import com.veltemex.app.data.model.api.User
import com.veltemex.app.data.network.IpApi
import com.veltemex.app.data.persistance.LocationDatabase
import com.veltemex.app.data.repository.SettingsRepository
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.app.presentation.fragments.home.HomeFragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import com.veltemex.app.presentation.fragments.settings.SettingsFragment
import com.veltemex.app.presentation.fragments.start.StartFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Image bytes used both as the picked avatar file and as the avatar uploaded straight to the
 * backend.
 */
private val PNG = Base64.getDecoder()
    .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

/**
 * KotlinJsonAdapterFactory lets Moshi read Kotlin classes such as User by reflection.
 */
private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/**
 * Calls test.backend directly, not through the relay, so these requests never appear in
 * relay.methods. A Token header is added when token is given, and the request is a POST when post
 * is given, else a GET; the body is returned as text.
 */
private fun backend(path: String, token: String? = null, post: RequestBody? = null): String {
    val request = Request.Builder().url("http://${System.getProperty("test.backend")}/api/$path")
        .apply { token?.let { header("Authorization", "Token $it") } }
        .apply { post?.let { post(it) } }.build()
    return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
}

/** Passes each connection on to the backend unchanged, keeping a copy of what the app sends. */
private class Relay(backend: String) {
    /**
     * Port 0 picks a free port on loopback; 50 is the backlog of waiting connections.
     */
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /**
     * One copy per accepted connection; the accept thread appends to the list while test threads
     * read it.
     */
    private val sent = CopyOnWriteArrayList<ByteArrayOutputStream>()
    val host = "127.0.0.1:${server.localPort}"

    init {
        // backend is host:port; a value without a colon throws here.
        val (backendHost, backendPort) = backend.split(":")
        thread(isDaemon = true) {
            while (true) {
                // accept blocks until a connection arrives; close() makes it throw, which ends the
                // loop and this thread.
                val app = try { server.accept() } catch (e: IOException) { break }
                val upstream = Socket(backendHost, backendPort.toInt())
                // Two pump threads per connection, one for each direction; only the app-to-backend
                // direction is copied.
                pump(app, upstream, ByteArrayOutputStream().also { sent += it })
                pump(upstream, app, null)
            }
        }
    }

    /**
     * Copies until end of stream or an I/O error, then closes both sockets, which makes the read
     * in the opposite pump fail and end it too.
     */
    private fun pump(from: Socket, to: Socket, copy: ByteArrayOutputStream?) = thread(isDaemon = true) {
        val buffer = ByteArray(8192)
        try {
            while (true) {
                val count = from.getInputStream().read(buffer)
                if (count < 0) break
                // Copied before forwarding, so by the time the app gets an answer its request is
                // already in sent.
                copy?.write(buffer, 0, count)
                to.getOutputStream().write(buffer, 0, count)
            }
        } catch (e: IOException) {
        } finally {
            from.close()
            to.close()
        }
    }

    /** The methods of the requests sent to [path], in order. */
    fun methods(path: String) = sent.flatMap { copy ->
        Regex("([A-Z]+) ${Regex.escape(path)} HTTP/").findAll(copy.toString(Charsets.ISO_8859_1)).map { it.groupValues[1] }
    }

    /**
     * Tests call this first so that only their own requests are matched.
     */
    fun clear() = sent.clear()

    fun close() = server.close()
}

class SettingsTest : AppTest() {

    /**
     * Blocks the test thread until initSettings and then authorize have returned.
     */
    private fun logIn(auth: AuthResponse) = runBlocking {
        app.settingsRepository.initSettings()
        app.settingsRepository.authorize(auth)
    }

    /**
     * Jumps from the onboarding container straight to home through the global action, taps the
     * settings button and waits until tab 1 shows SettingsFragment.
     */
    private fun openSettings(): Pair<MainActivity, SettingsFragment> {
        val activity = launchTo<OnBoardingContainerFragment>().first
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToHome())
        waitFor("home") { screen(activity) is HomeFragment }
        click(activity.findViewById(R.id.settings))
        waitFor("settings tab") { tab(activity, 1) is SettingsFragment }
        idle(300)
        return activity to tab(activity, 1) as SettingsFragment
    }

    /**
     * Each tab of home is a NavHostFragment tagged with the tab's name, and its shown fragment is
     * that host's primary navigation fragment; null while the host is not yet added.
     */
    private fun tab(activity: MainActivity, index: Int): Fragment? {
        val home = screen(activity) as HomeFragment
        val host = home.childFragmentManager.findFragmentByTag(home.tabs[index].name) as NavHostFragment?
        return host?.childFragmentManager?.primaryNavigationFragment
    }

    private fun pickAvatar(activity: MainActivity, settings: SettingsFragment) {
        click(settings.requireView().findViewById(R.id.clProfile))
        // receiveResult below finds the pending request by this same intent.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val file = File(app.cacheDir, "picked.png").apply { writeBytes(PNG) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** The address of the image Coil last put into the profile picture. */
    private fun shownAvatar(settings: SettingsFragment): String? =
        (CoilUtils.metadata(settings.requireView().findViewById(R.id.iv_settings_profile))
            ?.memoryCacheKey as? MemoryCache.Key.Complex)?.base

    /**
     * Reads the row from the DAO rather than from the repository's cache.
     */
    private fun stored() = runBlocking { LocationDatabase.getInstance(app).settingsDao().getSettingsAsync() }

    /** A new database and repository over the same file, as after a restart of the app. */
    private fun restarted(): SettingsRepository {
        // Closes the open database, then nulls the private static instance field by reflection so
        // getInstance opens the file anew.
        LocationDatabase.getInstance(app).close()
        LocationDatabase::class.java.getDeclaredField("instance").run {
            isAccessible = true
            set(null, null)
        }
        // A lookup that always fails, so the restarted repository cannot refill the location and
        // every value checked comes from the stored row.
        val offline = object : IpApi {
            override suspend fun getLocation(): IpApiResponse = throw IOException("offline")
        }
        return SettingsRepository(LocationDatabase.getInstance(app).settingsDao(), offline)
            .apply { runBlocking { initSettings() } }
    }

    @Test
    fun settingsShowTheProfileUploadAPickedAvatarOpenTheLinksAndLogOut() {
        // The relay's copies are shared across the class, so earlier tests' requests are cleared
        // first.
        relay.clear()
        val auth = signUpOnBackend("pw12345")
        logIn(auth)
        val (activity, settings) = openSettings()
        val view = settings.requireView()
        assertEquals(auth.user.userName, view.findViewById<TextView>(R.id.tv_profile_nickname).text.toString())

        pickAvatar(activity, settings)
        // The stored avatar appears only after the upload, so the test polls.
        waitFor("avatar stored") { app.settingsRepository.settings().avatar != null }
        val avatar = app.settingsRepository.settings().avatar!!
        // The new user has no avatar yet, so the app POSTs; the next test, with an avatar already
        // set, expects PUT.
        assertEquals(listOf("POST"), relay.methods("/api/profile/avatar/"))
        // The base of Coil's complex memory cache key is the address it loaded, so equality shows
        // the stored avatar is the one displayed.
        waitFor("avatar shown") { shownAvatar(settings) == avatar }

        // Drops earlier starts such as the picker, so each nextStartedActivity below is the one
        // its button started.
        shadowOf(activity).clearNextStartedActivities()
        click(view.findViewById(R.id.btn_settings_terms))
        shadowOf(activity).nextStartedActivity.run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals(app.getString(R.string.terms_link), dataString)
        }
        click(view.findViewById(R.id.btn_settings_privacy_policy))
        shadowOf(activity).nextStartedActivity.run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals(app.getString(R.string.privacy_link), dataString)
        }
        click(view.findViewById(R.id.btn_settings_support))
        shadowOf(activity).nextStartedActivity.run {
            assertEquals(Intent.ACTION_SENDTO, action)
            assertEquals(app.getString(R.string.support_mail), dataString)
        }

        click(view.findViewById(R.id.btn_profile_logout))
        waitFor("auth") { screen(activity) is StartFragment }
        // stored() reads the database, so this waits for the write itself, not only the cached
        // value.
        waitFor("logged out") { stored()?.userLoggedIn == false }
        assertNull(app.settingsRepository.getMyProfile())
        assertNull(stored()!!.avatar)
    }

    @Test
    fun aStoredAvatarIsShownAndAPickedOneReplacesItByAnUpdate() {
        relay.clear()
        val auth = signUpOnBackend("pw12345")
        // The first avatar goes through backend(), which skips the relay, so the relay sees only
        // what the app sends afterwards.
        val png = PNG.toRequestBody("image/png".toMediaType())
        backend("profile/avatar/", auth.token, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("avatar", "first.png", png).build())
        // The profile is fetched again so the User given to logIn carries the avatar address just
        // set.
        val user = moshi.adapter(User::class.java)
            .fromJson(backend("profile/", auth.token))!!
        logIn(AuthResponse(auth.token, user))
        val (activity, settings) = openSettings()
        waitFor("stored avatar shown") { shownAvatar(settings) == user.avatar }

        pickAvatar(activity, settings)
        // The backend names each upload with a new number, so a replaced avatar has a different
        // address.
        waitFor("new avatar stored") { app.settingsRepository.settings().avatar != user.avatar }
        assertEquals(listOf("PUT"), relay.methods("/api/profile/avatar/"))
        waitFor("new avatar shown") { shownAvatar(settings) == app.settingsRepository.settings().avatar }
    }

    @Test
    fun theSettingsRowIsMadeOnFirstUseTakesTheIpLocationSurvivesARestartAndLogOutResetsIt() {
        // The first launch creates the row and fills the location from the IP lookup; 52.52 and
        // 13.405 are what that lookup answers in this run.
        waitFor("ip location") { app.settingsRepository.settings().lastLatitude == 52.52 }
        stored()!!.run {
            assertEquals(52.52, lastLatitude, 1e-9)
            assertEquals(13.405, lastLongitude, 1e-9)
            assertFalse(userLoggedIn)
            assertFalse(onBoardingPassed)
        }
        val auth = signUpOnBackend("pw12345")
        logIn(auth)

        // The login and location must come back from the file, since the offline lookup cannot
        // refill them.
        val repository = restarted()
        assertEquals(auth.user.userName, repository.getMyProfile()!!.userData.userName)
        assertEquals(auth.token, repository.settings().userToken)
        assertEquals(52.52, repository.settings().lastLatitude, 1e-9)

        // After logOut, a second restart shows the reset was written to the file: empty token,
        // userId -1 and latitude 0.0.
        runBlocking { repository.logOut() }
        restarted().settings().run {
            assertFalse(userLoggedIn)
            assertEquals("", userToken)
            assertEquals(-1, userId)
            assertEquals(0.0, lastLatitude, 0.0)
        }
    }

    @Test
    fun theIpLookupFillsOnlyAnEmptyLocationAndAFailedLookupLeavesItEmpty() {
        val repository = app.settingsRepository
        waitFor("ip location") { repository.getSettings()?.lastLatitude == 52.52 }
        // Binds a free port and closes it at once, leaving a port that refuses connections.
        val closedPort = ServerSocket(0).use { it.localPort }
        runBlocking {
            // A location is already set, so the lookup must leave it, and latitude stays 48.1.
            repository.updateLastLocation(48.1, 11.6, 12f)
            repository.updateLocationByIp()
            assertEquals(48.1, repository.settings().lastLatitude, 0.0)

            // logOut resets the latitude to 0.0, making the location empty again.
            repository.logOut()
            // Pointing the lookup at the closed port makes it fail; the finally restores the
            // backend even if the call throws.
            System.setProperty("veltemex.ipapi", "127.0.0.1:$closedPort")
            try {
                repository.updateLocationByIp()
            } finally {
                System.setProperty("veltemex.ipapi", System.getProperty("test.backend"))
            }
            // The failed lookup returns without throwing and leaves the empty location at 0.0.
            assertEquals(0.0, repository.settings().lastLatitude, 0.0)
            repository.updateLocationByIp()
            assertEquals(52.52, repository.settings().lastLatitude, 1e-9)
        }
    }

    @Test
    fun aSettingWrittenWhileAnotherIsBeingStoredStaysInTheCache() {
        val repository = app.settingsRepository
        waitFor("ip location") { stored()?.lastLatitude == 52.52 }
        idle(300)
        // The remote config write resumes on the paused main looper between its steps; the
        // location is written on another thread in between.
        app.viewmodel.updatePremiumFeature(1)
        // Polls for up to 5 seconds until the premium value reaches the database; the loop ends
        // either way.
        val end = System.currentTimeMillis() + 5_000
        while (stored()?.userPremiumFeature != 1 && System.currentTimeMillis() < end) Thread.sleep(10)
        ShadowLooper.idleMainLooper()
        Thread.sleep(200)
        // The location is written on Dispatchers.IO while the premium write is still going on.
        runBlocking(Dispatchers.IO) { repository.updateLastLocation(1.5, 2.5, 3f) }
        idle()
        // Both fields must hold in the repository's cache; neither write may overwrite the other's
        // value.
        assertEquals(1.5, repository.settings().lastLatitude, 0.0)
        assertEquals(1, repository.getPremiumFeature())
    }

    @Test
    fun theDaosReplaceARowWithTheSameIdAndDeleteATrackerById() = runBlocking {
        val database = LocationDatabase.getInstance(app)
        // Both Settings share the same default id, so the second insert replaces the first and one
        // row named b remains.
        database.settingsDao().insertSettings(Settings(userName = "a"))
        database.settingsDao().insertSettings(Settings(userName = "b"))
        assertEquals("b", database.settingsDao().getSettingsAsync()!!.userName)

        val trackers = database.locationsDao()
        val tracker = ShareTracker(7, null, true, true, "2026-01-01", "tracker", null, "")
        trackers.insertTracker(tracker)
        // Tracker id 7 is inserted twice; only the later, disabled copy is kept.
        trackers.insertTracker(tracker.copy(enabled = false))
        assertEquals(listOf(tracker.copy(enabled = false)), trackers.getAllTrackers().first())
        trackers.deleteTracker(7)
        assertEquals(emptyList<ShareTracker>(), trackers.getAllTrackers().first())
    }

    companion object {
        /**
         * Shared by every test in the class, started once before all of them.
         */
        private lateinit var relay: Relay

        /** The app's REST calls go through the relay, which sees whether an avatar is added or updated. */
        @BeforeClass
        @JvmStatic
        fun startRelay() {
            relay = Relay(System.getProperty("test.backend"))
            // From here on the app's REST base is the relay.
            System.setProperty("veltemex.server", relay.host)
        }

        @AfterClass
        @JvmStatic
        fun stopRelay() {
            // Points the app back at the backend before the relay closes.
            System.setProperty("veltemex.server", System.getProperty("test.backend"))
            relay.close()
        }
    }
}
