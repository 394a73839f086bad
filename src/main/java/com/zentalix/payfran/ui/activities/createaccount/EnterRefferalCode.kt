/*
 * Screen for entering a referral code; here it only sets its layout and creates a progress dialog,
 * with no listeners or network calls attached.
 */
package com.zentalix.payfran.ui.activities.createaccount

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R

class EnterRefferalCode : AppCompatActivity() {
    private lateinit var progressDialog: ProgressDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_refferal_code)
        progressDialog = ProgressDialog(this)
    }
}
