// Stand-in for Google Maps' CircleOptions: builder calls return this; getters read the values.
package com.google.android.gms.maps.model

class CircleOptions {

    var center: LatLng? = null
        private set

    /** Meters. */
    var radius: Double = 0.0
        private set

    fun center(center: LatLng): CircleOptions {
        this.center = center
        return this
    }

    fun radius(radius: Double): CircleOptions {
        this.radius = radius
        return this
    }
}
