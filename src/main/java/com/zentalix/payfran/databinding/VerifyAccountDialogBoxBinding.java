/*
 * Wraps the verify_account_dialog_box layout in typed fields for its title and verify view. The
 * inflate overloads inflate the layout and call bind, and bind returns a binding only if both ids
 * are found under a LinearLayout root, otherwise it throws.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class VerifyAccountDialogBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as TextView, not Button, so only TextView behavior can be relied on through this field.
   */
  @NonNull
  public final TextView verifyButton;

  private VerifyAccountDialogBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull TextView verifyButton) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyAccountDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyAccountDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens on the next line, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.verify_account_dialog_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyAccountDialogBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // If both views are absent, dialog_title is checked first, so it is the id reported.
      id = R.id.verify_button;
      TextView verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws a ClassCastException instead
      // of the missing-view exception below.
      return new VerifyAccountDialogBoxBinding((LinearLayout) rootView, dialogTitle, verifyButton);
    }
    // id holds whichever lookup failed, and getResourceName turns it into its full resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
