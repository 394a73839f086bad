/*
 * Wraps the send_money_history layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up every required child by id in a fixed order and builds the binding through the private
 * constructor, which stores each view in a final field. If any id is absent, bind throws instead
 * of returning a partial binding. The header child is wrapped in its own HeaderBinding rather than
 * stored as a raw view, and getRoot returns the inflated root, which must be a ConstraintLayout.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * exactly once, so a binding always refers to the one view tree it was built from.
 */
public final class SendMoneyHistoryBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind stores the same root object here and in parentCons.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agentReceivedNameText;

  @NonNull
  public final TextView agentReceivedNameTv;

  @NonNull
  public final TextView agentSenderNameText;

  @NonNull
  public final TextView agentSenderNameTv;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnRepeatTransaction;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView exchangeRateText;

  @NonNull
  public final TextView exchangeRateTv;

  @NonNull
  public final FrameLayout fragmentContainerView1;

  /**
   * Holds a nested binding built from the view with id header, not the view itself, so its
   * children are reached through this object.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * This is not looked up by id. bind fills it with the root cast to ConstraintLayout, so it is
   * the same object as getRoot() and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout parentCons;

  @NonNull
  public final TextView paymentMethodText;

  @NonNull
  public final TextView receiveMethodText;

  @NonNull
  public final TextView receivedDateText;

  @NonNull
  public final TextView receivedDateTv;

  @NonNull
  public final TextView receiverCountryText;

  @NonNull
  public final TextView receiverCountryTitle;

  @NonNull
  public final TextView receviedGetsText;

  @NonNull
  public final TextView receviedGetsTv;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView sendAmtText;

  @NonNull
  public final TextView sendAmtTv;

  @NonNull
  public final TextView sendingFeeText;

  @NonNull
  public final TextView sendingFeeTv;

  @NonNull
  public final TextView sentDateText;

  @NonNull
  public final TextView sentDateTv;

  /**
   * Typed as plain View, so any kind of view with id seperater satisfies the lookup.
   */
  @NonNull
  public final View seperater;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView totalPaidText;

  @NonNull
  public final TextView totalPaidTv;

  @NonNull
  public final TextView transactionIdText;

  @NonNull
  public final TextView transactionIdTv;

  @NonNull
  public final TextView tvHeadingProfile;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvReceiveMethod;

  /**
   * The parameter order must match the argument order in bind's single call, because most
   * arguments share the type TextView and a swap would still compile.
   */
  private SendMoneyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agentReceivedNameText, @NonNull TextView agentReceivedNameTv,
      @NonNull TextView agentSenderNameText, @NonNull TextView agentSenderNameTv,
      @NonNull Button btnDownload, @NonNull Button btnRepeatTransaction,
      @NonNull Button btnShare, @NonNull TextView discountText, @NonNull TextView discountTv,
      @NonNull TextView exchangeRateText, @NonNull TextView exchangeRateTv,
      @NonNull FrameLayout fragmentContainerView1, @NonNull HeaderBinding header,
      @NonNull ConstraintLayout parentCons, @NonNull TextView paymentMethodText,
      @NonNull TextView receiveMethodText, @NonNull TextView receivedDateText,
      @NonNull TextView receivedDateTv, @NonNull TextView receiverCountryText,
      @NonNull TextView receiverCountryTitle, @NonNull TextView receviedGetsText,
      @NonNull TextView receviedGetsTv, @NonNull ScrollView scrollView2,
      @NonNull TextView sendAmtText, @NonNull TextView sendAmtTv, @NonNull TextView sendingFeeText,
      @NonNull TextView sendingFeeTv, @NonNull TextView sentDateText, @NonNull TextView sentDateTv,
      @NonNull View seperater, @NonNull TextView statusText, @NonNull TextView statusTv,
      @NonNull TextView totalPaidText, @NonNull TextView totalPaidTv,
      @NonNull TextView transactionIdText, @NonNull TextView transactionIdTv,
      @NonNull TextView tvHeadingProfile, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvReceiveMethod) {
    this.rootView = rootView;
    this.agentReceivedNameText = agentReceivedNameText;
    this.agentReceivedNameTv = agentReceivedNameTv;
    this.agentSenderNameText = agentSenderNameText;
    this.agentSenderNameTv = agentSenderNameTv;
    this.btnDownload = btnDownload;
    this.btnRepeatTransaction = btnRepeatTransaction;
    this.btnShare = btnShare;
    this.discountText = discountText;
    this.discountTv = discountTv;
    this.exchangeRateText = exchangeRateText;
    this.exchangeRateTv = exchangeRateTv;
    this.fragmentContainerView1 = fragmentContainerView1;
    this.header = header;
    this.parentCons = parentCons;
    this.paymentMethodText = paymentMethodText;
    this.receiveMethodText = receiveMethodText;
    this.receivedDateText = receivedDateText;
    this.receivedDateTv = receivedDateTv;
    this.receiverCountryText = receiverCountryText;
    this.receiverCountryTitle = receiverCountryTitle;
    this.receviedGetsText = receviedGetsText;
    this.receviedGetsTv = receviedGetsTv;
    this.scrollView2 = scrollView2;
    this.sendAmtText = sendAmtText;
    this.sendAmtTv = sendAmtTv;
    this.sendingFeeText = sendingFeeText;
    this.sendingFeeTv = sendingFeeTv;
    this.sentDateText = sentDateText;
    this.sentDateTv = sentDateTv;
    this.seperater = seperater;
    this.statusText = statusText;
    this.statusTv = statusTv;
    this.totalPaidText = totalPaidText;
    this.totalPaidTv = totalPaidTv;
    this.transactionIdText = transactionIdText;
    this.transactionIdTv = transactionIdTv;
    this.tvHeadingProfile = tvHeadingProfile;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvReceiveMethod = tvReceiveMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, the same instance held in parentCons.
    return rootView;
  }

  @NonNull
  public static SendMoneyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. Without a parent, the root's layout
    // parameters from the XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMoneyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching is requested. The parent, if given,
    // only supplies layout parameters, and attaching happens in the next step so it stays under
    // this method's control.
    View root = inflater.inflate(R.layout.send_money_history, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the binding and the parent's child list share the same
    // root view.
    return bind(root);
  }

  @NonNull
  public static SendMoneyHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared throw below it. Only a
    // full run through every lookup reaches the return inside it.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // For example, if btn_share and status_tv are both absent, btn_share is checked first and is
      // the one reported.
      id = R.id.agent_received_name_text;
      // findChildViewById searches the root's descendants and returns null when the id is absent.
      // The result is cast to the declared variable type, so a view with the right id but a
      // different class fails with a ClassCastException instead of taking the null path.
      TextView agentReceivedNameText = ViewBindings.findChildViewById(rootView, id);
      if (agentReceivedNameText == null) {
        break missingId;
      }

      id = R.id.agent_received_name_tv;
      TextView agentReceivedNameTv = ViewBindings.findChildViewById(rootView, id);
      if (agentReceivedNameTv == null) {
        break missingId;
      }

      id = R.id.agent_sender_name_text;
      TextView agentSenderNameText = ViewBindings.findChildViewById(rootView, id);
      if (agentSenderNameText == null) {
        break missingId;
      }

      id = R.id.agent_sender_name_tv;
      TextView agentSenderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (agentSenderNameTv == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_repeat_transaction;
      Button btnRepeatTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatTransaction == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.exchange_rate_text;
      TextView exchangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateText == null) {
        break missingId;
      }

      id = R.id.exchange_rate_tv;
      TextView exchangeRateTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateTv == null) {
        break missingId;
      }

      id = R.id.fragment_container_view1;
      // Only the FrameLayout type is checked here. Anything placed inside this container at run
      // time is not part of the binding.
      FrameLayout fragmentContainerView1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView1 == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because it is passed on whole to the nested binding, not stored
      // directly.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind call runs only after the header view is confirmed non-null. Any failure
      // inside it surfaces from that call, not through this method's missingId path.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // The root is cast without a lookup. A layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException. The return below repeats the same cast for rootView.
      ConstraintLayout parentCons = (ConstraintLayout) rootView;

      id = R.id.payment_method_text;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.receive_method_text;
      TextView receiveMethodText = ViewBindings.findChildViewById(rootView, id);
      if (receiveMethodText == null) {
        break missingId;
      }

      id = R.id.received_date_text;
      TextView receivedDateText = ViewBindings.findChildViewById(rootView, id);
      if (receivedDateText == null) {
        break missingId;
      }

      id = R.id.received_date_tv;
      TextView receivedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedDateTv == null) {
        break missingId;
      }

      id = R.id.receiver_country_text;
      TextView receiverCountryText = ViewBindings.findChildViewById(rootView, id);
      if (receiverCountryText == null) {
        break missingId;
      }

      id = R.id.receiver_country_title;
      TextView receiverCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverCountryTitle == null) {
        break missingId;
      }

      id = R.id.recevied_gets_text;
      TextView receviedGetsText = ViewBindings.findChildViewById(rootView, id);
      if (receviedGetsText == null) {
        break missingId;
      }

      id = R.id.recevied_gets_tv;
      TextView receviedGetsTv = ViewBindings.findChildViewById(rootView, id);
      if (receviedGetsTv == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      // The id name uses camel case (scrollView2) unlike the others. The field name is the same
      // either way.
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.send_amt_text;
      TextView sendAmtText = ViewBindings.findChildViewById(rootView, id);
      if (sendAmtText == null) {
        break missingId;
      }

      id = R.id.send_amt_tv;
      TextView sendAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (sendAmtTv == null) {
        break missingId;
      }

      id = R.id.sending_fee_text;
      TextView sendingFeeText = ViewBindings.findChildViewById(rootView, id);
      if (sendingFeeText == null) {
        break missingId;
      }

      id = R.id.sending_fee_tv;
      TextView sendingFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendingFeeTv == null) {
        break missingId;
      }

      id = R.id.sent_date_text;
      TextView sentDateText = ViewBindings.findChildViewById(rootView, id);
      if (sentDateText == null) {
        break missingId;
      }

      id = R.id.sent_date_tv;
      TextView sentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (sentDateTv == null) {
        break missingId;
      }

      id = R.id.seperater;
      // Looked up as View to match the field's type, so no cast failure can occur for this id.
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.total_paid_text;
      TextView totalPaidText = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidText == null) {
        break missingId;
      }

      id = R.id.total_paid_tv;
      TextView totalPaidTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPaidTv == null) {
        break missingId;
      }

      id = R.id.transaction_id_text;
      TextView transactionIdText = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdText == null) {
        break missingId;
      }

      id = R.id.transaction_id_tv;
      TextView transactionIdTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdTv == null) {
        break missingId;
      }

      id = R.id.tv_heading_profile;
      TextView tvHeadingProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingProfile == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_receive_method;
      TextView tvReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveMethod == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null, which upholds the NonNull
      // annotations on all fields.
      return new SendMoneyHistoryBinding((ConstraintLayout) rootView, agentReceivedNameText,
          agentReceivedNameTv, agentSenderNameText, agentSenderNameTv, btnDownload,
          btnRepeatTransaction, btnShare, discountText, discountTv, exchangeRateText,
          exchangeRateTv, fragmentContainerView1, binding_header, parentCons, paymentMethodText,
          receiveMethodText, receivedDateText, receivedDateTv, receiverCountryText,
          receiverCountryTitle, receviedGetsText, receviedGetsTv, scrollView2, sendAmtText,
          sendAmtTv, sendingFeeText, sendingFeeTv, sentDateText, sentDateTv, seperater, statusText,
          statusTv, totalPaidText, totalPaidTv, transactionIdText, transactionIdTv,
          tvHeadingProfile, tvPaymentMethod, tvReceiveMethod);
    }
    // id still holds the failing lookup's id. getResourceName turns it into its full name, for
    // example com.zentalix.payfran:id/btn_share, so the message names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching a layout mismatch
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
