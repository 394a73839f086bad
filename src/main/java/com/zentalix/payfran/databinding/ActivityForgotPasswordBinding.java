/*
 * Binds the forgot password layout: a submit button, an email input, the shared header and four
 * text views. inflate builds the tree, adds it to a parent if asked, and calls bind. bind finds
 * each child by id in turn, turns the header view into a HeaderBinding, and hands the set to the
 * private constructor. Lookups stop at the first missing id, which is thrown with its resource
 * name, so every binding returned has all fields set.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEmail;

  /**
   * Holds the nested HeaderBinding built from the included header view, not the view itself.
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
  public final TextView tvTopHeading;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etEmail, @NonNull HeaderBinding header,
      @NonNull TextView tvCreateAcc, @NonNull TextView tvDontHaveAcc, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvTopHeading) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.header = header;
    this.tvCreateAcc = tvCreateAcc;
    this.tvDontHaveAcc = tvDontHaveAcc;
    this.tvEmailTitle = tvEmailTitle;
    this.tvTopHeading = tvTopHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attach flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With et_email and tv_top_heading both missing, id holds R.id.et_email at the break, because
    // et_email is checked earlier.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view found above is wrapped here, before tv_create_acc and the other text views
      // are looked up.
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

      id = R.id.tv_top_heading;
      TextView tvTopHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHeading == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException here.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, btnSubmit, etEmail,
          binding_header, tvCreateAcc, tvDontHaveAcc, tvEmailTitle, tvTopHeading);
    }
    // The message carries the resource name, such as "com.zentalix.payfran:id/et_email", though the
    // exception type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
