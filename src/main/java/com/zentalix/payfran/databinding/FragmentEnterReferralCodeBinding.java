/*
 * Finds the ten child views of the fragment_enter_referral_code layout once and keeps them in
 * final fields, so callers can reach them without repeated findViewById calls. Either inflate
 * overload builds the view tree and passes its root to bind. bind checks each required view in a
 * fixed order and either builds the binding or throws, naming the first view it did not find. The
 * root must be a ConstraintLayout, and getRoot returns it so the caller can place it on screen.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalix.payfran.R;

public final class FragmentEnterReferralCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnGetLink;

    @NonNull
    public final Button btnInviteNow;

    @NonNull
    public final Button btnVerifyCode;

    @NonNull
    public final EditText etReferal;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final View lineSeperator;

    @NonNull
    public final TextView tvHeadingTop1;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView txtOr;

    @NonNull
    public final TextView txtTellFriend;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * lookup has returned a non-null view.
     */
    private FragmentEnterReferralCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetLink,
            @NonNull Button btnInviteNow, @NonNull Button btnVerifyCode, @NonNull EditText etReferal,
            @NonNull ImageView ivTop, @NonNull View lineSeperator, @NonNull TextView tvHeadingTop1,
            @NonNull TextView tvSkip, @NonNull TextView txtOr, @NonNull TextView txtTellFriend) {
        this.rootView = rootView;
        this.btnGetLink = btnGetLink;
        this.btnInviteNow = btnInviteNow;
        this.btnVerifyCode = btnVerifyCode;
        this.etReferal = etReferal;
        this.ivTop = ivTop;
        this.lineSeperator = lineSeperator;
        this.tvHeadingTop1 = tvHeadingTop1;
        this.tvSkip = tvSkip;
        this.txtOr = txtOr;
        this.txtTellFriend = txtTellFriend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_* attributes are not turned into layout
        // params for any container, and the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterReferralCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach argument is always false: parent only decides what kind of layout params the
        // root gets, and attaching is done by addView below. That addView needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_enter_referral_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after addView, so if a required view is missing, the root stays added to parent
        // when bind throws.
        return bind(root);
    }

    @NonNull
    public static FragmentEnterReferralCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its resource id in id before the lookup, so a break leaves id holding
        // the first view not found, and later lookups never run. For example, if the three buttons
        // exist but et_referal does not, the block is left with id equal to R.id.et_referal.
        missingId: {
            id = R.id.btn_get_link;
            // findChildViewById is generic, so the Button type is enforced by this assignment; a
            // view with this id of an unrelated class throws ClassCastException here instead of
            // being reported as missing.
            Button btnGetLink = ViewBindings.findChildViewById(rootView, id);
            if (btnGetLink == null) {
                break missingId;
            }

            id = R.id.btn_invite_now;
            Button btnInviteNow = ViewBindings.findChildViewById(rootView, id);
            if (btnInviteNow == null) {
                break missingId;
            }

            id = R.id.btn_verify_code;
            Button btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyCode == null) {
                break missingId;
            }

            id = R.id.et_referal;
            EditText etReferal = ViewBindings.findChildViewById(rootView, id);
            if (etReferal == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.line_seperator;
            View lineSeperator = ViewBindings.findChildViewById(rootView, id);
            if (lineSeperator == null) {
                break missingId;
            }

            id = R.id.tv_heading_top1;
            TextView tvHeadingTop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadingTop1 == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.txt_or;
            TextView txtOr = ViewBindings.findChildViewById(rootView, id);
            if (txtOr == null) {
                break missingId;
            }

            id = R.id.txt_tell_friend;
            TextView txtTellFriend = ViewBindings.findChildViewById(rootView, id);
            if (txtTellFriend == null) {
                break missingId;
            }

            // The cast runs only after all ten lookups succeed; a root of another class fails here
            // with ClassCastException rather than the missing-view message.
            return new FragmentEnterReferralCodeBinding((ConstraintLayout) rootView, btnGetLink, btnInviteNow,
                    btnVerifyCode, etReferal, ivTop, lineSeperator, tvHeadingTop1, tvSkip, txtOr, txtTellFriend);
        }
        // Turns the numeric id into a name such as "com.zentalix.payfran:id/btn_get_link" for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so no caller can ever hold a binding with an unset
        // @NonNull field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
