/*
 * Stores a latitude and longitude pair and converts it into a Google Maps LatLng.
 */
package com.veltemex.app.data.model.api

import com.google.android.gms.maps.model.LatLng

data class Position(
    val lat: Double,
    val lng: Double
) {
    fun toLatLng(): LatLng {
        return LatLng(lat, lng)
    }
}
