/*
 * Binds the fragment_onboarding_subscription layout: a continue control, a close icon, an image,
 * an info text, a linear layout and two guidelines. The inflate overloads create the tree,
 * optionally attach it, and delegate to bind. bind resolves seven children in field order and
 * either builds the holder or throws with the name of the first missing ID. The holder's fields
 * are final, so one binding stays tied to the tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltemex.app.R;

public final class FragmentOnboardingSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, and bind looks it up as one, so code using it gets TextView's API.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView imageView5;

  /**
   * Close icon, held as an ImageView; this class attaches no listener to it.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvSubsInfo;

  private FragmentOnboardingSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull ImageView imageView5, @NonNull ImageView ivClose, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvSubsInfo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.imageView5 = imageView5;
    this.ivClose = ivClose;
    this.linearLayout = linearLayout;
    this.tvSubsInfo = tvSubsInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups, with id reassigned before each. For example, when ivClose is missing the
    // first four pass and the message names ivClose.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // FragmentOnBoardingPremiumFeature1Binding uses R.id.linearLayout too; each bind searches
      // its own root, so the results never mix.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvSubsInfo;
      TextView tvSubsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsInfo == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout fails after every ID
      // check has passed.
      return new FragmentOnboardingSubscriptionBinding((ConstraintLayout) rootView, btnContinue,
          glEnd, glStart, imageView5, ivClose, linearLayout, tvSubsInfo);
    }
    // Resolves the failing int ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
