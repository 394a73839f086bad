/*
 * Gives callers typed, non-null access to the id'd views of fragment_profile. inflate builds the
 * view tree and hands its root to bind. bind looks up each required TextView among the root's
 * descendants, throws on the first one not found, and otherwise passes them all, with the root, to
 * the private constructor. getRoot then returns that root.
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

/**
 * Binding for fragment_profile. Seventeen required TextViews under a ConstraintLayout root; the
 * field labels of the layout carry no id and are not bound.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The layout root itself; getRoot returns it, and no id lookup is made for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id signOut is already camel case, so the field keeps it unchanged, while the underscore
   * ids are converted, as tv_birth_country becomes tvBirthCountry.
   */
  @NonNull
  public final TextView signOut;

  @NonNull
  public final TextView tvBirthCountry;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailStatus;

  /**
   * tvFanme and tvLanme follow the ids tv_fanme and tv_lanme letter for letter; renaming either id
   * in the layout renames the field and breaks every caller using it.
   */
  @NonNull
  public final TextView tvFanme;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvIdCardStatus;

  @NonNull
  public final TextView tvLanme;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvMobileStatus;

  @NonNull
  public final TextView tvPayfranNumber;

  @NonNull
  public final TextView tvResidence;

  /**
   * Private. Arguments come from bind in the same order as the fields. All are TextViews, so a
   * swap would still compile: keep that order.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView signOut,
      @NonNull TextView tvBirthCountry, @NonNull TextView tvBirthDate, @NonNull TextView tvCurrency,
      @NonNull TextView tvEditProfile, @NonNull TextView tvEmail, @NonNull TextView tvEmailStatus,
      @NonNull TextView tvFanme, @NonNull TextView tvFileName, @NonNull TextView tvGender,
      @NonNull TextView tvIdCard, @NonNull TextView tvIdCardStatus, @NonNull TextView tvLanme,
      @NonNull TextView tvMobileNumber, @NonNull TextView tvMobileStatus,
      @NonNull TextView tvPayfranNumber, @NonNull TextView tvResidence) {
    // Stores the given references as they are; no view is copied or looked up again later.
    this.rootView = rootView;
    this.signOut = signOut;
    this.tvBirthCountry = tvBirthCountry;
    this.tvBirthDate = tvBirthDate;
    this.tvCurrency = tvCurrency;
    this.tvEditProfile = tvEditProfile;
    this.tvEmail = tvEmail;
    this.tvEmailStatus = tvEmailStatus;
    this.tvFanme = tvFanme;
    this.tvFileName = tvFileName;
    this.tvGender = tvGender;
    this.tvIdCard = tvIdCard;
    this.tvIdCardStatus = tvIdCardStatus;
    this.tvLanme = tvLanme;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileStatus = tvMobileStatus;
    this.tvPayfranNumber = tvPayfranNumber;
    this.tvResidence = tvResidence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call, typed as ConstraintLayout, which narrows the View
    // return type of ViewBinding.
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. With attachToParent true a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Adding root here instead of letting the inflater attach it keeps root as the view passed to
    // bind; an inflate call that attaches returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true and a view is not found, root has
    // already been added to parent before the exception.
    return bind(root);
  }

  /**
   * Inflates nothing, so it also works on an existing view tree; it runs one findChildViewById for
   * each of the seventeen ids, in field order.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first view not found. id keeps its value for the error message after the
    // block.
    missingId: {
      id = R.id.signOut;
      // findChildViewById returns its generic type unchecked, so a view with this id that is not a
      // TextView throws ClassCastException here instead of returning null.
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.tv_birth_country;
      TextView tvBirthCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthCountry == null) {
        break missingId;
      }

      id = R.id.tv_birth_date;
      TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDate == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_status;
      TextView tvEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailStatus == null) {
        break missingId;
      }

      // The id is spelled tv_fanme; if the layout names it tv_fname instead, bind throws naming
      // tv_fanme.
      id = R.id.tv_fanme;
      TextView tvFanme = ViewBindings.findChildViewById(rootView, id);
      if (tvFanme == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_id_card_status;
      TextView tvIdCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardStatus == null) {
        break missingId;
      }

      id = R.id.tv_lanme;
      TextView tvLanme = ViewBindings.findChildViewById(rootView, id);
      if (tvLanme == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      TextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_mobile_status;
      TextView tvMobileStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileStatus == null) {
        break missingId;
      }

      id = R.id.tv_payfran_number;
      TextView tvPayfranNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPayfranNumber == null) {
        break missingId;
      }

      // tv_residence is looked up last: if only it is missing, the sixteen views already found are
      // discarded with the exception.
      id = R.id.tv_residence;
      TextView tvResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvResidence == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, signOut, tvBirthCountry,
          tvBirthDate, tvCurrency, tvEditProfile, tvEmail, tvEmailStatus, tvFanme, tvFileName,
          tvGender, tvIdCard, tvIdCardStatus, tvLanme, tvMobileNumber, tvMobileStatus,
          tvPayfranNumber, tvResidence);
    }
    // getResourceName gives package:type/entry, so a missing tv_gender reads as
    // com.zentalix.payfran:id/tv_gender.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
