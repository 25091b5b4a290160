package com.veltemex.app.misc

import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.UnpaidBillingStore
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.veltemex.app.AppTest
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.app.presentation.fragments.code.adding.CodeAddingFragment
import com.veltemex.app.presentation.fragments.home.HomeFragment
import com.veltemex.app.presentation.fragments.location.TrackingFragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import com.veltemex.app.presentation.fragments.start.StartFragment
import com.veltemex.app.presentation.fragments.subscription.SubscriptionFragment
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

private fun signUp(): AuthResponse {
    val name = "u" + System.nanoTime()
    val json = """{"username":"$name","email":"$name@example.com","first_name":"A","last_name":"B","password1":"pw12345"}"""
    val request = Request.Builder().url("http://${System.getProperty("test.backend")}/api/auth/sign-up/")
        .post(json.toRequestBody("application/json".toMediaType())).build()
    val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(AuthResponse::class.java).fromJson(body)!!
}

/** A store in which the user already holds the subscription. */
private class SubscribedStore : UnpaidBillingStore() {
    override fun queryPurchases(skuType: String) = PurchasesResult(
        BillingResult(BillingClient.BillingResponseCode.OK),
        listOf(Purchase("token", Purchase.PurchaseState.PURCHASED, true)),
    )
}

class AdsTest : AppTest() {

    private fun shown(ad: String) = FirebaseAnalytics.logged.count { it.first == "${ad}_ad_shown" }

    private fun logIn() = runBlocking {
        app.settingsRepository.initSettings()
        app.settingsRepository.authorize(signUp())
    }

    private fun nonOrganic() {
        AppLinkData.deferred = AppLinkData(Uri.parse("https://example.com/invite"))
    }

    private fun tracking(activity: MainActivity): TrackingFragment {
        waitFor("home") { screen(activity) is HomeFragment }
        val home = screen(activity) as HomeFragment
        val host = home.childFragmentManager.findFragmentByTag(home.tabs[0].name) as NavHostFragment
        waitFor("map") { host.childFragmentManager.primaryNavigationFragment is TrackingFragment }
        return host.childFragmentManager.primaryNavigationFragment as TrackingFragment
    }

    private fun closePaywall(activity: MainActivity) {
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToSubscription())
        waitFor("paywall") { screen(activity) is SubscriptionFragment }
        click(screen(activity)!!.requireView().findViewById<View>(R.id.ivClose))
    }

    private fun reward(activity: MainActivity): RewardItem? {
        var reward: RewardItem? = null
        tracking(activity).viewModel.showRewardedAd(activity) { reward = it }
        idle(300)
        return reward
    }

    @Test
    fun aNonOrganicInstallSeesTheAppOpenAdAndInterstitialsAndTheRewardedAdGivesItsReward() {
        nonOrganic()
        logIn()
        val activity = launchTo<OnBoardingContainerFragment>().first
        waitFor("app open ad") { shown("app_open") == 1 }

        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToCodeAdding())
        waitFor("add-code screen") { screen(activity) is CodeAddingFragment }
        waitFor("add-code interstitial") { shown("interstitial") == 1 }
        closePaywall(activity)
        waitFor("paywall interstitial") { shown("interstitial") == 2 }

        val reward = reward(activity)!!
        assertEquals(1, reward.amount)
        assertEquals("reward", reward.type)
    }

    @Test
    fun anOrganicInstallGetsNoAppOpenAdAndNoPaywallInterstitial() {
        val activity = launchTo<OnBoardingContainerFragment>().first
        closePaywall(activity)
        waitFor("auth") { screen(activity) is StartFragment }
        assertEquals(0, shown("app_open"))
        assertEquals(0, shown("interstitial"))
    }

    @Test
    fun subscribersGetNoAds() {
        BillingClient.store = SubscribedStore()
        nonOrganic()
        logIn()
        val activity = launchTo<HomeFragment>().first
        assertNull(reward(activity))
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToCodeAdding())
        waitFor("add-code screen") { screen(activity) is CodeAddingFragment }
        closePaywall(activity)
        waitFor("home") { screen(activity) is HomeFragment }
        assertEquals(0, shown("app_open"))
        assertEquals(0, shown("interstitial"))
    }
}
