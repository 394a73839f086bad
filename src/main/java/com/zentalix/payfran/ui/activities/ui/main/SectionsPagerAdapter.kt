/*
 * Supplies two tabs to a view pager: received requests first, sent requests second, with titles
 * taken from TAB_TITLES at the same position.
 */
package com.zentalix.payfran.ui.activities.ui.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zentalix.payfran.ui.fragments.MoneyRequests.RequestsReceivedFragment
import com.zentalix.payfran.ui.fragments.MoneyRequests.RequestsSentFragment

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    /**
     * Any position other than 0 gives the sent fragment, and because getCount returns 2 the pager
     * only asks for 0 and 1.
     */
    override fun getItem(position: Int): Fragment = when(position){
        0 -> {
            RequestsReceivedFragment()
        }
        else ->{
            RequestsSentFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The position indexes TAB_TITLES directly, so that array's order must match getItem:
        // index 0 is received, index 1 is sent.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return 2
    }
}
