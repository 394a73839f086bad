/*
 * Inflates or wraps the fragment_receiver layout and holds typed, final references to 26 of its
 * child views plus the RelativeLayout root. Both inflate overloads end in bind, which is the only
 * path to the private constructor. bind looks each child up by id in a fixed order and stops at
 * the first absent one, so an instance exists only when every lookup succeeded. Instances keep no
 * other state: each reference is set once, at construction, and never changes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.zentalix.payfran.R;

/**
 * Every public field is final and is assigned only by the private constructor, which only bind
 * calls. A caller therefore never sees a half-filled binding, and any of these references can be
 * used without a null check.
 */
public final class FragmentReceiverBinding implements ViewBinding {
    /**
     * The same view object that was passed to bind, already cast to RelativeLayout. It stays
     * private and is reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnProceedToConfirmation;

    /**
     * A picker from the com.hbb20 library. It is found by id and typed exactly like the standard
     * widgets, so the layout must hold a CountryCodePicker under R.id.ccp.
     */
    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final EditText etAccName;

    @NonNull
    public final EditText etBankName;

    @NonNull
    public final EditText etIbanSwiftCode;

    @NonNull
    public final EditText etPhone;

    /**
     * The binding only stores this reference; it sets no adapter or layout manager, and a
     * RecyclerView without an adapter shows no items.
     */
    @NonNull
    public final RecyclerView rvReceiversList;

    @NonNull
    public final View seperater3;

    @NonNull
    public final TextView tvAddNewReceiver;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAddressTitle;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvCountryTitle;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEmailTitle;

    @NonNull
    public final TextView tvHeadingProfile;

    @NonNull
    public final TextView tvMobileNumber;

    @NonNull
    public final TextView tvMobileNumberTitle;

    /**
     * Typed as EditText although the other tv-prefixed fields are TextViews. It therefore holds
     * editable text, and bind requires the view under R.id.tv_name to be an EditText.
     */
    @NonNull
    public final EditText tvName;

    @NonNull
    public final TextView tvNameTitle;

    @NonNull
    public final TextView tvSummaryTitle;

    @NonNull
    public final TextView tvSurname;

    @NonNull
    public final TextView tvSurnameTitle;

    @NonNull
    public final TextView tvWayOfReceiver;

    @NonNull
    public final TextView tvWayOfReceiverTitle;

    @NonNull
    public final View viewReceiverDetails;

    /**
     * Does no checking of its own and relies on bind having rejected every null. The argument
     * order must match the call in bind one for one; two fields of the same type swapped there
     * would compile and silently bind the wrong views.
     */
    private FragmentReceiverBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnProceedToConfirmation, @NonNull CountryCodePicker ccp,
            @NonNull EditText etAccName, @NonNull EditText etBankName,
            @NonNull EditText etIbanSwiftCode, @NonNull EditText etPhone,
            @NonNull RecyclerView rvReceiversList, @NonNull View seperater3,
            @NonNull TextView tvAddNewReceiver, @NonNull TextView tvAddress,
            @NonNull TextView tvAddressTitle, @NonNull TextView tvCountry,
            @NonNull TextView tvCountryTitle, @NonNull TextView tvEmail,
            @NonNull TextView tvEmailTitle, @NonNull TextView tvHeadingProfile,
            @NonNull TextView tvMobileNumber, @NonNull TextView tvMobileNumberTitle,
            @NonNull EditText tvName, @NonNull TextView tvNameTitle,
            @NonNull TextView tvSummaryTitle, @NonNull TextView tvSurname,
            @NonNull TextView tvSurnameTitle, @NonNull TextView tvWayOfReceiver,
            @NonNull TextView tvWayOfReceiverTitle, @NonNull View viewReceiverDetails) {
        this.rootView = rootView;
        this.btnProceedToConfirmation = btnProceedToConfirmation;
        this.ccp = ccp;
        this.etAccName = etAccName;
        this.etBankName = etBankName;
        this.etIbanSwiftCode = etIbanSwiftCode;
        this.etPhone = etPhone;
        this.rvReceiversList = rvReceiversList;
        this.seperater3 = seperater3;
        this.tvAddNewReceiver = tvAddNewReceiver;
        this.tvAddress = tvAddress;
        this.tvAddressTitle = tvAddressTitle;
        this.tvCountry = tvCountry;
        this.tvCountryTitle = tvCountryTitle;
        this.tvEmail = tvEmail;
        this.tvEmailTitle = tvEmailTitle;
        this.tvHeadingProfile = tvHeadingProfile;
        this.tvMobileNumber = tvMobileNumber;
        this.tvMobileNumberTitle = tvMobileNumberTitle;
        this.tvName = tvName;
        this.tvNameTitle = tvNameTitle;
        this.tvSummaryTitle = tvSummaryTitle;
        this.tvSurname = tvSurname;
        this.tvSurnameTitle = tvSurnameTitle;
        this.tvWayOfReceiver = tvWayOfReceiver;
        this.tvWayOfReceiverTitle = tvWayOfReceiverTitle;
        this.viewReceiverDetails = viewReceiverDetails;
    }

    /**
     * Returns the stored root, the very object given to bind, on every call. The RelativeLayout
     * return type lets callers use that layout's API without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent from which to build LayoutParams. The
     * root's layout_ attributes are dropped until the view is added to a container.
     */
    @NonNull
    public static FragmentReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReceiverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so LayoutInflater returns the layout root itself. With true it
        // would return the parent, and bind would then search and cast the wrong view. The parent,
        // when given, is still used to build the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_receiver, parent, false);
        // attachToParent set to true needs a non-null parent; with a null parent, the addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the id checks on the newly inflated tree, so a layout that lacks any required id
        // fails here rather than at first use.
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout. rootView must be a RelativeLayout, but that is
     * checked only by the cast after all lookups, so a wrong root type fails with
     * ClassCastException instead of the missing-view message.
     */
    @NonNull
    public static FragmentReceiverBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was searched for. Normal completion always reaches the return inside the block. Because
        // the checks run in declaration order, the order decides which view is reported: if
        // et_phone and tv_name are both missing, the message names et_phone, since it is checked
        // first.
        missingId: {
            id = R.id.btn_proceed_to_confirmation;
            // findChildViewById searches the descendants of rootView and returns null when the id
            // is absent. Its return type is inferred from the variable, so a view with this id but
            // of another class throws ClassCastException at this assignment rather than taking the
            // null path.
            Button btnProceedToConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (btnProceedToConfirmation == null) {
                break missingId;
            }

            id = R.id.ccp;
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            id = R.id.et_acc_name;
            EditText etAccName = ViewBindings.findChildViewById(rootView, id);
            if (etAccName == null) {
                break missingId;
            }

            id = R.id.et_bank_name;
            EditText etBankName = ViewBindings.findChildViewById(rootView, id);
            if (etBankName == null) {
                break missingId;
            }

            id = R.id.et_iban_swift_code;
            EditText etIbanSwiftCode = ViewBindings.findChildViewById(rootView, id);
            if (etIbanSwiftCode == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.rv_receivers_list;
            RecyclerView rvReceiversList = ViewBindings.findChildViewById(rootView, id);
            if (rvReceiversList == null) {
                break missingId;
            }

            // Typed as plain View, so any widget class under this id passes; only its presence is
            // checked.
            id = R.id.seperater3;
            View seperater3 = ViewBindings.findChildViewById(rootView, id);
            if (seperater3 == null) {
                break missingId;
            }

            id = R.id.tv_add_new_receiver;
            TextView tvAddNewReceiver = ViewBindings.findChildViewById(rootView, id);
            if (tvAddNewReceiver == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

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

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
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

            id = R.id.tv_mobile_number;
            TextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileNumber == null) {
                break missingId;
            }

            id = R.id.tv_mobile_number_title;
            TextView tvMobileNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileNumberTitle == null) {
                break missingId;
            }

            // Looked up as EditText. A TextView under R.id.tv_name would fail the cast at this
            // assignment.
            id = R.id.tv_name;
            EditText tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_title;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            id = R.id.tv_summary_title;
            TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryTitle == null) {
                break missingId;
            }

            id = R.id.tv_surname;
            TextView tvSurname = ViewBindings.findChildViewById(rootView, id);
            if (tvSurname == null) {
                break missingId;
            }

            id = R.id.tv_surname_title;
            TextView tvSurnameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSurnameTitle == null) {
                break missingId;
            }

            id = R.id.tv_way_of_receiver;
            TextView tvWayOfReceiver = ViewBindings.findChildViewById(rootView, id);
            if (tvWayOfReceiver == null) {
                break missingId;
            }

            id = R.id.tv_way_of_receiver_title;
            TextView tvWayOfReceiverTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWayOfReceiverTitle == null) {
                break missingId;
            }

            // Also a plain View, so only the presence of view_receiver_details is required.
            id = R.id.view_receiver_details;
            View viewReceiverDetails = ViewBindings.findChildViewById(rootView, id);
            if (viewReceiverDetails == null) {
                break missingId;
            }

            // Reached only after all lookups passed. The root cast happens here, and all found
            // views are handed over in the constructor's parameter order.
            return new FragmentReceiverBinding((RelativeLayout) rootView, btnProceedToConfirmation,
                    ccp, etAccName, etBankName, etIbanSwiftCode, etPhone, rvReceiversList,
                    seperater3, tvAddNewReceiver, tvAddress, tvAddressTitle, tvCountry,
                    tvCountryTitle, tvEmail, tvEmailTitle, tvHeadingProfile, tvMobileNumber,
                    tvMobileNumberTitle, tvName, tvNameTitle, tvSummaryTitle, tvSurname,
                    tvSurnameTitle, tvWayOfReceiver, tvWayOfReceiverTitle, viewReceiverDetails);
        }
        // Reached only through a break, so no partly filled binding is ever returned. The message
        // carries the full resource name in package:type/entry form, for example
        // com.zentalix.payfran:id/ccp.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked NullPointerException is not caught in this class, so it propagates through
        // inflate or bind to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
