// Stand-in for Google Maps' UiSettings: only keeps the toolbar flag.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isMapToolbarEnabled: Boolean = true
}
