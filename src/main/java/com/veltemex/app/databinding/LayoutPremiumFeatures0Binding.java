/*
 * Wraps the layout_premium_features_0 layout: a root ConstraintLayout exposed both by getRoot and
 * by the parent field, an image, and an included layout bound as a nested
 * LayoutPremiumFeaturesBinding. bind finds the image and the include's view, builds the nested
 * binding from that view, then assembles the instance. A missing id ends in a NullPointerException
 * that names it.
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

public final class LayoutPremiumFeatures0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LayoutPremiumFeaturesBinding include2;

  /**
   * Refers to the same object as rootView; it is not looked up but taken from the root by a cast.
   */
  @NonNull
  public final ConstraintLayout parent;

  private LayoutPremiumFeatures0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull LayoutPremiumFeaturesBinding include2,
      @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.image = image;
    this.include2 = include2;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumFeatures0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumFeatures0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_premium_features_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumFeatures0Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.include2;
      // The include is located as a plain View and its own binding is built from it, so the nested
      // fields describe views inside this same hierarchy.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      LayoutPremiumFeaturesBinding binding_include2 = LayoutPremiumFeaturesBinding.bind(include2);

      // findChildViewById searches only below the root, so the root is obtained by a cast. This
      // runs after both lookups, so missing views are reported before a wrong root type.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new LayoutPremiumFeatures0Binding((ConstraintLayout) rootView, image, binding_include2,
          parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
