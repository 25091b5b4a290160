package com.veltemex.app.members

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.veltemex.app.AppTest
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.CircleItem
import com.veltemex.app.data.model.api.User
import com.veltemex.app.presentation.activity.ActivityViewModel
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingFragment
import com.veltemex.app.presentation.fragments.home.HomeFragment
import com.veltemex.app.presentation.fragments.location.TrackingFragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** Members' tests: other members made on the backend, the app logged in and taken to its screens. */
abstract class MembersTest : AppTest() {

    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val http = OkHttpClient()
    private val backend get() = System.getProperty("test.backend")

    /** Calls the backend's REST route as the user of [token]; answers the status and the parsed body. */
    private fun api(method: String, path: String, token: String?, body: Map<String, Any?>? = null): Pair<Int, Any?> {
        val json = body?.let { moshi.adapter(Any::class.java).serializeNulls().toJson(it) }
        val request = Request.Builder().url("http://$backend/api/$path")
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Token $it") } }
            .build()
        http.newCall(request).execute().use {
            return it.code to moshi.adapter(Any::class.java).fromJson(it.body!!.string())
        }
    }

    /** A fresh code of [user]'s tracker for his first circle. */
    fun newCode(user: AuthResponse): String =
        (api("POST", "trackers/share/", user.token, mapOf("enabled" to true)).second as Map<*, *>)["code"] as String

    fun confirm(user: AuthResponse, code: String, shareBack: Boolean) =
        api("PUT", "trackers/confirm/", user.token, mapOf("code" to code, "share_back" to shareBack))

    fun circles(user: AuthResponse): List<CircleItem> {
        val json = api("GET", "circles/", user.token).second
        return (json as List<*>).map { moshi.adapter(CircleItem::class.java).fromJsonValue(it)!! }
    }

    /** Opens [user]'s tracker socket, as his phone does. */
    fun trackerSocket(user: AuthResponse): WebSocket {
        val opened = CountDownLatch(1)
        val socket = http.newWebSocket(Request.Builder().url("ws://$backend/ws/tracker/${user.user.trackerId}/").build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) = opened.countDown()
            })
        opened.await(10, TimeUnit.SECONDS)
        return socket
    }

    /** Logs the app in as [user] at the last position given, as a finished sign-in leaves it. */
    fun logIn(user: AuthResponse, lat: Double = 48.1, lng: Double = 11.6) = runBlocking {
        app.settingsRepository.initSettings()
        app.settingsRepository.authorize(user)
        app.settingsRepository.updateLastLocation(lat, lng, 10f)
    }

    /** Logs in a user the backend doesn't know, for a class whose server is not the backend. */
    fun logInOffline() = logIn(AuthResponse("token", User(1, "me", "", "", "me@example.com", null, 2)))

    fun grantLocation() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, POST_NOTIFICATIONS)
        gps(true)
    }

    fun gps(on: Boolean) {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, on)
    }

    /** Starts the app, lets the splash route (to onboarding: billing is unpaid) and goes home. */
    fun openHome(): MainActivity {
        val (activity, _) = launchTo<OnBoardingContainerFragment>()
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToHome())
        idle(300)
        return activity
    }

    fun home(activity: MainActivity) = screen(activity) as HomeFragment

    fun tracking(activity: MainActivity): TrackingFragment {
        val hosts = home(activity).childFragmentManager.fragments
        return hosts.first { it.isVisible }.childFragmentManager.primaryNavigationFragment as TrackingFragment
    }

    fun map(fragment: TrackingFragment): GoogleMap {
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment).getMapAsync { map = it }
        waitFor("map") { map != null }
        return map!!
    }

    /** Gives the app a GPS fix taken at [time] ms; later fixes need later times. */
    fun simulateFix(lat: Double, lng: Double, time: Long) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 12f
            this.time = time
            elapsedRealtimeNanos = time * 1_000_000
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        idle(60)
    }

    /** Grants location, goes home and opens the add-code screen. */
    fun openCodeAdding(): Pair<MainActivity, CodeAddingFragment> {
        grantLocation()
        val activity = openHome()
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToCodeAdding())
        waitFor("code adding") { screen(activity) is CodeAddingFragment }
        idle(300)
        return activity to screen(activity) as CodeAddingFragment
    }

    /** Types [code] into the add-code screen and sends it. */
    fun addCode(screen: CodeAddingFragment, code: String) {
        screen.requireView().findViewById<TextView>(R.id.etCodeEnter).text = code
        click(screen.requireView().findViewById(R.id.btnCodeAddNewMember))
    }

    /** Tells the activity's default-network callback that the network came or went, then waits [settle] ms. */
    fun network(available: Boolean, settle: Long = 1200) {
        val manager = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = ShadowNetwork.newInstance(1)
        manager.networkCallbacks.filter { it.javaClass.name.startsWith(ActivityViewModel::class.java.name) }
            .forEach { if (available) it.onAvailable(network) else it.onLost(network) }
        idle(settle)
    }

    /** The texts shown in [view] and below it. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

}
