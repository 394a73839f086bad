/*
 * Gives typed access to the views of the header layout: three ImageButtons and six TextViews under
 * a ConstraintLayout root. inflate builds the tree, and bind resolves the nine ids in order. bind
 * builds the object only when all are found and otherwise throws with the name of the first
 * missing id. bind also accepts a header tree inflated elsewhere, as long as that tree's root is
 * passed in.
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

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMenu;

  /**
   * The binding only stores this reference; whatever the view displays is set by the code holding
   * the binding.
   */
  @NonNull
  public final TextView cartBadge;

  @NonNull
  public final ImageButton ibNotifications;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvTitlePage;

  /**
   * Private, and called only from bind once all nine arguments are known to be non-null.
   */
  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnMenu, @NonNull TextView cartBadge,
      @NonNull ImageButton ibNotifications, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView tvEdit, @NonNull TextView tvPayTitle,
      @NonNull TextView tvTitlePage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenu = btnMenu;
    this.cartBadge = cartBadge;
    this.ibNotifications = ibNotifications;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvEdit = tvEdit;
    this.tvPayTitle = tvPayTitle;
    this.tvTitlePage = tvTitlePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When given, parent only supplies layout params at this step; the header becomes its child
    // only through the addView below.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_back is looked up first, so a root lacking every header view yields a message naming
      // btn_back.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.cart_badge;
      TextView cartBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartBadge == null) {
        break missingId;
      }

      id = R.id.ib_notifications;
      ImageButton ibNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ibNotifications == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_page;
      TextView tvTitlePage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      // Only reached once all nine lookups have succeeded; the cast then requires the header root
      // itself to be a ConstraintLayout.
      return new HeaderBinding((ConstraintLayout) rootView, btnBack, btnMenu, cartBadge,
          ibNotifications, textView2, textView3, tvEdit, tvPayTitle, tvTitlePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that handles missing views must catch
    // that and not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
