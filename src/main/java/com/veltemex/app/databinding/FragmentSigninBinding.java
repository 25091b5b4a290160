/*
 * Gives typed access to the sign-in screen's views, including a nested binding for an included
 * loading layout. inflate creates the tree and hands its root to bind. bind searches the root's
 * children for ten ids in order, wraps the included view with LoadingBinding.bind, and constructs
 * the binding only when every lookup succeeds. Any absent id ends in a NullPointerException naming
 * it, so callers can read every public field without null checks.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.veltemex.app.R;

public final class FragmentSigninBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton bntSigninReg;

    @NonNull
    public final MaterialButton btnSigninContinue;

    @NonNull
    public final TextInputEditText etLoginPassword;

    @NonNull
    public final TextInputEditText etLoginUsername;

    /**
     * Holds a binding object for the included layout rather than a View, so the included views are
     * reached through this field's own members.
     */
    @NonNull
    public final LoadingBinding incLoadLogin;

    @NonNull
    public final ImageView ivBgDots;

    @NonNull
    public final ImageView ivSigninBack;

    @NonNull
    public final LinearLayout llInputFields;

    @NonNull
    public final TextView tvLoginApp;

    @NonNull
    public final TextView tvSigninLabelReg;

    /**
     * Private so the only route to an instance is bind, after all eleven arguments are resolved.
     */
    private FragmentSigninBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton bntSigninReg, @NonNull MaterialButton btnSigninContinue,
            @NonNull TextInputEditText etLoginPassword, @NonNull TextInputEditText etLoginUsername,
            @NonNull LoadingBinding incLoadLogin, @NonNull ImageView ivBgDots,
            @NonNull ImageView ivSigninBack, @NonNull LinearLayout llInputFields,
            @NonNull TextView tvLoginApp, @NonNull TextView tvSigninLabelReg) {
        this.rootView = rootView;
        this.bntSigninReg = bntSigninReg;
        this.btnSigninContinue = btnSigninContinue;
        this.etLoginPassword = etLoginPassword;
        this.etLoginUsername = etLoginUsername;
        this.incLoadLogin = incLoadLogin;
        this.ivBgDots = ivBgDots;
        this.ivSigninBack = ivSigninBack;
        this.llInputFields = llInputFields;
        this.tvLoginApp = tvLoginApp;
        this.tvSigninLabelReg = tvSigninLabelReg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only shapes the root's layout parameters;
        // attachment happens separately below.
        View root = inflater.inflate(R.layout.fragment_signin, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise addView throws
        // NullPointerException before bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSigninBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is updated before each search so that breaking out leaves it naming the failed
        // lookup; if et_login_username is absent, three lookups pass and id holds
        // R.id.et_login_username.
        missingId: {
            id = R.id.bnt_signin_reg;
            MaterialButton bntSigninReg = ViewBindings.findChildViewById(rootView, id);
            if (bntSigninReg == null) {
                break missingId;
            }

            id = R.id.btn_signin_continue;
            MaterialButton btnSigninContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnSigninContinue == null) {
                break missingId;
            }

            id = R.id.et_login_password;
            TextInputEditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (etLoginPassword == null) {
                break missingId;
            }

            id = R.id.et_login_username;
            TextInputEditText etLoginUsername = ViewBindings.findChildViewById(rootView, id);
            if (etLoginUsername == null) {
                break missingId;
            }

            id = R.id.incLoadLogin;
            // Looked up as a plain View because its contents belong to the included layout; only
            // its presence is checked before it is handed on.
            View incLoadLogin = ViewBindings.findChildViewById(rootView, id);
            if (incLoadLogin == null) {
                break missingId;
            }
            // Wrapped right after the presence check and before the later lookups, so any
            // exception thrown by LoadingBinding.bind propagates from this call instead of
            // reaching the missing-id path below.
            LoadingBinding binding_incLoadLogin = LoadingBinding.bind(incLoadLogin);

            id = R.id.ivBgDots;
            ImageView ivBgDots = ViewBindings.findChildViewById(rootView, id);
            if (ivBgDots == null) {
                break missingId;
            }

            id = R.id.iv_signin_back;
            ImageView ivSigninBack = ViewBindings.findChildViewById(rootView, id);
            if (ivSigninBack == null) {
                break missingId;
            }

            id = R.id.llInputFields;
            LinearLayout llInputFields = ViewBindings.findChildViewById(rootView, id);
            if (llInputFields == null) {
                break missingId;
            }

            id = R.id.tv_login_app;
            TextView tvLoginApp = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginApp == null) {
                break missingId;
            }

            id = R.id.tv_signin_label_reg;
            TextView tvSigninLabelReg = ViewBindings.findChildViewById(rootView, id);
            if (tvSigninLabelReg == null) {
                break missingId;
            }

            // The root is cast only after all ten lookups pass; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new FragmentSigninBinding((ConstraintLayout) rootView, bntSigninReg,
                    btnSigninContinue, etLoginPassword, etLoginUsername, binding_incLoadLogin,
                    ivBgDots, ivSigninBack, llInputFields, tvLoginApp, tvSigninLabelReg);
        }
        // Reports the absent view by resource name rather than by number, using the id left by the
        // last break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
