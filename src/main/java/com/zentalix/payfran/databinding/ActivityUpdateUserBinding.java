/*
 * Binds the activity_update_user layout into one object whose final fields reference its buttons,
 * text fields, radio controls, country picker and nested header. Either inflate overload inflates
 * the layout, optionally adds the root to a parent, then passes the root to bind. bind resolves
 * every required child by ID in a fixed order and wraps the header view in a HeaderBinding. It
 * then calls the private constructor, or throws on the first ID it cannot find. The root must be a
 * RelativeLayout, because bind casts it before constructing the object.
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
 * Each public field is the view whose ID matches its name, for example btnConfirm for btn_confirm.
 * After construction no field is ever reassigned.
 */
public final class ActivityUpdateUserBinding implements ViewBinding {
  /**
   * The root of the layout tree, returned by getRoot. It is the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CountryCodePicker ccp;

  /**
   * emailLayout and phoneLayout are container layouts bound in their own right. Their children are
   * still reached through separate fields found from the root.
   */
  @NonNull
  public final RelativeLayout emailLayout;

  /**
   * etCob and etDob are declared as TextView, so callers get TextView methods on them, not
   * EditText ones.
   */
  @NonNull
  public final TextView etCob;

  @NonNull
  public final TextView etDob;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFname;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPostalCode;

  @NonNull
  public final EditText etResidenceAddress;

  @NonNull
  public final EditText etTown;

  /**
   * A nested binding built by HeaderBinding.bind from the view with ID header. The header's inner
   * views are reached through it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RelativeLayout phoneLayout;

  /**
   * The group and both radio buttons are looked up separately from the root. The buttons are
   * therefore usable without going through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final TextView tvCobTitle;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvDobTitle;

  @NonNull
  public final TextView tvEmailStatus;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvFnameTitle;

  @NonNull
  public final TextView tvGenderTitle;

  /**
   * Declared as EditText, unlike the tv-prefixed title fields around it, which are TextView.
   */
  @NonNull
  public final EditText tvLname;

  @NonNull
  public final TextView tvLnameTitle;

  @NonNull
  public final TextView tvPhoneStatus;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPostalCodeTitle;

  @NonNull
  public final TextView tvResidenceAddressTitle;

  @NonNull
  public final TextView tvTownTitle;

  /**
   * Private, so the only way to obtain an instance is bind. Every argument arriving here has
   * already been checked for null there.
   */
  private ActivityUpdateUserBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull CountryCodePicker ccp, @NonNull RelativeLayout emailLayout, @NonNull TextView etCob,
      @NonNull TextView etDob, @NonNull EditText etEmail, @NonNull EditText etFname,
      @NonNull EditText etPhone, @NonNull EditText etPostalCode,
      @NonNull EditText etResidenceAddress, @NonNull EditText etTown, @NonNull HeaderBinding header,
      @NonNull RelativeLayout phoneLayout, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull TextView tvCobTitle,
      @NonNull TextView tvCountry, @NonNull TextView tvCountryTitle, @NonNull TextView tvDobTitle,
      @NonNull TextView tvEmailStatus, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvFnameTitle, @NonNull TextView tvGenderTitle, @NonNull EditText tvLname,
      @NonNull TextView tvLnameTitle, @NonNull TextView tvPhoneStatus,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvPostalCodeTitle,
      @NonNull TextView tvResidenceAddressTitle, @NonNull TextView tvTownTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ccp = ccp;
    this.emailLayout = emailLayout;
    this.etCob = etCob;
    this.etDob = etDob;
    this.etEmail = etEmail;
    this.etFname = etFname;
    this.etPhone = etPhone;
    this.etPostalCode = etPostalCode;
    this.etResidenceAddress = etResidenceAddress;
    this.etTown = etTown;
    this.header = header;
    this.phoneLayout = phoneLayout;
    this.radioGroup = radioGroup;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.tvCobTitle = tvCobTitle;
    this.tvCountry = tvCountry;
    this.tvCountryTitle = tvCountryTitle;
    this.tvDobTitle = tvDobTitle;
    this.tvEmailStatus = tvEmailStatus;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFnameTitle = tvFnameTitle;
    this.tvGenderTitle = tvGenderTitle;
    this.tvLname = tvLname;
    this.tvLnameTitle = tvLnameTitle;
    this.tvPhoneStatus = tvPhoneStatus;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPostalCodeTitle = tvPostalCodeTitle;
    this.tvResidenceAddressTitle = tvResidenceAddressTitle;
    this.tvTownTitle = tvTownTitle;
  }

  /**
   * Returns the RelativeLayout root; all other fields refer to views inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The returned root has no layout params derived
   * from a parent.
   */
  @NonNull
  public static ActivityUpdateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so layout params fit it, but never lets the inflater attach.
    // Attaching happens once, below, only when attachToParent is true. In that case parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_update_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required ID that is missing. A view whose runtime
   * type does not match its field type fails at the assignment with ClassCastException instead.
   */
  @NonNull
  public static ActivityUpdateUserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, with id left at
    // the failing ID. For example, if rb_male is missing, id equals R.id.rb_male when the throw
    // runs.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches below the root, not the root itself, and yields null when no
      // descendant has the ID.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.et_cob;
      TextView etCob = ViewBindings.findChildViewById(rootView, id);
      if (etCob == null) {
        break missingId;
      }

      id = R.id.et_dob;
      TextView etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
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

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_postal_code;
      EditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.et_residence_address;
      EditText etResidenceAddress = ViewBindings.findChildViewById(rootView, id);
      if (etResidenceAddress == null) {
        break missingId;
      }

      id = R.id.et_town;
      EditText etTown = ViewBindings.findChildViewById(rootView, id);
      if (etTown == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View and converted to HeaderBinding at once. The binding exists before
      // the checks for the views that follow.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.phoneLayout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_cob_title;
      TextView tvCobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCobTitle == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_title;
      TextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      id = R.id.tv_dob_title;
      TextView tvDobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDobTitle == null) {
        break missingId;
      }

      id = R.id.tv_email_status;
      TextView tvEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailStatus == null) {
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

      id = R.id.tv_lname;
      // Looked up as EditText to match the field's type, even though the ID begins with tv.
      EditText tvLname = ViewBindings.findChildViewById(rootView, id);
      if (tvLname == null) {
        break missingId;
      }

      id = R.id.tv_lname_title;
      TextView tvLnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLnameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_status;
      TextView tvPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_postal_code_title;
      TextView tvPostalCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostalCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_residence_address_title;
      TextView tvResidenceAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_town_title;
      TextView tvTownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTownTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView to RelativeLayout happens
      // here, after the searches.
      return new ActivityUpdateUserBinding((RelativeLayout) rootView, btnConfirm, ccp, emailLayout,
          etCob, etDob, etEmail, etFname, etPhone, etPostalCode, etResidenceAddress, etTown,
          binding_header, phoneLayout, radioGroup, rbFemale, rbMale, tvCobTitle, tvCountry,
          tvCountryTitle, tvDobTitle, tvEmailStatus, tvEmailTitle, tvFnameTitle, tvGenderTitle,
          tvLname, tvLnameTitle, tvPhoneStatus, tvPhoneTitle, tvPostalCodeTitle,
          tvResidenceAddressTitle, tvTownTitle);
    }
    // Only a break reaches this line. getResourceName turns the numeric ID into its
    // package:type/entry form, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
