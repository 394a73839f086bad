/*
 * Binds the views of the fragment_send_money layout to typed fields, so callers reach each widget
 * without their own findViewById calls. Either inflate overload inflates the layout and hands its
 * root to bind, or a caller can pass an already-inflated root straight to bind. bind resolves each
 * child by ID into a local variable and builds the binding only when every lookup succeeds, so the
 * final fields are set once and never hold null. A missing child stops the lookups and is reported
 * as a NullPointerException naming that resource, and getRoot returns the ScrollView at the top of
 * the hierarchy.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

/**
 * Holds one reference per required view, and instances come only from bind because the constructor
 * is private.
 */
public final class FragmentSendMoneyBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind casts the root to ScrollView before storing it
   * here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout balancelayout;

  @NonNull
  public final View bgViewEstimateAmount;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etPromoCode;

  @NonNull
  public final EditText etReceiverAmount;

  @NonNull
  public final EditText etSendAmount;

  @NonNull
  public final RelativeLayout receiverlayout;

  @NonNull
  public final RecyclerView rvReceiverWallets;

  @NonNull
  public final RecyclerView rvSenderWallets;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up a child ID.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View seperater;

  @NonNull
  public final View seperater2;

  @NonNull
  public final View seperater3;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCountryFrom;

  @NonNull
  public final TextView tvCountryTo;

  @NonNull
  public final TextView tvEstimateAmount;

  @NonNull
  public final TextView tvFeeTitle;

  @NonNull
  public final TextView tvFnameTitle;

  @NonNull
  public final TextView tvReceiveAmountTitle;

  @NonNull
  public final TextView tvReceiverQuestion;

  @NonNull
  public final TextView tvSendAmount;

  @NonNull
  public final TextView tvSendAmountTitle;

  @NonNull
  public final TextView tvSendAmountTitle2;

  @NonNull
  public final TextView tvSendTotal;

  @NonNull
  public final TextView tvSendTotalTitle;

  @NonNull
  public final TextView tvSenderExchange;

  @NonNull
  public final TextView tvSenderQuestion;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvTotalReceiverAmount;

  @NonNull
  public final TextView tvTotalReceiverAmountTitle;

  @NonNull
  public final TextView tvTransactionFee;

  @NonNull
  public final View viewSummary;

  /**
   * Only assigns; bind has already checked every argument for null, and this constructor adds no
   * checks or lookups of its own.
   */
  private FragmentSendMoneyBinding(@NonNull ScrollView rootView, @NonNull LinearLayout balancelayout,
      @NonNull View bgViewEstimateAmount, @NonNull Button btnConfirm,
      @NonNull EditText etPromoCode, @NonNull EditText etReceiverAmount,
      @NonNull EditText etSendAmount, @NonNull RelativeLayout receiverlayout,
      @NonNull RecyclerView rvReceiverWallets, @NonNull RecyclerView rvSenderWallets,
      @NonNull ScrollView scrollView, @NonNull View seperater, @NonNull View seperater2,
      @NonNull View seperater3, @NonNull TextView tvApply, @NonNull TextView tvBalance,
      @NonNull TextView tvCountryFrom, @NonNull TextView tvCountryTo,
      @NonNull TextView tvEstimateAmount, @NonNull TextView tvFeeTitle,
      @NonNull TextView tvFnameTitle, @NonNull TextView tvReceiveAmountTitle,
      @NonNull TextView tvReceiverQuestion, @NonNull TextView tvSendAmount,
      @NonNull TextView tvSendAmountTitle, @NonNull TextView tvSendAmountTitle2,
      @NonNull TextView tvSendTotal,
      @NonNull TextView tvSendTotalTitle, @NonNull TextView tvSenderExchange,
      @NonNull TextView tvSenderQuestion, @NonNull TextView tvSummaryTitle,
      @NonNull TextView tvTotalReceiverAmount, @NonNull TextView tvTotalReceiverAmountTitle,
      @NonNull TextView tvTransactionFee, @NonNull View viewSummary) {
    this.rootView = rootView;
    this.balancelayout = balancelayout;
    this.bgViewEstimateAmount = bgViewEstimateAmount;
    this.btnConfirm = btnConfirm;
    this.etPromoCode = etPromoCode;
    this.etReceiverAmount = etReceiverAmount;
    this.etSendAmount = etSendAmount;
    this.receiverlayout = receiverlayout;
    this.rvReceiverWallets = rvReceiverWallets;
    this.rvSenderWallets = rvSenderWallets;
    this.scrollView = scrollView;
    this.seperater = seperater;
    this.seperater2 = seperater2;
    this.seperater3 = seperater3;
    this.tvApply = tvApply;
    this.tvBalance = tvBalance;
    this.tvCountryFrom = tvCountryFrom;
    this.tvCountryTo = tvCountryTo;
    this.tvEstimateAmount = tvEstimateAmount;
    this.tvFeeTitle = tvFeeTitle;
    this.tvFnameTitle = tvFnameTitle;
    this.tvReceiveAmountTitle = tvReceiveAmountTitle;
    this.tvReceiverQuestion = tvReceiverQuestion;
    this.tvSendAmount = tvSendAmount;
    this.tvSendAmountTitle = tvSendAmountTitle;
    this.tvSendAmountTitle2 = tvSendAmountTitle2;
    this.tvSendTotal = tvSendTotal;
    this.tvSendTotalTitle = tvSendTotalTitle;
    this.tvSenderExchange = tvSenderExchange;
    this.tvSenderQuestion = tvSenderQuestion;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvTotalReceiverAmount = tvTotalReceiverAmount;
    this.tvTotalReceiverAmountTitle = tvTotalReceiverAmountTitle;
    this.tvTransactionFee = tvTransactionFee;
    this.viewSummary = viewSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no parent to generate
    // layout params from, so whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is false, so the parent only supplies layout params for
    // the root. With true, inflate would return the parent instead of the layout root, and bind
    // would receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_send_money, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws with the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * Turns an inflated root into a binding. The root must be a ScrollView, and each child must have
   * the declared widget type, because the typed assignment from findChildViewById throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static FragmentSendMoneyBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A labeled block instead of nested ifs: a failed lookup breaks past the return and leaves id
    // holding the ID that failed. For example, if et_promo_code is absent, the first four lookups
    // succeed, id equals R.id.et_promo_code at the break, and the code after the block names that
    // resource.
    missingId: {
      // Lookups run in alphabetical field order, so when several views are missing only the first
      // in that order is reported (btn_confirm before tv_apply).
      id = R.id.balancelayout;
      LinearLayout balancelayout = ViewBindings.findChildViewById(rootView, id);
      if (balancelayout == null) {
        break missingId;
      }

      id = R.id.bg_view_estimate_amount;
      View bgViewEstimateAmount = ViewBindings.findChildViewById(rootView, id);
      if (bgViewEstimateAmount == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_promo_code;
      EditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.et_receiver_amount;
      EditText etReceiverAmount = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverAmount == null) {
        break missingId;
      }

      id = R.id.et_send_amount;
      EditText etSendAmount = ViewBindings.findChildViewById(rootView, id);
      if (etSendAmount == null) {
        break missingId;
      }

      id = R.id.receiverlayout;
      RelativeLayout receiverlayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverlayout == null) {
        break missingId;
      }

      id = R.id.rv_receiver_wallets;
      RecyclerView rvReceiverWallets = ViewBindings.findChildViewById(rootView, id);
      if (rvReceiverWallets == null) {
        break missingId;
      }

      id = R.id.rv_sender_wallets;
      RecyclerView rvSenderWallets = ViewBindings.findChildViewById(rootView, id);
      if (rvSenderWallets == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the ScrollView field. This cast sits partway
      // through the lookups, so a root of another type throws ClassCastException before the later
      // lookups run and before any missing-view message.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.seperater2;
      View seperater2 = ViewBindings.findChildViewById(rootView, id);
      if (seperater2 == null) {
        break missingId;
      }

      id = R.id.seperater3;
      View seperater3 = ViewBindings.findChildViewById(rootView, id);
      if (seperater3 == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_country_from;
      TextView tvCountryFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryFrom == null) {
        break missingId;
      }

      id = R.id.tv_country_to;
      TextView tvCountryTo = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTo == null) {
        break missingId;
      }

      id = R.id.tv_estimate_amount;
      TextView tvEstimateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateAmount == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_fname_title;
      TextView tvFnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFnameTitle == null) {
        break missingId;
      }

      id = R.id.tv_receive_amount_title;
      TextView tvReceiveAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_receiver_question;
      TextView tvReceiverQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverQuestion == null) {
        break missingId;
      }

      id = R.id.tv_send_amount;
      TextView tvSendAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAmount == null) {
        break missingId;
      }

      id = R.id.tv_send_amount_title;
      TextView tvSendAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAmountTitle == null) {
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

      id = R.id.tv_sender_exchange;
      TextView tvSenderExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderExchange == null) {
        break missingId;
      }

      id = R.id.tv_sender_question;
      TextView tvSenderQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderQuestion == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_receiver_amount;
      TextView tvTotalReceiverAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReceiverAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_receiver_amount_title;
      TextView tvTotalReceiverAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReceiverAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_transaction_fee;
      TextView tvTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionFee == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every listed ID was found.
      id = R.id.view_summary;
      View viewSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewSummary == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and scrollView end up
      // referring to the same view.
      return new FragmentSendMoneyBinding((ScrollView) rootView, balancelayout,
          bgViewEstimateAmount, btnConfirm, etPromoCode, etReceiverAmount, etSendAmount,
          receiverlayout, rvReceiverWallets, rvSenderWallets, scrollView, seperater, seperater2,
          seperater3, tvApply, tvBalance, tvCountryFrom, tvCountryTo, tvEstimateAmount, tvFeeTitle,
          tvFnameTitle, tvReceiveAmountTitle, tvReceiverQuestion, tvSendAmount, tvSendAmountTitle,
          tvSendAmountTitle2, tvSendTotal, tvSendTotalTitle, tvSenderExchange, tvSenderQuestion,
          tvSummaryTitle, tvTotalReceiverAmount, tvTotalReceiverAmountTitle, tvTransactionFee,
          viewSummary);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message shows a readable resource name and not a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need not declare it; the message is
    // the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
