/*
 * Overrides only getItem, so every other part of the tab pager comes unchanged from
 * RecentActivitiesPagerAdapter.
 */
package com.zentalix.payfran.Adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zentalix.payfran.ui.fragments.RecentActivities.WalletAllRecentActivities
import com.zentalix.payfran.ui.fragments.RecentActivities.WalletReceivedRecentActivities
import com.zentalix.payfran.ui.fragments.RecentActivities.WalletSentRecentActivities

/**
 * The wallet's activity tabs: the pages and titles of RecentActivitiesPagerAdapter, filled with
 * the wallet's fragments.
 */
class WalletRecentActivitiesPagerAdapter(context: Context, fm: FragmentManager) :
    RecentActivitiesPagerAdapter(context, fm) {

    /**
     * A new fragment is built on each call: 0 gives WalletAllRecentActivities, 1
     * WalletReceivedRecentActivities, and 2 or any other position WalletSentRecentActivities.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> WalletAllRecentActivities()
        1 -> WalletReceivedRecentActivities()
        else -> WalletSentRecentActivities()
    }
}
