package com.veltemex.app.entry

import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.veltemex.app.AppTest
import com.veltemex.app.SubscribedStore
import com.veltemex.app.data.model.api.AuthResponse
import kotlinx.coroutines.runBlocking

/** What the entry and account tests share: backend users, the stored state, the logged events. */
abstract class EntryTest : AppTest() {

    fun backend(path: String) = "http://${System.getProperty("test.backend")}/api/$path"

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
