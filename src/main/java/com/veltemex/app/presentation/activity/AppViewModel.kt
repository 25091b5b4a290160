/*
 * Runs a background startup sequence on creation: it initializes settings, refreshes the location
 * by IP, then records whether a stored profile exists. The hosting screen calls initializeAd with
 * a Context. For users without a subscription, that starts the Mobile Ads SDK and preloads
 * app-open, interstitial and rewarded ads. Premium feature changes are passed to the repository on
 * the view-model scope. setAppsflyerInited publishes a flag that can only ever be set to true.
 */
package com.veltemex.app.presentation.activity

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.veltemex.app.data.ads.AppOpenAdManager
import com.veltemex.app.data.ads.InterstitialAdManager
import com.veltemex.app.data.ads.RewardedAdManager
import com.veltemex.app.data.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val interstitialAdManager: InterstitialAdManager,
    private val appOpenAdManager: AppOpenAdManager,
    private val rewardedAdManager: RewardedAdManager
) : ViewModel() {

    init {
        // The three repository calls run one after another on an IO thread, so the profile lookup
        // happens only after settings and location are done.
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.initSettings()
            settingsRepository.updateLocationByIp()
            val myProfile = settingsRepository.getMyProfile()
            authCompleted = myProfile != null
        }
    }

    private val _isAppsflyerInited: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isAppsflyerInited: LiveData<Boolean> = _isAppsflyerInited

    private var authCompleted: Boolean = false

    fun initializeAd(context: Context) {
        // For subscribers, ad SDK initialization and every ad preload are skipped.
        if (!settingsRepository.settings().userHasSubscription) {
            MobileAds.initialize(context)
            // The request configuration is applied after initialize and before the load calls
            // below.
            MobileAds.setRequestConfiguration(RequestConfiguration.Builder ()
                .setTestDeviceIds(listOf("77A18F50E5614093BCF8EBF589D51E55") )
                .build ())
            appOpenAdManager.loadAd(context)
            interstitialAdManager.load(context)
            rewardedAdManager.load(context)
        }
    }

    fun updatePremiumFeature(userPremiumFeature: Int){
        viewModelScope.launch {
            settingsRepository.updatePremiumFeature(userPremiumFeature)
        }
    }

    fun setAppsflyerInited() {
        // postValue lets any thread call this, and observers receive true on the main thread.
        _isAppsflyerInited.postValue(true)
    }

}
