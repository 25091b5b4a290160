/*
 * Wraps the fragment_tracking layout as typed final fields: its root ConstraintLayout plus fifteen
 * required descendants, among them the member list, its empty-result views, a map container and
 * zoom and location buttons. Callers either use one of the two inflate overloads, which both end
 * in bind, or call bind directly on an already inflated view. bind resolves every view before the
 * constructor runs, so a built instance never holds a null field. One missing id stops the whole
 * binding with an exception naming that id.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veltemex.app.R;

public final class FragmentTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnListMembers;

  @NonNull
  public final MaterialButton btnMembersManagement;

  @NonNull
  public final FloatingActionButton btnMyLocation;

  @NonNull
  public final FloatingActionButton btnZoomAdd;

  @NonNull
  public final FloatingActionButton btnZoomRemove;

  @NonNull
  public final MaterialCardView cardMembers;

  @NonNull
  public final ConstraintLayout clMapMembersGroup;

  @NonNull
  public final ConstraintLayout clMembers;

  @NonNull
  public final ImageView ivNoResults;

  @NonNull
  public final LinearLayout llNoResults;

  @NonNull
  public final FragmentContainerView mapView;

  @NonNull
  public final RecyclerView rvListMembers;

  @NonNull
  public final View snackbarAnchor;

  @NonNull
  public final TextView tvMembersHeader;

  @NonNull
  public final TextView tvNoResults;

  private FragmentTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnListMembers, @NonNull MaterialButton btnMembersManagement,
      @NonNull FloatingActionButton btnMyLocation, @NonNull FloatingActionButton btnZoomAdd,
      @NonNull FloatingActionButton btnZoomRemove, @NonNull MaterialCardView cardMembers,
      @NonNull ConstraintLayout clMapMembersGroup, @NonNull ConstraintLayout clMembers,
      @NonNull ImageView ivNoResults, @NonNull LinearLayout llNoResults,
      @NonNull FragmentContainerView mapView, @NonNull RecyclerView rvListMembers,
      @NonNull View snackbarAnchor, @NonNull TextView tvMembersHeader,
      @NonNull TextView tvNoResults) {
    this.rootView = rootView;
    this.btnListMembers = btnListMembers;
    this.btnMembersManagement = btnMembersManagement;
    this.btnMyLocation = btnMyLocation;
    this.btnZoomAdd = btnZoomAdd;
    this.btnZoomRemove = btnZoomRemove;
    this.cardMembers = cardMembers;
    this.clMapMembersGroup = clMapMembersGroup;
    this.clMembers = clMembers;
    this.ivNoResults = ivNoResults;
    this.llNoResults = llNoResults;
    this.mapView = mapView;
    this.rvListMembers = rvListMembers;
    this.snackbarAnchor = snackbarAnchor;
    this.tvMembersHeader = tvMembersHeader;
    this.tvNoResults = tvNoResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params for the
    // parent's type without adding the view; addView below attaches it when asked. A null parent
    // with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // is reassigned right before each lookup, it always names the view that was missing.
    missingId: {
      id = R.id.btn_list_members;
      // findChildViewById searches the root's descendants, not the root itself, so the root is
      // taken by casting rather than by lookup.
      ImageButton btnListMembers = ViewBindings.findChildViewById(rootView, id);
      if (btnListMembers == null) {
        break missingId;
      }

      id = R.id.btnMembersManagement;
      MaterialButton btnMembersManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnMembersManagement == null) {
        break missingId;
      }

      id = R.id.btn_my_location;
      FloatingActionButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btn_zoom_add;
      FloatingActionButton btnZoomAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomAdd == null) {
        break missingId;
      }

      id = R.id.btn_zoom_remove;
      FloatingActionButton btnZoomRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomRemove == null) {
        break missingId;
      }

      id = R.id.card_members;
      MaterialCardView cardMembers = ViewBindings.findChildViewById(rootView, id);
      if (cardMembers == null) {
        break missingId;
      }

      id = R.id.clMapMembersGroup;
      ConstraintLayout clMapMembersGroup = ViewBindings.findChildViewById(rootView, id);
      if (clMapMembersGroup == null) {
        break missingId;
      }

      id = R.id.clMembers;
      ConstraintLayout clMembers = ViewBindings.findChildViewById(rootView, id);
      if (clMembers == null) {
        break missingId;
      }

      id = R.id.iv_no_results;
      ImageView ivNoResults = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResults == null) {
        break missingId;
      }

      id = R.id.ll_no_results;
      LinearLayout llNoResults = ViewBindings.findChildViewById(rootView, id);
      if (llNoResults == null) {
        break missingId;
      }

      id = R.id.mapView;
      FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_list_members;
      RecyclerView rvListMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvListMembers == null) {
        break missingId;
      }

      id = R.id.snackbarAnchor;
      View snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      id = R.id.tv_members_header;
      TextView tvMembersHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersHeader == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException rather than the missing-view error.
      return new FragmentTrackingBinding((ConstraintLayout) rootView, btnListMembers,
          btnMembersManagement, btnMyLocation, btnZoomAdd, btnZoomRemove, cardMembers,
          clMapMembersGroup, clMembers, ivNoResults, llNoResults, mapView, rvListMembers,
          snackbarAnchor, tvMembersHeader, tvNoResults);
    }
    // For example, if rv_list_members were absent, the first eleven checks pass and id is left at
    // R.id.rv_list_members. getResourceName then turns it into a name of the form
    // package:id/rv_list_members for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
