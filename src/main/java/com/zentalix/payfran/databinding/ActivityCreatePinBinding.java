/*
 * Binds the activity_create_pin layout, which holds two PasscodeView entries and their two title
 * texts, to final fields. inflate builds the view tree and delegates to bind. bind takes the root
 * itself as the main field and looks up the four children by id, throwing a NullPointerException
 * that names the first one missing.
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
import com.zentalix.payfran.utils.PasscodeView;

public final class ActivityCreatePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView, so both refer to the whole tree.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final PasscodeView passcode;

  @NonNull
  public final PasscodeView passcodeConfirm;

  @NonNull
  public final TextView tvConfirmPasscode;

  @NonNull
  public final TextView tvPasscode;

  private ActivityCreatePinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull PasscodeView passcode,
      @NonNull PasscodeView passcodeConfirm, @NonNull TextView tvConfirmPasscode,
      @NonNull TextView tvPasscode) {
    this.rootView = rootView;
    this.main = main;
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
  public static ActivityCreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. If attachToParent is true, the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_create_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast rather than by findChildViewById, because that search covers only the root's
      // descendants and would not match the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any lookup runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // From here on, id names the lookup in progress. A null result breaks out with id still set,
      // so the message names that view.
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

      return new ActivityCreatePinBinding((ConstraintLayout) rootView, main, passcode,
          passcodeConfirm, tvConfirmPasscode, tvPasscode);
    }
    // For example, a missing passcode_confirm view makes the message end with the full resource
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
