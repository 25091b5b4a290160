/*
 * Binds the fragment_onboarding_container layout, which holds a ViewPager2, a Material next button
 * and a box with two text links. inflate creates the view tree, optionally attaches it to a given
 * parent, and passes the root to bind. bind resolves the five children in field order and throws a
 * NullPointerException naming the first ID it cannot find; otherwise it returns a holder whose
 * final fields stay tied to that tree. getRoot gives the root ConstraintLayout, for example for a
 * fragment to return as its view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.veltemex.app.R;

public final class FragmentOnboardingContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOnboardingNext;

  @NonNull
  public final LinearLayout llUnboardingLinksBox;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsOfUse;

  /**
   * This class only holds the pager reference; adapter and page state are set by whoever uses the
   * binding.
   */
  @NonNull
  public final ViewPager2 vpOnboarding;

  private FragmentOnboardingContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOnboardingNext, @NonNull LinearLayout llUnboardingLinksBox,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTermsOfUse,
      @NonNull ViewPager2 vpOnboarding) {
    this.rootView = rootView;
    this.btnOnboardingNext = btnOnboardingNext;
    this.llUnboardingLinksBox = llUnboardingLinksBox;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.vpOnboarding = vpOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; attaching is done by addView below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups guard the return, and any null breaks out with id left at that lookup's ID. For
    // example, if only the pager is missing, the four lookups before it pass and id ends as
    // R.id.vp_onboarding.
    missingId: {
      id = R.id.btn_onboarding_next;
      MaterialButton btnOnboardingNext = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardingNext == null) {
        break missingId;
      }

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

      id = R.id.vp_onboarding;
      ViewPager2 vpOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (vpOnboarding == null) {
        break missingId;
      }

      // No field here aliases the root, so getRoot is the only way to reach it.
      return new FragmentOnboardingContainerBinding((ConstraintLayout) rootView, btnOnboardingNext,
          llUnboardingLinksBox, tvPrivacyPolicy, tvTermsOfUse, vpOnboarding);
    }
    // getResourceName turns the int ID into its package:id/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
