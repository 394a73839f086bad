/*
 * Binds the fragment_wallet layout, exposing thirteen child views of its ConstraintLayout root:
 * three Buttons, an ImageView, a nested ConstraintLayout, a TabLayout, a ViewPager, five TextViews
 * and a seperater View. inflate produces the tree, and bind looks up each child id in turn,
 * jumping to a single error path on the first miss. The TabLayout and ViewPager are found as
 * independent views. Nothing here links them or gives the pager an adapter, so that setup falls to
 * the code holding the binding.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zentalix.payfran.R;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addMoney;

  @NonNull
  public final ImageView imageView;

  /**
   * A ConstraintLayout below the root, distinct from rootView; getRoot() returns the outer layout,
   * not this one.
   */
  @NonNull
  public final ConstraintLayout menuConstraint;

  @NonNull
  public final Button sendToPayfran;

  @NonNull
  public final View seperater;

  @NonNull
  public final TabLayout tabsW;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvHeadingHistory;

  @NonNull
  public final TextView tvHeadingProfile;

  @NonNull
  public final TextView tvHeadingWallet;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final ViewPager viewPagerW;

  @NonNull
  public final Button withdraw;

  /**
   * Takes fourteen parameters in field order, and bind passes them by position, so reordering
   * fields also means changing the call in bind.
   */
  private FragmentWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button addMoney,
      @NonNull ImageView imageView, @NonNull ConstraintLayout menuConstraint,
      @NonNull Button sendToPayfran, @NonNull View seperater, @NonNull TabLayout tabsW,
      @NonNull TextView tvBalance, @NonNull TextView tvHeadingHistory,
      @NonNull TextView tvHeadingProfile, @NonNull TextView tvHeadingWallet,
      @NonNull TextView tvMenu, @NonNull ViewPager viewPagerW, @NonNull Button withdraw) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.imageView = imageView;
    this.menuConstraint = menuConstraint;
    this.sendToPayfran = sendToPayfran;
    this.seperater = seperater;
    this.tabsW = tabsW;
    this.tvBalance = tvBalance;
    this.tvHeadingHistory = tvHeadingHistory;
    this.tvHeadingProfile = tvHeadingProfile;
    this.tvHeadingWallet = tvHeadingWallet;
    this.tvMenu = tvMenu;
    this.viewPagerW = viewPagerW;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Removing or renaming any of the thirteen bound ids in R.layout.fragment_wallet makes every
    // bind of that tree throw. Extra views in the layout are simply left unbound.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // add_money is checked first, so an empty or non-ViewGroup root is reported as missing
      // add_money.
      id = R.id.add_money;
      Button addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.menu_constraint;
      // A view under menu_constraint that is not a ConstraintLayout throws ClassCastException at
      // this assignment rather than reaching the missing-id path.
      ConstraintLayout menuConstraint = ViewBindings.findChildViewById(rootView, id);
      if (menuConstraint == null) {
        break missingId;
      }

      id = R.id.send_to_payfran;
      Button sendToPayfran = ViewBindings.findChildViewById(rootView, id);
      if (sendToPayfran == null) {
        break missingId;
      }

      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.tabs_w;
      // TabLayout is the Material Components class; the view under tabs_w must be that class or a
      // subclass for the assignment to succeed.
      TabLayout tabsW = ViewBindings.findChildViewById(rootView, id);
      if (tabsW == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_heading_history;
      TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHistory == null) {
        break missingId;
      }

      id = R.id.tv_heading_profile;
      TextView tvHeadingProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingProfile == null) {
        break missingId;
      }

      id = R.id.tv_heading_wallet;
      TextView tvHeadingWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingWallet == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.view_pager_w;
      // This is the androidx.viewpager ViewPager, not ViewPager2. A ViewPager2 under view_pager_w
      // would fail the implicit cast.
      ViewPager viewPagerW = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerW == null) {
        break missingId;
      }

      id = R.id.withdraw;
      Button withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The cast applies to the rootView passed in, so bind must receive the layout's outer
      // ConstraintLayout and not menuConstraint.
      return new FragmentWalletBinding((ConstraintLayout) rootView, addMoney, imageView,
          menuConstraint, sendToPayfran, seperater, tabsW, tvBalance, tvHeadingHistory,
          tvHeadingProfile, tvHeadingWallet, tvMenu, viewPagerW, withdraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
