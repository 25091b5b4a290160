/*
 * Injects CodeSharingFragment through the component of the host activity's application, which must
 * implement GeneratedComponentManager; this base sits between the subclass and BaseFragment.
 */
package com.veltemex.app.presentation.fragments.code.sharing;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;

import com.veltemex.app.additional.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of CodeSharingFragment: fills its injected fields from the app's component on
 * the first attach.
 */
public abstract class Hilt_CodeSharingFragment extends BaseFragment {
    /**
     * Set before the injector call, so a repeated attach of the same instance never injects twice.
     */
    private boolean injected = false;

    /**
     * The subclass picks the layout resource, and it is passed up unchanged to BaseFragment.
     */
    public Hilt_CodeSharingFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The host is set by the time onAttach runs, so requireActivity in inject returns the
        // activity.
        super.onAttach(context);
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CodeSharingFragment_GeneratedInjector) ((GeneratedComponentManager<?>) requireActivity().getApplication()).generatedComponent()).injectCodeSharingFragment(UnsafeCasts.<CodeSharingFragment>unsafeCast(this));
        }
    }
}
