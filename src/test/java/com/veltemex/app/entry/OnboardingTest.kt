/*
 * Walks the onboarding pager, its paywall or premium-feature third page, the subscription screen
 * and the purchase path, using a fake billing store and the recorded analytics events. TestStore
 * returns product details only when given a price, records every requested SKU, and when paid
 * creates a purchased purchase that later queries return and whose token acknowledge records. Each
 * test installs its store in BillingClient.store before launching, then checks pager position,
 * view visibility, stored preferences and events(). nonOrganicInstall seeds a deferred app link,
 * which switches the install to the non-organic path: other event names, a premium-feature third
 * page and an interstitial.
 */
package com.veltemex.app.entry

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.UnpaidBillingStore
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.R
import com.veltemex.app.presentation.activity.MainActivity
import com.veltemex.app.presentation.fragments.home.HomeFragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingAdapter
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingContainerFragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature0Fragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature1Fragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingPremiumFeature2Fragment
import com.veltemex.app.presentation.fragments.onboarding.OnBoardingSubscriptionFragment
import com.veltemex.app.presentation.fragments.start.StartFragment
import com.veltemex.app.presentation.fragments.subscription.SubscriptionFragment
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Prices the product at [price] (none when null), records purchases; [paid] makes them go through. */
private class TestStore(
    private val price: String? = "$4.99",
    private val paid: Boolean = false,
) : UnpaidBillingStore() {
    /**
     * SKUs passed to purchase, in call order, including unpaid attempts.
     */
    val purchased = CopyOnWriteArrayList<String>()
    val acknowledged = CopyOnWriteArrayList<String>()
    /**
     * Purchases made by a paid store; queryPurchases returns a snapshot of them.
     */
    private val owned = CopyOnWriteArrayList<Purchase>()

    /**
     * mapNotNull drops every SKU when price is null, so the result is OK with zero details, the
     * case the last test expects to end in error_subscription_fetching.
     */
    override fun querySkuDetails(params: SkuDetailsParams) = SkuDetailsResult(
        BillingResult(BillingClient.BillingResponseCode.OK),
        params.skusList.mapNotNull { sku -> price?.let { SkuDetails(sku, params.skuType, it) } },
    )

    override fun queryPurchases(skuType: String) =
        PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), owned.toList())

    override fun purchase(params: BillingFlowParams): Pair<BillingResult, List<Purchase>?> {
        // Recorded before the paid check so canceled attempts appear in purchased too.
        purchased += params.skuDetails!!.sku
        // An unpaid store answers as UnpaidBillingStore does, which the first test sees end in a
        // purchase_canceled event.
        if (!paid) return super.purchase(params)
        val purchase = Purchase("paid-token", Purchase.PurchaseState.PURCHASED, false)
        // Kept so a later queryPurchases reports the purchase as owned.
        owned += purchase
        return BillingResult(BillingClient.BillingResponseCode.OK) to listOf(purchase)
    }

    override fun acknowledge(params: AcknowledgePurchaseParams): BillingResult {
        // Every token is recorded and every acknowledgement answers OK.
        acknowledged += params.purchaseToken
        return BillingResult(BillingClient.BillingResponseCode.OK)
    }
}

class OnboardingTest : EntryTest() {

    /**
     * ViewPager2's FragmentStateAdapter tags pages "f" plus the item id, which by default is the
     * position, so "f2" is the third page.
     */
    private fun page(activity: MainActivity, position: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f$position")

    private fun Fragment.pager() = requireView().findViewById<ViewPager2>(R.id.vp_onboarding)

    private fun Fragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun nonOrganicInstall() {
        // A deferred app link marks the install as non-organic; only the presence of the link is
        // used here.
        AppLinkData.deferred = AppLinkData(Uri.parse("https://example.com/campaign"))
    }

    @Test
    fun onboardingPagesToThePaywallWhoseSubscribeStartsThePurchase() {
        // No deferred link, so the install is organic and the third page is the paywall.
        val store = TestStore()
        BillingClient.store = store
        val (activity, onboarding) = launchTo<OnBoardingContainerFragment>()
        onboarding.click(R.id.btn_onboarding_next)
        onboarding.click(R.id.btn_onboarding_next)
        // Two Next clicks move the pager from 0 to 2.
        assertEquals(2, onboarding.pager().currentItem)
        assertTrue(page(activity, 2) is OnBoardingSubscriptionFragment)
        val subscribe = app.getString(R.string.label_button_unboarding_subscribe)
        assertEquals(subscribe, onboarding.text(R.id.btn_onboarding_next))
        // Reaching the paywall logs premium_organic once.
        assertEquals(listOf("premium_organic"), events())

        onboarding.click(R.id.tvTermsOfUse)
        assertEquals(app.getString(R.string.terms_link), shadowOf(activity).nextStartedActivity.dataString)
        onboarding.click(R.id.tvPrivacyPolicy)
        assertEquals(app.getString(R.string.privacy_link), shadowOf(activity).nextStartedActivity.dataString)

        // On the paywall Next means subscribe: it starts the purchase of the vip SKU, moves the
        // pager to 3 and clears is_first_run; the canceled purchase adds a second premium_organic
        // and purchase_canceled.
        onboarding.click(R.id.btn_onboarding_next)
        assertEquals(3, onboarding.pager().currentItem)
        assertEquals(listOf("com.veltemex.app.vip"), store.purchased)
        assertFalse(preferences.getBoolean("is_first_run", true))
        assertEquals(listOf("premium_organic", "premium_organic", "purchase_canceled"), events())
    }

    @Test
    fun nonOrganicPageThreeIsThePremiumFeatureWhoseButtonBuysThenMovesOnToThePaywall() {
        // The remote "subscription" value "1" with a non-organic install makes page three
        // OnBoardingPremiumFeature1Fragment.
        FirebaseRemoteConfig.values["subscription"] = "1"
        nonOrganicInstall()
        val store = TestStore()
        BillingClient.store = store
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Launched from the package's launch intent and the controller is kept, so pause and
        // resume can be driven below.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor("onboarding") { screen(activity) is OnBoardingContainerFragment }
        val onboarding = screen(activity)!!
        onboarding.click(R.id.btn_onboarding_next)
        onboarding.click(R.id.btn_onboarding_next)
        val feature = page(activity, 2)!!
        assertEquals(OnBoardingPremiumFeature1Fragment::class, feature::class)
        assertTrue(feature.requireView().findViewById<PlayerView>(R.id.player).player!!.playWhenReady)
        // The feature page hides the pager's Next button and links; its own button buys.
        assertFalse(onboarding.visible(R.id.btn_onboarding_next))
        assertFalse(onboarding.visible(R.id.ll_unboarding_links_box))
        assertEquals(1, events().count { it == "premium_notorganic" })

        feature.click(R.id.btn_start_free_trial)
        assertEquals(listOf("com.veltemex.app.vip"), store.purchased)
        assertFalse(preferences.getBoolean("is_first_run", true))
        // The store's purchase screen covers the app, then returns to it.
        controller.pause().resume()
        // Gives the resume handling time; after it the pager is on page 3, the controls are back,
        // a second premium_notorganic is logged and an interstitial has shown.
        idle(500)
        assertEquals(3, onboarding.pager().currentItem)
        assertTrue(onboarding.visible(R.id.btn_onboarding_next))
        assertTrue(onboarding.visible(R.id.ll_unboarding_links_box))
        assertEquals(2, events().count { it == "premium_notorganic" })
        assertTrue("interstitial_ad_shown" in events())
    }

    @Test
    fun pageThreeDependsOnTheInstallAndThePremiumFeatureId() {
        val (activity, _) = launchTo<OnBoardingContainerFragment>()
        // Builds a fresh adapter and asks for position 2, reading which class it would create
        // without paging.
        fun pageThree() = OnBoardingAdapter(activity).createFragment(2)::class
        assertEquals(OnBoardingSubscriptionFragment::class, pageThree())
        // commit writes synchronously, so the adapter created next already sees the flag.
        preferences.edit().putBoolean("facebook_deeplink", true).commit()
        for ((id, page) in listOf(
            0 to OnBoardingPremiumFeature0Fragment::class,
            1 to OnBoardingPremiumFeature1Fragment::class,
            2 to OnBoardingPremiumFeature2Fragment::class,
        )) {
            // runBlocking stores the id before createFragment reads it; ids 0, 1 and 2 map to
            // feature pages 0, 1 and 2.
            runBlocking { app.settingsRepository.updatePremiumFeature(id) }
            assertEquals(page, pageThree())
        }
    }

    @Test
    fun onboardingPaywallShowsThePriceAndContinueGoesToTheAuthStart() {
        BillingClient.store = TestStore(price = "€7.77")
        val (activity, onboarding) = launchTo<OnBoardingContainerFragment>()
        onboarding.click(R.id.btn_onboarding_next)
        onboarding.click(R.id.btn_onboarding_next)
        val paywall = page(activity, 2)!!
        // The label is the format string filled with the store's own price text, here "€7.77".
        assertEquals(app.getString(R.string.label_benefit_four_s, "€7.77"), paywall.text(R.id.tvSubsInfo))
        // Continue on the organic paywall goes to the auth start, logs close_premium, shows no
        // interstitial and clears is_first_run.
        paywall.click(R.id.btnContinue)
        waitFor("auth start") { screen(activity) is StartFragment }
        assertTrue("close_premium" in events())
        assertFalse("interstitial_ad_shown" in events())
        assertFalse(preferences.getBoolean("is_first_run", true))
    }

    @Test
    fun subscriptionScreenContinueAndCloseGoHomeWithTheInterstitialForNonOrganicInstalls() {
        // A logged-in user, so both exits of the subscription screen land on HomeFragment.
        startAs(auth = signUpOnBackend())
        nonOrganicInstall()
        val (activity, _) = launchTo<OnBoardingContainerFragment>()
        val navController = navHost(activity).navController
        navController.navigate(NavSystemDirections.actionGlobalToSubscription())
        waitFor("paywall") { screen(activity) is SubscriptionFragment }
        val price = app.getString(R.string.label_benefit_four_s, "$4.99")
        // TestStore's default price is "$4.99".
        assertEquals(price, screen(activity)!!.text(R.id.tvSubsInfo))
        screen(activity)!!.click(R.id.btnContinue)
        waitFor("home") { screen(activity) is HomeFragment }
        // Continue logs no close_premium but shows one interstitial; Close below logs
        // close_premium and brings the count to 2.
        assertFalse("close_premium" in events())
        assertEquals(1, events().count { it == "interstitial_ad_shown" })

        navController.navigate(NavSystemDirections.actionGlobalToSubscription())
        waitFor("paywall") { screen(activity) is SubscriptionFragment }
        screen(activity)!!.click(R.id.ivClose)
        waitFor("home") { screen(activity) is HomeFragment }
        assertTrue("close_premium" in events())
        assertFalse(preferences.getBoolean("is_first_run", true))
        assertEquals(2, events().count { it == "interstitial_ad_shown" })
    }

    @Test
    fun aPaidPurchaseIsAcknowledgedLoggedStoredAndMovesOn() {
        val store = TestStore(paid = true)
        BillingClient.store = store
        val (activity, onboarding) = launchTo<OnBoardingContainerFragment>()
        // Two Next clicks reach the paywall and the third subscribes; the paid store completes the
        // purchase, which is acknowledged by its token and logged to three analytics libraries.
        repeat(3) { onboarding.click(R.id.btn_onboarding_next) }
        waitFor("auth start") { screen(activity) is StartFragment }
        assertEquals(listOf("paid-token"), store.acknowledged)
        assertTrue("subscription_done" in events())
        assertTrue(AppEventsLogger.logged.any { it.first == AppEventsConstants.EVENT_NAME_SUBSCRIBE })
        assertTrue(AppsFlyerLib.logged.any { it.first == AFInAppEventType.SUBSCRIBE })
        // Polled until true rather than asserted once, so the stored flag may be set after the
        // screen changes.
        waitFor("subscription stored") { app.settingsRepository.settings().userHasSubscription }
    }

    @Test
    fun subscribingWithoutProductDetailsToastsAndLogsTheFailure() {
        val store = TestStore(price = null)
        BillingClient.store = store
        val (activity, _) = launchTo<OnBoardingContainerFragment>()
        navHost(activity).navController.navigate(NavSystemDirections.actionGlobalToSubscription())
        waitFor("paywall") { screen(activity) is SubscriptionFragment }
        // With no product details, subscribe toasts and logs purchase_failed without ever calling
        // purchase.
        screen(activity)!!.click(R.id.btn_subscribe)
        assertEquals(app.getString(R.string.error_subscription_fetching), ShadowToast.getTextOfLatestToast())
        assertTrue("purchase_failed" in events())
        assertTrue(store.purchased.isEmpty())
    }
}
