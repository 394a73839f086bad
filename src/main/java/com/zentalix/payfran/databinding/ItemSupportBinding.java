/*
 * Gives typed access to the views of the item_support layout: three ConstraintLayouts and four
 * text views under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * finds all seven children by id in a fixed order, from constraintLayout2 to timeTv. None of the
 * fields is taken from the root itself, so rootView stays the only way to reach it. A missing
 * child makes bind throw with that child's resource name.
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

public final class ItemSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id among the root's descendants, not taken from the root, so it differs from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ConstraintLayout myChatConstraint;

  @NonNull
  public final TextView receiverMessage;

  @NonNull
  public final ConstraintLayout selectConstraint;

  @NonNull
  public final TextView senderMessage;

  @NonNull
  public final TextView timeTv;

  private ItemSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView dateTv,
      @NonNull ConstraintLayout myChatConstraint, @NonNull TextView receiverMessage,
      @NonNull ConstraintLayout selectConstraint, @NonNull TextView senderMessage,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.dateTv = dateTv;
    this.myChatConstraint = myChatConstraint;
    this.receiverMessage = receiverMessage;
    this.selectConstraint = selectConstraint;
    this.senderMessage = senderMessage;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root rather than the parent, which bind then needs.
    // A true attachToParent then calls addView on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.item_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block by break and goes to the throw. The return inside is
    // reached only when all seven views exist.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.myChatConstraint;
      ConstraintLayout myChatConstraint = ViewBindings.findChildViewById(rootView, id);
      if (myChatConstraint == null) {
        break missingId;
      }

      id = R.id.receiver_message;
      TextView receiverMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessage == null) {
        break missingId;
      }

      id = R.id.select_constraint;
      ConstraintLayout selectConstraint = ViewBindings.findChildViewById(rootView, id);
      if (selectConstraint == null) {
        break missingId;
      }

      id = R.id.sender_message;
      TextView senderMessage = ViewBindings.findChildViewById(rootView, id);
      if (senderMessage == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups. A root that is not a ConstraintLayout
      // therefore raises ClassCastException only once every child was found.
      return new ItemSupportBinding((ConstraintLayout) rootView, constraintLayout2, dateTv,
          myChatConstraint, receiverMessage, selectConstraint, senderMessage, timeTv);
    }
    // If several views are missing, only the first in lookup order (constraintLayout2, dateTv,
    // myChatConstraint and so on) is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
