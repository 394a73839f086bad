/*
 * Wraps the activity_get_user_details_part2 layout in one object that holds a direct reference to
 * each named view, following the same steps as ActivityGetUserDetailsBinding. inflate builds the
 * tree without letting the inflater attach it, optionally adds it to a parent, and passes the root
 * to bind. bind fetches every required view by ID and stops at the first absent one with a
 * NullPointerException that names it. Otherwise bind calls the private constructor, which fills
 * the final fields once, and getRoot hands back the RelativeLayout at the top.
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

import com.zentalix.payfran.R;

/**
 * Several field names, such as header and tvDontHaveAcc, also appear in
 * ActivityGetUserDetailsBinding; each lookup is scoped to the root passed to bind, so each binding
 * holds the views of its own tree.
 */
public final class ActivityGetUserDetailsPart2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etPostalCode;

  @NonNull
  public final EditText etTown;

  /**
   * A nested binding: bind finds the header view and hands it to HeaderBinding.bind, as in the
   * other layout's binding.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvCreateAcc;

  @NonNull
  public final TextView tvDontHaveAcc;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvIdCardTitle;

  @NonNull
  public final TextView tvPostalCodeTitle;

  @NonNull
  public final TextView tvTown;

  /**
   * Called only from bind, once all fifteen child lookups have succeeded; the argument order must
   * match that call.
   */
  private ActivityGetUserDetailsPart2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etAddress, @NonNull EditText etPostalCode,
      @NonNull EditText etTown, @NonNull HeaderBinding header, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvCountry, @NonNull TextView tvCountryTitle, @NonNull TextView tvCreateAcc,
      @NonNull TextView tvDontHaveAcc, @NonNull TextView tvFileName, @NonNull TextView tvIdCard,
      @NonNull TextView tvIdCardTitle, @NonNull TextView tvPostalCodeTitle,
      @NonNull TextView tvTown) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAddress = etAddress;
    this.etPostalCode = etPostalCode;
    this.etTown = etTown;
    this.header = header;
    this.tvAddressTitle = tvAddressTitle;
    this.tvCountry = tvCountry;
    this.tvCountryTitle = tvCountryTitle;
    this.tvCreateAcc = tvCreateAcc;
    this.tvDontHaveAcc = tvDontHaveAcc;
    this.tvFileName = tvFileName;
    this.tvIdCard = tvIdCard;
    this.tvIdCardTitle = tvIdCardTitle;
    this.tvPostalCodeTitle = tvPostalCodeTitle;
    this.tvTown = tvTown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetUserDetailsPart2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetUserDetailsPart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false because an attaching inflate returns the parent, not the layout root
    // that bind expects. parent must be non-null when attachToParent is true, or the addView call
    // below throws.
    View root = inflater.inflate(R.layout.activity_get_user_details_part2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetUserDetailsPart2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the failing ID. For example, if
    // et_town is absent, btn_confirm, et_address and et_postal_code pass and the exception names
    // et_town.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_postal_code;
      EditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.et_town;
      EditText etTown = ViewBindings.findChildViewById(rootView, id);
      if (etTown == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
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

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_id_card_title;
      TextView tvIdCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_postal_code_title;
      TextView tvPostalCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostalCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_town;
      TextView tvTown = ViewBindings.findChildViewById(rootView, id);
      if (tvTown == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup passes; a different root type
      // throws ClassCastException here.
      return new ActivityGetUserDetailsPart2Binding((RelativeLayout) rootView, btnConfirm,
          etAddress, etPostalCode, etTown, binding_header, tvAddressTitle, tvCountry,
          tvCountryTitle, tvCreateAcc, tvDontHaveAcc, tvFileName, tvIdCard, tvIdCardTitle,
          tvPostalCodeTitle, tvTown);
    }
    // Runs only after a break; the thrown NullPointerException is the only failure signal, since
    // bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
