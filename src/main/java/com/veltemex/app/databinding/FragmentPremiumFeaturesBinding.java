/*
 * Wraps the fragment_premium_features layout, whose only bound view is the root ConstraintLayout,
 * exposed both through getRoot and as parent. inflate builds the tree, optionally attaches it, and
 * calls bind. bind does no child lookups, so it cannot fail on a missing ID.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veltemex.app.R;

public final class FragmentPremiumFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parent;

  private FragmentPremiumFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent; the inflater itself only uses parent for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_premium_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumFeaturesBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the casts below
    // and the holder would carry a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root that is not a ConstraintLayout throws ClassCastException
    // here.
    ConstraintLayout parent = (ConstraintLayout) rootView;

    return new FragmentPremiumFeaturesBinding((ConstraintLayout) rootView, parent);
  }
}
