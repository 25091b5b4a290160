/*
 * Pairs a shared tracker with its map marker; the marker may be null.
 */
package com.veltemex.app.presentation.model

import com.google.android.gms.maps.model.Marker
import com.veltemex.app.data.model.api.ShareTrackerPublic

data class TrackerMarker(
	val tracker: ShareTrackerPublic,
	val marker: Marker?
)
