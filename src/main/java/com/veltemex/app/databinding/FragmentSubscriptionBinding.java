/*
 * Wraps the fragment_subscription layout so callers reach its views through typed final fields.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up each
 * required child by id in a fixed order, wraps the included view in a
 * FragmentOnboardingSubscriptionBinding, and only then calls the private constructor. A built
 * instance therefore holds no null field, and a missing id ends in a NullPointerException that
 * names it.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.veltemex.app.R;

public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final FragmentOnboardingSubscriptionBinding incSubscribe;

  @NonNull
  public final LinearLayout llUnboardingLinksBox;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfUse;

  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubscribe,
      @NonNull FragmentOnboardingSubscriptionBinding incSubscribe,
      @NonNull LinearLayout llUnboardingLinksBox, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTermsOfUse) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.incSubscribe = incSubscribe;
    this.llUnboardingLinksBox = llUnboardingLinksBox;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params suited
    // to that parent without attaching the view; attaching is then done separately. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first required view
    // that was not found. The checks run top to bottom, so only that first gap is reported.
    missingId: {
      id = R.id.btn_subscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.inc_subscribe;
      View incSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (incSubscribe == null) {
        break missingId;
      }
      // The included layout is first found as a plain View, then wrapped in its own binding built
      // from that same view.
      FragmentOnboardingSubscriptionBinding binding_incSubscribe = FragmentOnboardingSubscriptionBinding.bind(incSubscribe);

      id = R.id.ll_unboarding_links_box;
      LinearLayout llUnboardingLinksBox = ViewBindings.findChildViewById(rootView, id);
      if (llUnboardingLinksBox == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, btnSubscribe,
          binding_incSubscribe, llUnboardingLinksBox, tvPrivacyPolicy, tvTermsOfUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
