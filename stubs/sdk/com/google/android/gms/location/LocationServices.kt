// Stand-in for Google Play services' LocationServices: hands out the fused-location stand-in.
package com.google.android.gms.location

import android.app.Activity

object LocationServices {

    @JvmStatic
    fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
        FusedLocationProviderClient(activity)
}
