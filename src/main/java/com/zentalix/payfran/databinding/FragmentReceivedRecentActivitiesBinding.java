/*
 * Binds fragment_received_recent_activities: inflate creates the layout, adds it to a parent only
 * when asked, and passes the root to bind. bind returns only when rv_history_received is found
 * under a ConstraintLayout root, and otherwise throws.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

/**
 * Binding for fragment_received_recent_activities. It holds the root and its one required child,
 * both found once in bind.
 */
public final class FragmentReceivedRecentActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHistoryReceived;

  private FragmentReceivedRecentActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHistoryReceived) {
    this.rootView = rootView;
    this.rvHistoryReceived = rvHistoryReceived;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceivedRecentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceivedRecentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching via addView rather than the inflater keeps the returned root as the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_received_recent_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceivedRecentActivitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view with this id that is not a RecyclerView makes this assignment throw
      // ClassCastException.
      id = R.id.rv_history_received;
      RecyclerView rvHistoryReceived = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryReceived == null) {
        break missingId;
      }

      return new FragmentReceivedRecentActivitiesBinding((ConstraintLayout) rootView,
          rvHistoryReceived);
    }
    // With a single lookup, id can only hold rv_history_received here, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
