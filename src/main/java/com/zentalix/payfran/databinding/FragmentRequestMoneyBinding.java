/*
 * Wraps one inflated request-money layout: a ConstraintLayout root and fifteen required child
 * views, exposed as final fields so callers skip repeated lookups. Both inflate overloads end in
 * bind. bind looks the views up one at a time in a fixed order. It either builds the binding
 * through the private constructor or throws, naming the first id it could not find. After
 * construction nothing changes, and every field points into the same tree that getRoot() returns.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zentalix.payfran.R;

public final class FragmentRequestMoneyBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(), whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgStroke;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final CheckBox cbUser;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageButton ibSearch;

  /**
   * seperater and seperater1 are separate ids and both are required; dropping either from the
   * layout makes bind throw.
   */
  @NonNull
  public final View seperater;

  @NonNull
  public final View seperater1;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvHeadingHistory;

  @NonNull
  public final TextView tvHeadingReference;

  @NonNull
  public final TextView tvRequestsHistory;

  @NonNull
  public final TextView tvSearchedAcc;

  @NonNull
  public final ViewPager viewPagerRequests;

  private FragmentRequestMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull View bgStroke,
      @NonNull Button btnRequest, @NonNull CheckBox cbUser, @NonNull EditText etAccount,
      @NonNull EditText etAmount, @NonNull ImageButton ibSearch, @NonNull View seperater,
      @NonNull View seperater1, @NonNull TabLayout tabs, @NonNull TextView tvCurrency,
      @NonNull TextView tvHeadingHistory, @NonNull TextView tvHeadingReference,
      @NonNull TextView tvRequestsHistory, @NonNull TextView tvSearchedAcc,
      @NonNull ViewPager viewPagerRequests) {
    this.rootView = rootView;
    this.bgStroke = bgStroke;
    this.btnRequest = btnRequest;
    this.cbUser = cbUser;
    this.etAccount = etAccount;
    this.etAmount = etAmount;
    this.ibSearch = ibSearch;
    this.seperater = seperater;
    this.seperater1 = seperater1;
    this.tabs = tabs;
    this.tvCurrency = tvCurrency;
    this.tvHeadingHistory = tvHeadingHistory;
    this.tvHeadingReference = tvHeadingReference;
    this.tvRequestsHistory = tvRequestsHistory;
    this.tvSearchedAcc = tvSearchedAcc;
    this.viewPagerRequests = viewPagerRequests;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is unattached and its layout params are not fitted to
   * any container; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentRequestMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentRequestMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params fit its type, but attachToRoot stays false because with
    // true the inflater returns the parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_request_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRequestMoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, past the return, to the throw below; reaching the
    // return means all fifteen lookups succeeded.
    missingId: {
      id = R.id.bg_stroke;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException rather than the missing-view message.
      View bgStroke = ViewBindings.findChildViewById(rootView, id);
      if (bgStroke == null) {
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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_heading_history;
      TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHistory == null) {
        break missingId;
      }

      id = R.id.tv_heading_reference;
      TextView tvHeadingReference = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingReference == null) {
        break missingId;
      }

      id = R.id.tv_requests_history;
      TextView tvRequestsHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestsHistory == null) {
        break missingId;
      }

      id = R.id.tv_searched_acc;
      TextView tvSearchedAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchedAcc == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if tv_heading_reference is absent, id holds
      // R.id.tv_heading_reference, and tv_requests_history, tv_searched_acc and
      // view_pager_requests are never searched.
      id = R.id.view_pager_requests;
      ViewPager viewPagerRequests = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRequests == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentRequestMoneyBinding((ConstraintLayout) rootView, bgStroke, btnRequest,
          cbUser, etAccount, etAmount, ibSearch, seperater, seperater1, tabs, tvCurrency,
          tvHeadingHistory, tvHeadingReference, tvRequestsHistory, tvSearchedAcc,
          viewPagerRequests);
    }
    // getResourceName gives the full name, for example "com.zentalix.payfran:id/tv_currency", so the
    // message names the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes out of bind and both inflate overloads with no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
