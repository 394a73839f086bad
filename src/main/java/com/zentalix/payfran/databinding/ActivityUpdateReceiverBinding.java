/*
 * Holds typed references to the views of the activity_update_receiver layout, so callers never
 * look views up by ID themselves. Both inflate overloads inflate that layout and pass its root to
 * bind. bind finds each required child by ID, wraps the nested header view in its own
 * HeaderBinding, and only then calls the private constructor. bind can also be called directly on
 * a root inflated elsewhere, but that root must be a RelativeLayout because bind casts it. All
 * fields are final, are set once, and point at views that live in the inflated tree.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.zentalix.payfran.R;

/**
 * Each public field is the view whose ID matches its name, for example btnAdd for btn_add. A
 * caller reads these fields after binding instead of calling findViewById.
 */
public final class ActivityUpdateReceiverBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, now typed
   * as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSurname;

  /**
   * A nested binding rather than a raw view. bind builds it from the view with ID header, so that
   * view's own children are reached through this object.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final CountryCodePicker mtnCountryCode;

  @NonNull
  public final EditText mtnMobileNumber;

  @NonNull
  public final TextView mtnTitle;

  @NonNull
  public final CountryCodePicker omCountryCode;

  @NonNull
  public final EditText omMobilenumber;

  @NonNull
  public final TextView omTitle;

  /**
   * Typed as plain View because bind looks it up without asking for a narrower widget type.
   */
  @NonNull
  public final View seperater;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvCob;

  @NonNull
  public final TextView tvCobTitle;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvHeadingProfile;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvSurnameTitle;

  /**
   * Private, so every instance comes from bind, which only gets this far after all lookups
   * returned non-null views.
   */
  private ActivityUpdateReceiverBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull CountryCodePicker ccp, @NonNull EditText etAddress, @NonNull EditText etEmail,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull EditText etSurname,
      @NonNull HeaderBinding header, @NonNull CountryCodePicker mtnCountryCode,
      @NonNull EditText mtnMobileNumber, @NonNull TextView mtnTitle,
      @NonNull CountryCodePicker omCountryCode, @NonNull EditText omMobilenumber,
      @NonNull TextView omTitle, @NonNull View seperater, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvCob, @NonNull TextView tvCobTitle, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvHeadingProfile, @NonNull TextView tvNameTitle,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvSurnameTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ccp = ccp;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSurname = etSurname;
    this.header = header;
    this.mtnCountryCode = mtnCountryCode;
    this.mtnMobileNumber = mtnMobileNumber;
    this.mtnTitle = mtnTitle;
    this.omCountryCode = omCountryCode;
    this.omMobilenumber = omMobilenumber;
    this.omTitle = omTitle;
    this.seperater = seperater;
    this.tvAddressTitle = tvAddressTitle;
    this.tvCob = tvCob;
    this.tvCobTitle = tvCobTitle;
    this.tvEmailTitle = tvEmailTitle;
    this.tvHeadingProfile = tvHeadingProfile;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSurnameTitle = tvSurnameTitle;
  }

  /**
   * Returns the layout root, which is what gets placed on screen; the other fields are all
   * descendants of it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching. The root is therefore inflated without layout params taken
   * from a parent.
   */
  @NonNull
  public static ActivityUpdateReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed to the inflater so the root's layout params are resolved against
    // it. Attaching is done by the explicit addView below rather than by the inflater. A true
    // attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_update_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required ID that cannot be found. The lookup
   * order below therefore decides only which missing ID gets reported.
   */
  @NonNull
  public static ActivityUpdateReceiverBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves the block with id still holding the ID that failed. Control then skips
    // the return and reaches the throw. For example, if et_email is absent, id is R.id.et_email
    // when the loop breaks, and the message ends with that entry's resource name.
    missingId: {
      id = R.id.btn_add;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches.
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_surname;
      EditText etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because it is wrapped straight away. Its HeaderBinding is built
      // before the remaining lookups run.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.mtn_country_code;
      CountryCodePicker mtnCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (mtnCountryCode == null) {
        break missingId;
      }

      id = R.id.mtn_mobile_number;
      EditText mtnMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mtnMobileNumber == null) {
        break missingId;
      }

      id = R.id.mtn_title;
      TextView mtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtnTitle == null) {
        break missingId;
      }

      id = R.id.om_country_code;
      CountryCodePicker omCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (omCountryCode == null) {
        break missingId;
      }

      id = R.id.om_mobilenumber;
      EditText omMobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (omMobilenumber == null) {
        break missingId;
      }

      id = R.id.om_title;
      TextView omTitle = ViewBindings.findChildViewById(rootView, id);
      if (omTitle == null) {
        break missingId;
      }

      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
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

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_heading_profile;
      TextView tvHeadingProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingProfile == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_surname_title;
      TextView tvSurnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurnameTitle == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. A root that is not a RelativeLayout fails here on
      // the cast, not in the lookups.
      return new ActivityUpdateReceiverBinding((RelativeLayout) rootView, btnAdd, ccp, etAddress,
          etEmail, etName, etPhone, etSurname, binding_header, mtnCountryCode, mtnMobileNumber,
          mtnTitle, omCountryCode, omMobilenumber, omTitle, seperater, tvAddressTitle, tvCob,
          tvCobTitle, tvEmailTitle, tvHeadingProfile, tvNameTitle, tvPhoneTitle, tvSurnameTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
