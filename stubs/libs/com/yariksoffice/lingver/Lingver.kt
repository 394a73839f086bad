// Stand-in for the Lingver library (com.yariksoffice:lingver), which is not served here: a small
// locale switcher with only the members the app calls. It keeps the chosen language in its own
// preferences and applies it to Locale.getDefault() and to the resources of the application and
// of the given context.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class Lingver private constructor(private val application: Application) {

    private val preferences = application.getSharedPreferences("lingver_stand_in", Context.MODE_PRIVATE)

    fun setLocale(context: Context, language: String) {
        preferences.edit().putString("language", language).apply()
        applyLocale(context, language)
    }

    private fun applyLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        for (resources in setOf(application.resources, context.resources)) {
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    companion object {
        private var instance: Lingver? = null

        @JvmStatic
        fun init(application: Application): Lingver {
            val lingver = Lingver(application)
            instance = lingver
            lingver.preferences.getString("language", null)?.let { lingver.applyLocale(application, it) }
            return lingver
        }

        @JvmStatic
        fun getInstance(): Lingver = instance ?: throw IllegalStateException("Lingver.init has not been called")
    }
}
