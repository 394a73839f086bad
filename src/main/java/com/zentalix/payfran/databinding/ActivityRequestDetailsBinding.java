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

/**
 * Binding for activity_request_details. bind returns only when the three buttons, the header and
 * the six detail texts were all found, so no field is null.
 */
public final class ActivityRequestDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRequestId;

  @NonNull
  public final TextView tvRequestedDate;

  @NonNull
  public final TextView tvRequestedMoney;

  private ActivityRequestDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnReject, @NonNull Button btnValidate,
      @NonNull HeaderBinding header, @NonNull TextView tvEmail, @NonNull TextView tvFname,
      @NonNull TextView tvPhone, @NonNull TextView tvRequestId, @NonNull TextView tvRequestedDate,
      @NonNull TextView tvRequestedMoney) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReject = btnReject;
    this.btnValidate = btnValidate;
    this.header = header;
    this.tvEmail = tvEmail;
    this.tvFname = tvFname;
    this.tvPhone = tvPhone;
    this.tvRequestId = tvRequestId;
    this.tvRequestedDate = tvRequestedDate;
    this.tvRequestedMoney = tvRequestedMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_request_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up among rootView's descendants in field order. rootView must itself be a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityRequestDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // btn_cancel is in the layout even while hidden; only its visibility changes at run time.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btn_validate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own children are bound through HeaderBinding and reached as header.<field>.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_fname;
      TextView tvFname = ViewBindings.findChildViewById(rootView, id);
      if (tvFname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_request_id;
      TextView tvRequestId = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestId == null) {
        break missingId;
      }

      id = R.id.tv_requested_date;
      TextView tvRequestedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestedDate == null) {
        break missingId;
      }

      id = R.id.tv_requested_money;
      TextView tvRequestedMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestedMoney == null) {
        break missingId;
      }

      return new ActivityRequestDetailsBinding((ConstraintLayout) rootView, btnCancel, btnReject,
          btnValidate, binding_header, tvEmail, tvFname, tvPhone, tvRequestId, tvRequestedDate,
          tvRequestedMoney);
    }
    // Only the first view not found is named, e.g. "com.zentalix.payfran:id/tv_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
