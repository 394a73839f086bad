/*
 * Binds the views of the fragment_send_to_payfran layout, whose root is a ConstraintLayout, to
 * typed fields. Either inflate overload inflates the layout and passes its root to bind, and bind
 * also accepts a root inflated elsewhere. bind resolves each required child by ID, and only once
 * every lookup succeeds does it cast the root and build the binding through the private
 * constructor. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

/**
 * Every view field is final and non-null once constructed, and the root stays private behind
 * getRoot.
 */
public final class FragmentSendToPayfranBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgStroke;

  @NonNull
  public final View bgStrokeReasonMessage;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final CheckBox cbUser;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final View seperater;

  @NonNull
  public final View seperater1;

  @NonNull
  public final View seperater3;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvFeeTitle;

  @NonNull
  public final TextView tvHeadingHistory;

  @NonNull
  public final TextView tvHeadingProfile;

  @NonNull
  public final TextView tvHeadingReference;

  @NonNull
  public final TextView tvSearchedAcc;

  @NonNull
  public final TextView tvSendAmount;

  @NonNull
  public final TextView tvSendAmountTitle2;

  @NonNull
  public final TextView tvSendTotal;

  @NonNull
  public final TextView tvSendTotalTitle;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvTitleMessage;

  @NonNull
  public final TextView tvTransactionFee;

  @NonNull
  public final TextView tvTransferFeeMessage;

  @NonNull
  public final View viewSummary;

  /**
   * Only bind calls this, after confirming every argument is non-null; the constructor itself only
   * assigns.
   */
  private FragmentSendToPayfranBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgStroke, @NonNull View bgStrokeReasonMessage, @NonNull Button btnRequest,
      @NonNull CheckBox cbUser, @NonNull EditText etAccount, @NonNull EditText etAmount,
      @NonNull EditText etMessage, @NonNull ImageButton ibSearch, @NonNull View seperater,
      @NonNull View seperater1, @NonNull View seperater3, @NonNull TextView tvBalance,
      @NonNull TextView tvCurrency, @NonNull TextView tvFeeTitle,
      @NonNull TextView tvHeadingHistory, @NonNull TextView tvHeadingProfile,
      @NonNull TextView tvHeadingReference, @NonNull TextView tvSearchedAcc,
      @NonNull TextView tvSendAmount, @NonNull TextView tvSendAmountTitle2,
      @NonNull TextView tvSendTotal, @NonNull TextView tvSendTotalTitle,
      @NonNull TextView tvSummaryTitle, @NonNull TextView tvTitleMessage,
      @NonNull TextView tvTransactionFee, @NonNull TextView tvTransferFeeMessage,
      @NonNull View viewSummary) {
    this.rootView = rootView;
    this.bgStroke = bgStroke;
    this.bgStrokeReasonMessage = bgStrokeReasonMessage;
    this.btnRequest = btnRequest;
    this.cbUser = cbUser;
    this.etAccount = etAccount;
    this.etAmount = etAmount;
    this.etMessage = etMessage;
    this.ibSearch = ibSearch;
    this.seperater = seperater;
    this.seperater1 = seperater1;
    this.seperater3 = seperater3;
    this.tvBalance = tvBalance;
    this.tvCurrency = tvCurrency;
    this.tvFeeTitle = tvFeeTitle;
    this.tvHeadingHistory = tvHeadingHistory;
    this.tvHeadingProfile = tvHeadingProfile;
    this.tvHeadingReference = tvHeadingReference;
    this.tvSearchedAcc = tvSearchedAcc;
    this.tvSendAmount = tvSendAmount;
    this.tvSendAmountTitle2 = tvSendAmountTitle2;
    this.tvSendTotal = tvSendTotal;
    this.tvSendTotalTitle = tvSendTotalTitle;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvTitleMessage = tvTitleMessage;
    this.tvTransactionFee = tvTransactionFee;
    this.tvTransferFeeMessage = tvTransferFeeMessage;
    this.viewSummary = viewSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendToPayfranBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_ attributes with no parent to build layout params
    // from, so the caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendToPayfranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching keeps the returned view as the layout root. With
    // true, inflate would return the parent, and bind would receive that instead.
    View root = inflater.inflate(R.layout.fragment_send_to_payfran, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only at the return, so a root of another type throws ClassCastException after
   * every child lookup has succeeded. Each child's typed assignment also throws ClassCastException
   * if the view under that ID has a different class.
   */
  @NonNull
  public static FragmentSendToPayfranBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out past the return with id still set to the failing ID. For
    // example, if cb_user is absent, the three lookups before it succeed, the break fires with id
    // equal to R.id.cb_user, and the code after the block reports that name.
    missingId: {
      // Lookups follow alphabetical field order, and the first missing ID in this order is the
      // only one reported.
      id = R.id.bg_stroke;
      View bgStroke = ViewBindings.findChildViewById(rootView, id);
      if (bgStroke == null) {
        break missingId;
      }

      id = R.id.bg_stroke_reason_message;
      View bgStrokeReasonMessage = ViewBindings.findChildViewById(rootView, id);
      if (bgStrokeReasonMessage == null) {
        break missingId;
      }

      id = R.id.btn_request;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.cb_user;
      CheckBox cbUser = ViewBindings.findChildViewById(rootView, id);
      if (cbUser == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.seperater1;
      View seperater1 = ViewBindings.findChildViewById(rootView, id);
      if (seperater1 == null) {
        break missingId;
      }

      id = R.id.seperater3;
      View seperater3 = ViewBindings.findChildViewById(rootView, id);
      if (seperater3 == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_heading_history;
      TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHistory == null) {
        break missingId;
      }

      id = R.id.tv_heading_profile;
      TextView tvHeadingProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingProfile == null) {
        break missingId;
      }

      id = R.id.tv_heading_reference;
      TextView tvHeadingReference = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingReference == null) {
        break missingId;
      }

      id = R.id.tv_searched_acc;
      TextView tvSearchedAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchedAcc == null) {
        break missingId;
      }

      id = R.id.tv_send_amount;
      TextView tvSendAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAmount == null) {
        break missingId;
      }

      // The resource name tv_send_amount_title_2 maps to the field tvSendAmountTitle2.
      id = R.id.tv_send_amount_title_2;
      TextView tvSendAmountTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAmountTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_send_total;
      TextView tvSendTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTotal == null) {
        break missingId;
      }

      id = R.id.tv_send_total_title;
      TextView tvSendTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_message;
      TextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      id = R.id.tv_transaction_fee;
      TextView tvTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionFee == null) {
        break missingId;
      }

      id = R.id.tv_transfer_fee_message;
      TextView tvTransferFeeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferFeeMessage == null) {
        break missingId;
      }

      id = R.id.view_summary;
      View viewSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewSummary == null) {
        break missingId;
      }

      // The root is cast here for the first time, after all lookups. It is stored only as
      // rootView, with no separate public field for it, unlike the send-money binding's
      // scrollView.
      return new FragmentSendToPayfranBinding((ConstraintLayout) rootView, bgStroke,
          bgStrokeReasonMessage, btnRequest, cbUser, etAccount, etAmount, etMessage, ibSearch,
          seperater, seperater1, seperater3, tvBalance, tvCurrency, tvFeeTitle, tvHeadingHistory,
          tvHeadingProfile, tvHeadingReference, tvSearchedAcc, tvSendAmount, tvSendAmountTitle2,
          tvSendTotal, tvSendTotalTitle, tvSummaryTitle, tvTitleMessage, tvTransactionFee,
          tvTransferFeeMessage, viewSummary);
    }
    // Reached only by a break; getResourceName gives the full package:type/entry name of the ID
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind need no throws clause; the text is the fixed
    // prefix plus that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
