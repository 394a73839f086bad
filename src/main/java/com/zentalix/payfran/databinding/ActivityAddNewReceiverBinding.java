/*
 * Binds the views of the activity_add_new_receiver layout to typed final fields, so callers reach
 * each widget without a lookup of their own. Either inflate overload builds the view tree and
 * passes it to bind, and bind can also be called on a tree inflated elsewhere. bind looks up every
 * required child by id in a fixed order and hands them all to the private constructor. The first
 * lookup that returns null ends the process with a NullPointerException, so an instance exists
 * only when every view is present, including the three CountryCodePicker widgets and the nested
 * header.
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

public final class ActivityAddNewReceiverBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts the view it is given to
   * RelativeLayout, so the layout's top element must be one.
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
   * Wraps the view found under R.id.header in its own binding, so the header's children are
   * reached through this nested object and not as fields of this class.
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
   * Only bind calls this, and only after all lookups have succeeded, so every stored reference is
   * non-null and none of them changes afterwards.
   */
  private ActivityAddNewReceiverBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, now typed as RelativeLayout; every public field
    // points into this tree.
    return rootView;
  }

  @NonNull
  public static ActivityAddNewReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. The parent
    // is still passed so the root gets layout parameters suited to that container. When
    // attachToParent is true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_add_new_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to the same views that now
    // sit in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewReceiverBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was
    // missing, and the code after the labeled block reads it.
    int id;
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the root's descendants for the id and returns null when nothing
      // matches. Each null check below tests for that case.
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
      // The header is fetched as a plain View and wrapped by HeaderBinding.bind only once it is
      // known to exist. A missing header therefore stops here with R.id.header as the reported id.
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

      // Reached only when all twenty-three lookups succeeded. The cast throws ClassCastException
      // if the root is another view type. The arguments must follow the constructor's parameter
      // order, because it assigns them by position.
      return new ActivityAddNewReceiverBinding((RelativeLayout) rootView, btnAdd, ccp, etAddress,
          etEmail, etName, etPhone, etSurname, binding_header, mtnCountryCode, mtnMobileNumber,
          mtnTitle, omCountryCode, omMobilenumber, omTitle, seperater, tvAddressTitle, tvCob,
          tvCobTitle, tvEmailTitle, tvHeadingProfile, tvNameTitle, tvPhoneTitle, tvSurnameTitle);
    }
    // Reached only through a break. The int id is turned into its full resource name for the
    // message, for example "com.zentalix.payfran:id/et_email" when et_email is the first view
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no try block, and it propagates out of
    // both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
