/*
 * Builds a Google Maps marker for a shared tracker by inflating a marker layout, loading the
 * user's avatar into it with Coil, and drawing that layout into a bitmap icon.
 * createTrackerMarkerOptions inflates the binding and, inside the given scope, enqueues the image
 * request. Both the success and error callbacks set the image and then call createMarkerOptions,
 * which snapshots the view through createBitmapFromView. The finished options reach the caller
 * only through the callback.
 */
package com.veltemex.app.data.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.veltemex.app.R
import com.veltemex.app.data.model.api.ShareTrackerPublic
import com.veltemex.app.databinding.ItemMarkerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope runs the image load, so if it is cancelled before the launched block starts, no
 * request is enqueued and the callback never fires.
 */
class MapsMarkerBuilder(
    private val inflater: LayoutInflater,
    private val scope: CoroutineScope,
) {

    /**
     * The callback is invoked later from the image request's success or error callback, not before
     * this method returns.
     */
    fun createTrackerMarkerOptions(shareTracker: ShareTrackerPublic, onMarkerOptionsBuilt: (MarkerOptions) -> Unit) {
        val markerBinding = ItemMarkerBinding.inflate(inflater, null, false)
        scope.launch {
            markerBinding.tvMarkerName.text = shareTracker.user.userName
            // A null avatar becomes an empty string, so a request is still built and enqueued.
            val avatar = shareTracker.user.avatar ?: ""
            markerBinding.itemMarkerPhoto.let {
                val imageLoader = Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context)
                    .data(avatar)
                    .error(R.drawable.ic_placeholder)
                    .placeholder(R.drawable.ic_placeholder)
                    .transformations(CircleCropTransformation())
                    .target(object : Target {
                        // The placeholder is never put on the view here, so the photo keeps its
                        // inflated content until success or error.
                        override fun onStart(placeholder: Drawable?) {
                        }

                        override fun onSuccess(result: Drawable) {
                            Log.d(
                                "-TAG",
                                "MapsMarkerBuilder::createTrackerMarkerOptions() onSuccess\nshareTracker.user.userName: ${shareTracker.user.userName}\navatar: $avatar\nit: $result"
                            )
                            // The drawable must be set before createMarkerOptions, because the
                            // bitmap captures the view as it is at that moment.
                            markerBinding.itemMarkerPhoto.setImageDrawable(result)
                            createMarkerOptions(shareTracker, markerBinding, onMarkerOptionsBuilt)
                        }

                        override fun onError(error: Drawable?) {
                            Log.e(
                                "-TAG",
                                "MapsMarkerBuilder::createTrackerMarkerOptions() onError\nshareTracker.user.userName: ${shareTracker.user.userName}\navatar: $avatar\nit: $error"
                            )
                            // A failed avatar load still produces a marker, using whatever error
                            // drawable Coil passes, which may be null.
                            markerBinding.itemMarkerPhoto.setImageDrawable(error)
                            createMarkerOptions(shareTracker, markerBinding, onMarkerOptionsBuilt)
                        }
                    })
                    .build()
                imageLoader.enqueue(request)
            }
        }
    }

    private fun createMarkerOptions(
        shareTracker: ShareTrackerPublic,
        markerBinding: ItemMarkerBinding,
        onMarkerOptionsBuilt: (MarkerOptions) -> Unit,
    ) {
        // A tracker with no last position still gets options, but at 0.0, 0.0 with alpha 0, so the
        // marker exists yet is invisible.
        val alpha = if (shareTracker.lastPosition == null) 0f else 1f
        val markerOptions = MarkerOptions().apply {
            icon(BitmapDescriptorFactory.fromBitmap(createBitmapFromView(markerBinding.root)))
            position(LatLng(shareTracker.lastPosition?.lat ?: 0.0, shareTracker.lastPosition?.lng ?: 0.0))
            alpha(alpha)
            title(shareTracker.user.userName)
        }

        Log.d(
            "-TAG",
            "MapsMarkerBuilder::createMarkerOptions()\n" +
                    "shareTracker.user.userName: ${shareTracker.user.userName}\n" +
                    "shareTracker.trackerId: ${shareTracker.trackerId}\n" +
                    "markerOptions.position: ${markerOptions.position}"
        )
        onMarkerOptionsBuilt(markerOptions)
    }

    // Measures and lays out the view off-screen, then draws it into a bitmap
    private fun createBitmapFromView(v: View): Bitmap {
        // The binding was inflated with a null parent, so WRAP_CONTENT params are set here before
        // the view is measured.
        v.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // UNSPECIFIED lets the view report its natural size, so content measuring 120 by 80 yields
        // a 120 by 80 bitmap.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        // This passes in the same bounds the layout call above just set.
        v.layout(v.left, v.top, v.right, v.bottom)
        v.draw(c)
        return bitmap
    }
}
