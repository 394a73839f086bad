/*
 * Binds the referral code layout to six typed view fields. inflate creates the tree and calls
 * bind, which fetches the verify button, the et_referal input, the top image and three text views
 * in turn, then builds the binding through the private constructor. The first id not found ends
 * the search and is thrown as a NullPointerException. Callers therefore get either a complete
 * binding or an exception, never one with a null field.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class ActivityEnterRefferalCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVerifyCode;

  @NonNull
  public final EditText etReferal;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvHeadingTop;

  @NonNull
  public final TextView tvHeadingTop1;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private, so instances are made only by bind once all six views are found.
   */
  private ActivityEnterRefferalCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnVerifyCode, @NonNull EditText etReferal, @NonNull ImageView ivTop,
      @NonNull TextView tvHeadingTop, @NonNull TextView tvHeadingTop1, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnVerifyCode = btnVerifyCode;
    this.etReferal = etReferal;
    this.ivTop = ivTop;
    this.tvHeadingTop = tvHeadingTop;
    this.tvHeadingTop1 = tvHeadingTop1;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterRefferalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterRefferalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. The attach flag is honoured by the addView call below
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_enter_refferal_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterRefferalCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If both iv_top and tv_skip are absent, id is R.id.iv_top when the block breaks, so iv_top is
    // the one reported.
    missingId: {
      id = R.id.btn_verify_code;
      Button btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_referal;
      EditText etReferal = ViewBindings.findChildViewById(rootView, id);
      if (etReferal == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_heading_top;
      TextView tvHeadingTop = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingTop == null) {
        break missingId;
      }

      // The two headings have separate ids and separate checks, so a layout that has only
      // tv_heading_top still fails here.
      id = R.id.tv_heading_top1;
      TextView tvHeadingTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingTop1 == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityEnterRefferalCodeBinding((ConstraintLayout) rootView, btnVerifyCode,
          etReferal, ivTop, tvHeadingTop, tvHeadingTop1, tvSkip);
    }
    // Reported as a NullPointerException whose message carries the resource name, for example
    // "com.zentalix.payfran:id/tv_skip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
