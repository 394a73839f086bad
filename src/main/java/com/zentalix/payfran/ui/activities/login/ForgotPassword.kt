/*
 * Collects an email, checks only that it is non-empty, and posts it to the forgot-password
 * endpoint. A progress dialog covers the wait. On a 200 reply with status 1 it moves to
 * ResetPassword, carrying the same email so the user does not type it again. Every other outcome,
 * network failure included, ends in an alert, and the screen stays open for another try.
 */
package com.zentalix.payfran.ui.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityForgotPasswordBinding
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.createaccount.GetUserDetails
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the server to send a reset code to the given email, then opens ResetPassword with that
 * email.
 */
class ForgotPassword : AppCompatActivity() {
    /**
     * Both are set in onCreate before any listener can fire, so the callbacks may use them freely.
     */
    private lateinit var binding: ActivityForgotPasswordBinding
    private lateinit var progressDialog: CustomDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = CustomDialog(this)
        setHeader()
        setListeners()
    }

    /**
     * The header's menu button serves as Back here, since setHeader gives it an arrow icon.
     */
    private fun setListeners() {
        binding.btnSubmit.setOnClickListener {
            if (validate()) {
                // The dialog is shown before the call is queued, and each callback path below
                // dismisses it first.
                progressDialog.show()
                callForgotPasswordApi()
            }
        }
        binding.header.btnMenu.setOnClickListener { finish() }
        binding.tvCreateAcc.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    GetUserDetails::class.java
                )
            )
        }
    }

    private fun callForgotPasswordApi() {
        // Read once, so the extra passed to ResetPassword is the exact address the server was
        // sent, even if the field changes meanwhile.
        val email = binding.etEmail.text.toString()
        Networking.getRetrofitInstance()?.forgotPassword(email)
            ?.enqueue(object : Callback<StandardResponse?> {
                override fun onResponse(
                    call: Call<StandardResponse?>?,
                    response: Response<StandardResponse?>
                ) {
                    // Dismissed before branching, so neither the next screen nor the alert opens
                    // under the spinner.
                    progressDialog.dismiss()
                    // Status 1 means the code was sent; anything else shows the server's message.
                    if (response.code() == 200 && response.body()?.status == 1) {
                        startActivity(
                            Intent(
                                this@ForgotPassword,
                                ResetPassword::class.java
                            ).putExtra("email", email)
                        )
                    } else {
                        // When the body is missing, as with a non-200 code, the generic error
                        // string is shown instead of a server message.
                        CommonMethods().showAlertDialog(
                            this@ForgotPassword,
                            response.body()?.message ?: getString(R.string.went_wrong_error)
                        )
                    }
                }

                // Transport failures carry no server message, so only the generic error is shown.
                override fun onFailure(call: Call<StandardResponse?>?, t: Throwable?) {
                    progressDialog.dismiss()
                    CommonMethods().showAlertDialog(
                        this@ForgotPassword,
                        getString(R.string.went_wrong_error)
                    )
                }
            })
    }

    /**
     * The header layout is shared. This hides its title texts, notification icon and cart badge,
     * then shows a page title in their place.
     */
    private fun setHeader() {
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.GONE
        binding.header.textView2.visibility = View.GONE
        binding.header.textView3.visibility = View.GONE
        binding.header.tvTitlePage.visibility = View.VISIBLE
        binding.header.tvTitlePage.text = getString(R.string.forgot_password)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    private fun validate(): Boolean {
        // Only emptiness is checked; the server judges whether the address is registered.
        if (binding.etEmail.text.isEmpty()) {
            CommonMethods().showAlertDialog(
                this,
                getString(R.string.empty_fields_error)
            )
            return false
        }
        return true
    }
}
