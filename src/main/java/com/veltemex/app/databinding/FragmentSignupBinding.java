/*
 * Gives typed access to the sign-up screen's views, one of which wraps an included loading layout
 * in its own binding. inflate builds the tree and passes its root to bind. bind finds sixteen
 * child ids in a fixed order, reuses the root itself as the container field, and constructs the
 * object only when all are present. The first absent id produces a NullPointerException naming
 * that resource, so no field of a returned binding is null. The container field and getRoot return
 * the same object.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.veltemex.app.R;

public final class FragmentSignupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton bntAuthSignin;

    @NonNull
    public final MaterialButton btnAuthContinue;

    @NonNull
    public final ImageButton btnAuthNameBox;

    @NonNull
    public final MaterialCardView cardPhotoProfile;

    /**
     * Refers to the same ConstraintLayout as rootView; bind assigns it from the root, not from a
     * child search.
     */
    @NonNull
    public final ConstraintLayout cslSignupContainer;

    @NonNull
    public final TextInputEditText etAuthEmail;

    @NonNull
    public final TextInputEditText etAuthFirstName;

    @NonNull
    public final TextInputEditText etAuthLastName;

    @NonNull
    public final TextInputEditText etAuthPassword;

    @NonNull
    public final TextInputEditText etAuthUsername;

    @NonNull
    public final Guideline gl;

    /**
     * Holds the binding of the included loading layout, so its inner views are read through this
     * object rather than through the surrounding layout.
     */
    @NonNull
    public final LoadingBinding iLoading;

    @NonNull
    public final ImageView ivAuthProfile;

    @NonNull
    public final ImageView ivSignupBack;

    @NonNull
    public final LinearLayout llInputFields;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvSignupNewAccount;

    /**
     * rootView and cslSignupContainer receive the same object from bind; the constructor stores
     * every reference unchecked because bind has already proved each one non-null.
     */
    private FragmentSignupBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton bntAuthSignin, @NonNull MaterialButton btnAuthContinue,
            @NonNull ImageButton btnAuthNameBox, @NonNull MaterialCardView cardPhotoProfile,
            @NonNull ConstraintLayout cslSignupContainer, @NonNull TextInputEditText etAuthEmail,
            @NonNull TextInputEditText etAuthFirstName, @NonNull TextInputEditText etAuthLastName,
            @NonNull TextInputEditText etAuthPassword, @NonNull TextInputEditText etAuthUsername,
            @NonNull Guideline gl, @NonNull LoadingBinding iLoading, @NonNull ImageView ivAuthProfile,
            @NonNull ImageView ivSignupBack, @NonNull LinearLayout llInputFields,
            @NonNull TextView textView, @NonNull TextView tvSignupNewAccount) {
        this.rootView = rootView;
        this.bntAuthSignin = bntAuthSignin;
        this.btnAuthContinue = btnAuthContinue;
        this.btnAuthNameBox = btnAuthNameBox;
        this.cardPhotoProfile = cardPhotoProfile;
        this.cslSignupContainer = cslSignupContainer;
        this.etAuthEmail = etAuthEmail;
        this.etAuthFirstName = etAuthFirstName;
        this.etAuthLastName = etAuthLastName;
        this.etAuthPassword = etAuthPassword;
        this.etAuthUsername = etAuthUsername;
        this.gl = gl;
        this.iLoading = iLoading;
        this.ivAuthProfile = ivAuthProfile;
        this.ivSignupBack = ivSignupBack;
        this.llInputFields = llInputFields;
        this.textView = textView;
        this.tvSignupNewAccount = tvSignupNewAccount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; attaching is left
        // to the addView below.
        View root = inflater.inflate(R.layout.fragment_signup, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException; the view is added before bind, so a failing bind leaves it already
        // inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignupBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is written before every lookup so the break leaves the failed id behind; if
        // etAuthPassword is absent, seven lookups pass and id ends as R.id.etAuthPassword.
        missingId: {
            id = R.id.bnt_auth_signin;
            // findChildViewById searches only the children of rootView and returns null when
            // rootView is not a ViewGroup.
            MaterialButton bntAuthSignin = ViewBindings.findChildViewById(rootView, id);
            if (bntAuthSignin == null) {
                break missingId;
            }

            id = R.id.btn_auth_continue;
            MaterialButton btnAuthContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnAuthContinue == null) {
                break missingId;
            }

            id = R.id.btn_auth_name_box;
            ImageButton btnAuthNameBox = ViewBindings.findChildViewById(rootView, id);
            if (btnAuthNameBox == null) {
                break missingId;
            }

            id = R.id.card_photo_profile;
            MaterialCardView cardPhotoProfile = ViewBindings.findChildViewById(rootView, id);
            if (cardPhotoProfile == null) {
                break missingId;
            }

            // Taken from the root by a cast instead of a search, because findChildViewById never
            // matches the root itself; a root of another type throws ClassCastException here,
            // before the remaining lookups run.
            ConstraintLayout cslSignupContainer = (ConstraintLayout) rootView;

            id = R.id.etAuthEmail;
            TextInputEditText etAuthEmail = ViewBindings.findChildViewById(rootView, id);
            if (etAuthEmail == null) {
                break missingId;
            }

            id = R.id.etAuthFirstName;
            TextInputEditText etAuthFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etAuthFirstName == null) {
                break missingId;
            }

            id = R.id.etAuthLastName;
            TextInputEditText etAuthLastName = ViewBindings.findChildViewById(rootView, id);
            if (etAuthLastName == null) {
                break missingId;
            }

            id = R.id.etAuthPassword;
            TextInputEditText etAuthPassword = ViewBindings.findChildViewById(rootView, id);
            if (etAuthPassword == null) {
                break missingId;
            }

            id = R.id.etAuthUsername;
            TextInputEditText etAuthUsername = ViewBindings.findChildViewById(rootView, id);
            if (etAuthUsername == null) {
                break missingId;
            }

            id = R.id.gl;
            Guideline gl = ViewBindings.findChildViewById(rootView, id);
            if (gl == null) {
                break missingId;
            }

            id = R.id.iLoading;
            // Checked only for presence as a plain View, since the views inside it belong to the
            // included layout.
            View iLoading = ViewBindings.findChildViewById(rootView, id);
            if (iLoading == null) {
                break missingId;
            }
            // Wrapped before the later lookups run, so an exception thrown by LoadingBinding.bind
            // comes from this call and never reaches the missing-id path.
            LoadingBinding binding_iLoading = LoadingBinding.bind(iLoading);

            id = R.id.iv_auth_profile;
            ImageView ivAuthProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthProfile == null) {
                break missingId;
            }

            id = R.id.iv_signup_back;
            ImageView ivSignupBack = ViewBindings.findChildViewById(rootView, id);
            if (ivSignupBack == null) {
                break missingId;
            }

            id = R.id.llInputFields;
            LinearLayout llInputFields = ViewBindings.findChildViewById(rootView, id);
            if (llInputFields == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_signup_new_account;
            TextView tvSignupNewAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvSignupNewAccount == null) {
                break missingId;
            }

            // This cast repeats the one made for cslSignupContainer, so once that cast has
            // succeeded this one cannot fail.
            return new FragmentSignupBinding((ConstraintLayout) rootView, bntAuthSignin,
                    btnAuthContinue, btnAuthNameBox, cardPhotoProfile, cslSignupContainer,
                    etAuthEmail, etAuthFirstName, etAuthLastName, etAuthPassword, etAuthUsername,
                    gl, binding_iLoading, ivAuthProfile, ivSignupBack, llInputFields, textView,
                    tvSignupNewAccount);
        }
        // Names the absent view by its resource name, using the id left behind by the last break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
