/*
 * Binds one notification list row: a ConstraintLayout root with three TextViews. Inflating goes
 * through bind, which resolves the children by id in declaration order. It either returns a fully
 * filled instance or throws NullPointerException naming the first id it could not find.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDateNotification;

  @NonNull
  public final TextView tvNameNotification;

  @NonNull
  public final TextView tvNotificationMessage;

  private NotificationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDateNotification, @NonNull TextView tvNameNotification,
      @NonNull TextView tvNotificationMessage) {
    this.rootView = rootView;
    this.tvDateNotification = tvDateNotification;
    this.tvNameNotification = tvNameNotification;
    this.tvNotificationMessage = tvNotificationMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false yields layout params for that parent
    // but leaves the add to the branch below. That branch runs only when attachToParent is true,
    // and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_date_notification;
      TextView tvDateNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvDateNotification == null) {
        break missingId;
      }

      id = R.id.tv_name_notification;
      TextView tvNameNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNotification == null) {
        break missingId;
      }

      id = R.id.tv_notification_message;
      TextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast here throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new NotificationListItemBinding((ConstraintLayout) rootView, tvDateNotification,
          tvNameNotification, tvNotificationMessage);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.zentalix.payfran:id/tv_name_notification".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
