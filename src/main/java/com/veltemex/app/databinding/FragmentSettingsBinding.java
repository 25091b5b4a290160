/*
 * Gives typed access to the views of the settings screen layout so callers never look them up by
 * id. Either inflate overload builds the view tree and passes its root to bind. bind searches the
 * root's children for twelve ids in a fixed order and, only when all are found, casts the root to
 * ConstraintLayout and builds the object. The first id not found stops the search and becomes a
 * NullPointerException naming that resource, so a returned binding never holds a null view.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.veltemex.app.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot; typed as ConstraintLayout because
     * bind casts the root to that type before constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnProfileLogout;

    @NonNull
    public final TextView btnSettingsPrivacyPolicy;

    @NonNull
    public final TextView btnSettingsSupport;

    @NonNull
    public final TextView btnSettingsTerms;

    @NonNull
    public final MaterialCardView cardSettingsPhoto;

    @NonNull
    public final ConstraintLayout clProfile;

    @NonNull
    public final ImageView ivSettingsProfile;

    @NonNull
    public final ImageView ivSettingsProfileGo;

    @NonNull
    public final ScrollView scrollView2;

    @NonNull
    public final Toolbar tbSettings;

    @NonNull
    public final TextView tvProfileNickname;

    @NonNull
    public final TextView tvSettingsTitle;

    /**
     * Private so instances come only from bind, which has already checked every argument; the
     * constructor stores the references with no checks of its own.
     */
    private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnProfileLogout, @NonNull TextView btnSettingsPrivacyPolicy,
            @NonNull TextView btnSettingsSupport, @NonNull TextView btnSettingsTerms,
            @NonNull MaterialCardView cardSettingsPhoto, @NonNull ConstraintLayout clProfile,
            @NonNull ImageView ivSettingsProfile, @NonNull ImageView ivSettingsProfileGo,
            @NonNull ScrollView scrollView2, @NonNull Toolbar tbSettings,
            @NonNull TextView tvProfileNickname, @NonNull TextView tvSettingsTitle) {
        this.rootView = rootView;
        this.btnProfileLogout = btnProfileLogout;
        this.btnSettingsPrivacyPolicy = btnSettingsPrivacyPolicy;
        this.btnSettingsSupport = btnSettingsSupport;
        this.btnSettingsTerms = btnSettingsTerms;
        this.cardSettingsPhoto = cardSettingsPhoto;
        this.clProfile = clProfile;
        this.ivSettingsProfile = ivSettingsProfile;
        this.ivSettingsProfileGo = ivSettingsProfileGo;
        this.scrollView2 = scrollView2;
        this.tbSettings = tbSettings;
        this.tvProfileNickname = tvProfileNickname;
        this.tvSettingsTitle = tvSettingsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root receives no layout parameters from a
     * container.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the parent can supply layout
        // parameters while the root stays detached until the addView below.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; the view joins the parent before bind runs, so a bind failure
        // happens after it is already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step stores the id in id before searching, so a break leaves id holding the one not
        // found; for example, if tb_settings is absent, the first nine lookups succeed and id ends
        // as R.id.tb_settings.
        missingId: {
            id = R.id.btn_profile_logout;
            // findChildViewById searches only beneath rootView, not rootView itself, and returns
            // null when rootView is not a ViewGroup, which sends control straight to the
            // exception.
            MaterialButton btnProfileLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnProfileLogout == null) {
                break missingId;
            }

            id = R.id.btn_settings_privacy_policy;
            TextView btnSettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnSettingsPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.btn_settings_support;
            TextView btnSettingsSupport = ViewBindings.findChildViewById(rootView, id);
            if (btnSettingsSupport == null) {
                break missingId;
            }

            id = R.id.btn_settings_terms;
            TextView btnSettingsTerms = ViewBindings.findChildViewById(rootView, id);
            if (btnSettingsTerms == null) {
                break missingId;
            }

            id = R.id.card_settings_photo;
            MaterialCardView cardSettingsPhoto = ViewBindings.findChildViewById(rootView, id);
            if (cardSettingsPhoto == null) {
                break missingId;
            }

            id = R.id.clProfile;
            ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
            if (clProfile == null) {
                break missingId;
            }

            id = R.id.iv_settings_profile;
            ImageView ivSettingsProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsProfile == null) {
                break missingId;
            }

            id = R.id.iv_settings_profile_go;
            ImageView ivSettingsProfileGo = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsProfileGo == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            id = R.id.tb_settings;
            Toolbar tbSettings = ViewBindings.findChildViewById(rootView, id);
            if (tbSettings == null) {
                break missingId;
            }

            id = R.id.tv_profile_nickname;
            TextView tvProfileNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileNickname == null) {
                break missingId;
            }

            id = R.id.tv_settings_title;
            TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsTitle == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded, so a root of another type
            // throws ClassCastException here rather than the missing-view error.
            return new FragmentSettingsBinding((ConstraintLayout) rootView, btnProfileLogout,
                    btnSettingsPrivacyPolicy, btnSettingsSupport, btnSettingsTerms, cardSettingsPhoto,
                    clProfile, ivSettingsProfile, ivSettingsProfileGo, scrollView2, tbSettings,
                    tvProfileNickname, tvSettingsTitle);
        }
        // Converts the numeric id into its package:type/entry resource name so the message
        // identifies the absent view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
