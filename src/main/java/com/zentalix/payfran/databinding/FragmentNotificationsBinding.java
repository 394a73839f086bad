/*
 * Binds the fragment_notifications layout: a ConstraintLayout root with a Material
 * FloatingActionButton and a RecyclerView. inflate builds the tree and passes the root to bind.
 * bind checks deleteAll and then notification_rv, and either returns a binding holding both or
 * throws, naming the first id not found.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zentalix.payfran.R;

public final class FragmentNotificationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton deleteAll;

    @NonNull
    public final RecyclerView notificationRv;

    private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton deleteAll, @NonNull RecyclerView notificationRv) {
        this.rootView = rootView;
        this.deleteAll = deleteAll;
        this.notificationRv = notificationRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so the root is added before bind runs; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If deleteAll is missing, the block ends here and notification_rv is never searched,
            // so the message names deleteAll even when both are absent.
            id = R.id.deleteAll;
            FloatingActionButton deleteAll = ViewBindings.findChildViewById(rootView, id);
            if (deleteAll == null) {
                break missingId;
            }

            id = R.id.notification_rv;
            RecyclerView notificationRv = ViewBindings.findChildViewById(rootView, id);
            if (notificationRv == null) {
                break missingId;
            }

            // Reached only with both views non-null; the root cast throws ClassCastException if
            // the root is another layout class.
            return new FragmentNotificationsBinding((ConstraintLayout) rootView, deleteAll,
                    notificationRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
