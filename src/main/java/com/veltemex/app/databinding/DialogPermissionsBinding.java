/*
 * Binds dialog_permissions to typed fields: inflate builds the layout, adds it to a parent if
 * asked, and hands the root to bind. bind finds btnDialogClose and then
 * btnDialogRequestPermissions inside that root and wraps them with it. If either is missing, bind
 * throws NullPointerException naming that id instead of returning a partial binding.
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
 * Holds the two buttons of dialog_permissions.
 */
public final class DialogPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDialogClose;

  @NonNull
  public final MaterialButton btnDialogRequestPermissions;

  private DialogPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDialogClose, @NonNull MaterialButton btnDialogRequestPermissions) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnDialogRequestPermissions = btnDialogRequestPermissions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was passed to bind, typed as the layout's ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which keeps the returned view the layout root
    // for bind rather than parent; the add below happens only when asked.
    View root = inflater.inflate(R.layout.dialog_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view, leaving its id in id for
      // the message.
      id = R.id.btnDialogClose;
      MaterialButton btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btnDialogRequestPermissions;
      MaterialButton btnDialogRequestPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRequestPermissions == null) {
        break missingId;
      }

      return new DialogPermissionsBinding((ConstraintLayout) rootView, btnDialogClose,
          btnDialogRequestPermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example ending in "id/btnDialogClose" when the
    // first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
