/*
 * Keeps a page index in LiveData; setIndex assigns value directly, so it must be called on the
 * main thread.
 */
package com.zentalix.payfran.ui.activities.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PageViewModel : ViewModel() {

    private val _index = MutableLiveData<Int>()

    fun setIndex(index: Int) {
        _index.value = index
    }
}
