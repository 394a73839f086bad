/*
 * Binds the activity_change_password layout's submit button, three password fields, their three
 * titles and an included header to final fields. inflate builds the view tree and passes it to
 * bind. bind looks up each view by id in a fixed order and builds the object only if all eight
 * lookups succeed. Otherwise it throws a NullPointerException naming the first missing id. The
 * root must be a ConstraintLayout, because bind casts it to one.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCurrentPass;

  @NonNull
  public final EditText etNewConfirmPass;

  @NonNull
  public final EditText etNewPass;

  /**
   * Nested binding built from the view under R.id.header, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView tvCurrentPassTitle;

  @NonNull
  public final TextView tvNewConfirmPassTitle;

  @NonNull
  public final TextView tvNewPassTitle;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etCurrentPass, @NonNull EditText etNewConfirmPass,
      @NonNull EditText etNewPass, @NonNull HeaderBinding header,
      @NonNull TextView tvCurrentPassTitle, @NonNull TextView tvNewConfirmPassTitle,
      @NonNull TextView tvNewPassTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCurrentPass = etCurrentPass;
    this.etNewConfirmPass = etNewConfirmPass;
    this.etNewPass = etNewPass;
    this.header = header;
    this.tvCurrentPassTitle = tvCurrentPassTitle;
    this.tvNewConfirmPassTitle = tvNewConfirmPassTitle;
    this.tvNewPassTitle = tvNewPassTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, never by the inflater. If attachToParent is true, the parent must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. If et_new_pass is absent, the first three lookups succeed and the
    // break leaves id equal to R.id.et_new_pass, which then appears in the exception message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_current_pass;
      EditText etCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPass == null) {
        break missingId;
      }

      id = R.id.et_new_confirm_pass;
      EditText etNewConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewConfirmPass == null) {
        break missingId;
      }

      id = R.id.et_new_pass;
      EditText etNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapped only after the null check, so a missing header is reported with R.id.header.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.tv_current_pass_title;
      TextView tvCurrentPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPassTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_confirm_pass_title;
      TextView tvNewConfirmPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewConfirmPassTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_pass_title;
      TextView tvNewPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout. The
      // arguments are assigned by position, so their order must match the constructor's.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnSubmit, etCurrentPass,
          etNewConfirmPass, etNewPass, binding_header, tvCurrentPassTitle, tvNewConfirmPassTitle,
          tvNewPassTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
