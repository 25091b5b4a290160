/*
 * Binds fragment_code_sharing: inflate builds the layout and hands its root to bind. bind finds
 * btnShareMyCode, tvBack and tvYourTrackerCode in that order and wraps them with the root
 * ConstraintLayout. It stops at the first of the three it cannot find and throws
 * NullPointerException with that view's resource name, so the binding is either whole or not made.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.veltemex.app.R;

/**
 * Holds the views of fragment_code_sharing.
 */
public final class FragmentCodeSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnShareMyCode;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvYourTrackerCode;

  /**
   * Private; bind is the only way to get an instance, and only once all three views are found.
   */
  private FragmentCodeSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnShareMyCode, @NonNull TextView tvBack,
      @NonNull TextView tvYourTrackerCode) {
    this.rootView = rootView;
    this.btnShareMyCode = btnShareMyCode;
    this.tvBack = tvBack;
    this.tvYourTrackerCode = tvYourTrackerCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the returned view is the layout root, which is what bind needs;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_code_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeSharingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block skips the return and falls through to the throw, with id still set
    // to the failed lookup.
    missingId: {
      id = R.id.btnShareMyCode;
      MaterialButton btnShareMyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMyCode == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvYourTrackerCode;
      TextView tvYourTrackerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvYourTrackerCode == null) {
        break missingId;
      }

      return new FragmentCodeSharingBinding((ConstraintLayout) rootView, btnShareMyCode, tvBack,
          tvYourTrackerCode);
    }
    // If only tvYourTrackerCode is missing, the first two lookups pass and the name here ends in
    // "id/tvYourTrackerCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
