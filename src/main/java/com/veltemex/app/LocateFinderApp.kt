/*
 * Sets up remote config, ads, attribution and subscription SDKs at process start and feeds their
 * results into the injected AppViewModel. Firebase Remote Config's "subscription" value becomes a
 * premium feature level. AppsFlyer conversion callbacks forward attribution to Adapty, store
 * whether a first launch was non-organic, and mark AppsFlyer as initialised. RevenueCat Purchases
 * is configured last and linked to the AppsFlyer UID. Hilt fills the injected fields within
 * super.onCreate(), so they can only be used after that call.
 */
package com.veltemex.app

import android.content.Context
import android.util.Log
import com.adapty.Adapty
import com.adapty.models.AdaptyAttributionSource
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.veltemex.app.data.repository.SettingsRepository
import com.veltemex.app.presentation.activity.AppViewModel
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class LocateFinderApp : Hilt_LocateFinderApp() {

    @Inject
    lateinit var viewmodel: AppViewModel

    @Inject
    lateinit var settingsRepository: SettingsRepository

    private val appsflyerTag = "apps_flyer"

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)
        val remoteConfig = Firebase.remoteConfig
        val task = remoteConfig.fetchAndActivate()
        task.addOnSuccessListener {
            Log.v("SUBSCRIPTION", remoteConfig.getString("subscription"))
            // A missing or non-numeric value falls back to 0; for example "2" gives 2 and "pro"
            // gives 0.
            viewmodel.updatePremiumFeature(remoteConfig.getString("subscription").toIntOrNull() ?: 0)
        }

        viewmodel.initializeAd(this)
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                conversionData?.run {

                    Adapty.updateAttribution(this, AdaptyAttributionSource.APPSFLYER, AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext)) { error ->
                        error?.let {
                            Log.e(appsflyerTag, error.message.toString())
                        }
                    }

                    try {
                        // The cast throws when af_status is absent or not a String, and the catch
                        // below then logs it and skips the preference write.
                        val isNonOrganic = conversionData["af_status"] as String != "Organic"
                        val isFirstLaunch = conversionData["is_first_launch"]
                        Log.i("-TAG", "onConversionDataSuccess()\nisFirstLaunch: $isFirstLaunch\nnonOrganic: $isNonOrganic")
                        // A missing or non-Boolean is_first_launch counts as not first, so the
                        // flag is written only on a real first launch.
                        if(isFirstLaunch == true) applicationContext.getSharedPreferences(
                            "locator_preferences",
                            Context.MODE_PRIVATE
                        ).edit().putBoolean("is_deeplink_download", isNonOrganic).apply()
                    } catch (e: Throwable) {
                        Log.i(appsflyerTag, "error on getting Organic: $e")
                    }

                    conversionData.entries.forEach { (key, value) ->
                        Log.i(
                            appsflyerTag,
                            "conversion_attribute:  $key = $value"
                        )
                    }

                }
                // This runs even when conversionData is null, so anything waiting on AppsFlyer is
                // released in every success case.
                viewmodel.setAppsflyerInited()

            }

            override fun onConversionDataFail(errorMessage: String?) {
                Log.e(appsflyerTag, "error onAttributionFailure :  $errorMessage")
                // Failure also marks AppsFlyer as initialised, so waiting code does not block
                // forever.
                viewmodel.setAppsflyerInited()
            }

            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
                conversionData?.run {
                    entries.forEach { (key, value) ->
                        Log.d(
                            appsflyerTag,
                            "onAppOpen_attribute: $key = $value"
                        )
                    }
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Log.e(appsflyerTag, "error onAttributionFailure :  $errorMessage")
            }
        }

        // The listener is passed to init before start, so conversion callbacks reach it from the
        // first session.
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_app_id), conversionListener, this)
            .start(this)

        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(PurchasesConfiguration.Builder(this, getString(R.string.revenue_key)).build())

        Purchases.sharedInstance.collectDeviceIdentifiers()

        // The UID is read after AppsFlyer init above, which ties RevenueCat customers to AppsFlyer
        // attribution.
        Purchases.sharedInstance.setAppsflyerID(AppsFlyerLib.getInstance().getAppsFlyerUID(this))
    }

}
