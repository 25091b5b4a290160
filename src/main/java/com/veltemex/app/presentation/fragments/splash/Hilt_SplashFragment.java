/*
 * Injects SplashFragment through the component of its host activity's application, which must
 * implement GeneratedComponentManager for the casts to succeed.
 */
package com.veltemex.app.presentation.fragments.splash;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SplashFragment: fills its injected fields from the app's component on
 * the first attach.
 */
public abstract class Hilt_SplashFragment extends Fragment {
    /**
     * Stays true for the fragment's lifetime, so a detach and a later attach keep the fields from
     * the first injection.
     */
    private boolean injected = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // By attach time the fragment has a host, so requireActivity in inject returns the
        // activity rather than throwing.
        super.onAttach(context);
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SplashFragment_GeneratedInjector) ((GeneratedComponentManager<?>) requireActivity().getApplication()).generatedComponent()).injectSplashFragment(UnsafeCasts.<SplashFragment>unsafeCast(this));
        }
    }
}
