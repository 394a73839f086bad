/*
 * Gives typed access to the radio button and text view of the item_receiver_wallets_type layout,
 * whose root is a ConstraintLayout. Inflation goes through the three-argument inflate, which
 * passes the new tree to bind. bind looks up rb_wallet and then tv_wallet, and throws naming the
 * first id it cannot find.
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

public final class ItemReceiverWalletsTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RadioButton rbWallet;

  @NonNull
  public final TextView tvWallet;

  private ItemReceiverWalletsTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull RadioButton rbWallet,
      @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.rbWallet = rbWallet;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverWalletsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither uses a parent nor attaches, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiverWalletsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root. Any attaching is done by hand below, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_receiver_wallets_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverWalletsTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type therefore fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.rb_wallet;
      RadioButton rbWallet = ViewBindings.findChildViewById(rootView, id);
      if (rbWallet == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new ItemReceiverWalletsTypeBinding((ConstraintLayout) rootView, mainLayout, rbWallet,
          tvWallet);
    }
    // id holds rb_wallet or tv_wallet, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
