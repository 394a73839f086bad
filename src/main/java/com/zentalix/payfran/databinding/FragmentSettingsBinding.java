/*
 * Binds the fragment_settings layout: a ConstraintLayout root holding a SwitchCompat, a plain View
 * named seperater and six TextViews, each exposed as a public final field. inflate creates the
 * tree and hands it to bind. bind resolves every child id in a fixed order and calls the private
 * constructor only once all eight are found, so no field is ever null. Callers use getRoot() as
 * the displayed view and the fields to reach its children; the object holds no other state.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View seperater;

  @NonNull
  public final SwitchCompat switchBiometric;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHeadingHistory;

  @NonNull
  public final TextView tvLangauge;

  @NonNull
  public final TextView tvSelectedLanguage;

  @NonNull
  public final TextView tvTitleFingerPrint;

  @NonNull
  public final TextView tvTitlePass;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View seperater,
      @NonNull SwitchCompat switchBiometric, @NonNull TextView tvEdit,
      @NonNull TextView tvHeadingHistory, @NonNull TextView tvLangauge,
      @NonNull TextView tvSelectedLanguage, @NonNull TextView tvTitleFingerPrint,
      @NonNull TextView tvTitlePass) {
    this.rootView = rootView;
    this.seperater = seperater;
    this.switchBiometric = switchBiometric;
    this.tvEdit = tvEdit;
    this.tvHeadingHistory = tvHeadingHistory;
    this.tvLangauge = tvLangauge;
    this.tvSelectedLanguage = tvSelectedLanguage;
    this.tvTitleFingerPrint = tvTitleFingerPrint;
    this.tvTitlePass = tvTitlePass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_* attributes are dropped until a parent assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id set to the
    // missing view. The lookup order decides which view is named when several are absent: if both
    // switch_biometric and tv_edit are gone, only switch_biometric is reported.
    missingId: {
      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.switch_biometric;
      // findChildViewById is generic, so the cast to SwitchCompat happens on assignment. A view
      // with this id of another type throws ClassCastException here instead of taking the
      // missing-view path.
      SwitchCompat switchBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometric == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_heading_history;
      TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHistory == null) {
        break missingId;
      }

      id = R.id.tv_langauge;
      TextView tvLangauge = ViewBindings.findChildViewById(rootView, id);
      if (tvLangauge == null) {
        break missingId;
      }

      id = R.id.tv_selected_language;
      TextView tvSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title_finger_print;
      TextView tvTitleFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFingerPrint == null) {
        break missingId;
      }

      id = R.id.tv_title_pass;
      TextView tvTitlePass = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePass == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding any other root that
      // has all eight ids throws ClassCastException here.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, seperater, switchBiometric,
          tvEdit, tvHeadingHistory, tvLangauge, tvSelectedLanguage, tvTitleFingerPrint,
          tvTitlePass);
    }
    // getResourceName throws Resources.NotFoundException if id is not known to rootView's
    // Resources, which would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
