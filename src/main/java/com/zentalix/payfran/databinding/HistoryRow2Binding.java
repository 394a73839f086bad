/*
 * Holds typed references to the views of the history_row2 layout so callers can reach them without
 * doing their own lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * can also take a tree inflated elsewhere; it resolves each child by id and then calls the private
 * constructor. An instance exists only when every required view was found, and its fields never
 * change after that.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class HistoryRow2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants by bind; bind checks this one before the others.
   */
  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ConstraintLayout mainLayoutConstraintHistory;

  @NonNull
  public final View seperater1;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumbering;

  private HistoryRow2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibNext,
      @NonNull ConstraintLayout mainLayoutConstraintHistory, @NonNull View seperater1,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNumbering) {
    this.rootView = rootView;
    this.ibNext = ibNext;
    // bind passes the root view here as well, so this field and getRoot() return the same
    // ConstraintLayout.
    this.mainLayoutConstraintHistory = mainLayoutConstraintHistory;
    this.seperater1 = seperater1;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNumbering = tvNumbering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRow2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent. A parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.history_row2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRow2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below. Only a full set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.ib_next;
      ImageButton ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      // The root itself is used as mainLayoutConstraintHistory. The cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout, but a missing ib_next
      // is reported before that can happen.
      ConstraintLayout mainLayoutConstraintHistory = (ConstraintLayout) rootView;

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

      return new HistoryRow2Binding((ConstraintLayout) rootView, ibNext,
          mainLayoutConstraintHistory, seperater1, tvAmount, tvDate, tvName, tvNumbering);
    }
    // id still holds the last id tried. For example, if tv_amount and tv_date are both absent, the
    // search stops at tv_amount and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
