// Stand-in for Google Maps' BitmapDescriptor: holds the marker image.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)
