/*
 * Turns the about-screen layout into an object whose final fields point at its ten required child
 * views, plus the ConstraintLayout root returned by getRoot. The one-argument inflate delegates to
 * the three-argument one, which inflates the layout and passes its root to bind. bind searches for
 * each view id in turn and calls the private constructor only when every lookup succeeds.
 * Otherwise it throws with the resource name of the first missing id. The fields are assigned once
 * and hold no other state.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutUsImage;

  @NonNull
  public final TextView aboutUsTitle;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Typed as plain View, so whatever element carries this id is accepted, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View seperater;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvDescription4;

  @NonNull
  public final TextView tvDescription5;

  @NonNull
  public final TextView tvHeadingHistory;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutUsImage, @NonNull TextView aboutUsTitle,
      @NonNull ScrollView scrollView2, @NonNull View seperater, @NonNull TextView tvDescription1,
      @NonNull TextView tvDescription2, @NonNull TextView tvDescription3,
      @NonNull TextView tvDescription4, @NonNull TextView tvDescription5,
      @NonNull TextView tvHeadingHistory) {
    this.rootView = rootView;
    this.aboutUsImage = aboutUsImage;
    this.aboutUsTitle = aboutUsTitle;
    this.scrollView2 = scrollView2;
    this.seperater = seperater;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDescription4 = tvDescription4;
    this.tvDescription5 = tvDescription5;
    this.tvHeadingHistory = tvHeadingHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout root, not the parent.
    // Attaching is left to the addView below, which runs only when asked.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks to the error path just
    // after it, and only a pass where all ten views are found reaches the return inside.
    missingId: {
      id = R.id.about_us_image;
      // Each lookup's result is assigned to its declared type, so an element of another type under
      // this id makes the assignment throw ClassCastException instead of returning null.
      ImageView aboutUsImage = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsImage == null) {
        break missingId;
      }

      id = R.id.about_us_title;
      TextView aboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTitle == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.seperater;
      // Because the target type is View, this check only tests that some element with the id
      // exists, not what kind it is.
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.tv_description1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_description3;
      TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tv_description4;
      TextView tvDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription4 == null) {
        break missingId;
      }

      id = R.id.tv_description5;
      TextView tvDescription5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription5 == null) {
        break missingId;
      }

      id = R.id.tv_heading_history;
      TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingHistory == null) {
        break missingId;
      }

      // Arguments are positional and eight of them are TextViews, so their order must match the
      // constructor's parameter list. The compiler would not catch two swapped TextViews.
      return new FragmentAboutBinding((ConstraintLayout) rootView, aboutUsImage, aboutUsTitle,
          scrollView2, seperater, tvDescription1, tvDescription2, tvDescription3, tvDescription4,
          tvDescription5, tvHeadingHistory);
    }
    // For example, if tv_description3 is absent, the first six lookups pass, id holds
    // R.id.tv_description3, and getResourceName turns it into a name ending in id/tv_description3
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
