/*
 * Declares the one method that injects dependencies into a TrackingFragment.
 */
package com.veltemex.app.presentation.fragments.location;

public interface TrackingFragment_GeneratedInjector {
    void injectTrackingFragment(TrackingFragment trackingFragment);
}
