/*
 * Binds the PIN entry layout. inflate builds the view tree from R.layout.activity_enter_pin, and
 * bind finds the biometric button, both PasscodeView views and two labels by id before the private
 * constructor stores them. bind stops at the first missing view and throws with that view's
 * resource name, so every binding it returns has all fields set.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;
import com.zentalix.payfran.utils.PasscodeView;

public final class ActivityEnterPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button biometricOption;

  @NonNull
  public final PasscodeView passcode;

  @NonNull
  public final PasscodeView passcodeConfirm;

  @NonNull
  public final TextView tvConfirmPasscode;

  @NonNull
  public final TextView tvPasscode;

  /**
   * This is private, so every instance comes from bind with non-null, checked views.
   */
  private ActivityEnterPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button biometricOption, @NonNull PasscodeView passcode,
      @NonNull PasscodeView passcodeConfirm, @NonNull TextView tvConfirmPasscode,
      @NonNull TextView tvPasscode) {
    this.rootView = rootView;
    this.biometricOption = biometricOption;
    this.passcode = passcode;
    this.passcodeConfirm = passcodeConfirm;
    this.tvConfirmPasscode = tvConfirmPasscode;
    this.tvPasscode = tvPasscode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checked in the order written. If biometricOption is missing, the block breaks at once and
    // the later ids are never looked up.
    missingId: {
      id = R.id.biometricOption;
      Button biometricOption = ViewBindings.findChildViewById(rootView, id);
      if (biometricOption == null) {
        break missingId;
      }

      id = R.id.passcode;
      PasscodeView passcode = ViewBindings.findChildViewById(rootView, id);
      if (passcode == null) {
        break missingId;
      }

      id = R.id.passcode_confirm;
      PasscodeView passcodeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passcodeConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_passcode;
      TextView tvConfirmPasscode = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPasscode == null) {
        break missingId;
      }

      id = R.id.tv_passcode;
      TextView tvPasscode = ViewBindings.findChildViewById(rootView, id);
      if (tvPasscode == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast needs rootView to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivityEnterPinBinding((ConstraintLayout) rootView, biometricOption, passcode,
          passcodeConfirm, tvConfirmPasscode, tvPasscode);
    }
    // The numeric id left by the break is turned into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
