// Stand-in for Google Maps' CameraUpdate: how it changes the camera position.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(internal val transform: (CameraPosition) -> CameraPosition)
