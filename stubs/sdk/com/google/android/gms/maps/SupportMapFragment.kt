// Stand-in for Google Maps' SupportMapFragment: a Fragment whose view is an empty FrameLayout. It
// draws nothing; its GoogleMap only keeps markers, circles and the camera. getMapAsync answers,
// posted on the main looper, once the fragment's view exists.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {

    private var map: GoogleMap? = null

    /** Callbacks asked for before the view existed. */
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = GoogleMap(view)
        this.map = map
        waiting.forEach { answer(map, it) }
        waiting.clear()
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        val map = map
        if (map == null) waiting.add(callback) else answer(map, callback)
    }

    private fun answer(map: GoogleMap, callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
