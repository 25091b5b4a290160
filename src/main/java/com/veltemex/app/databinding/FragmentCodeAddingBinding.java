/*
 * Binds fragment_code_adding: inflate builds the layout, and bind looks up its six children in
 * field order and returns them with the root ConstraintLayout. The included loading layout is
 * found as a plain View and passed to LoadingBinding.bind, so callers reach its views through the
 * nested binding held in iLoading. The first child not found stops bind, and its id goes into a
 * NullPointerException message.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veltemex.app.R;

/**
 * Holds the views of fragment_code_adding, with the included loading layout bound as a
 * LoadingBinding.
 */
public final class FragmentCodeAddingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCodeAddNewMember;

  @NonNull
  public final TextInputEditText etCodeEnter;

  /**
   * A nested binding for the included loading layout rather than a single view.
   */
  @NonNull
  public final LoadingBinding iLoading;

  @NonNull
  public final SwitchMaterial switchShareBack;

  @NonNull
  public final TextInputLayout tilCodeEnter;

  @NonNull
  public final TextView tvBack;

  /**
   * Private; instances exist only after bind has found every view and bound the include.
   */
  private FragmentCodeAddingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCodeAddNewMember, @NonNull TextInputEditText etCodeEnter,
      @NonNull LoadingBinding iLoading, @NonNull SwitchMaterial switchShareBack,
      @NonNull TextInputLayout tilCodeEnter, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnCodeAddNewMember = btnCodeAddNewMember;
    this.etCodeEnter = etCodeEnter;
    this.iLoading = iLoading;
    this.switchShareBack = switchShareBack;
    this.tilCodeEnter = tilCodeEnter;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeAddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeAddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_code_adding, parent, false);
    if (attachToParent) {
      // The view is added only when asked, so a null parent is fine with attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeAddingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCodeAddNewMember;
      MaterialButton btnCodeAddNewMember = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeAddNewMember == null) {
        break missingId;
      }

      id = R.id.etCodeEnter;
      TextInputEditText etCodeEnter = ViewBindings.findChildViewById(rootView, id);
      if (etCodeEnter == null) {
        break missingId;
      }

      // For an include, the id is the one written on the include tag, which Android places on the
      // included root.
      id = R.id.iLoading;
      View iLoading = ViewBindings.findChildViewById(rootView, id);
      if (iLoading == null) {
        break missingId;
      }
      // From here the loading views are reached through this binding; the bare View found above is
      // not kept.
      LoadingBinding binding_iLoading = LoadingBinding.bind(iLoading);

      id = R.id.switchShareBack;
      SwitchMaterial switchShareBack = ViewBindings.findChildViewById(rootView, id);
      if (switchShareBack == null) {
        break missingId;
      }

      id = R.id.tilCodeEnter;
      TextInputLayout tilCodeEnter = ViewBindings.findChildViewById(rootView, id);
      if (tilCodeEnter == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The arguments follow the constructor order, with the nested binding in place of the raw
      // include view.
      return new FragmentCodeAddingBinding((ConstraintLayout) rootView, btnCodeAddNewMember,
          etCodeEnter, binding_iLoading, switchShareBack, tilCodeEnter, tvBack);
    }
    // For example, a layout without tvBack gets here with id set to R.id.tvBack after the other
    // five lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
