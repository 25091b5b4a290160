// Stand-in for Google Maps' GoogleMap: renders nothing. It keeps the markers and circles added to
// it (readable through [markers] and [circles]) and the camera; camera updates apply at once. The
// map-loaded callback is posted on the main looper once the map's view has been laid out.
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor(private val view: View) {

    private val addedMarkers = mutableListOf<Marker>()
    private val addedCircles = mutableListOf<Circle>()

    /** The markers on the map, oldest first. */
    val markers: List<Marker> get() = addedMarkers.toList()

    /** The circles on the map, oldest first. */
    val circles: List<Circle> get() = addedCircles.toList()

    val uiSettings: UiSettings = UiSettings()

    /** Starts at (0, 0), zoom 2. */
    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        callback ?: return
        if (view.isLaidOut) {
            Handler(Looper.getMainLooper()).post { callback.onMapLoaded() }
            return
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                Handler(Looper.getMainLooper()).post { callback.onMapLoaded() }
            }
        })
    }

    fun addMarker(options: MarkerOptions): Marker? {
        val position = requireNotNull(options.position) { "MarkerOptions has no position" }
        return Marker(this, position, options.alpha, options.icon, options.title).also { addedMarkers.add(it) }
    }

    fun addCircle(options: CircleOptions): Circle {
        val center = requireNotNull(options.center) { "CircleOptions has no center" }
        return Circle(this, center, options.radius).also { addedCircles.add(it) }
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.transform(cameraPosition)
    }

    fun animateCamera(update: CameraUpdate) {
        moveCamera(update)
    }

    /** Moves the camera at once, then reports the animation finished. */
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        moveCamera(update)
        callback?.onFinish()
    }

    /** Removes every marker and circle. */
    fun clear() {
        addedMarkers.clear()
        addedCircles.clear()
    }

    internal fun remove(marker: Marker) {
        addedMarkers.remove(marker)
    }

    internal fun remove(circle: Circle) {
        addedCircles.remove(circle)
    }

    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    interface CancelableCallback {
        fun onFinish()

        fun onCancel()
    }
}
