/*
 * Inflates or wraps the fragment_refer_friend layout and holds typed references to its
 * ConstraintLayout root and twelve child views: three buttons, an edit field, an image, a divider
 * view and six text views. Control always flows from inflate to bind to the private constructor.
 * bind searches each id in a fixed order and throws, naming the first absent id, before any
 * instance is built.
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

/**
 * Each public field is final and non-null once an instance exists, since only bind constructs one
 * and only after every lookup succeeded.
 */
public final class FragmentReferFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnGetLink;

    @NonNull
    public final Button btnInviteNow;

    @NonNull
    public final Button btnVerifyCode;

    /**
     * An EditText, so it holds editable text; the binding attaches no listeners or filters to it.
     */
    @NonNull
    public final EditText etReferal;

    @NonNull
    public final ImageView ivReferFriend;

    /**
     * Typed as plain View, so only the presence of line_seperator is checked, not its class.
     */
    @NonNull
    public final View lineSeperator;

    @NonNull
    public final TextView refferealCodeText;

    @NonNull
    public final TextView tvTransferFeeMessage;

    @NonNull
    public final TextView txtEarn;

    @NonNull
    public final TextView txtInvite;

    @NonNull
    public final TextView txtOr;

    @NonNull
    public final TextView txtTellFriend;

    /**
     * Only copies its arguments. The three Button parameters, and the five TextView ones after
     * refferealCodeText, share types, so an argument swap in bind would go unnoticed by the
     * compiler.
     */
    private FragmentReferFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnGetLink, @NonNull Button btnInviteNow,
            @NonNull Button btnVerifyCode, @NonNull EditText etReferal,
            @NonNull ImageView ivReferFriend, @NonNull View lineSeperator,
            @NonNull TextView refferealCodeText, @NonNull TextView tvTransferFeeMessage,
            @NonNull TextView txtEarn, @NonNull TextView txtInvite, @NonNull TextView txtOr,
            @NonNull TextView txtTellFriend) {
        this.rootView = rootView;
        this.btnGetLink = btnGetLink;
        this.btnInviteNow = btnInviteNow;
        this.btnVerifyCode = btnVerifyCode;
        this.etReferal = etReferal;
        this.ivReferFriend = ivReferFriend;
        this.lineSeperator = lineSeperator;
        this.refferealCodeText = refferealCodeText;
        this.tvTransferFeeMessage = tvTransferFeeMessage;
        this.txtEarn = txtEarn;
        this.txtInvite = txtInvite;
        this.txtOr = txtOr;
        this.txtTellFriend = txtTellFriend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReferFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are dropped until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReferFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the returned view is the layout root itself; with true, bind would
        // receive the parent. Attaching is then done by addView, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_refer_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs every id check on the newly inflated tree, so a layout missing any of the twelve
        // ids fails right here.
        return bind(root);
    }

    @NonNull
    public static FragmentReferFriendBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in this order and stop at the first null, leaving id at that value. If
        // btn_verify_code and txt_or are both missing, the message names btn_verify_code.
        missingId: {
            id = R.id.btn_get_link;
            // The lookup searches below rootView and returns null when absent. A view of another
            // class under this id throws ClassCastException here instead.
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

            id = R.id.iv_refer_friend;
            ImageView ivReferFriend = ViewBindings.findChildViewById(rootView, id);
            if (ivReferFriend == null) {
                break missingId;
            }

            id = R.id.line_seperator;
            View lineSeperator = ViewBindings.findChildViewById(rootView, id);
            if (lineSeperator == null) {
                break missingId;
            }

            // The id is used exactly as declared in R; the lookup must match the layout's
            // spelling.
            id = R.id.refferealCodeText;
            TextView refferealCodeText = ViewBindings.findChildViewById(rootView, id);
            if (refferealCodeText == null) {
                break missingId;
            }

            id = R.id.tv_transfer_fee_message;
            TextView tvTransferFeeMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferFeeMessage == null) {
                break missingId;
            }

            id = R.id.txt_earn;
            TextView txtEarn = ViewBindings.findChildViewById(rootView, id);
            if (txtEarn == null) {
                break missingId;
            }

            id = R.id.txt_invite;
            TextView txtInvite = ViewBindings.findChildViewById(rootView, id);
            if (txtInvite == null) {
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

            // The root cast runs only after all twelve lookups passed, so a non-ConstraintLayout
            // root fails with ClassCastException rather than the missing-view message.
            return new FragmentReferFriendBinding((ConstraintLayout) rootView, btnGetLink,
                    btnInviteNow, btnVerifyCode, etReferal, ivReferFriend, lineSeperator,
                    refferealCodeText, tvTransferFeeMessage, txtEarn, txtInvite, txtOr, txtTellFriend);
        }
        // Resolves the id at which checking stopped to its full resource name for the exception
        // message; nothing in the class catches the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
