/*
 * Turns the fragment_home layout into typed references to its root, its bottom navigation and its
 * fragment container. Both inflate overloads end in bind, and callers can also call bind on a view
 * inflated elsewhere. bind builds the object only when every child is found; otherwise it throws,
 * naming the first missing id.
 */
package com.veltemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veltemex.app.R;

/**
 * Holds the views of fragment_home: the bottom navigation and the container the tabs' hosts
 * are added to.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView mainBottomNav;

  @NonNull
  public final FragmentContainerView navHomeHostFragment;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView mainBottomNav,
      @NonNull FragmentContainerView navHomeHostFragment) {
    this.rootView = rootView;
    this.mainBottomNav = mainBottomNav;
    this.navHomeHostFragment = navHomeHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The view is
    // added only when asked, and that needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that was not found; for
      // example, it holds navHomeHostFragment's id when only that view is absent.
      id = R.id.mainBottomNav;
      BottomNavigationView mainBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNav == null) {
        break missingId;
      }

      id = R.id.navHomeHostFragment;
      FragmentContainerView navHomeHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHomeHostFragment == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, mainBottomNav,
          navHomeHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
