/*
 * Binds the confirmation layout to an object exposing its RelativeLayout root and 37 required
 * child views: three Buttons, one LinearLayout, two plain Views and 31 TextViews, all as final
 * fields. The inflate overloads create the root view and pass it to bind, which looks up each id
 * in a fixed order. bind builds the instance through the private constructor only after every
 * lookup has succeeded. On the first missing id it stops and throws with that id's resource name.
 * The class attaches no listeners and sets no text, so whoever holds the binding does all of that
 * through these fields.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * Unlike a ConstraintLayout-rooted binding, the root here is a RelativeLayout. getRoot returns
   * that type, and bind's cast requires the layout's top element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three buttons are only exposed. Click handling must be attached by the code that owns this
   * binding.
   */
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnGoHome;

  @NonNull
  public final Button btnShare;

  /**
   * Declared as LinearLayout, so the element with this id must be a LinearLayout or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout linearToCapture;

  /**
   * Both separator fields are typed as plain View, so any element with their ids is accepted and
   * only View methods apply without a cast.
   */
  @NonNull
  public final View seperater;

  @NonNull
  public final View seperater1;

  @NonNull
  public final TextView tvAccName;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvAmountToSend;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNameTitle;

  @NonNull
  public final TextView tvDestinationCountry;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvFname;

  @NonNull
  public final TextView tvHeadingHistory;

  @NonNull
  public final TextView tvIbanSwiftCode;

  @NonNull
  public final TextView tvIbanSwiftCodeTitle;

  @NonNull
  public final TextView tvMessageForNearestStore;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvReceiverAmount;

  @NonNull
  public final TextView tvReceiverType;

  @NonNull
  public final TextView tvReceiverTypeNumber;

  @NonNull
  public final TextView tvReferenceNumber;

  @NonNull
  public final TextView tvSendingFee;

  @NonNull
  public final TextView tvThanks;

  /**
   * The tvTitle fields sit beside value fields with matching suffixes, such as tvAmountToSend. All
   * are plain TextView, so nothing in the types distinguishes a title field from its value field.
   */
  @NonNull
  public final TextView tvTitleAmountToSend;

  @NonNull
  public final TextView tvTitleDestinationCountry;

  @NonNull
  public final TextView tvTitleDiscountAmount;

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
  public final TextView tvTitleReferenceNumber;

  @NonNull
  public final TextView tvTitleSendingFee;

  @NonNull
  public final TextView tvTitleTotalAmountToPay;

  @NonNull
  public final TextView tvTotalAmountToPay;

  /**
   * Private, so instances come only from bind, directly or through inflate. That is what
   * guarantees all 37 fields are non-null.
   */
  private FragmentConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDownload, @NonNull Button btnGoHome, @NonNull Button btnShare,
      @NonNull LinearLayout linearToCapture, @NonNull View seperater, @NonNull View seperater1,
      @NonNull TextView tvAccName, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvAmountToSend, @NonNull TextView tvBankName,
      @NonNull TextView tvBankNameTitle, @NonNull TextView tvDestinationCountry,
      @NonNull TextView tvDiscountAmount, @NonNull TextView tvFname,
      @NonNull TextView tvHeadingHistory, @NonNull TextView tvIbanSwiftCode,
      @NonNull TextView tvIbanSwiftCodeTitle, @NonNull TextView tvMessageForNearestStore,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvReceiverAmount,
      @NonNull TextView tvReceiverType, @NonNull TextView tvReceiverTypeNumber,
      @NonNull TextView tvReferenceNumber, @NonNull TextView tvSendingFee,
      @NonNull TextView tvThanks, @NonNull TextView tvTitleAmountToSend,
      @NonNull TextView tvTitleDestinationCountry, @NonNull TextView tvTitleDiscountAmount,
      @NonNull TextView tvTitleFname, @NonNull TextView tvTitlePaymentMethod,
      @NonNull TextView tvTitleReceiverAmount, @NonNull TextView tvTitleReceiverType,
      @NonNull TextView tvTitleReceiverTypeNumber, @NonNull TextView tvTitleReferenceNumber,
      @NonNull TextView tvTitleSendingFee, @NonNull TextView tvTitleTotalAmountToPay,
      @NonNull TextView tvTotalAmountToPay) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnGoHome = btnGoHome;
    this.btnShare = btnShare;
    this.linearToCapture = linearToCapture;
    this.seperater = seperater;
    this.seperater1 = seperater1;
    this.tvAccName = tvAccName;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAmountToSend = tvAmountToSend;
    this.tvBankName = tvBankName;
    this.tvBankNameTitle = tvBankNameTitle;
    this.tvDestinationCountry = tvDestinationCountry;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvFname = tvFname;
    this.tvHeadingHistory = tvHeadingHistory;
    this.tvIbanSwiftCode = tvIbanSwiftCode;
    this.tvIbanSwiftCodeTitle = tvIbanSwiftCodeTitle;
    this.tvMessageForNearestStore = tvMessageForNearestStore;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvReceiverAmount = tvReceiverAmount;
    this.tvReceiverType = tvReceiverType;
    this.tvReceiverTypeNumber = tvReceiverTypeNumber;
    this.tvReferenceNumber = tvReferenceNumber;
    this.tvSendingFee = tvSendingFee;
    this.tvThanks = tvThanks;
    this.tvTitleAmountToSend = tvTitleAmountToSend;
    this.tvTitleDestinationCountry = tvTitleDestinationCountry;
    this.tvTitleDiscountAmount = tvTitleDiscountAmount;
    this.tvTitleFname = tvTitleFname;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.tvTitleReceiverAmount = tvTitleReceiverAmount;
    this.tvTitleReceiverType = tvTitleReceiverType;
    this.tvTitleReceiverTypeNumber = tvTitleReceiverTypeNumber;
    this.tvTitleReferenceNumber = tvTitleReferenceNumber;
    this.tvTitleSendingFee = tvTitleSendingFee;
    this.tvTitleTotalAmountToPay = tvTitleTotalAmountToPay;
    this.tvTotalAmountToPay = tvTotalAmountToPay;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers need no cast to use RelativeLayout
   * methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root rather than the parent. Attaching
    // happens below through addView only when requested.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    // A true flag with a null parent fails here, because parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 37 lookups in the order listed and stops at the first one that returns null. Later
   * lookups are not attempted, so the message reports one missing view even if several are absent.
   */
  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    // The labeled block is left by break on any failed lookup, skipping the return inside and
    // falling through to the exception code.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_go_home;
      Button btnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // A lookup also fails with ClassCastException, not null, when the id exists but its element
      // has another type, because the result is assigned straight to the declared type.
      id = R.id.linearToCapture;
      LinearLayout linearToCapture = ViewBindings.findChildViewById(rootView, id);
      if (linearToCapture == null) {
        break missingId;
      }

      id = R.id.seperater;
      // R.id.seperater is the same constant the about-screen binding uses. The search is confined
      // to this rootView's hierarchy, so the two layouts do not clash.
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.seperater1;
      View seperater1 = ViewBindings.findChildViewById(rootView, id);
      if (seperater1 == null) {
        break missingId;
      }

      id = R.id.tv_acc_name;
      TextView tvAccName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccName == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount_to_send;
      TextView tvAmountToSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountToSend == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bank_name_title;
      TextView tvBankNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_destination_country;
      TextView tvDestinationCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationCountry == null) {
        break missingId;
      }

      id = R.id.tv_discount_amount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tv_fname;
      TextView tvFname = ViewBindings.findChildViewById(rootView, id);
      if (tvFname == null) {
        break missingId;
      }

      id = R.id.tv_heading_history;
      // tv_heading_history also appears in the about-screen binding. As with seperater, only the
      // views under this root are searched.
      TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHistory == null) {
        break missingId;
      }

      id = R.id.tv_iban_swift_code;
      TextView tvIbanSwiftCode = ViewBindings.findChildViewById(rootView, id);
      if (tvIbanSwiftCode == null) {
        break missingId;
      }

      id = R.id.tv_iban_swift_code_title;
      TextView tvIbanSwiftCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIbanSwiftCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_for_nearest_store;
      TextView tvMessageForNearestStore = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageForNearestStore == null) {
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

      id = R.id.tv_reference_number;
      TextView tvReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_sending_fee;
      TextView tvSendingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSendingFee == null) {
        break missingId;
      }

      id = R.id.tv_thanks;
      TextView tvThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvThanks == null) {
        break missingId;
      }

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

      id = R.id.tv_title_discount_amount;
      TextView tvTitleDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiscountAmount == null) {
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

      id = R.id.tv_title_reference_number;
      TextView tvTitleReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReferenceNumber == null) {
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

      id = R.id.tv_total_amount_to_pay;
      // This is the final check, so passing it means all 37 views were found and the instance can
      // be built.
      TextView tvTotalAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountToPay == null) {
        break missingId;
      }

      // Arguments are positional, and most are TextViews, so their order must match the
      // constructor's parameter list exactly. Swapping two TextView arguments still compiles but
      // binds the wrong views.
      return new FragmentConfirmationBinding((RelativeLayout) rootView, btnDownload, btnGoHome,
          btnShare, linearToCapture, seperater, seperater1, tvAccName, tvAccountTitle,
          tvAmountToSend, tvBankName, tvBankNameTitle, tvDestinationCountry, tvDiscountAmount,
          tvFname, tvHeadingHistory, tvIbanSwiftCode, tvIbanSwiftCodeTitle,
          tvMessageForNearestStore, tvPaymentMethod, tvReceiverAmount, tvReceiverType,
          tvReceiverTypeNumber, tvReferenceNumber, tvSendingFee, tvThanks, tvTitleAmountToSend,
          tvTitleDestinationCountry, tvTitleDiscountAmount, tvTitleFname, tvTitlePaymentMethod,
          tvTitleReceiverAmount, tvTitleReceiverType, tvTitleReceiverTypeNumber,
          tvTitleReferenceNumber, tvTitleSendingFee, tvTitleTotalAmountToPay, tvTotalAmountToPay);
    }
    // For example, if tv_bank_name is absent, the nine earlier lookups pass and id holds
    // R.id.tv_bank_name. The remaining 27 are skipped, and getResourceName yields a name ending in
    // id/tv_bank_name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out through either inflate overload
    // unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
