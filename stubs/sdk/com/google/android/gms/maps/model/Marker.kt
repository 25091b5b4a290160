// Stand-in for Google Maps' Marker: a marker kept by its GoogleMap until removed.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(
    private val map: GoogleMap,
    var position: LatLng,
    var alpha: Float,
    var icon: BitmapDescriptor?,
    val title: String?,
) {
    fun remove() {
        map.remove(this)
    }
}
