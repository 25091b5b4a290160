// Stand-in for Google Mobile Ads' MobileAds: there is no ad server, so initializing and setting the
// request configuration do nothing.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    @JvmStatic
    fun initialize(context: Context) {}

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {}
}
