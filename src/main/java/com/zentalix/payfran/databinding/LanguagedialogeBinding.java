/*
 * Gives typed access to the views of the languagedialoge layout, whose root is a LinearLayout. It
 * holds two AppCompatCheckBoxes, two ImageViews, two RelativeLayouts, two TextViews, a CardView
 * and an inner LinearLayout. inflate creates the tree and passes it to bind, which looks up the
 * ten children in a fixed order from Topbar to txtspanish. Only a tree holding all ten yields a
 * binding; otherwise bind throws naming the first absent id.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class LanguagedialogeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant found by id, so it is a different view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout Topbar;

  /**
   * Typed as a CardView, so callers get CardView methods on it rather than Button ones.
   */
  @NonNull
  public final CardView btnSave;

  @NonNull
  public final AppCompatCheckBox cbEnglish;

  @NonNull
  public final AppCompatCheckBox cbSpanish;

  @NonNull
  public final ImageView imgenglish;

  @NonNull
  public final ImageView imgspanish;

  @NonNull
  public final RelativeLayout lyenglish;

  @NonNull
  public final RelativeLayout lyspanish;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtspanish;

  private LanguagedialogeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout Topbar,
      @NonNull CardView btnSave, @NonNull AppCompatCheckBox cbEnglish,
      @NonNull AppCompatCheckBox cbSpanish, @NonNull ImageView imgenglish,
      @NonNull ImageView imgspanish, @NonNull RelativeLayout lyenglish,
      @NonNull RelativeLayout lyspanish, @NonNull TextView txtStatus, @NonNull TextView txtspanish) {
    this.rootView = rootView;
    this.Topbar = Topbar;
    this.btnSave = btnSave;
    this.cbEnglish = cbEnglish;
    this.cbSpanish = cbSpanish;
    this.imgenglish = imgenglish;
    this.imgspanish = imgspanish;
    this.lyenglish = lyenglish;
    this.lyspanish = lyspanish;
    this.txtStatus = txtStatus;
    this.txtspanish = txtspanish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguagedialogeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguagedialogeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the dialog layout's root LinearLayout, which bind casts. The
    // parent, if given, only contributes layout params.
    View root = inflater.inflate(R.layout.languagedialoge, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguagedialogeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block for the throw after it. Falling through every check reaches the
    // return with all ten views set.
    missingId: {
      id = R.id.Topbar;
      LinearLayout Topbar = ViewBindings.findChildViewById(rootView, id);
      if (Topbar == null) {
        break missingId;
      }

      id = R.id.btnSave;
      CardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbEnglish;
      // The generic lookup is cast to AppCompatCheckBox at this assignment. A view with this id of
      // another type throws ClassCastException, not the missing-view error.
      AppCompatCheckBox cbEnglish = ViewBindings.findChildViewById(rootView, id);
      if (cbEnglish == null) {
        break missingId;
      }

      id = R.id.cbSpanish;
      AppCompatCheckBox cbSpanish = ViewBindings.findChildViewById(rootView, id);
      if (cbSpanish == null) {
        break missingId;
      }

      id = R.id.imgenglish;
      ImageView imgenglish = ViewBindings.findChildViewById(rootView, id);
      if (imgenglish == null) {
        break missingId;
      }

      id = R.id.imgspanish;
      ImageView imgspanish = ViewBindings.findChildViewById(rootView, id);
      if (imgspanish == null) {
        break missingId;
      }

      id = R.id.lyenglish;
      RelativeLayout lyenglish = ViewBindings.findChildViewById(rootView, id);
      if (lyenglish == null) {
        break missingId;
      }

      id = R.id.lyspanish;
      RelativeLayout lyspanish = ViewBindings.findChildViewById(rootView, id);
      if (lyspanish == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtspanish;
      TextView txtspanish = ViewBindings.findChildViewById(rootView, id);
      if (txtspanish == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass. A root other than a LinearLayout then
      // fails with ClassCastException.
      return new LanguagedialogeBinding((LinearLayout) rootView, Topbar, btnSave, cbEnglish,
          cbSpanish, imgenglish, imgspanish, lyenglish, lyspanish, txtStatus, txtspanish);
    }
    // For example, if cbSpanish and txtStatus are both absent, the search stops at cbSpanish and
    // only cbSpanish is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
