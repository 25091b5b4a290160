/*
 * Binds dialog_members_management: inflate creates the layout and bind finds its two
 * MaterialButtons, returning them with the root ConstraintLayout as one object. bind looks up
 * btnCodeAdd and then btnCodeShare, stops at the first that is absent and throws
 * NullPointerException naming it, so the fields are never null once a binding exists.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.veltemex.app.R;

/**
 * Holds the two buttons of dialog_members_management.
 */
public final class DialogMembersManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCodeAdd;

  @NonNull
  public final MaterialButton btnCodeShare;

  /**
   * Private, so each instance comes from bind after both buttons were found.
   */
  private DialogMembersManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCodeAdd, @NonNull MaterialButton btnCodeShare) {
    this.rootView = rootView;
    this.btnCodeAdd = btnCodeAdd;
    this.btnCodeShare = btnCodeShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMembersManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMembersManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_members_management, parent, false);
    // parent is used only here, so it may be null whenever attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMembersManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCodeAdd;
      MaterialButton btnCodeAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeAdd == null) {
        break missingId;
      }

      id = R.id.btnCodeShare;
      MaterialButton btnCodeShare = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeShare == null) {
        break missingId;
      }

      // The cast relies on the given view being a ConstraintLayout; bind expects the layout's
      // root, not a child of it.
      return new DialogMembersManagementBinding((ConstraintLayout) rootView, btnCodeAdd,
          btnCodeShare);
    }
    // Reached only through a break: if btnCodeAdd is found but btnCodeShare is not, id is
    // R.id.btnCodeShare here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
