/*
 * Gives typed access to the views of the money_requests_row layout: a separator view and six text
 * views under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind casts
 * the root, then finds the seven children by id in a fixed order from seperater1 to tv_request_id.
 * It either returns a complete binding or throws with the first missing id's name.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class MoneyRequestsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this from the root view itself, so it is the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout mainLayoutConstraintRequests;

  /**
   * Typed only as View, so any view with this id passes the lookup without a type check.
   */
  @NonNull
  public final View seperater1;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumbering;

  @NonNull
  public final TextView tvRequestId;

  private MoneyRequestsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayoutConstraintRequests, @NonNull View seperater1,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvEmail,
      @NonNull TextView tvName, @NonNull TextView tvNumbering, @NonNull TextView tvRequestId) {
    this.rootView = rootView;
    this.mainLayoutConstraintRequests = mainLayoutConstraintRequests;
    this.seperater1 = seperater1;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvNumbering = tvNumbering;
    this.tvRequestId = tvRequestId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyRequestsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container layout params and is not attached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyRequestsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the row's own root for bind. The parent, if given, only contributes layout
    // params.
    View root = inflater.inflate(R.layout.money_requests_row, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyRequestsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast first, so a root of another type throws ClassCastException before any missing-view
      // check runs.
      ConstraintLayout mainLayoutConstraintRequests = (ConstraintLayout) rootView;

      id = R.id.seperater1;
      View seperater1 = ViewBindings.findChildViewById(rootView, id);
      if (seperater1 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_numbering;
      TextView tvNumbering = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbering == null) {
        break missingId;
      }

      // Last lookup, so tv_request_id is reported only if every earlier view exists.
      id = R.id.tv_request_id;
      TextView tvRequestId = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestId == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the root is passed both as rootView
      // and as mainLayoutConstraintRequests.
      return new MoneyRequestsRowBinding((ConstraintLayout) rootView, mainLayoutConstraintRequests,
          seperater1, tvAmount, tvDate, tvEmail, tvName, tvNumbering, tvRequestId);
    }
    // For example, if tv_email and tv_name are both absent, the search stops at tv_email and only
    // tv_email is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
