/*
 * Gives typed access to the sign-in screen's views: two text inputs, a sign-in button, several
 * labels and a nested header binding. Each inflate overload builds R.layout.activity_login_actvity
 * and passes the result to bind. bind finds each view by ID in a set order and either returns a
 * fully populated binding or throws an exception that names the first missing ID.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class ActivityLoginActvityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSignIn;

  /**
   * Typed as EditText, unlike the TextView labels, so editable-text methods are available on both
   * input fields without a cast.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPass;

  /**
   * Holds a HeaderBinding built from the included header view rather than the view itself.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView tvCreateAcc;

  @NonNull
  public final TextView tvDontHaveAcc;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvForgotPass;

  @NonNull
  public final TextView tvPassTitle;

  /**
   * Only bind calls this, and only once every lookup has returned a non-null view, which keeps all
   * nine child fields non-null.
   */
  private ActivityLoginActvityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSignIn, @NonNull EditText etEmail, @NonNull EditText etPass,
      @NonNull HeaderBinding header, @NonNull TextView tvCreateAcc,
      @NonNull TextView tvDontHaveAcc, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvForgotPass, @NonNull TextView tvPassTitle) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.header = header;
    this.tvCreateAcc = tvCreateAcc;
    this.tvDontHaveAcc = tvDontHaveAcc;
    this.tvEmailTitle = tvEmailTitle;
    this.tvForgotPass = tvForgotPass;
    this.tvPassTitle = tvPassTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent-derived layout parameters and stays detached.
   */
  @NonNull
  public static ActivityLoginActvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root; attachment, if
    // requested, is the separate addView step that follows.
    View root = inflater.inflate(R.layout.activity_login_actvity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because nothing checks parent first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginActvityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Order matters for the report. If et_pass and tv_pass_title are both absent, the break
    // happens at et_pass, so the message names et_pass alone.
    missingId: {
      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Reached only when the header view exists; whatever HeaderBinding.bind throws propagates
      // out of this method unchanged.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.tv_create_acc;
      TextView tvCreateAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAcc == null) {
        break missingId;
      }

      id = R.id.tv_dont_have_acc;
      TextView tvDontHaveAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveAcc == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pass;
      TextView tvForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPass == null) {
        break missingId;
      }

      id = R.id.tv_pass_title;
      TextView tvPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a non-ConstraintLayout root surfaces as
      // ClassCastException rather than as a missing-ID error.
      return new ActivityLoginActvityBinding((ConstraintLayout) rootView, btnSignIn, etEmail,
          etPass, binding_header, tvCreateAcc, tvDontHaveAcc, tvEmailTitle, tvForgotPass,
          tvPassTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName maps it to a
    // readable name such as com.zentalix.payfran:id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
