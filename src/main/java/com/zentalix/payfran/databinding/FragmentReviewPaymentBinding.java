/*
 * Binds the payment-review layout, whose root is a ScrollView holding twenty-three required child
 * views: a button, a divider and twenty-one TextViews. The inflate overloads produce the layout
 * root and hand it to bind. bind looks the views up in a fixed order and either builds the
 * immutable binding or throws, naming the first id it did not find. Each field points into the
 * tree returned by getRoot(), so the binding is only as current as that tree.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class FragmentReviewPaymentBinding implements ViewBinding {
  /**
   * The root is a ScrollView rather than a ConstraintLayout, so getRoot() here returns ScrollView
   * and the cast in bind expects that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnProceedToConfirmation;

  @NonNull
  public final View seperater;

  /**
   * tvAmountToSend and the other value TextViews have matching tvTitle fields; both members of
   * each pair are looked up separately and both are required.
   */
  @NonNull
  public final TextView tvAmountToSend;

  @NonNull
  public final TextView tvDestinationCountry;

  @NonNull
  public final TextView tvDiscounted;

  @NonNull
  public final TextView tvFname;

  /**
   * Same field name as in the request-money binding, but the id is looked up only below this
   * layout's root, so the two never share a view.
   */
  @NonNull
  public final TextView tvHeadingHistory;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvReceiverAmount;

  @NonNull
  public final TextView tvReceiverType;

  @NonNull
  public final TextView tvReceiverTypeNumber;

  @NonNull
  public final TextView tvSendingFee;

  @NonNull
  public final TextView tvTitleAmountToSend;

  @NonNull
  public final TextView tvTitleDestinationCountry;

  @NonNull
  public final TextView tvTitleDiscounted;

  @NonNull
  public final TextView tvTitleFname;

  @NonNull
  public final TextView tvTitlePaymentMethod;

  @NonNull
  public final TextView tvTitleReceiverAmount;

  @NonNull
  public final TextView tvTitleReceiverType;

  @NonNull
  public final TextView tvTitleReceiverTypeNumber;

  @NonNull
  public final TextView tvTitleSendingFee;

  @NonNull
  public final TextView tvTitleTotalAmountToPay;

  @NonNull
  public final TextView tvTotalAmountToPay;

  /**
   * Only bind calls this, after all twenty-three lookups have returned non-null, so no argument
   * check is repeated here.
   */
  private FragmentReviewPaymentBinding(@NonNull ScrollView rootView,
      @NonNull Button btnProceedToConfirmation, @NonNull View seperater,
      @NonNull TextView tvAmountToSend, @NonNull TextView tvDestinationCountry,
      @NonNull TextView tvDiscounted, @NonNull TextView tvFname,
      @NonNull TextView tvHeadingHistory, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvReceiverAmount, @NonNull TextView tvReceiverType,
      @NonNull TextView tvReceiverTypeNumber, @NonNull TextView tvSendingFee,
      @NonNull TextView tvTitleAmountToSend, @NonNull TextView tvTitleDestinationCountry,
      @NonNull TextView tvTitleDiscounted, @NonNull TextView tvTitleFname,
      @NonNull TextView tvTitlePaymentMethod, @NonNull TextView tvTitleReceiverAmount,
      @NonNull TextView tvTitleReceiverType, @NonNull TextView tvTitleReceiverTypeNumber,
      @NonNull TextView tvTitleSendingFee, @NonNull TextView tvTitleTotalAmountToPay,
      @NonNull TextView tvTotalAmountToPay) {
    this.rootView = rootView;
    this.btnProceedToConfirmation = btnProceedToConfirmation;
    this.seperater = seperater;
    this.tvAmountToSend = tvAmountToSend;
    this.tvDestinationCountry = tvDestinationCountry;
    this.tvDiscounted = tvDiscounted;
    this.tvFname = tvFname;
    this.tvHeadingHistory = tvHeadingHistory;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvReceiverAmount = tvReceiverAmount;
    this.tvReceiverType = tvReceiverType;
    this.tvReceiverTypeNumber = tvReceiverTypeNumber;
    this.tvSendingFee = tvSendingFee;
    this.tvTitleAmountToSend = tvTitleAmountToSend;
    this.tvTitleDestinationCountry = tvTitleDestinationCountry;
    this.tvTitleDiscounted = tvTitleDiscounted;
    this.tvTitleFname = tvTitleFname;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.tvTitleReceiverAmount = tvTitleReceiverAmount;
    this.tvTitleReceiverType = tvTitleReceiverType;
    this.tvTitleReceiverTypeNumber = tvTitleReceiverTypeNumber;
    this.tvTitleSendingFee = tvTitleSendingFee;
    this.tvTitleTotalAmountToPay = tvTitleTotalAmountToPay;
    this.tvTotalAmountToPay = tvTotalAmountToPay;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the ScrollView without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params fit its type. attachToRoot stays false because otherwise
    // the inflater returns parent, which bind would then try to cast to ScrollView.
    View root = inflater.inflate(R.layout.fragment_review_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReviewPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below, with id still set to the view that failed.
    missingId: {
      id = R.id.btn_proceed_to_confirmation;
      // The result is cast to Button on assignment, so a view of another class under this id
      // throws ClassCastException, not the missing-view message.
      Button btnProceedToConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedToConfirmation == null) {
        break missingId;
      }

      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.tv_amount_to_send;
      TextView tvAmountToSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountToSend == null) {
        break missingId;
      }

      id = R.id.tv_destination_country;
      TextView tvDestinationCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationCountry == null) {
        break missingId;
      }

      id = R.id.tv_discounted;
      TextView tvDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscounted == null) {
        break missingId;
      }

      id = R.id.tv_fname;
      TextView tvFname = ViewBindings.findChildViewById(rootView, id);
      if (tvFname == null) {
        break missingId;
      }

      id = R.id.tv_heading_history;
      TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHistory == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_receiver_amount;
      TextView tvReceiverAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAmount == null) {
        break missingId;
      }

      id = R.id.tv_receiver_type;
      TextView tvReceiverType = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverType == null) {
        break missingId;
      }

      id = R.id.tv_receiver_type_number;
      TextView tvReceiverTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverTypeNumber == null) {
        break missingId;
      }

      id = R.id.tv_sending_fee;
      TextView tvSendingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSendingFee == null) {
        break missingId;
      }

      // The title lookups come after all the value lookups, so when a value and its title are both
      // absent, the value's id is reported first.
      id = R.id.tv_title_amount_to_send;
      TextView tvTitleAmountToSend = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAmountToSend == null) {
        break missingId;
      }

      id = R.id.tv_title_destination_country;
      TextView tvTitleDestinationCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDestinationCountry == null) {
        break missingId;
      }

      id = R.id.tv_title_discounted;
      TextView tvTitleDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiscounted == null) {
        break missingId;
      }

      id = R.id.tv_title_fname;
      TextView tvTitleFname = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFname == null) {
        break missingId;
      }

      id = R.id.tv_title_payment_method;
      TextView tvTitlePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_title_receiver_amount;
      TextView tvTitleReceiverAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReceiverAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_receiver_type;
      TextView tvTitleReceiverType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReceiverType == null) {
        break missingId;
      }

      id = R.id.tv_title_receiver_type_number;
      TextView tvTitleReceiverTypeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReceiverTypeNumber == null) {
        break missingId;
      }

      id = R.id.tv_title_sending_fee;
      TextView tvTitleSendingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSendingFee == null) {
        break missingId;
      }

      id = R.id.tv_title_total_amount_to_pay;
      TextView tvTitleTotalAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotalAmountToPay == null) {
        break missingId;
      }

      // Final lookup. For example, if tv_sending_fee is missing, id holds R.id.tv_sending_fee at
      // the break, and the eleven lookups from tv_title_amount_to_send through this one never run.
      id = R.id.tv_total_amount_to_pay;
      TextView tvTotalAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountToPay == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every child is found, so a layout whose root is
      // another type fails here with ClassCastException.
      return new FragmentReviewPaymentBinding((ScrollView) rootView, btnProceedToConfirmation,
          seperater, tvAmountToSend, tvDestinationCountry, tvDiscounted, tvFname, tvHeadingHistory,
          tvPaymentMethod, tvReceiverAmount, tvReceiverType, tvReceiverTypeNumber, tvSendingFee,
          tvTitleAmountToSend, tvTitleDestinationCountry, tvTitleDiscounted, tvTitleFname,
          tvTitlePaymentMethod, tvTitleReceiverAmount, tvTitleReceiverType, tvTitleReceiverTypeNumber,
          tvTitleSendingFee, tvTitleTotalAmountToPay, tvTotalAmountToPay);
    }
    // getResourceName resolves the numeric id held in id back to its resource name, so the message
    // names the exact view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
