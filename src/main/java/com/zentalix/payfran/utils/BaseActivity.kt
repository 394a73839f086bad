/*
 * Gives each subclass activity a context whose locale is read from "SelectedLanguage" in
 * "AppPreferences", with "en" as the default.
 */
package com.zentalix.payfran.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        // Both a null context and a missing key fall back to "en".
        val language = newBase?.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
            ?.getString("SelectedLanguage", "en") ?: "en"
        super.attachBaseContext(updateBaseContextLocale(newBase, language))
    }

    private fun updateBaseContextLocale(context: Context?, language: String): Context? {
        val locale = Locale(language)
        // This changes the process-wide default, so later Locale.getDefault calls return this
        // language.
        Locale.setDefault(locale)
        val config = Configuration().apply { setLocale(locale) }
        return context?.createConfigurationContext(config)
    }

}
