/*
 * Wraps the history-details screen's view tree in one object whose public final fields hold its
 * buttons, labels, containers and a nested header binding. Both inflate overloads build the tree
 * from R.layout.activity_history_details and hand its root to bind. bind looks up each required
 * child by ID in a fixed order and stops at the first one that is absent. Only when every lookup
 * succeeds does bind call the private constructor, so a returned instance never holds a null
 * field.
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

public final class ActivityHistoryDetailsBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout, exposed only through getRoot; it is the same object
   * that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRepeatTransaction;

  /**
   * Holds the nested binding built from the included header view, not the raw header View, so the
   * header's own children are reached through it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView receiverNameTitle;

  /**
   * Typed as plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View seperater;

  /**
   * A ConstraintLayout nested inside the root; it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout ssConst;

  @NonNull
  public final TextView tvFeeAmount;

  @NonNull
  public final TextView tvHeadingProfile;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvReceiverAmount;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReferenceNo;

  @NonNull
  public final TextView tvTitleFee;

  @NonNull
  public final TextView tvTitleMessage;

  @NonNull
  public final TextView tvTitlePaymentDate;

  @NonNull
  public final TextView tvTitleReceiverAmount;

  @NonNull
  public final TextView tvTitleReferenceNo;

  @NonNull
  public final TextView tvTitleTotalAmount;

  @NonNull
  public final TextView tvTitleWayOfReceiver;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvWayOfReceiver;

  /**
   * Private, so instances come only from bind, which calls this after all twenty-one child lookups
   * have succeeded.
   */
  private ActivityHistoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRepeatTransaction, @NonNull HeaderBinding header,
      @NonNull TextView receiverNameTitle, @NonNull View seperater,
      @NonNull ConstraintLayout ssConst, @NonNull TextView tvFeeAmount,
      @NonNull TextView tvHeadingProfile, @NonNull TextView tvMessage,
      @NonNull TextView tvPaymentDate, @NonNull TextView tvReceiverAmount,
      @NonNull TextView tvReceiverName, @NonNull TextView tvReferenceNo,
      @NonNull TextView tvTitleFee, @NonNull TextView tvTitleMessage,
      @NonNull TextView tvTitlePaymentDate, @NonNull TextView tvTitleReceiverAmount,
      @NonNull TextView tvTitleReferenceNo, @NonNull TextView tvTitleTotalAmount,
      @NonNull TextView tvTitleWayOfReceiver, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvWayOfReceiver) {
    this.rootView = rootView;
    this.btnRepeatTransaction = btnRepeatTransaction;
    this.header = header;
    this.receiverNameTitle = receiverNameTitle;
    this.seperater = seperater;
    this.ssConst = ssConst;
    this.tvFeeAmount = tvFeeAmount;
    this.tvHeadingProfile = tvHeadingProfile;
    this.tvMessage = tvMessage;
    this.tvPaymentDate = tvPaymentDate;
    this.tvReceiverAmount = tvReceiverAmount;
    this.tvReceiverName = tvReceiverName;
    this.tvReferenceNo = tvReferenceNo;
    this.tvTitleFee = tvTitleFee;
    this.tvTitleMessage = tvTitleMessage;
    this.tvTitlePaymentDate = tvTitlePaymentDate;
    this.tvTitleReceiverAmount = tvTitleReceiverAmount;
    this.tvTitleReferenceNo = tvTitleReferenceNo;
    this.tvTitleTotalAmount = tvTitleTotalAmount;
    this.tvTitleWayOfReceiver = tvTitleWayOfReceiver;
    this.tvTotalAmount = tvTotalAmount;
    this.tvWayOfReceiver = tvWayOfReceiver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets layout parameters come from
    // parent while still returning the layout's own root rather than parent; attachment is then
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_history_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout containing these IDs, not only one
   * produced by inflate here.
   */
  @NonNull
  public static ActivityHistoryDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run in declaration order and the first absent view ends the search. For example, if
    // both tv_fee_amount and tv_total_amount are missing, id still holds R.id.tv_fee_amount when
    // the break lands, so only that one is reported.
    missingId: {
      id = R.id.btn_repeat_transaction;
      Button btnRepeatTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatTransaction == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view is found; any exception HeaderBinding.bind throws is not
      // caught here and leaves bind.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.receiver_name_title;
      TextView receiverNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameTitle == null) {
        break missingId;
      }

      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.ssConst;
      ConstraintLayout ssConst = ViewBindings.findChildViewById(rootView, id);
      if (ssConst == null) {
        break missingId;
      }

      id = R.id.tv_fee_amount;
      TextView tvFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeAmount == null) {
        break missingId;
      }

      id = R.id.tv_heading_profile;
      TextView tvHeadingProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingProfile == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_payment_date;
      TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tv_receiver_amount;
      TextView tvReceiverAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAmount == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_reference_no;
      TextView tvReferenceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNo == null) {
        break missingId;
      }

      id = R.id.tv_title_fee;
      TextView tvTitleFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFee == null) {
        break missingId;
      }

      id = R.id.tv_title_message;
      TextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_payment_date;
      TextView tvTitlePaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePaymentDate == null) {
        break missingId;
      }

      id = R.id.tv_title_receiver_amount;
      TextView tvTitleReceiverAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReceiverAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_reference_no;
      TextView tvTitleReferenceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReferenceNo == null) {
        break missingId;
      }

      id = R.id.tv_title_total_amount;
      TextView tvTitleTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_way_of_receiver;
      TextView tvTitleWayOfReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWayOfReceiver == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_way_of_receiver;
      TextView tvWayOfReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvWayOfReceiver == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout raises ClassCastException
      // only after every child lookup has passed.
      return new ActivityHistoryDetailsBinding((ConstraintLayout) rootView, btnRepeatTransaction,
          binding_header, receiverNameTitle, seperater, ssConst, tvFeeAmount, tvHeadingProfile,
          tvMessage, tvPaymentDate, tvReceiverAmount, tvReceiverName, tvReferenceNo, tvTitleFee,
          tvTitleMessage, tvTitlePaymentDate, tvTitleReceiverAmount, tvTitleReferenceNo,
          tvTitleTotalAmount, tvTitleWayOfReceiver, tvTotalAmount, tvWayOfReceiver);
    }
    // Turns the numeric ID into its resource name in the package:type/entry form, for example
    // com.zentalix.payfran:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException even though nothing was dereferenced, so callers must catch
    // that type to handle a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
