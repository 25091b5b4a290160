// Stand-in for Google Maps' MarkerOptions: builder calls return this; getters read the values.
package com.google.android.gms.maps.model

/**
 * Only four options, unlike the SDK's, which also has snippet and anchor.
 */
class MarkerOptions {

    var position: LatLng? = null
        private set

    var icon: BitmapDescriptor? = null
        private set

    var alpha: Float = 1f
        private set

    var title: String? = null
        private set

    fun position(latLng: LatLng): MarkerOptions {
        position = latLng
        return this
    }

    fun icon(iconDescriptor: BitmapDescriptor?): MarkerOptions {
        icon = iconDescriptor
        return this
    }

    fun alpha(alpha: Float): MarkerOptions {
        this.alpha = alpha
        return this
    }

    fun title(title: String?): MarkerOptions {
        this.title = title
        return this
    }
}
