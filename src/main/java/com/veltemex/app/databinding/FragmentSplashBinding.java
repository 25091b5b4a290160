/*
 * Gives typed access to the splash layout's single Lottie animation view and its ConstraintLayout
 * root. inflate creates the tree and bind looks up the one required child. When that child is
 * absent, bind throws a NullPointerException naming the id instead of returning.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltemex.app.R;

public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lottieAnimation) {
        this.rootView = rootView;
        this.lottieAnimation = lottieAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; any attaching is
        // done by the addView below.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.lottieAnimation;
            // findChildViewById does not match rootView itself, so the animation view must be a
            // descendant of the root to be found.
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds; a root of another type throws
            // ClassCastException here.
            return new FragmentSplashBinding((ConstraintLayout) rootView, lottieAnimation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
