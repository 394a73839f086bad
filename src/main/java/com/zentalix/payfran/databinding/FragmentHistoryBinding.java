/*
 * Binds the fragment_history layout: a ConstraintLayout root holding a RecyclerView, a separator
 * View and a heading TextView. inflate creates the tree and hands the root to bind. bind checks
 * the three ids in order and either stores all three in final fields or throws, naming the first
 * one missing.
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

public final class FragmentHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvHistory;

    /**
     * Declared as plain View, so the layout may use any widget class for this id.
     */
    @NonNull
    public final View seperater;

    @NonNull
    public final TextView tvHeadingHistory;

    private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvHistory, @NonNull View seperater,
            @NonNull TextView tvHeadingHistory) {
        this.rootView = rootView;
        this.rvHistory = rvHistory;
        this.seperater = seperater;
        this.tvHeadingHistory = tvHeadingHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. With attachToParent true, the root is added to
        // parent before bind runs, so it stays attached even if bind then throws.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order decides the error message: if both rv_history and tv_heading_history are
            // absent, only rv_history is reported, because the block is left at the first null.
            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.seperater;
            View seperater = ViewBindings.findChildViewById(rootView, id);
            if (seperater == null) {
                break missingId;
            }

            id = R.id.tv_heading_history;
            TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadingHistory == null) {
                break missingId;
            }

            // Reached only when all three views were found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentHistoryBinding((ConstraintLayout) rootView, rvHistory, seperater,
                    tvHeadingHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
