/*
 * Wraps the layout_premium_features_1 layout, whose root ConstraintLayout is exposed twice,
 * through getRoot and through the container field. Alongside it are a start-trial button, a linear
 * layout, an ExoPlayer PlayerView and five text views. Both inflate overloads end in bind, which
 * resolves the required children in order, takes the container from the root, and throws a
 * NullPointerException naming the first missing id.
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

public final class LayoutPremiumFeatures1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartFreeTrial;

  /**
   * Same object as rootView; bind takes it from the root by a cast instead of an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the PlayerView itself; this class does not create or attach any player to it.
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

  private LayoutPremiumFeatures1Binding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPremiumFeatures1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumFeatures1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_premium_features_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumFeatures1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it still names the view that was not found.
    // The code after the block turns that id into a resource name.
    missingId: {
      id = R.id.btn_start_free_trial;
      Button btnStartFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFreeTrial == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, hence the cast. The cast runs after the
      // first lookup but before the rest, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if, say, linearLayout is also missing. id is left unchanged
      // because this step cannot break.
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

      return new LayoutPremiumFeatures1Binding((ConstraintLayout) rootView, btnStartFreeTrial,
          container, linearLayout, player, tvInvite, tvPastLocation, tvPremiumFeatures, tvRealTime,
          tvTermsCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
