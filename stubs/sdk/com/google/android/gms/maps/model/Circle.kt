// Stand-in for Google Maps' Circle: a circle kept by its GoogleMap until removed.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Circle internal constructor(
    private val map: GoogleMap,
    var center: LatLng,
    /** Meters. */
    var radius: Double,
) {
    fun remove() {
        map.remove(this)
    }
}
