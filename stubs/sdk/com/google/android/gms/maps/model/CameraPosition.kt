// Stand-in for Google Maps' CameraPosition: a target and a zoom.
package com.google.android.gms.maps.model

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float) {

    override fun toString(): String = "CameraPosition{target=$target, zoom=$zoom}"

    companion object {
        @JvmStatic
        fun fromLatLngZoom(target: LatLng, zoom: Float): CameraPosition = CameraPosition(target, zoom)
    }
}
