/*
 * Wraps the fragment_support layout, whose ConstraintLayout root holds three EditTexts, an
 * ImageView and a Button, a RecyclerView named supportRv, a RelativeLayout, a heading TextView and
 * a seperater View. inflate builds the tree from R.layout.fragment_support and passes its root to
 * bind, which checks the nine children in declaration order before constructing the object. Every
 * public field refers to a view inside getRoot(), so they share that tree's lifetime; the class
 * keeps no data of its own.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTypeMessage;

  @NonNull
  public final EditText etTypeMsg;

  @NonNull
  public final EditText etTypeSubject;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final Button ivSendSubject;

  @NonNull
  public final View seperater;

  @NonNull
  public final RecyclerView supportRv;

  @NonNull
  public final TextView tvHeadingHistory;

  @NonNull
  public final RelativeLayout vSubject;

  /**
   * Stores the arguments unchanged. The parameter order mirrors the field order and the order in
   * which bind resolves the ids.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTypeMessage, @NonNull EditText etTypeMsg, @NonNull EditText etTypeSubject,
      @NonNull ImageView ivSendMessage, @NonNull Button ivSendSubject, @NonNull View seperater,
      @NonNull RecyclerView supportRv, @NonNull TextView tvHeadingHistory,
      @NonNull RelativeLayout vSubject) {
    this.rootView = rootView;
    this.etTypeMessage = etTypeMessage;
    this.etTypeMsg = etTypeMsg;
    this.etTypeSubject = etTypeSubject;
    this.ivSendMessage = ivSendMessage;
    this.ivSendSubject = ivSendSubject;
    this.seperater = seperater;
    this.supportRv = supportRv;
    this.tvHeadingHistory = tvHeadingHistory;
    this.vSubject = vSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): it returns a detached tree that the caller
    // must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      // addView runs after inflation, using the params the inflater built from parent, and places
      // the root at the end of parent's child list.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_type_message;
      // findChildViewById searches below rootView, so rootView's own id is not matched. If two
      // descendants share et_type_message, the first one found in the traversal wins.
      EditText etTypeMessage = ViewBindings.findChildViewById(rootView, id);
      if (etTypeMessage == null) {
        break missingId;
      }

      id = R.id.et_type_msg;
      EditText etTypeMsg = ViewBindings.findChildViewById(rootView, id);
      if (etTypeMsg == null) {
        break missingId;
      }

      id = R.id.et_type_subject;
      EditText etTypeSubject = ViewBindings.findChildViewById(rootView, id);
      if (etTypeSubject == null) {
        break missingId;
      }

      id = R.id.iv_send_message;
      ImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.iv_send_subject;
      // The variable type Button fixes what the view under iv_send_subject must be; an ImageView
      // under that id would fail with ClassCastException on this line.
      Button ivSendSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSendSubject == null) {
        break missingId;
      }

      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.support_rv;
      RecyclerView supportRv = ViewBindings.findChildViewById(rootView, id);
      if (supportRv == null) {
        break missingId;
      }

      id = R.id.tv_heading_history;
      TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHistory == null) {
        break missingId;
      }

      id = R.id.v_subject;
      RelativeLayout vSubject = ViewBindings.findChildViewById(rootView, id);
      if (vSubject == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what keeps the @NonNull
      // fields true.
      return new FragmentSupportBinding((ConstraintLayout) rootView, etTypeMessage, etTypeMsg,
          etTypeSubject, ivSendMessage, ivSendSubject, seperater, supportRv, tvHeadingHistory,
          vSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
