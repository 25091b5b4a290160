package com.veltemex.app.misc

import android.view.View
import com.adapty.Adapty
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.UnpaidBillingStore
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.veltemex.app.AppTest
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import com.veltemex.app.presentation.fragments.start.StartFragment
import com.veltemex.app.presentation.fragments.subscription.SubscriptionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A store that sells the subscription to a user who holds none yet. */
private class PayingStore : UnpaidBillingStore() {
    override fun purchase(params: BillingFlowParams) =
        BillingResult(BillingClient.BillingResponseCode.OK) to
            listOf(Purchase("token", Purchase.PurchaseState.PURCHASED, false))

    override fun acknowledge(params: AcknowledgePurchaseParams) = BillingResult(BillingClient.BillingResponseCode.OK)
}

class AnalyticsTest : AppTest() {

    private fun openPaywall(activity: MainActivity): View {
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToSubscription())
        waitFor("paywall") { screen(activity) is SubscriptionFragment }
        return screen(activity)!!.requireView()
    }

    private fun assertReachedAllFour(event: String, id: Int) {
        assertEquals(id, FirebaseAnalytics.logged.single { it.first == event }.second!!.getInt("id"))
        assertEquals(id, AppEventsLogger.logged.single { it.first == event }.second!!.getInt("id"))
        assertEquals(mapOf("id" to id), AppsFlyerLib.logged.single { it.first == event }.second)
        assertEquals(Triple(event, event, id), Adapty.onboardingScreens.single { it.first == event })
    }

    @Test
    fun eventsReachAllFourServicesAndPurchasesReachFacebookAndAppsFlyer() {
        BillingClient.store = PayingStore()
        val activity = launchTo<OnBoardingContainerFragment>().first

        click(openPaywall(activity).findViewById(R.id.ivClose))
        assertReachedAllFour("close_premium", 7)

        click(openPaywall(activity).findViewById(R.id.btn_subscribe))
        waitFor("purchase done") { FirebaseAnalytics.logged.any { it.first == "subscription_done" } }
        assertReachedAllFour("subscription_done", 1)
        assertTrue(AppEventsLogger.logged.contains(AppEventsConstants.EVENT_NAME_SUBSCRIBE to null))
        assertTrue(AppsFlyerLib.logged.contains(AFInAppEventType.SUBSCRIBE to null))
        waitFor("auth") { screen(activity) is StartFragment }
    }
}
