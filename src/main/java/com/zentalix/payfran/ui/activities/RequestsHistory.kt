/*
 * Money requests screen: a pager adapter supplies the pages, and the tab strip follows the pager.
 * The shared header is reused with a back arrow and a page title in place of its other views.
 */
package com.zentalix.payfran.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.HeaderBinding
import com.zentalix.payfran.ui.activities.ui.main.SectionsPagerAdapter

/**
 * Received and sent money requests in two tabs.
 */
class RequestsHistory : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_requests_history)
        val viewPager = findViewById<ViewPager>(R.id.view_pager_requests)
        viewPager.adapter = SectionsPagerAdapter(this, supportFragmentManager)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)

        // The header is an included layout, bound after setContentView. bind throws if any
        // required header view is missing.
        val header = HeaderBinding.bind(findViewById(R.id.header))
        // The menu button doubles as a back arrow here, and its click listener below simply closes
        // this screen.
        header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        header.tvPayTitle.visibility = View.GONE
        header.textView2.visibility = View.GONE
        header.textView3.visibility = View.GONE
        // Only the page title stays visible, replacing the title and text views hidden above.
        header.tvTitlePage.visibility = View.VISIBLE
        header.tvTitlePage.text = getString(R.string.requests_history)
        header.ibNotifications.visibility = View.GONE
        header.cartBadge.visibility = View.GONE
        header.btnMenu.setOnClickListener { finish() }
    }
}
