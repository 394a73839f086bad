/*
 * Completes a password reset for the email handed over by the starting activity. Submit runs
 * validate, shows the CustomDialog and sends the email, verification code and both password
 * fields. An HTTP 200 reply with status 1 toasts the server message and opens LoginActvity. A
 * transport failure shows a generic alert.
 */
package com.zentalix.payfran.ui.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityResetPasswordBinding
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPassword : AppCompatActivity() {
    private lateinit var binding: ActivityResetPasswordBinding
    private lateinit var email: String
    private lateinit var progressDialog: CustomDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The "email" extra is required; without it the !! throws during onCreate, so any caller
        // must supply it.
        email = intent.getStringExtra("email")!!
        progressDialog = CustomDialog(this)
        setHeader()
        setListeners()

    }

    private fun setListeners() {
        binding.btnSubmit.setOnClickListener {
            if (validate()) {
                progressDialog.show()
                callResetPasswordApi()

            }
        }
    }

    /**
     * The confirmation field is sent as well, even though validate has already checked that it
     * matches.
     */
    private fun callResetPasswordApi() {
        Networking.getRetrofitInstance()?.resetPassword(
            email,
            binding.etVerificationCode.text.toString(),
            binding.etPass.text.toString(),
            binding.etConfirmPass.text.toString()
        )?.enqueue(object : Callback<StandardResponse?> {
            override fun onResponse(
                call: Call<StandardResponse?>?,
                response: Response<StandardResponse?>
            ) {
                progressDialog.dismiss()
                // Only HTTP 200 is handled; other codes, or status other than 1, just dismiss the
                // dialog without a message.
                if (response.code() == 200) {
                    // A 200 reply is assumed to carry a body, since !! throws on null.
                    if (response.body()!!.status == 1) {
                        Toast.makeText(
                            this@ResetPassword,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()
                        // This screen is not finished here.
                        startActivity(
                            Intent(
                                this@ResetPassword,
                                LoginActvity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<StandardResponse?>?, t: Throwable?) {
                progressDialog.dismiss()
                // The alert appears only when a Throwable is actually passed.
                if (t != null) {
                    CommonMethods().showAlertDialog(
                        this@ResetPassword,
                        getString(R.string.went_wrong_error)
                    )
                }
            }
        })

    }

    private fun setHeader() {
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.GONE
        binding.header.textView2.visibility = View.GONE
        binding.header.textView3.visibility = View.GONE
        binding.header.tvTitlePage.visibility = View.VISIBLE
        // The page title reuses the forgot-password string.
        binding.header.tvTitlePage.text = getString(R.string.forgot_password)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    /**
     * Checks run in a fixed order: code, password and confirmation present, then match, then
     * length. Mismatched short passwords therefore report the mismatch first. For example,
     * "abc123" entered twice fails only the 8-character rule, and "abc12345" passes.
     */
    private fun validate(): Boolean {
        if (binding.etVerificationCode.text.isEmpty()) {
            CommonMethods().showAlertDialog(
                this,
                getString(R.string.empty_fields_error)
            )
            return false
        } else if (binding.etPass.text.isEmpty()) {
            CommonMethods().showAlertDialog(
                this,
                getString(R.string.empty_fields_error)
            )
            return false
        } else if (binding.etConfirmPass.text.isEmpty()) {
            CommonMethods().showAlertDialog(
                this,
                getString(R.string.empty_fields_error)
            )
            return false
        } else if (binding.etConfirmPass.text.toString() != binding.etPass.text.toString()) {
            CommonMethods().showAlertDialog(
                this,
                getString(R.string.passwords_not_matched)
            )
            return false
        } else if (binding.etPass.text.toString().length < 8) {
            CommonMethods().showAlertDialog(
                this,
                getString(R.string.pass_length)
            )
            return false
        }
        return true
    }
}
