/*
 * Binds the navigation header layout, a ConstraintLayout root holding two TextViews, and offers an
 * inflate-then-bind path. bind looks up the two children in order and throws on the first one it
 * cannot find, so the fields of a returned instance are never null.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPayfranNmberSideMenu;

  @NonNull
  public final TextView tvUsernameSideMenu;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPayfranNmberSideMenu, @NonNull TextView tvUsernameSideMenu) {
    this.rootView = rootView;
    this.tvPayfranNmberSideMenu = tvPayfranNmberSideMenu;
    this.tvUsernameSideMenu = tvUsernameSideMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // A true attachToParent requires a non-null parent, because the view is added by a direct
    // parent.addView call instead of by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_payfran_nmber_side_menu;
      TextView tvPayfranNmberSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvPayfranNmberSideMenu == null) {
        break missingId;
      }

      id = R.id.tv_username_side_menu;
      TextView tvUsernameSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameSideMenu == null) {
        break missingId;
      }

      // The root is not cast until here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after both children were found.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, tvPayfranNmberSideMenu,
          tvUsernameSideMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
