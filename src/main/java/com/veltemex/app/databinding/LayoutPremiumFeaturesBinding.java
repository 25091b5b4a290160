/*
 * Holds typed references to the five required children of the layout_premium_features layout under
 * a ConstraintLayout root. inflate turns the layout into a view tree without attaching it during
 * inflation. It then adds the tree to parent if asked and passes it to bind. bind can also wrap an
 * existing tree, which is how LayoutPremiumFeatures2Binding uses it for its included view. Every
 * path ends in bind, which returns a complete binding or throws.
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

import com.veltemex.app.R;

public final class LayoutPremiumFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTryForFree;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvPremiumFeature;

  @NonNull
  public final TextView tvSecuredByGoogle;

  @NonNull
  public final TextView tvTermsCondition;

  private LayoutPremiumFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTryForFree, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvPremiumFeature, @NonNull TextView tvSecuredByGoogle,
      @NonNull TextView tvTermsCondition) {
    this.rootView = rootView;
    this.btnTryForFree = btnTryForFree;
    this.linearLayout = linearLayout;
    this.tvPremiumFeature = tvPremiumFeature;
    this.tvSecuredByGoogle = tvSecuredByGoogle;
    this.tvTermsCondition = tvTermsCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static LayoutPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind always receives the layout's own root; the manual
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_premium_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path with id naming the view not found. For
    // example, if tv_secured_by_google is absent, the first three lookups succeed and the message
    // reports that id.
    missingId: {
      id = R.id.btn_try_for_free;
      Button btnTryForFree = ViewBindings.findChildViewById(rootView, id);
      if (btnTryForFree == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_premium_feature;
      TextView tvPremiumFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumFeature == null) {
        break missingId;
      }

      id = R.id.tv_secured_by_google;
      TextView tvSecuredByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuredByGoogle == null) {
        break missingId;
      }

      id = R.id.tv_terms_condition;
      TextView tvTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsCondition == null) {
        break missingId;
      }

      // The root is cast unchecked, so bind expects a ConstraintLayout root; any other view type
      // fails with ClassCastException.
      return new LayoutPremiumFeaturesBinding((ConstraintLayout) rootView, btnTryForFree,
          linearLayout, tvPremiumFeature, tvSecuredByGoogle, tvTermsCondition);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
