/*
 * Holds the 27 child views of the fragment_home layout under a ConstraintLayout root. They are
 * found once so callers use typed fields instead of findViewById. The two inflate overloads build
 * the tree from R.layout.fragment_home and pass the root to bind. bind looks up each id in a fixed
 * order, stops at the first one not found and throws with its resource name; otherwise it hands
 * every view to the private constructor. A binding exists only when all 27 views were found, so
 * each public field is non-null.
 */
package com.zentalix.payfran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zentalix.payfran.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottommenu;

    @NonNull
    public final Button btnSendMoney;

    @NonNull
    public final ImageView icV1;

    @NonNull
    public final ImageView icV2;

    @NonNull
    public final ImageView icV3;

    @NonNull
    public final ImageView icV4;

    @NonNull
    public final ImageView imgShow;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvHistory;

    /**
     * Typed RelativeLayout, unlike rvHistory, which is a RecyclerView; RecyclerView methods on
     * rvMenu, rvProfile, rvSendMoney or rvWallet will not compile.
     */
    @NonNull
    public final RelativeLayout rvMenu;

    @NonNull
    public final RelativeLayout rvProfile;

    @NonNull
    public final RelativeLayout rvSendMoney;

    @NonNull
    public final RelativeLayout rvWallet;

    /**
     * A Material TabLayout. The layout must declare this id with that class or a subclass, or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvHeading1;

    @NonNull
    public final TextView tvHeading2;

    @NonNull
    public final TextView tvHeadingHistory;

    @NonNull
    public final TextView tvMenu;

    @NonNull
    public final TextView tvMyWallet;

    @NonNull
    public final TextView tvProfile;

    @NonNull
    public final TextView tvSendmoney;

    @NonNull
    public final TextView tvShowBalance;

    @NonNull
    public final TextView tvTitleTotalFunds;

    /**
     * Plain View, so any widget class with the id view_circle_filled is accepted.
     */
    @NonNull
    public final View viewCircleFilled;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private and called only from bind, after all 27 lookups returned non-null. The arguments are
     * stored with no further checks, in the same order as the fields.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottommenu, @NonNull Button btnSendMoney,
            @NonNull ImageView icV1, @NonNull ImageView icV2, @NonNull ImageView icV3,
            @NonNull ImageView icV4, @NonNull ImageView imgShow, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvHistory, @NonNull RelativeLayout rvMenu,
            @NonNull RelativeLayout rvProfile, @NonNull RelativeLayout rvSendMoney,
            @NonNull RelativeLayout rvWallet, @NonNull TabLayout tabs, @NonNull TextView tvAmount,
            @NonNull TextView tvCurrency, @NonNull TextView tvHeading1,
            @NonNull TextView tvHeading2, @NonNull TextView tvHeadingHistory,
            @NonNull TextView tvMenu, @NonNull TextView tvMyWallet, @NonNull TextView tvProfile,
            @NonNull TextView tvSendmoney, @NonNull TextView tvShowBalance,
            @NonNull TextView tvTitleTotalFunds, @NonNull View viewCircleFilled,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.bottommenu = bottommenu;
        this.btnSendMoney = btnSendMoney;
        this.icV1 = icV1;
        this.icV2 = icV2;
        this.icV3 = icV3;
        this.icV4 = icV4;
        this.imgShow = imgShow;
        this.progressBar = progressBar;
        this.rvHistory = rvHistory;
        this.rvMenu = rvMenu;
        this.rvProfile = rvProfile;
        this.rvSendMoney = rvSendMoney;
        this.rvWallet = rvWallet;
        this.tabs = tabs;
        this.tvAmount = tvAmount;
        this.tvCurrency = tvCurrency;
        this.tvHeading1 = tvHeading1;
        this.tvHeading2 = tvHeading2;
        this.tvHeadingHistory = tvHeadingHistory;
        this.tvMenu = tvMenu;
        this.tvMyWallet = tvMyWallet;
        this.tvProfile = tvProfile;
        this.tvSendmoney = tvSendmoney;
        this.tvShowBalance = tvShowBalance;
        this.tvTitleTotalFunds = tvTitleTotalFunds;
        this.viewCircleFilled = viewCircleFilled;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not turned into layout
        // params, and the caller attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, because parent only builds the layout params. When
        // attachToParent is true, the root is added before bind runs, so a bind failure leaves it
        // attached. A null parent in that case throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id first, and any null result breaks out with id still holding
        // that value, which skips the remaining lookups and the return. For example, if the first
        // eight views exist but rv_history does not, id equals R.id.rv_history after the break.
        missingId: {
            id = R.id.bottommenu;
            // findChildViewById searches the views below rootView. The assignment to LinearLayout
            // casts the result, so a view with this id of an unrelated class throws
            // ClassCastException rather than being reported as missing.
            LinearLayout bottommenu = ViewBindings.findChildViewById(rootView, id);
            if (bottommenu == null) {
                break missingId;
            }

            id = R.id.btn_send_money;
            Button btnSendMoney = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMoney == null) {
                break missingId;
            }

            // The four ic_v lookups follow the same pattern, and the layout must contain all four
            // for bind to succeed.
            id = R.id.ic_v1;
            ImageView icV1 = ViewBindings.findChildViewById(rootView, id);
            if (icV1 == null) {
                break missingId;
            }

            id = R.id.ic_v2;
            ImageView icV2 = ViewBindings.findChildViewById(rootView, id);
            if (icV2 == null) {
                break missingId;
            }

            id = R.id.ic_v3;
            ImageView icV3 = ViewBindings.findChildViewById(rootView, id);
            if (icV3 == null) {
                break missingId;
            }

            id = R.id.ic_v4;
            ImageView icV4 = ViewBindings.findChildViewById(rootView, id);
            if (icV4 == null) {
                break missingId;
            }

            id = R.id.imgShow;
            ImageView imgShow = ViewBindings.findChildViewById(rootView, id);
            if (imgShow == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Same id name as in FragmentHistoryBinding. Resource ids are app-wide, so
            // R.id.rv_history is one number, but each binding searches only below its own
            // rootView.
            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.rvMenu;
            RelativeLayout rvMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvMenu == null) {
                break missingId;
            }

            id = R.id.rvProfile;
            RelativeLayout rvProfile = ViewBindings.findChildViewById(rootView, id);
            if (rvProfile == null) {
                break missingId;
            }

            id = R.id.rvSendMoney;
            RelativeLayout rvSendMoney = ViewBindings.findChildViewById(rootView, id);
            if (rvSendMoney == null) {
                break missingId;
            }

            id = R.id.rvWallet;
            RelativeLayout rvWallet = ViewBindings.findChildViewById(rootView, id);
            if (rvWallet == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // This and the following TextView lookups only check that the view is present; bind
            // neither reads nor sets any text.
            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_heading_1;
            TextView tvHeading1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading1 == null) {
                break missingId;
            }

            id = R.id.tv_heading_2;
            TextView tvHeading2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading2 == null) {
                break missingId;
            }

            id = R.id.tv_heading_history;
            TextView tvHeadingHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadingHistory == null) {
                break missingId;
            }

            id = R.id.tv_menu;
            TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvMenu == null) {
                break missingId;
            }

            id = R.id.tv_my_wallet;
            TextView tvMyWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvMyWallet == null) {
                break missingId;
            }

            id = R.id.tv_profile;
            TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvProfile == null) {
                break missingId;
            }

            id = R.id.tv_sendmoney;
            TextView tvSendmoney = ViewBindings.findChildViewById(rootView, id);
            if (tvSendmoney == null) {
                break missingId;
            }

            id = R.id.tv_show_balance;
            TextView tvShowBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvShowBalance == null) {
                break missingId;
            }

            id = R.id.tv_title_total_funds;
            TextView tvTitleTotalFunds = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTotalFunds == null) {
                break missingId;
            }

            id = R.id.view_circle_filled;
            View viewCircleFilled = ViewBindings.findChildViewById(rootView, id);
            if (viewCircleFilled == null) {
                break missingId;
            }

            // Checked last, so a missing view_pager is reported only when all 26 earlier views
            // were found.
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast happens only after every lookup succeeds. A root that is not a
            // ConstraintLayout throws ClassCastException here, not the missing-view exception.
            return new FragmentHomeBinding((ConstraintLayout) rootView, bottommenu, btnSendMoney,
                    icV1, icV2, icV3, icV4, imgShow, progressBar, rvHistory, rvMenu, rvProfile,
                    rvSendMoney, rvWallet, tabs, tvAmount, tvCurrency, tvHeading1, tvHeading2,
                    tvHeadingHistory, tvMenu, tvMyWallet, tvProfile, tvSendmoney, tvShowBalance,
                    tvTitleTotalFunds, viewCircleFilled, viewPager);
        }
        // Only reached via a break, so id is the first missing view. getResourceName gives a
        // readable name such as "com.zentalix.payfran:id/tabs".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
