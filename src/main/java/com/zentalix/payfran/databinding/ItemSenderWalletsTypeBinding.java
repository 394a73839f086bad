/*
 * Gives typed access to the wallet row of the item_sender_wallets_type layout: a radio button,
 * three text views and an inner ConstraintLayout. Either inflate overload inflates that layout and
 * passes the root to bind. bind casts the root, then looks up five children in a fixed order. It
 * returns a binding only if all five are present; otherwise it throws, naming the first id
 * missing.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class ItemSenderWalletsTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this from the root view, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RadioButton rbWallet;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTitle;

  @NonNull
  public final TextView tvWalletName;

  /**
   * Found by id among the root's descendants, so it is a different view from mainLayout and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewBackground;

  private ItemSenderWalletsTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull RadioButton rbWallet,
      @NonNull TextView tvFee, @NonNull TextView tvFeeTitle, @NonNull TextView tvWalletName,
      @NonNull ConstraintLayout viewBackground) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.rbWallet = rbWallet;
    this.tvFee = tvFee;
    this.tvFeeTitle = tvFeeTitle;
    this.tvWalletName = tvWalletName;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderWalletsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderWalletsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. The parent, if any, only supplies
    // layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_sender_wallets_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderWalletsTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-id check.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.rb_wallet;
      RadioButton rbWallet = ViewBindings.findChildViewById(rootView, id);
      if (rbWallet == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_wallet_name;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }

      // The lookup's generic result is cast to ConstraintLayout at this assignment. A view with
      // this id but another type throws ClassCastException here, not the missing-view error.
      id = R.id.view_background;
      ConstraintLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ItemSenderWalletsTypeBinding((ConstraintLayout) rootView, mainLayout, rbWallet,
          tvFee, tvFeeTitle, tvWalletName, viewBackground);
    }
    // getResourceName turns the stored int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
