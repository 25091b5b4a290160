/*
 * Wraps the item_marker layout, a ConstraintLayout root holding a card, a photo and a name label,
 * and exposes these through typed final fields. Both inflate overloads end in bind, which resolves
 * the three children in order and throws a NullPointerException naming the first one absent.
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

import com.google.android.material.card.MaterialCardView;
import com.veltemex.app.R;

public final class ItemMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardMarker;

  @NonNull
  public final ImageView itemMarkerPhoto;

  @NonNull
  public final TextView tvMarkerName;

  private ItemMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardMarker, @NonNull ImageView itemMarkerPhoto,
      @NonNull TextView tvMarkerName) {
    this.rootView = rootView;
    this.cardMarker = cardMarker;
    this.itemMarkerPhoto = itemMarkerPhoto;
    this.tvMarkerName = tvMarkerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached by the explicit addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. For example, a
    // layout lacking tv_marker_name passes the first two checks and reports tv_marker_name.
    missingId: {
      id = R.id.card_marker;
      MaterialCardView cardMarker = ViewBindings.findChildViewById(rootView, id);
      if (cardMarker == null) {
        break missingId;
      }

      id = R.id.item_marker_photo;
      ImageView itemMarkerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMarkerPhoto == null) {
        break missingId;
      }

      id = R.id.tv_marker_name;
      TextView tvMarkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerName == null) {
        break missingId;
      }

      // Casting the root happens last, so any missing child is reported before a wrong root type
      // would raise a ClassCastException.
      return new ItemMarkerBinding((ConstraintLayout) rootView, cardMarker, itemMarkerPhoto,
          tvMarkerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
