/*
 * Injects OnBoardingPremiumFeature2Fragment through the component of its host activity's
 * application. It also makes that component's ViewModel factory the fragment's default factory.
 */
package com.veltemex.app.presentation.fragments.onboarding;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.veltemex.app.DaggerLocateFinderApp_HiltComponents_SingletonC;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of OnBoardingPremiumFeature2Fragment: fills its injected fields from the app's component on
 * the first attach, and gives by viewModels() the component's view model factory.
 */
public abstract class Hilt_OnBoardingPremiumFeature2Fragment extends Fragment {
    /**
     * Set before the injector call, so a repeated attach of the same instance never injects twice.
     */
    private boolean injected = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The host is already set during onAttach, so requireActivity inside inject returns the
        // activity.
        super.onAttach(context);
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((OnBoardingPremiumFeature2Fragment_GeneratedInjector) ((GeneratedComponentManager<?>) requireActivity().getApplication()).generatedComponent()).injectOnBoardingPremiumFeature2Fragment(UnsafeCasts.<OnBoardingPremiumFeature2Fragment>unsafeCast(this));
        }
    }

    /**
     * Looked up on every call rather than cached. Calling it before attach throws from
     * requireActivity, and the cast needs the application's component to be
     * DaggerLocateFinderApp_HiltComponents_SingletonC.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ((DaggerLocateFinderApp_HiltComponents_SingletonC) ((GeneratedComponentManager<?>) requireActivity().getApplication()).generatedComponent()).getHiltViewModelFactory();
    }
}
