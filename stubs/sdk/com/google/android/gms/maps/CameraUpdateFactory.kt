// Stand-in for Google Maps' CameraUpdateFactory: zoomIn / zoomOut change the zoom by 1, the others
// set the target and zoom.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {

    @JvmStatic
    fun zoomIn(): CameraUpdate = CameraUpdate { CameraPosition(it.target, it.zoom + 1f) }

    @JvmStatic
    fun zoomOut(): CameraUpdate = CameraUpdate { CameraPosition(it.target, it.zoom - 1f) }

    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate = CameraUpdate { cameraPosition }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate { CameraPosition(latLng, zoom) }
}
