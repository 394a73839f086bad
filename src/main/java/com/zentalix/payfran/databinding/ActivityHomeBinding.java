/*
 * Binds the home screen's drawer layout, made up of a nested app-bar binding, an expandable list
 * and a navigation view. The inflate overloads build R.layout.activity_home and pass the root to
 * bind. bind resolves each required part by ID and throws naming the first one it cannot find.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zentalix.payfran.R;

/**
 * A view binding for {@code R.layout.activity_home}.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Nested binding for the included app bar, built by AppBarMainBinding.bind from the view found
   * under R.id.barapp.
   */
  @NonNull
  public final AppBarMainBinding barapp;

  /**
   * Refers to the same object as rootView, so drawerLayout and getRoot() return one instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Left drawer
   */
  @NonNull
  public final ExpandableListView leftDrawer;

  @NonNull
  public final NavigationView navView;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding barapp,
      @NonNull DrawerLayout drawerLayout, @NonNull ExpandableListView leftDrawer,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.barapp = barapp;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attachment happens only through the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Checks barapp first, then left_drawer and nav_view; the first one absent is the one named in
    // the exception.
    missingId: {
      id = R.id.barapp;
      View barapp = ViewBindings.findChildViewById(rootView, id);
      if (barapp == null) {
        break missingId;
      }
      AppBarMainBinding binding_barapp = AppBarMainBinding.bind(barapp);

      // The drawer is the root itself, so it is cast rather than searched for. A root that is not
      // a DrawerLayout throws ClassCastException here, before left_drawer and nav_view are
      // checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.left_drawer;
      ExpandableListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Casts the same root again for the private rootView field; this cannot fail, since the cast
      // on drawerLayout already passed.
      return new ActivityHomeBinding((DrawerLayout) rootView, binding_barapp, drawerLayout,
          leftDrawer, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
