/*
 * Holds typed references to the views of the fragment_on_boarding_premium_feature1 layout, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by ID, stops at the first one it
 * cannot find, and otherwise builds the holder through the private constructor. getRoot returns
 * the root ConstraintLayout, which is also exposed as container. Callers may skip inflation and
 * call bind directly on a tree inflated elsewhere, provided its root is a ConstraintLayout.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.veltemex.app.R;

public final class FragmentOnBoardingPremiumFeature1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartFreeTrial;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Media player view; bind requires it just like the text views, so a layout without it fails in
   * bind.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvPastLocation;

  @NonNull
  public final TextView tvPremiumFeatures;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvTermsCondition;

  private FragmentOnBoardingPremiumFeature1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartFreeTrial, @NonNull ConstraintLayout container,
      @NonNull LinearLayout linearLayout, @NonNull PlayerView player, @NonNull TextView tvInvite,
      @NonNull TextView tvPastLocation, @NonNull TextView tvPremiumFeatures,
      @NonNull TextView tvRealTime, @NonNull TextView tvTermsCondition) {
    this.rootView = rootView;
    this.btnStartFreeTrial = btnStartFreeTrial;
    this.container = container;
    this.linearLayout = linearLayout;
    this.player = player;
    this.tvInvite = tvInvite;
    this.tvPastLocation = tvPastLocation;
    this.tvPremiumFeatures = tvPremiumFeatures;
    this.tvRealTime = tvRealTime;
    this.tvTermsCondition = tvTermsCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingPremiumFeature1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingPremiumFeature1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the inflater's attach flag false lets the inflater build layout
    // params from the parent's type, and addView below does the attaching; a true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_boarding_premium_feature1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingPremiumFeature1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so when a break leaves this block, id
    // still names the view that was missing. Reaching the return means all eight children were
    // found.
    missingId: {
      id = R.id.btn_start_free_trial;
      Button btnStartFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFreeTrial == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, after the button check has already passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_past_location;
      TextView tvPastLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPastLocation == null) {
        break missingId;
      }

      id = R.id.tv_premium_features;
      TextView tvPremiumFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumFeatures == null) {
        break missingId;
      }

      id = R.id.tv_real_time;
      TextView tvRealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTime == null) {
        break missingId;
      }

      id = R.id.tv_terms_condition;
      TextView tvTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCondition == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as rootView and once as container.
      return new FragmentOnBoardingPremiumFeature1Binding((ConstraintLayout) rootView,
          btnStartFreeTrial, container, linearLayout, player, tvInvite, tvPastLocation,
          tvPremiumFeatures, tvRealTime, tvTermsCondition);
    }
    // Example: if tv_invite is absent, the first three lookups succeed, the fourth breaks out with
    // id equal to R.id.tv_invite, and the message ends with that ID's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
