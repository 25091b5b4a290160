/*
 * Wraps the fragment_on_boarding_premium_feature2 layout: two image views plus an included layout,
 * which is exposed as its own nested binding rather than as a plain View. The inflate overloads
 * build the tree and delegate to bind. bind resolves children in field order, throws at the first
 * missing ID, and otherwise constructs the holder. getRoot and container both refer to the root
 * ConstraintLayout.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltemex.app.R;

public final class FragmentOnBoardingPremiumFeature2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Nested binding over the included view, so its children are reached through include2 rather
   * than through fields of this class.
   */
  @NonNull
  public final LayoutPremiumFeaturesBinding include2;

  private FragmentOnBoardingPremiumFeature2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull LayoutPremiumFeaturesBinding include2) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.include2 = include2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingPremiumFeature2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingPremiumFeature2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here supplies layout params only; attaching happens in the next step, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_boarding_premium_feature2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingPremiumFeature2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // container comes from casting the root, so no ID lookup can fail for it; a root that is not
      // a ConstraintLayout throws ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // FragmentOnboardingFirstBinding uses R.id.imageView too; the search is confined to this
      // rootView, so the two layouts do not clash.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Reached only once the include's root view exists; that view goes to
      // LayoutPremiumFeaturesBinding.bind, which builds the nested holder.
      LayoutPremiumFeaturesBinding binding_include2 = LayoutPremiumFeaturesBinding.bind(include2);

      return new FragmentOnBoardingPremiumFeature2Binding((ConstraintLayout) rootView, container,
          imageView, imageView2, binding_include2);
    }
    // id holds whichever of the three looked-up IDs was assigned last, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
