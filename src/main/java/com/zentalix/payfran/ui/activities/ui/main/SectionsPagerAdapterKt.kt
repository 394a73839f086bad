/*
 * Tab title string ids in pager order: received first, then sent.
 */
@file:JvmName("SectionsPagerAdapterKt")

package com.zentalix.payfran.ui.activities.ui.main

import com.zentalix.payfran.R

internal val TAB_TITLES = arrayOf(
    R.string.received,
    R.string.sent
)
