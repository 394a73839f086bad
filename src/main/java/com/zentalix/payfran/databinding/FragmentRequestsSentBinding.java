/*
 * Binds the sent-requests layout: a ConstraintLayout root with a required RecyclerView, divider
 * view and heading TextView. Both inflate overloads produce the layout root and pass it to bind.
 * bind resolves the three ids in order and builds the binding through the private constructor, or
 * throws, naming the first id that was absent.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class FragmentRequestsSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers can set its adapter and layout manager directly but cannot swap
   * it for another view.
   */
  @NonNull
  public final RecyclerView rvSentRequests;

  @NonNull
  public final View seperater;

  @NonNull
  public final TextView tvHeadingProfile;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private FragmentRequestsSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSentRequests, @NonNull View seperater,
      @NonNull TextView tvHeadingProfile) {
    this.rootView = rootView;
    this.rvSentRequests = rvSentRequests;
    this.seperater = seperater;
    this.tvHeadingProfile = tvHeadingProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestsSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestsSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns parent, and bind needs this
    // layout's own root; attaching happens afterwards if requested.
    View root = inflater.inflate(R.layout.fragment_requests_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, the root may already be inside parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsSentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_sent_requests;
      RecyclerView rvSentRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvSentRequests == null) {
        break missingId;
      }

      // Found only among views below rootView, so a seperater in another layout cannot satisfy
      // this lookup.
      id = R.id.seperater;
      View seperater = ViewBindings.findChildViewById(rootView, id);
      if (seperater == null) {
        break missingId;
      }

      id = R.id.tv_heading_profile;
      TextView tvHeadingProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingProfile == null) {
        break missingId;
      }

      // This cast runs last; a root of another class gets past every lookup and then fails here
      // with ClassCastException.
      return new FragmentRequestsSentBinding((ConstraintLayout) rootView, rvSentRequests, seperater,
          tvHeadingProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
