/*
 * Holds app-level state for the main activity. On creation it loads settings, refreshes the
 * location and treats the user as signed in when a stored profile exists. Billing calls take a
 * BillingClient as an argument. querySkuDetails caches the subscription product, and getPurchase
 * reads that cache. handlePurchase acknowledges a completed purchase, then logs it, records
 * ownership, hides the banner and navigates. checkSubscription resyncs ownership from the store.
 * navController is lateinit, so initNavController must run before navigate or a successful
 * acknowledgement.
 */
package com.veltemex.app.presentation.activity

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.additional.AdVisibilityChanger
import com.veltemex.app.data.ads.AppOpenAdManager
import com.veltemex.app.data.ads.InterstitialAdManager
import com.veltemex.app.data.metric.AnalyticsManager
import com.veltemex.app.data.metric.AppsFlyerAnalytics
import com.veltemex.app.data.metric.Events
import com.veltemex.app.data.metric.FacebookAnalytics
import com.veltemex.app.data.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel @Inject constructor(
    internal val settingsRepository: SettingsRepository,
    private val interstitialAdManager: InterstitialAdManager,
    private val appOpenAdManager: AppOpenAdManager,
    internal val analyticsManager: AnalyticsManager,
    internal val facebookAnalytics: FacebookAnalytics,
    internal val appsFlyerAnalytics: AppsFlyerAnalytics,
) : ViewModel() {

    internal lateinit var navController: NavController
    /**
     * Stays null until the querySkuDetails coroutine finishes, so getPurchase returns null before
     * then.
     */
    private var skuDetailsResult: SkuDetailsResult? = null
    /**
     * Read by navigate and the purchase callback to choose between the home and auth destinations.
     * It is set by the init coroutine or by authCompleted().
     */
    internal var authCompleted = false
    internal var adVisibilityChanger: AdVisibilityChanger? = null

    init {
        // The steps run in sequence on IO. Settings are initialised before the location update and
        // the profile lookup.
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.initSettings()
            settingsRepository.updateLocationByIp()
            authCompleted = settingsRepository.getMyProfile() != null
        }
    }

    fun initAdVisibilityChanger(adVisibilityChanger: AdVisibilityChanger) {
        this.adVisibilityChanger = adVisibilityChanger
    }

    fun authCompleted() {
        authCompleted = true
    }

    fun subscriptionIsActivated() = settingsRepository.settings().userHasSubscription

    fun initNavController(navController: NavController) {
        this.navController = navController
    }

    fun initAnalytics(context: Context) {
        with(analyticsManager) {
            init(context)
        }
    }

    fun showAppOpenAd(activity: Activity) {
        appOpenAdManager.showAdIfAvailable(activity)
    }

    fun showInterAd(activity: Activity) {
        interstitialAdManager.showIfAvailable(activity)
    }

    /**
     * Asks only for the single subscription product id. skuDetailsResult is replaced only when the
     * IO call returns, so getPurchase sees the new value only after that.
     */
    fun querySkuDetails(billingClient: BillingClient) {
        val skuList = ArrayList<String>()
        skuList.add("com.veltemex.app.vip")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        viewModelScope.launch {
            skuDetailsResult = withContext(Dispatchers.IO) {
                billingClient.querySkuDetails(params.build())
            }

            Log.d("MainViewModel-TAG", "querySkuDetails()\nskuDetailsResult: $skuDetailsResult")
            println(skuDetailsResult)
        }
    }

    /**
     * Returns null when no query has completed or the result has no list. Otherwise it returns the
     * first product, or null if the list is empty.
     */
    fun getPurchase(): SkuDetails? {
        skuDetailsResult ?: return null
        val skuDetailsList = skuDetailsResult!!.skuDetailsList
        skuDetailsList ?: return null
        return skuDetailsList.firstOrNull()
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are processed. Pending
     * or already acknowledged purchases do nothing here. All follow-up work runs only when the
     * acknowledgement response code is OK.
     */
    fun handlePurchase(purchase: Purchase, client: BillingClient, context: Context) {
        viewModelScope.launch {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                    client.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                        if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Grant entitlement to the user.
                            with(analyticsManager) {
                                // A successful purchase is reported to all three trackers. Failure
                                // and cancel events go only to analyticsManager.
                                log(context, Events.SUBSCRIPTION_DONE.value, Events.SUBSCRIPTION_DONE.id)
                            }
                            facebookAnalytics.logPurchase(context)
                            appsFlyerAnalytics.logPurchase(context)
                            // The repository write is moved to IO because this callback is not a
                            // suspend context.
                            viewModelScope.launch(Dispatchers.IO) {
                                settingsRepository.setSubscriptionOwned(true)
                            }
                            // Hides the banner for subscribers. Nothing happens if no changer was
                            // registered through initAdVisibilityChanger.
                            adVisibilityChanger?.showBanner(false)
                            // The callback arrives after the enclosing coroutine has finished
                            viewModelScope.launch(Dispatchers.Main) {
                                if (authCompleted) {
                                    navController.navigate(NavSystemDirections.actionGlobalToHome())
                                } else {
                                    navController.navigate(NavSystemDirections.actionGlobalToAuth())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ownership becomes true if the store returns any subscription purchase, whatever its state.
     * An empty list writes false, which also clears a previously stored subscription.
     */
    fun checkSubscription(billingClient: BillingClient) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
            val subscriptionActivated = result.purchasesList.isNotEmpty()
            settingsRepository.setSubscriptionOwned(subscriptionActivated)
        }
    }

    /**
     * Uses the same home-or-auth choice as the purchase callback. It throws if initNavController
     * has not been called, because navController is lateinit.
     */
    fun navigate() {
        if (authCompleted) {
            navController.navigate(NavSystemDirections.actionGlobalToHome())
        } else {
            navController.navigate(NavSystemDirections.actionGlobalToAuth())
        }
    }

    fun onPurchaseFailedEvent(context: Context) {
        with(analyticsManager) {
            log(context, Events.PURCHASE_FAILED.value, Events.PURCHASE_FAILED.id)
        }
    }

    fun onPurchaseCanceledEvent(context: Context) {
        with(analyticsManager) {
            log(context, Events.PURCHASE_CANCELED.value, Events.PURCHASE_CANCELED.id)
        }
    }

    fun onPushClickedEvent(context: Context) {
        with(analyticsManager) {
            log(context, Events.CLICK_PUSH.value, Events.CLICK_PUSH.id)
        }
    }

    /**
     * Passes straight through to the repository's premium feature value.
     */
    fun getScreenId() = settingsRepository.getPremiumFeature()

}
