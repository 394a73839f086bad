/*
 * Runs once per task at launch and hands control to the first-run screen or to the PIN unlock. On
 * recreation the saved state is non-null, and the code returns at once. The EnterPin request it
 * started earlier still reports back to the new instance. Whatever EnterPin answers, this screen
 * then finishes, so it never stays in the back stack.
 */
package com.zentalix.payfran.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.utils.SharedPreferencesUtil

/**
 * Launcher. Without a session it opens FirstScreen. With one it unlocks through EnterPin, which
 * opens HomeActivity itself, or returns result "1" after a new PIN was created.
 */
class SplashScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // Starting EnterPin again here would stack a second PIN screen over the one whose result
        // is still pending.
        if (savedInstanceState != null) return
        if (SharedPreferencesUtil(this).isLoggedIn()) {
            startActivityForResult(Intent(this, EnterPin::class.java).putExtra("coming_from", "splash"), 0)
        } else {
            startActivity(Intent(this, FirstScreen::class.java))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK with "1" opens home from here. Back, a cancel, or EnterPin having opened home
        // itself all just end this screen.
        if (resultCode == RESULT_OK && data?.getStringExtra("result") == "1") {
            startActivity(
                Intent(this, HomeActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("coming_from", "splash")
            )
        }
        // Runs for every result, so the launcher screen leaves the stack even when nothing new is
        // started.
        finish()
    }
}
