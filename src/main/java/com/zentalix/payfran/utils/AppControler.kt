/*
 * Sets the app language at startup and locks the app behind the PIN screen after a long absence.
 * With no saved language, "fr" is chosen when the system language is French and "en" otherwise,
 * and the choice is saved. A process lifecycle observer starts EnterPin once the app returns from
 * the background.
 */
package com.zentalix.payfran.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import com.zentalix.payfran.ui.activities.EnterPin
import com.yariksoffice.lingver.Lingver
import java.util.Locale

class AppControler : Application() {
    override fun onCreate() {
        super.onCreate()
        Lingver.init(this)
        val systemCode = getSystemLanguage()
        val langCode = ShardPreff(this).getLanguage()
        // A null value means no language has been saved yet, so this branch runs only until one is
        // stored.
        if (langCode == null) {
            if (systemCode.equals("fr", ignoreCase = true)) {
                applyLocale(this, "fr")
                ShardPreff(this).setLanguage("fr")
            } else {
                applyLocale(this, "en")
                ShardPreff(this).setLanguage("en")
            }
        } else {
            applyLocale(this, langCode)
        }
        // After 120000 ms (2 minutes) in the background, the PIN screen opens when the app returns.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            AppLifecycleHandler(120000) {
            // Open EnterPin when the app returns after the timeout
            val intent = Intent(this, EnterPin::class.java).apply {
                // NEW_TASK is needed to start an activity from the Application context, and
                // CLEAR_TASK removes the existing back stack, so Back cannot leave the PIN screen.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
        })

    }

    fun applyLocale(context: Context, languageCode: String) {
        Lingver.getInstance().setLocale(context, languageCode)
    }

    private fun getSystemLanguage(): String {
        return Locale.getDefault().language
    }
}
