/*
 * Binds the first screen layout: two buttons, the shared header and four text views. inflate
 * builds the tree and forwards it to bind. bind finds each child by id in a fixed order, wraps the
 * header view with HeaderBinding.bind, and passes everything to the private constructor. The first
 * absent id ends the lookups and is thrown as a NullPointerException carrying its resource name,
 * so bind never returns a binding with a null field.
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

public final class ActivityFirstScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendMoney;

  @NonNull
  public final Button btnSignIn;

  /**
   * A nested binding for the included header rather than a raw View; the header's own views are
   * reached through it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView tvCreateAcc;

  @NonNull
  public final TextView tvDontHaveAcc;

  @NonNull
  public final TextView tvHeading1;

  @NonNull
  public final TextView tvHeading2;

  /**
   * Reached only from bind, once all seven views have been found.
   */
  private ActivityFirstScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendMoney, @NonNull Button btnSignIn, @NonNull HeaderBinding header,
      @NonNull TextView tvCreateAcc, @NonNull TextView tvDontHaveAcc, @NonNull TextView tvHeading1,
      @NonNull TextView tvHeading2) {
    this.rootView = rootView;
    this.btnSendMoney = btnSendMoney;
    this.btnSignIn = btnSignIn;
    this.header = header;
    this.tvCreateAcc = tvCreateAcc;
    this.tvDontHaveAcc = tvDontHaveAcc;
    this.tvHeading1 = tvHeading1;
    this.tvHeading2 = tvHeading2;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses the parent only for layout params. Attachment is done
    // by hand below, and asking to attach with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_first_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Order decides what is reported. With btn_send_money present and btn_sign_in missing, id is
    // R.id.btn_sign_in at the break.
    missingId: {
      id = R.id.btn_send_money;
      Button btnSendMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMoney == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped right after it is found, before the text views are checked.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.tv_create_acc;
      TextView tvCreateAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAcc == null) {
        break missingId;
      }

      id = R.id.tv_dont_have_acc;
      TextView tvDontHaveAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveAcc == null) {
        break missingId;
      }

      id = R.id.tv_heading_1;
      TextView tvHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading1 == null) {
        break missingId;
      }

      id = R.id.tv_heading_2;
      TextView tvHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new ActivityFirstScreenBinding((ConstraintLayout) rootView, btnSendMoney, btnSignIn,
          binding_header, tvCreateAcc, tvDontHaveAcc, tvHeading1, tvHeading2);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.zentalix.payfran:id/tv_heading_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
