/*
 * Tells Dagger which implementation to supply for each analytics interface, each created once per
 * singleton component. The Firebase and Adapty trackers both join a multibound Set of
 * ServiceAnalytics, while the Facebook and AppsFlyer trackers are bound to their own interfaces.
 */
package com.veltemex.app.di

import com.veltemex.app.data.metric.AdaptyAnalytics
import com.veltemex.app.data.metric.AnalyticsManager
import com.veltemex.app.data.metric.AnalyticsManagerImpl
import com.veltemex.app.data.metric.AppsFlyerAnalytics
import com.veltemex.app.data.metric.FacebookAnalytics
import com.veltemex.app.data.metric.FirebaseAnalytic
import com.veltemex.app.data.metric.IAppsFlyerAnalytics
import com.veltemex.app.data.metric.IFacebookAnalytics
import com.veltemex.app.data.metric.ServiceAnalytics

import dagger.Binds
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@dagger.Module
interface AnalyticsModule {

    @Singleton
    @Binds
    fun bindsAnalyticsManager(analyticsManager: AnalyticsManagerImpl): AnalyticsManager

    /**
     * IntoSet adds this binding to Set<ServiceAnalytics> instead of binding ServiceAnalytics
     * alone; without it, this binding and the Adapty one would clash as duplicate bindings of the
     * same type.
     */
    @Singleton
    @Binds
    @IntoSet
    fun bindsFirebaseAnalytics(firebaseAnalytic: FirebaseAnalytic): ServiceAnalytics

    @Singleton
    @Binds
    @IntoSet
    fun bindsAdaptyAnalytics(adaptyAnalytics: AdaptyAnalytics): ServiceAnalytics

    @Singleton
    @Binds
    fun bindsFacebookAnalytics(facebookAnalytics: FacebookAnalytics): IFacebookAnalytics

    @Singleton
    @Binds
    fun bindsAppsFlyerAnalytics(appsFlyerAnalytics: AppsFlyerAnalytics): IAppsFlyerAnalytics
}
