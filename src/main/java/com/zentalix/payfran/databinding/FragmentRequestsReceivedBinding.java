/*
 * Binds the received-requests layout: a ConstraintLayout root with a RecyclerView, a divider view
 * and a heading TextView, all required. inflate resolves the layout and passes its root to bind.
 * bind checks the three ids in order and either builds the immutable binding or throws, naming the
 * first id it could not find.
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

public final class FragmentRequestsReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReceivedRequests;

  /**
   * The id seperater is used in other layouts as well; the lookup searches only below this root,
   * so those other views never match here.
   */
  @NonNull
  public final View seperater;

  @NonNull
  public final TextView tvHeadingProfile;

  private FragmentRequestsReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvReceivedRequests, @NonNull View seperater,
      @NonNull TextView tvHeadingProfile) {
    this.rootView = rootView;
    this.rvReceivedRequests = rvReceivedRequests;
    this.seperater = seperater;
    this.tvHeadingProfile = tvHeadingProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestsReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached; the caller has to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestsReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of this layout's root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_requests_received, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters for the message: if both the RecyclerView and the heading are absent, only
    // rv_received_requests is reported.
    missingId: {
      id = R.id.rv_received_requests;
      RecyclerView rvReceivedRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvReceivedRequests == null) {
        break missingId;
      }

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

      // The root is cast only after all three views are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead.
      return new FragmentRequestsReceivedBinding((ConstraintLayout) rootView, rvReceivedRequests,
          seperater, tvHeadingProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
