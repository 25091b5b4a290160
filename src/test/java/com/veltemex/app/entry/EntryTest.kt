package com.veltemex.app.entry

import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.UnpaidBillingStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.veltemex.app.AppTest
import com.veltemex.app.data.model.api.AuthResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** What the entry and account tests share: backend users, the stored state, the logged events. */
abstract class EntryTest : AppTest() {

    /** A store holding an active subscription. */
    private class SubscribedStore : UnpaidBillingStore() {
        override fun queryPurchases(skuType: String) = PurchasesResult(
            BillingResult(BillingClient.BillingResponseCode.OK),
            listOf(Purchase("token", Purchase.PurchaseState.PURCHASED, true)),
        )
    }

    fun backend(path: String) = "http://${System.getProperty("test.backend")}/api/$path"

    /** Signs a new user up on the backend directly, as another device would. */
    fun signUpOnBackend(): AuthResponse {
        val name = "u" + System.nanoTime()
        val body =
            """{"username":"$name","email":"$name@example.com","first_name":"","last_name":"","password1":"pw"}"""
        val request = Request.Builder().url(backend("auth/sign-up/"))
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val json = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(AuthResponse::class.java).fromJson(json)!!
    }

    /** Stores the state an earlier run left: logged in with [auth], subscribed or not. */
    fun startAs(subscribed: Boolean = false, auth: AuthResponse? = null) {
        runBlocking {
            app.settingsRepository.initSettings()
            auth?.let { app.settingsRepository.authorize(it) }
            app.settingsRepository.setSubscriptionOwned(subscribed)
        }
        if (subscribed) BillingClient.store = SubscribedStore()
    }

    fun events() = FirebaseAnalytics.logged.map { it.first }

    fun Fragment.text(@IdRes id: Int) = requireView().findViewById<TextView>(id).text.toString()

    fun Fragment.click(@IdRes id: Int) = click(requireView().findViewById(id))
}
