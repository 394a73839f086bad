/*
 * Stores and reads the chosen language string in the private AppPreferences file under the key
 * SelectedLanguage; getLanguage returns null until setLanguage has run.
 */
package com.zentalix.payfran.utils

import android.content.Context
import android.content.SharedPreferences

class ShardPreff(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

    fun setLanguage(language: String) {
        sharedPreferences.edit().putString("SelectedLanguage", language).apply()
    }

    fun getLanguage(): String? {
        return sharedPreferences.getString("SelectedLanguage", null)
    }


}
