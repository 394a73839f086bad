/*
 * Gives the receiver-details screen typed references to its edit and delete image buttons, value
 * and title labels, a separator and a nested header binding. The inflate overloads produce
 * R.layout.activity_receiver_details and delegate to bind. bind searches the tree for each ID in
 * sequence and aborts at the first gap, naming that ID in the exception. A successful bind yields
 * an instance whose every field is set and never reassigned.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

/**
 * Holds eighteen final references fixed at construction; nothing here changes them or reads data
 * into the views.
 */
public final class ActivityReceiverDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Carries the HeaderBinding made from the included header view, so the header's inner views are
   * accessed through this object.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * ImageButton rather than Button; together with ibEdit these are the only clickable controls
   * this class exposes.
   */
  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final TextView receiverNameTitle;

  /**
   * Only its presence is checked. It is stored as a plain View, so callers get no subclass methods
   * through it.
   */
  @NonNull
  public final View seperater;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHeadingProfile;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvSurname;

  @NonNull
  public final TextView tvTitleAddress;

  @NonNull
  public final TextView tvTitleCountry;

  @NonNull
  public final TextView tvTitleEmail;

  @NonNull
  public final TextView tvTitleMobile;

  @NonNull
  public final TextView tvTitleSurname;

  /**
   * Reachable only from bind, after each of the seventeen child lookups has produced a non-null
   * view.
   */
  private ActivityReceiverDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding header, @NonNull ImageButton ibDelete, @NonNull ImageButton ibEdit,
      @NonNull TextView receiverNameTitle, @NonNull View seperater, @NonNull TextView tvAddress,
      @NonNull TextView tvCountry, @NonNull TextView tvEmail, @NonNull TextView tvHeadingProfile,
      @NonNull TextView tvMobile, @NonNull TextView tvReceiverName, @NonNull TextView tvSurname,
      @NonNull TextView tvTitleAddress, @NonNull TextView tvTitleCountry,
      @NonNull TextView tvTitleEmail, @NonNull TextView tvTitleMobile,
      @NonNull TextView tvTitleSurname) {
    this.rootView = rootView;
    this.header = header;
    this.ibDelete = ibDelete;
    this.ibEdit = ibEdit;
    this.receiverNameTitle = receiverNameTitle;
    this.seperater = seperater;
    this.tvAddress = tvAddress;
    this.tvCountry = tvCountry;
    this.tvEmail = tvEmail;
    this.tvHeadingProfile = tvHeadingProfile;
    this.tvMobile = tvMobile;
    this.tvReceiverName = tvReceiverName;
    this.tvSurname = tvSurname;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleCountry = tvTitleCountry;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitleMobile = tvTitleMobile;
    this.tvTitleSurname = tvTitleSurname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root's layout parameters are not resolved against a container
   * and the view is left unattached.
   */
  @NonNull
  public static ActivityReceiverDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiverDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout parameters only; the inflater itself never attaches, which is why the
    // root is returned rather than parent.
    View root = inflater.inflate(R.layout.activity_receiver_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding these IDs, whether or not it
   * came from inflate.
   */
  @NonNull
  public static ActivityReceiverDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID kept for the error message.
    int id;
    // The header is checked first, so a layout lacking it reports R.id.header even when other
    // views are also missing; later IDs are tried only after every earlier one has been found.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only once the header view has been found; exceptions from HeaderBinding.bind are not
      // caught and end this method.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.ib_delete;
      ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      ImageButton ibEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.receiver_name_title;
      TextView receiverNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameTitle == null) {
        break missingId;
      }

      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_heading_profile;
      TextView tvHeadingProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingProfile == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_surname;
      TextView tvSurname = ViewBindings.findChildViewById(rootView, id);
      if (tvSurname == null) {
        break missingId;
      }

      id = R.id.tv_title_address;
      TextView tvTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddress == null) {
        break missingId;
      }

      id = R.id.tv_title_country;
      TextView tvTitleCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCountry == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      id = R.id.tv_title_mobile;
      TextView tvTitleMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMobile == null) {
        break missingId;
      }

      id = R.id.tv_title_surname;
      TextView tvTitleSurname = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSurname == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the final step, so a root of another type fails with
      // ClassCastException only after every lookup has succeeded.
      return new ActivityReceiverDetailsBinding((ConstraintLayout) rootView, binding_header,
          ibDelete, ibEdit, receiverNameTitle, seperater, tvAddress, tvCountry, tvEmail,
          tvHeadingProfile, tvMobile, tvReceiverName, tvSurname, tvTitleAddress, tvTitleCountry,
          tvTitleEmail, tvTitleMobile, tvTitleSurname);
    }
    // Converts the ID kept from the failed step into its resource name, for example
    // com.zentalix.payfran:id/tv_surname when the surname label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch therefore surfaces as NullPointerException with the resource name appended
    // to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
