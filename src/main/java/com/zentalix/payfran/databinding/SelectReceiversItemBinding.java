/*
 * Binds one selectable receiver item: a ConstraintLayout root with a RadioButton and three
 * TextViews. inflate hands the inflated root to bind, which looks up four children in order and
 * keeps the root itself as a field. It throws NullPointerException with the resource name of the
 * first id it cannot find. Instances exist only through bind, so every field of a returned binding
 * is set and non-null.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class SelectReceiversItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editReceiver;

  /**
   * Set from the root view in bind rather than found by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainLayoutConstraintReceivers;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumbering;

  private SelectReceiversItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editReceiver,
      @NonNull ConstraintLayout mainLayoutConstraintReceivers, @NonNull RadioButton rbSelect,
      @NonNull TextView tvName, @NonNull TextView tvNumbering) {
    this.rootView = rootView;
    this.editReceiver = editReceiver;
    this.mainLayoutConstraintReceivers = mainLayoutConstraintReceivers;
    this.rbSelect = rbSelect;
    this.tvName = tvName;
    this.tvNumbering = tvNumbering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectReceiversItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectReceiversItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds only layout-param creation here; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.select_receivers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectReceiversItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.edit_receiver;
      TextView editReceiver = ViewBindings.findChildViewById(rootView, id);
      if (editReceiver == null) {
        break missingId;
      }

      // Casting after the edit_receiver lookup means a missing edit_receiver is reported before a
      // root of the wrong type, which fails here with ClassCastException.
      ConstraintLayout mainLayoutConstraintReceivers = (ConstraintLayout) rootView;

      id = R.id.rb_select;
      RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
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

      return new SelectReceiversItemBinding((ConstraintLayout) rootView, editReceiver,
          mainLayoutConstraintReceivers, rbSelect, tvName, tvNumbering);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
