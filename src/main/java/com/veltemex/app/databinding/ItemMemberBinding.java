/*
 * Wraps the item_member layout and exposes its ConstraintLayout root and five required children as
 * final fields: address and name labels, a divider, a profile image and a SwitchMaterial. The
 * inflate overloads inflate the layout and delegate to bind, and bind can also be called on a row
 * view that already exists. All five views are resolved before the constructor runs, so a built
 * binding holds no null field.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.veltemex.app.R;

public final class ItemMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemMemberAddress;

  /**
   * A plain View, so the lookup accepts whatever view type carries this id.
   */
  @NonNull
  public final View itemMemberDivider;

  @NonNull
  public final ImageView itemMemberImageProfile;

  @NonNull
  public final TextView itemMemberName;

  @NonNull
  public final SwitchMaterial itemMemberSwitchShow;

  private ItemMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemMemberAddress, @NonNull View itemMemberDivider,
      @NonNull ImageView itemMemberImageProfile, @NonNull TextView itemMemberName,
      @NonNull SwitchMaterial itemMemberSwitchShow) {
    this.rootView = rootView;
    this.itemMemberAddress = itemMemberAddress;
    this.itemMemberDivider = itemMemberDivider;
    this.itemMemberImageProfile = itemMemberImageProfile;
    this.itemMemberName = itemMemberName;
    this.itemMemberSwitchShow = itemMemberSwitchShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build matching layout params even though attachment is
    // left to addView. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, without
    // item_member_image_profile two checks pass, id stays at that id, and the exception below
    // reports it by resource name.
    missingId: {
      id = R.id.item_member_address;
      TextView itemMemberAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberAddress == null) {
        break missingId;
      }

      id = R.id.item_member_divider;
      View itemMemberDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberDivider == null) {
        break missingId;
      }

      id = R.id.item_member_image_profile;
      ImageView itemMemberImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberImageProfile == null) {
        break missingId;
      }

      id = R.id.item_member_name;
      TextView itemMemberName = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberName == null) {
        break missingId;
      }

      id = R.id.item_member_switch_show;
      SwitchMaterial itemMemberSwitchShow = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberSwitchShow == null) {
        break missingId;
      }

      return new ItemMemberBinding((ConstraintLayout) rootView, itemMemberAddress,
          itemMemberDivider, itemMemberImageProfile, itemMemberName, itemMemberSwitchShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
