/*
 * Gives typed access to the start screen layout: two buttons, two images, two text views, and the
 * root, which also appears as a named container field. inflate builds the tree and calls bind.
 * bind checks six child ids in order, takes the container straight from the root, and builds the
 * binding only if every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.veltemex.app.R;

public final class FragmentStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnStartContinue;

    @NonNull
    public final MaterialButton btnStartSignIn;

    /**
     * Refers to the same object that getRoot returns; bind sets it from the root, not from a child
     * search.
     */
    @NonNull
    public final ConstraintLayout cslStart;

    @NonNull
    public final ImageView ivBgDots;

    @NonNull
    public final ImageView ivStartBack;

    @NonNull
    public final TextView tvStartApp;

    @NonNull
    public final TextView tvStartOr;

    private FragmentStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnStartContinue, @NonNull MaterialButton btnStartSignIn,
            @NonNull ConstraintLayout cslStart, @NonNull ImageView ivBgDots,
            @NonNull ImageView ivStartBack, @NonNull TextView tvStartApp,
            @NonNull TextView tvStartOr) {
        this.rootView = rootView;
        this.btnStartContinue = btnStartContinue;
        this.btnStartSignIn = btnStartSignIn;
        this.cslStart = cslStart;
        this.ivBgDots = ivBgDots;
        this.ivStartBack = ivStartBack;
        this.tvStartApp = tvStartApp;
        this.tvStartOr = tvStartOr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout parameters; attaching happens
        // below, if at all.
        View root = inflater.inflate(R.layout.fragment_start, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStartBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned before each search so a break leaves it naming the failed lookup; if
        // iv_start_back is absent, three lookups pass and id ends as R.id.iv_start_back.
        missingId: {
            id = R.id.btn_start_continue;
            MaterialButton btnStartContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnStartContinue == null) {
                break missingId;
            }

            id = R.id.btn_start_sign_in;
            MaterialButton btnStartSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnStartSignIn == null) {
                break missingId;
            }

            // Cast directly because findChildViewById only searches children and never matches the
            // root; a root that is not a ConstraintLayout throws ClassCastException here, before
            // the later lookups.
            ConstraintLayout cslStart = (ConstraintLayout) rootView;

            id = R.id.ivBgDots;
            ImageView ivBgDots = ViewBindings.findChildViewById(rootView, id);
            if (ivBgDots == null) {
                break missingId;
            }

            id = R.id.iv_start_back;
            ImageView ivStartBack = ViewBindings.findChildViewById(rootView, id);
            if (ivStartBack == null) {
                break missingId;
            }

            id = R.id.tv_start_app;
            TextView tvStartApp = ViewBindings.findChildViewById(rootView, id);
            if (tvStartApp == null) {
                break missingId;
            }

            id = R.id.tv_start_or;
            TextView tvStartOr = ViewBindings.findChildViewById(rootView, id);
            if (tvStartOr == null) {
                break missingId;
            }

            // Same cast as for cslStart, so it cannot fail once that one has succeeded.
            return new FragmentStartBinding((ConstraintLayout) rootView, btnStartContinue,
                    btnStartSignIn, cslStart, ivBgDots, ivStartBack, tvStartApp, tvStartOr);
        }
        // Turns the leftover id into its resource name so the exception message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
