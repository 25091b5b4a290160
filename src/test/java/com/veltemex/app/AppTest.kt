package com.veltemex.app

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.adapty.Adapty
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.UnpaidBillingStore
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.persistance.LocationDatabase
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.backend.LocatorBackend
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the app as Android joins it (the manifest's LocateFinderApp and MainActivity, the real DI)
 * inside Robolectric, against the replacement backend from stubs/ on loopback.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: LocateFinderApp get() = RuntimeEnvironment.getApplication() as LocateFinderApp

    val preferences get() = app.getSharedPreferences("locator_preferences", Context.MODE_PRIVATE)

    /** Lets the main looper's clock run for [millis], giving the app's worker threads time too. */
    fun idle(millis: Long = 100) {
        repeat((millis / 20).toInt().coerceAtLeast(1)) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
    }

    fun waitFor(what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle(50)
            Thread.sleep(10)
        }
    }

    /** Starts the launcher activity the manifest names, as a tap on the app's icon does. */
    fun launch(extras: Intent.() -> Unit = {}): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment

    fun screen(activity: MainActivity): Fragment? = navHost(activity).childFragmentManager.primaryNavigationFragment

    /** Launches the app and waits until the splash has routed to a screen of type [T]. */
    inline fun <reified T : Fragment> launchTo(noinline extras: Intent.() -> Unit = {}): Pair<MainActivity, T> {
        val activity = launch(extras)
        waitFor("screen ${T::class.simpleName}") { screen(activity) is T }
        idle(300)
        return activity to screen(activity) as T
    }

    /** Signs a new user up on the backend directly, as another device would. */
    fun signUpOnBackend(password: String = "pw"): AuthResponse {
        val name = "u" + System.nanoTime()
        val body =
            """{"username":"$name","email":"$name@example.com","first_name":"","last_name":"","password1":"$password"}"""
        val request = Request.Builder().url("http://${System.getProperty("test.backend")}/api/auth/sign-up/")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val json = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(AuthResponse::class.java).fromJson(json)!!
    }

    fun click(view: View) {
        view.performClick()
        idle(200)
    }

    /** Exceptions that escaped the app's threads: each one stops the app on a phone. */
    private val crashes = Collections.synchronizedList(mutableListOf<Throwable>())

    @Before
    fun recordCrashes() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    }

    @After
    fun noCrashes() {
        crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
    }

    @After
    fun resetProcessState() {
        // The database and the SDK stand-ins keep process-wide state: give the next test fresh ones.
        LocationDatabase::class.java.getDeclaredField("instance").run {
            isAccessible = true
            (get(null) as LocationDatabase?)?.close()
            set(null, null)
        }
        FirebaseRemoteConfig.values.clear()
        AppsFlyerLib.conversionData = null
        AppLinkData.deferred = null
        BillingClient.store = UnpaidBillingStore()
        FirebaseAnalytics.logged.clear()
        AppsFlyerLib.logged.clear()
        AppEventsLogger.logged.clear()
        Adapty.onboardingScreens.clear()
    }

    companion object {
        /** One backend for the whole run; the app reads its address when it builds its Retrofit. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val host = System.getProperty("test.backend") ?: LocatorBackend.start().host()
            System.setProperty("test.backend", host)
            System.setProperty("veltemex.server", host)
            System.setProperty("veltemex.ipapi", host)
        }

        /** For a class whose app must not reach its server: the address is read at app start. */
        fun pointServerAtClosedPort() {
            val port = ServerSocket(0).use { it.localPort }
            System.setProperty("veltemex.server", "127.0.0.1:$port")
        }

        private var gateway: HttpServer? = null

        /** For a class whose app gets a gateway's HTML error page (502) from its server. */
        fun pointServerAtGateway() {
            gateway = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { exchange ->
                    val page = "<html><body><h1>502 Bad Gateway</h1></body></html>".toByteArray()
                    exchange.responseHeaders.add("Content-Type", "text/html")
                    exchange.sendResponseHeaders(502, page.size.toLong())
                    exchange.responseBody.use { it.write(page) }
                }
                start()
            }
            System.setProperty("veltemex.server", "127.0.0.1:${gateway!!.address.port}")
        }

        fun pointServerAtBackend() {
            gateway?.stop(0)
            gateway = null
            System.setProperty("veltemex.server", System.getProperty("test.backend"))
        }
    }
}

/** A store in which the user already holds the subscription (only tests make billing paid). */
class SubscribedStore : UnpaidBillingStore() {
    override fun queryPurchases(skuType: String) = PurchasesResult(
        BillingResult(BillingClient.BillingResponseCode.OK),
        listOf(Purchase("token", Purchase.PurchaseState.PURCHASED, true)),
    )
}
