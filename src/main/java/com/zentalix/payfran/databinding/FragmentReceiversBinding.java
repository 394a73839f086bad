/*
 * Inflates or wraps the fragment_receivers layout and holds typed references to its
 * ConstraintLayout root and four child views. Both inflate overloads end in bind, which checks
 * each id in turn and reports the first absent one. Only then does it call the private
 * constructor, so every instance has all four references set.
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

/**
 * The fields are final and are set only through bind, so none of them is ever null on an existing
 * instance.
 */
public final class FragmentReceiversBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvReceivers;

    @NonNull
    public final View seperater;

    @NonNull
    public final TextView tvAddNewReceiver;

    @NonNull
    public final TextView tvHeadingProfile;

    private FragmentReceiversBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvReceivers, @NonNull View seperater,
            @NonNull TextView tvAddNewReceiver, @NonNull TextView tvHeadingProfile) {
        this.rootView = rootView;
        this.rvReceivers = rvReceivers;
        this.seperater = seperater;
        this.tvAddNewReceiver = tvAddNewReceiver;
        this.tvHeadingProfile = tvHeadingProfile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReceiversBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReceiversBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false, so the returned view is the layout root and not the parent. When
        // attachToParent is true, addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_receivers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReceiversBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // The checks run in this order, and id keeps the last one tried. If both rv_receivers and
        // tv_heading_profile are missing, only rv_receivers is named.
        missingId: {
            id = R.id.rv_receivers;
            RecyclerView rvReceivers = ViewBindings.findChildViewById(rootView, id);
            if (rvReceivers == null) {
                break missingId;
            }

            id = R.id.seperater;
            View seperater = ViewBindings.findChildViewById(rootView, id);
            if (seperater == null) {
                break missingId;
            }

            id = R.id.tv_add_new_receiver;
            TextView tvAddNewReceiver = ViewBindings.findChildViewById(rootView, id);
            if (tvAddNewReceiver == null) {
                break missingId;
            }

            id = R.id.tv_heading_profile;
            TextView tvHeadingProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadingProfile == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after every
            // child lookup has succeeded.
            return new FragmentReceiversBinding((ConstraintLayout) rootView, rvReceivers,
                    seperater, tvAddNewReceiver, tvHeadingProfile);
        }
        // Builds the message from the resource name of the id at which the checks stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
