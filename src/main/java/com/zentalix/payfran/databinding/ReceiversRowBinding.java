/*
 * Binds a receiver row layout whose ConstraintLayout root holds three ImageButtons, a separator
 * View and two TextViews. The inflate methods inflate the layout and delegate to bind, which
 * resolves six children by id in a fixed order. bind stops at the first child that is missing and
 * throws with its resource name. A successful bind fills every field, and the root is exposed both
 * through getRoot and as a public field.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class ReceiversRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final ImageButton ibNext;

  /**
   * Not a child lookup: bind stores the root view here, so this field and getRoot refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout mainLayoutConstraintReceivers;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View seperater1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumbering;

  private ReceiversRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibDelete,
      @NonNull ImageButton ibEdit, @NonNull ImageButton ibNext,
      @NonNull ConstraintLayout mainLayoutConstraintReceivers, @NonNull View seperater1,
      @NonNull TextView tvName, @NonNull TextView tvNumbering) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ibEdit = ibEdit;
    this.ibNext = ibNext;
    this.mainLayoutConstraintReceivers = mainLayoutConstraintReceivers;
    this.seperater1 = seperater1;
    this.tvName = tvName;
    this.tvNumbering = tvNumbering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiversRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiversRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; attaching is done by the explicit
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.receivers_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiversRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.ib_delete;
      ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      ImageButton ibEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.ib_next;
      ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a missing button is reported first. A root of the
      // wrong type fails here with ClassCastException only when the three button lookups before it
      // succeeded.
      ConstraintLayout mainLayoutConstraintReceivers = (ConstraintLayout) rootView;

      id = R.id.seperater1;
      View seperater1 = ViewBindings.findChildViewById(rootView, id);
      if (seperater1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_numbering;
      TextView tvNumbering = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbering == null) {
        break missingId;
      }

      return new ReceiversRowBinding((ConstraintLayout) rootView, ibDelete, ibEdit, ibNext,
          mainLayoutConstraintReceivers, seperater1, tvName, tvNumbering);
    }
    // For example, a layout without ib_edit yields "Missing required view with ID:
    // com.zentalix.payfran:id/ib_edit", and ib_next is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
