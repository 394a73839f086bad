/*
 * Gives typed access to the icon and header text of the menu_list_group layout, whose root is a
 * LinearLayout. Inflation goes through the three-argument inflate, which passes the tree to bind.
 * bind looks up iv_group_icon and then lblListHeader, and returns a binding only if both exist;
 * otherwise it throws naming the first one missing.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class MenuListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final TextView lblListHeader;

  private MenuListGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGroupIcon,
      @NonNull TextView lblListHeader) {
    this.rootView = rootView;
    this.ivGroupIcon = ivGroupIcon;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind expects. The parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.menu_list_group, parent, false);
    if (attachToParent) {
      // Calls addView directly, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below. The return inside runs only when both views
    // were found.
    missingId: {
      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      id = R.id.lblListHeader;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout then
      // throws ClassCastException.
      return new MenuListGroupBinding((LinearLayout) rootView, ivGroupIcon, lblListHeader);
    }
    // id holds whichever of the two ids failed first, and it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
