/*
 * Supplies a pager with three recent-activity tabs. getItem builds a new fragment for each
 * position, using the third fragment for any index above 1. getPageTitle reads the matching title
 * from TAB_TITLES, and getCount keeps both lookups within three entries.
 */
package com.zentalix.payfran.Adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.ui.fragments.RecentActivities.AllRecentActivities
import com.zentalix.payfran.ui.fragments.RecentActivities.ReceivedRecentActivities
import com.zentalix.payfran.ui.fragments.RecentActivities.SentRecentActivities

@Suppress("DEPRECATION")
open class RecentActivitiesPagerAdapter(
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AllRecentActivities()
            1 -> ReceivedRecentActivities()
            else -> SentRecentActivities()
        }

    }

    override fun getCount(): Int = 3
}

/**
 * getPageTitle indexes this array by position, so its order must match the fragment order in
 * getItem.
 */
private val TAB_TITLES = arrayOf(
    R.string.all,
    R.string.received,
    R.string.sent
)
