/*
 * Provides typed access to the fragment_tracka_transfer layout: a ConstraintLayout root with an
 * EditText etSubmit, a Button btnSibmit, an ImageButton, two plain Views and three TextViews.
 * Either inflate overload inflates that layout and passes the new root to bind. bind is public, so
 * it also works on an already built tree of this layout. It resolves the eight ids in order and
 * throws on the first absent one, so a successful call yields a fully populated object.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class FragmentTrackaTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSibmit;

  @NonNull
  public final ImageButton checkedMoneySent;

  @NonNull
  public final EditText etSubmit;

  @NonNull
  public final View seperater;

  /**
   * Typed only as View, so any view class under stroke_money_sent satisfies bind.
   */
  @NonNull
  public final View strokeMoneySent;

  @NonNull
  public final TextView tvHeadingHistory;

  @NonNull
  public final TextView tvHeadingReference;

  @NonNull
  public final TextView tvMoneySent;

  private FragmentTrackaTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSibmit, @NonNull ImageButton checkedMoneySent, @NonNull EditText etSubmit,
      @NonNull View seperater, @NonNull View strokeMoneySent, @NonNull TextView tvHeadingHistory,
      @NonNull TextView tvHeadingReference, @NonNull TextView tvMoneySent) {
    this.rootView = rootView;
    this.btnSibmit = btnSibmit;
    this.checkedMoneySent = checkedMoneySent;
    this.etSubmit = etSubmit;
    this.seperater = seperater;
    this.strokeMoneySent = strokeMoneySent;
    this.tvHeadingHistory = tvHeadingHistory;
    this.tvHeadingReference = tvHeadingReference;
    this.tvMoneySent = tvMoneySent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackaTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackaTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The manual addView below
    // gives the same end result while letting bind receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_tracka_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ViewGroup for any child to be found. Otherwise the first lookup returns
   * null and btn_sibmit is reported missing.
   */
  @NonNull
  public static FragmentTrackaTransferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because btn_sibmit is checked first, that id is reported whenever the root has none of
      // these children.
      id = R.id.btn_sibmit;
      Button btnSibmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSibmit == null) {
        break missingId;
      }

      id = R.id.checked_money_sent;
      ImageButton checkedMoneySent = ViewBindings.findChildViewById(rootView, id);
      if (checkedMoneySent == null) {
        break missingId;
      }

      id = R.id.et_submit;
      EditText etSubmit = ViewBindings.findChildViewById(rootView, id);
      if (etSubmit == null) {
        break missingId;
      }

      id = R.id.seperater;
      // seperater is also an id in other layouts. This lookup only sees views under this root, so
      // those layouts do not interfere.
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.stroke_money_sent;
      View strokeMoneySent = ViewBindings.findChildViewById(rootView, id);
      if (strokeMoneySent == null) {
        break missingId;
      }

      id = R.id.tv_heading_history;
      TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHistory == null) {
        break missingId;
      }

      id = R.id.tv_heading_reference;
      TextView tvHeadingReference = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingReference == null) {
        break missingId;
      }

      id = R.id.tv_money_sent;
      TextView tvMoneySent = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySent == null) {
        break missingId;
      }

      return new FragmentTrackaTransferBinding((ConstraintLayout) rootView, btnSibmit,
          checkedMoneySent, etSubmit, seperater, strokeMoneySent, tvHeadingHistory,
          tvHeadingReference, tvMoneySent);
    }
    // Worked path: if tv_money_sent is absent, the first seven lookups succeed, id is left at
    // R.id.tv_money_sent, and the message ends in id/tv_money_sent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
