/*
 * Wraps the activity_get_user_details layout in one object that holds a direct reference to each
 * named view. Either inflate overload builds the view tree and passes its root to bind. bind
 * fetches every required view by ID in a fixed order and throws a NullPointerException naming the
 * first one that is absent. On success the private constructor stores the views in final fields,
 * the header view is wrapped in its own HeaderBinding, and getRoot returns the RelativeLayout at
 * the top of the tree.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.zentalix.payfran.R;

/**
 * Each public field is final and assigned once by the constructor, so a binding always reflects
 * the view tree it was built from; a fresh tree needs a new inflate or bind call.
 */
public final class ActivityGetUserDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * A widget from the com.hbb20 country-code picker library, found by the same ID lookup as the
   * platform widgets.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etConfirmEmail;

  @NonNull
  public final EditText etConfirmPass;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFname;

  @NonNull
  public final EditText etLname;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRefferalCode;

  /**
   * Holds a nested HeaderBinding rather than a View: bind finds the header's root view and binds
   * it separately, so its children are reached through this object's own fields.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The two radio buttons are found by their own IDs from the layout root, independently of
   * radioGroup.
   */
  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final TextView tvCob;

  @NonNull
  public final TextView tvCobTitle;

  @NonNull
  public final TextView tvConfirmEmailTitle;

  @NonNull
  public final TextView tvConfirmPassTitle;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvDobTitle;

  @NonNull
  public final TextView tvDontHaveAcc;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvFnameTitle;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvLnameTitle;

  @NonNull
  public final TextView tvPassTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvRefferalCode;

  @NonNull
  public final TextView tvSignIn;

  /**
   * Only bind calls this constructor, and only after every lookup returned a view, so each
   * argument arrives non-null; the argument order must match the call at the end of bind.
   */
  private ActivityGetUserDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull CountryCodePicker ccp, @NonNull EditText etConfirmEmail,
      @NonNull EditText etConfirmPass, @NonNull EditText etEmail, @NonNull EditText etFname,
      @NonNull EditText etLname, @NonNull EditText etPass, @NonNull EditText etPhone,
      @NonNull EditText etRefferalCode, @NonNull HeaderBinding header,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale,
      @NonNull TextView tvCob, @NonNull TextView tvCobTitle,
      @NonNull TextView tvConfirmEmailTitle, @NonNull TextView tvConfirmPassTitle,
      @NonNull TextView tvDob, @NonNull TextView tvDobTitle, @NonNull TextView tvDontHaveAcc,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvFnameTitle,
      @NonNull TextView tvGenderTitle, @NonNull TextView tvLnameTitle,
      @NonNull TextView tvPassTitle, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvRefferalCode, @NonNull TextView tvSignIn) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ccp = ccp;
    this.etConfirmEmail = etConfirmEmail;
    this.etConfirmPass = etConfirmPass;
    this.etEmail = etEmail;
    this.etFname = etFname;
    this.etLname = etLname;
    this.etPass = etPass;
    this.etPhone = etPhone;
    this.etRefferalCode = etRefferalCode;
    this.header = header;
    this.radioGroup = radioGroup;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.tvCob = tvCob;
    this.tvCobTitle = tvCobTitle;
    this.tvConfirmEmailTitle = tvConfirmEmailTitle;
    this.tvConfirmPassTitle = tvConfirmPassTitle;
    this.tvDob = tvDob;
    this.tvDobTitle = tvDobTitle;
    this.tvDontHaveAcc = tvDontHaveAcc;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFnameTitle = tvFnameTitle;
    this.tvGenderTitle = tvGenderTitle;
    this.tvLnameTitle = tvLnameTitle;
    this.tvPassTitle = tvPassTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvRefferalCode = tvRefferalCode;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's XML layout parameters have no container to be
   * resolved against; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityGetUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with attach set it would return the parent
    // instead of the layout root, and bind needs the root. Attaching is done by hand afterwards,
    // while passing parent still lets the root get matching layout parameters.
    View root = inflater.inflate(R.layout.activity_get_user_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by ID, in the order of the checks below, and either
   * returns a complete binding or throws. No view is created here, so rootView must already hold
   * the layout's views.
   */
  @NonNull
  public static ActivityGetUserDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed.
    // For example, if et_email is absent, the first four lookups succeed and id equals
    // R.id.et_email. Only that view is reported, even if later ones are missing too.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.et_confirm_email;
      EditText etConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmEmail == null) {
        break missingId;
      }

      id = R.id.et_confirm_pass;
      EditText etConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPass == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_fname;
      EditText etFname = ViewBindings.findChildViewById(rootView, id);
      if (etFname == null) {
        break missingId;
      }

      id = R.id.et_lname;
      EditText etLname = ViewBindings.findChildViewById(rootView, id);
      if (etLname == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_refferal_code;
      EditText etRefferalCode = ViewBindings.findChildViewById(rootView, id);
      if (etRefferalCode == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View because the field type is the nested binding, which
      // HeaderBinding.bind builds from this view.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.tv_cob;
      TextView tvCob = ViewBindings.findChildViewById(rootView, id);
      if (tvCob == null) {
        break missingId;
      }

      id = R.id.tv_cob_title;
      TextView tvCobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCobTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_email_title;
      TextView tvConfirmEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pass_title;
      TextView tvConfirmPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassTitle == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_dob_title;
      TextView tvDobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDobTitle == null) {
        break missingId;
      }

      id = R.id.tv_dont_have_acc;
      TextView tvDontHaveAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveAcc == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_fname_title;
      TextView tvFnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFnameTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_lname_title;
      TextView tvLnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLnameTitle == null) {
        break missingId;
      }

      id = R.id.tv_pass_title;
      TextView tvPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_refferal_code;
      TextView tvRefferalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefferalCode == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException, after all lookups have passed.
      return new ActivityGetUserDetailsBinding((RelativeLayout) rootView, btnNext, ccp,
          etConfirmEmail, etConfirmPass, etEmail, etFname, etLname, etPass, etPhone, etRefferalCode,
          binding_header, radioGroup, rbFemale, rbMale, tvCob, tvCobTitle, tvConfirmEmailTitle,
          tvConfirmPassTitle, tvDob, tvDobTitle, tvDontHaveAcc, tvEmailTitle, tvFnameTitle,
          tvGenderTitle, tvLnameTitle, tvPassTitle, tvPhoneTitle, tvRefferalCode, tvSignIn);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its full name, for
    // example "com.zentalix.payfran:id/btn_next", so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as a null field, so a caller that
    // wants to recover must catch that type around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
