/*
 * Wraps an inflated message-item layout and exposes its root and five child views as final fields,
 * so callers reach them without repeated lookups. Both inflate methods inflate the layout and pass
 * the root to bind, which can also be called on a view that is already inflated. bind finds each
 * child by id in a fixed order and builds the instance through the private constructor. A missing
 * child aborts the whole bind with an exception, so every field of a returned binding is non-null.
 */
package com.zentalix.payfran.databinding;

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

import com.zentalix.payfran.R;

public final class MyMessageServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, cast in bind rather than found by id, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView hideAnsBtn;

  @NonNull
  public final TextView receiverMessage;

  @NonNull
  public final TextView senderMessage;

  @NonNull
  public final ImageView showAnsBtn;

  private MyMessageServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView dateTv,
      @NonNull ImageView hideAnsBtn, @NonNull TextView receiverMessage,
      @NonNull TextView senderMessage, @NonNull ImageView showAnsBtn) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.dateTv = dateTv;
    this.hideAnsBtn = hideAnsBtn;
    this.receiverMessage = receiverMessage;
    this.senderMessage = senderMessage;
    this.showAnsBtn = showAnsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no layout params are generated for the root and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent's type without adding the view. The add happens below only when attachToParent is
    // true, and then parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.my_message_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when children are also missing.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.hide_ans_btn;
      ImageView hideAnsBtn = ViewBindings.findChildViewById(rootView, id);
      if (hideAnsBtn == null) {
        break missingId;
      }

      id = R.id.receiver_message;
      TextView receiverMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessage == null) {
        break missingId;
      }

      id = R.id.sender_message;
      TextView senderMessage = ViewBindings.findChildViewById(rootView, id);
      if (senderMessage == null) {
        break missingId;
      }

      id = R.id.show_ans_btn;
      ImageView showAnsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showAnsBtn == null) {
        break missingId;
      }

      return new MyMessageServiceBinding((ConstraintLayout) rootView, constraintLayout2, dateTv,
          hideAnsBtn, receiverMessage, senderMessage, showAnsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
