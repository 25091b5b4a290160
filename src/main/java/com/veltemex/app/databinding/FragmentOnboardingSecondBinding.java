/*
 * Holds the views of the fragment_onboarding_second layout, which has the same shape as the first
 * onboarding page: two guidelines, an image, a title and a subtitle, with the text views under
 * ub_second IDs. inflate builds the tree and hands the root to bind. bind resolves each child by
 * ID, leaves the labeled block at the first null, and otherwise constructs the holder. getRoot
 * exposes the root ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltemex.app.R;

public final class FragmentOnboardingSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * gl_end and gl_start are also used in the first-page and subscription layouts; each bind
   * searches only its own root, so the shared IDs are not ambiguous.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView ubSecondSubtitle;

  @NonNull
  public final TextView ubSecondTitle;

  private FragmentOnboardingSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull ImageView imageView,
      @NonNull TextView ubSecondSubtitle, @NonNull TextView ubSecondTitle) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.imageView = imageView;
    this.ubSecondSubtitle = ubSecondSubtitle;
    this.ubSecondTitle = ubSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; a true attachToParent requires it to be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The assignment to id before each lookup is what lets the code after this block report which
    // view was absent.
    missingId: {
      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ub_second_subtitle;
      TextView ubSecondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ubSecondSubtitle == null) {
        break missingId;
      }

      id = R.id.ub_second_title;
      TextView ubSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (ubSecondTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all lookups, so a wrongly typed root passes
      // every ID check and then throws ClassCastException.
      return new FragmentOnboardingSecondBinding((ConstraintLayout) rootView, glEnd, glStart,
          imageView, ubSecondSubtitle, ubSecondTitle);
    }
    // Example: if ub_second_title alone is absent, four lookups succeed and the exception names
    // ub_second_title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
