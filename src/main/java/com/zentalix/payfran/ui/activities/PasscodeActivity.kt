/*
 * Shows the passcode layout with no logic attached. start() launches it as the only screen of a
 * fresh task.
 */
package com.zentalix.payfran.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R

class PasscodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_pin)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PasscodeActivity::class.java)
            // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes the task's
            // existing activities.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
