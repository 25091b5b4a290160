/*
 * Turns TrackingFragment's tracker click handler into a function value for code that expects a
 * (ShareTrackerPublic) -> Unit callback.
 */
package com.veltemex.app.presentation.fragments.location

import com.veltemex.app.data.model.api.ShareTrackerPublic

// Forwards tracker clicks to TrackingFragment.onTrackerClick.
internal class TrackerClickForwarder(private val fragment: TrackingFragment) : (ShareTrackerPublic) -> Unit {

   override fun invoke(tracker: ShareTrackerPublic) {
      fragment.onTrackerClick(tracker)
   }
}
