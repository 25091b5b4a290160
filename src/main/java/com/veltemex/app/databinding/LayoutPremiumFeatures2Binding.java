/*
 * Binds the views of the layout_premium_features_2 layout into typed fields. inflate builds the
 * view tree and passes it to bind. bind looks up each required child by id and wraps the included
 * view in its own LayoutPremiumFeaturesBinding. The root is stored both as rootView and as the
 * public container field, so both refer to the same ConstraintLayout. If a required id is absent,
 * bind throws a NullPointerException naming that id rather than returning a partly filled object.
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

public final class LayoutPremiumFeatures2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Built by LayoutPremiumFeaturesBinding.bind on the included view, so that view's five children
   * must also exist or the nested bind throws first.
   */
  @NonNull
  public final LayoutPremiumFeaturesBinding include2;

  private LayoutPremiumFeatures2Binding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPremiumFeatures2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumFeatures2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, but parent still supplies layout params; attaching happens below
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_premium_features_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumFeatures2Binding bind(@NonNull View rootView) {
    int id;
    // id is reset before each search, so after a break it holds the first missing id; lookups run
    // imageView, imageView2, include2.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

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
      LayoutPremiumFeaturesBinding binding_include2 = LayoutPremiumFeaturesBinding.bind(include2);

      return new LayoutPremiumFeatures2Binding((ConstraintLayout) rootView, container, imageView,
          imageView2, binding_include2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
