/*
 * Maps the notification manager and the app-open, interstitial and rewarded ad managers to their
 * Impl classes. Binds needs no method body because Dagger supplies the injected implementation
 * directly. Because of Singleton, each Impl is created once and shared by every class that injects
 * its interface within the component.
 */
package com.veltemex.app.di

import com.veltemex.app.data.ads.AppOpenAdManager
import com.veltemex.app.data.ads.AppOpenAdManagerImpl
import com.veltemex.app.data.ads.InterstitialAdManager
import com.veltemex.app.data.ads.InterstitialAdManagerImpl
import com.veltemex.app.data.ads.RewardedAdManager
import com.veltemex.app.data.ads.RewardedAdManagerImpl
import com.veltemex.app.data.notifications.LocationNotificationManager
import com.veltemex.app.data.notifications.LocationNotificationManagerImpl

import dagger.Binds

import javax.inject.Singleton

@dagger.Module
interface Module {
    @Singleton
    @Binds
    fun bindsNotificationManager(notificationManager: LocationNotificationManagerImpl): LocationNotificationManager

    @Singleton
    @Binds
    fun bindsAppOpenAdManager(appOpenAdManager: AppOpenAdManagerImpl): AppOpenAdManager

    @Singleton
    @Binds
    fun bindsInterstitialAdManager(interstitialAdManager: InterstitialAdManagerImpl): InterstitialAdManager

    @Singleton
    @Binds
    fun bindsRewardedAdManager(rewardedAdManager: RewardedAdManagerImpl): RewardedAdManager
}
