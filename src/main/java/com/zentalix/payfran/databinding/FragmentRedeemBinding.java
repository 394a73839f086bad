/*
 * Inflates or wraps the fragment_redeem layout and holds typed references to its RelativeLayout
 * root and eleven children: one button, four progress bars and six text views. inflate with no
 * parent delegates to the three-argument form, which always calls bind. bind checks each id in a
 * fixed order and builds an instance only when all are found; otherwise it throws naming the first
 * missing id.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

/**
 * The private constructor means bind is the only way to obtain an instance, and bind passes only
 * non-null views. The public final fields can therefore be read without null checks.
 */
public final class FragmentRedeemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnRedeem;

    /**
     * The four ProgressBar fields are looked up separately and the binding sets no progress,
     * maximum or tint on any of them. Their state comes entirely from the layout until the caller
     * changes it.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBarPending;

    @NonNull
    public final ProgressBar progressBarTint;

    @NonNull
    public final ProgressBar progressBarTintPending;

    @NonNull
    public final TextView tvConverter;

    @NonNull
    public final TextView tvPendingPoints;

    @NonNull
    public final TextView tvPendingRewardTitle;

    @NonNull
    public final TextView tvPointCovertRate;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvRewardTitle;

    /**
     * Only stores its arguments. The four ProgressBar parameters share one type, so an ordering
     * slip in the call from bind would compile and bind the wrong bars.
     */
    private FragmentRedeemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRedeem,
            @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarPending,
            @NonNull ProgressBar progressBarTint, @NonNull ProgressBar progressBarTintPending,
            @NonNull TextView tvConverter, @NonNull TextView tvPendingPoints,
            @NonNull TextView tvPendingRewardTitle, @NonNull TextView tvPointCovertRate,
            @NonNull TextView tvPoints, @NonNull TextView tvRewardTitle) {
        this.rootView = rootView;
        this.btnRedeem = btnRedeem;
        this.progressBar = progressBar;
        this.progressBarPending = progressBarPending;
        this.progressBarTint = progressBarTint;
        this.progressBarTintPending = progressBarTintPending;
        this.tvConverter = tvConverter;
        this.tvPendingPoints = tvPendingPoints;
        this.tvPendingRewardTitle = tvPendingRewardTitle;
        this.tvPointCovertRate = tvPointCovertRate;
        this.tvPoints = tvPoints;
        this.tvRewardTitle = tvRewardTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing from which to build
        // LayoutParams and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRedeemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that bind receives the layout root rather than the parent. The parent,
        // if any, still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_redeem, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRedeemBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each lookup breaks out on null with id left at the one that failed. For example, if
        // progressBarTint and tv_points are both absent, the error names progressBarTint, because
        // it is checked earlier.
        missingId: {
            id = R.id.btn_redeem;
            Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
            if (btnRedeem == null) {
                break missingId;
            }

            // The ids are used exactly as declared in R, mixing camel-case and underscore forms;
            // each lookup must use the same spelling as the layout.
            id = R.id.progressBar;
            // A view with this id that is not a ProgressBar throws ClassCastException at this
            // assignment, not the missing-view error.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarPending;
            ProgressBar progressBarPending = ViewBindings.findChildViewById(rootView, id);
            if (progressBarPending == null) {
                break missingId;
            }

            id = R.id.progressBarTint;
            ProgressBar progressBarTint = ViewBindings.findChildViewById(rootView, id);
            if (progressBarTint == null) {
                break missingId;
            }

            id = R.id.progressBarTintPending;
            ProgressBar progressBarTintPending = ViewBindings.findChildViewById(rootView, id);
            if (progressBarTintPending == null) {
                break missingId;
            }

            id = R.id.tv_converter;
            TextView tvConverter = ViewBindings.findChildViewById(rootView, id);
            if (tvConverter == null) {
                break missingId;
            }

            id = R.id.tv_pending_points;
            TextView tvPendingPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingPoints == null) {
                break missingId;
            }

            id = R.id.tv_pending_reward_title;
            TextView tvPendingRewardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingRewardTitle == null) {
                break missingId;
            }

            id = R.id.tv_point_covert_rate;
            TextView tvPointCovertRate = ViewBindings.findChildViewById(rootView, id);
            if (tvPointCovertRate == null) {
                break missingId;
            }

            id = R.id.tv_points;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }

            id = R.id.tv_reward_title;
            TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardTitle == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a RelativeLayout, which is checked only
            // after all eleven lookups succeed.
            return new FragmentRedeemBinding((RelativeLayout) rootView, btnRedeem, progressBar,
                    progressBarPending, progressBarTint, progressBarTintPending, tvConverter,
                    tvPendingPoints, tvPendingRewardTitle, tvPointCovertRate, tvPoints,
                    tvRewardTitle);
        }
        // Turns the stopped-at id into its full resource name for the message. The exception is
        // not caught within the class.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
