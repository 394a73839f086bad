/*
 * Lets a signed-in user change their password by collecting the current, new and confirmation
 * values, checking them locally and sending them to the server. onCreate inflates the view
 * binding, creates the progress dialog, then sets up the header and the listeners. The submit
 * listener runs validate() and, only when it passes, shows the dialog and calls changePassword(),
 * which sends the stored user's id and token in an asynchronous Retrofit call. The callback
 * dismisses the dialog, then opens the login screen, closes this screen or shows an alert,
 * depending on userLogin and status. Each of the three password fields has the same touch handler,
 * which switches its text between hidden and visible.
 */
package com.zentalix.payfran.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityChangePasswordBinding
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePassword : AppCompatActivity() {

    /**
     * Created in onCreate before any listener is attached, so it exists whenever the submit
     * handler shows it. Both callback methods dismiss it first.
     */
    private lateinit var progressDialog: CustomDialog
    /**
     * Assigned at the start of onCreate. Every other method reads its views through it, so none
     * may run before that assignment.
     */
    private lateinit var binding: ActivityChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be inflated and set as the content view before setHeader and setListeners, because
        // both dereference the lateinit binding.
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = CustomDialog(this)
        setHeader()
        setListeners()

    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setHeader() {
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.GONE
        binding.header.textView2.visibility = View.GONE
        binding.header.textView3.visibility = View.GONE
        binding.header.tvTitlePage.visibility = View.VISIBLE
        binding.header.tvTitlePage.text = getString(R.string.change_password)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE


    }

    @SuppressLint("ClickableViewAccessibility", "DefaultLocale")
    private fun setListeners() {

        // Tapping the trailing drawable toggles password visibility
        binding.etCurrentPass.setOnTouchListener { _, event ->
            run {
                // Reacts only when the finger lifts, so one tap toggles the field once rather than
                // on every move event.
                if (event.action == MotionEvent.ACTION_UP) {
                    // compoundDrawables[2] is the end drawable. A tap counts as hitting it when
                    // rawX falls within that drawable's width of the view's right edge. For
                    // example, with right = 1000 and a 48 px icon, any rawX of 952 or more toggles
                    // the field.
                    if (event.rawX >= (binding.etCurrentPass.right - binding.etCurrentPass.compoundDrawables[2].bounds.width())) {
                        // Compares against the shared PasswordTransformationMethod singleton. If
                        // the text is hidden, it is shown in plain form with the visibility-off
                        // icon; otherwise it is hidden again with the visibility icon.
                        if (binding.etCurrentPass.transformationMethod == PasswordTransformationMethod.getInstance()) {
                            binding.etCurrentPass.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_baseline_visibility_off_24,
                                0
                            )
                            binding.etCurrentPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        } else {
                            binding.etCurrentPass.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_baseline_visibility_24,
                                0
                            )
                            binding.etCurrentPass.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        // Consuming the event stops the EditText from also moving the cursor or
                        // opening the keyboard for a tap on the icon.
                        return@setOnTouchListener true
                    }
                }

                // Any other touch returns false, so the EditText keeps its normal focus and cursor
                // handling.
                return@setOnTouchListener false
            }
        }
        // Same toggle logic as the current-password field, applied to the new-password field.
        binding.etNewPass.setOnTouchListener { _, event ->
            run {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.rawX >= (binding.etNewPass.right - binding.etNewPass.compoundDrawables[2].bounds.width())) {
                        if (binding.etNewPass.transformationMethod == PasswordTransformationMethod.getInstance()) {
                            binding.etNewPass.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_baseline_visibility_off_24,
                                0
                            )
                            binding.etNewPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        } else {
                            binding.etNewPass.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_baseline_visibility_24,
                                0
                            )
                            binding.etNewPass.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        return@setOnTouchListener true
                    }
                }

                return@setOnTouchListener false
            }
        }
        // Same toggle logic again, for the confirmation field.
        binding.etNewConfirmPass.setOnTouchListener { _, event ->
            run {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.rawX >= (binding.etNewConfirmPass.right - binding.etNewConfirmPass.compoundDrawables[2].bounds.width())) {
                        if (binding.etNewConfirmPass.transformationMethod == PasswordTransformationMethod.getInstance()) {
                            binding.etNewConfirmPass.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_baseline_visibility_off_24,
                                0
                            )
                            binding.etNewConfirmPass.transformationMethod =
                                HideReturnsTransformationMethod.getInstance()
                        } else {
                            binding.etNewConfirmPass.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_baseline_visibility_24,
                                0
                            )
                            binding.etNewConfirmPass.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        return@setOnTouchListener true
                    }
                }

                return@setOnTouchListener false
            }
        }

        // The header button now shows a back arrow, so it closes this screen and returns to the
        // previous one.
        binding.header.btnMenu.setOnClickListener {
            finish()
        }
        binding.btnSubmit.setOnClickListener {
            // validate() shows its own alert when it fails, so in that case no dialog is shown and
            // no request is sent.
            if (validate()) {
                progressDialog.show()
                changePassword()
            }
        }

    }

    private fun changePassword() {
        val sp = SharedPreferencesUtil(this)
        val userData = sp.getUserData()
        // The id and token come from the first entry of the stored user data and pass through
        // toString. The fixed "3" and all three field values are passed exactly as the text
        // stands.
        val call = Networking.getRetrofitInstance()
            ?.changePassword(
                userData.data?.get(0)?.id.toString(),
                userData.data?.get(0)?.loginToken.toString(),
                "3",
                binding.etCurrentPass.text.toString(),
                binding.etNewPass.text.toString(),
                binding.etNewConfirmPass.text.toString()
            )
        // enqueue runs the request in the background. Retrofit on Android delivers these callbacks
        // on the main thread, so the dialog, toast and activity calls below touch the UI directly.
        call?.enqueue(object : Callback<StandardResponse> {
            override fun onResponse(
                call: Call<StandardResponse>,
                response: Response<StandardResponse>
            ) {
                progressDialog.dismiss()
                // Only HTTP 200 is handled. Any other code just dismisses the dialog and shows
                // nothing.
                if (response.code() == 200) {
                    // A non-null userLogin takes precedence over status.
                    if (response.body()!!.userLogin != null) {
                        // userLogin 0 shows the server message and starts LoginActvity without
                        // calling finish on this screen. Any other non-null value shows the
                        // generic error.
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(this@ChangePassword, response.body()!!.message, Toast.LENGTH_LONG)
                                .show()
                            startActivity(Intent(this@ChangePassword, LoginActvity::class.java))
                        } else {
                            CommonMethods().showAlertDialog(
                                this@ChangePassword,
                                getString(R.string.went_wrong_error)
                            )
                        }
                    } else {
                        // status 1 means success: the server message is toasted and the screen
                        // closes. Otherwise the server message is shown in an alert and the fields
                        // stay filled for another try.
                        if (response.body()!!.status == 1) {
                            Toast.makeText(this@ChangePassword, response.body()!!.message, Toast.LENGTH_LONG)
                                .show()
                            finish()
                        } else {
                            CommonMethods().showAlertDialog(
                                this@ChangePassword,
                                response.body()!!.message
                            )
                        }
                    }
                }
            }

            // Called for network or conversion errors. Dismissing the dialog first means the user
            // is never left behind a spinner.
            override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(this@ChangePassword, getString(R.string.went_wrong_error))
                }
            }

        })
    }

    /**
     * Runs the checks in order and stops at the first failure, showing one alert. For example, new
     * "abc12345" with confirm "abc1234" gets the mismatch alert, and length is never checked.
     */
    private fun validate(): Boolean {
        if (binding.etCurrentPass.text.isEmpty()) {
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }
        if (binding.etNewPass.text.isEmpty()) {
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }

        if (binding.etNewConfirmPass.text.isEmpty()) {
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }
        if (binding.etNewConfirmPass.text.toString() != binding.etNewPass.text.toString()) {
            CommonMethods().showAlertDialog(this, getString(R.string.passwords_not_matched))
            return false
        }
        // The length is read from the confirmation field, which equals the new password at this
        // point, so the new password needs at least 8 characters. "pass123", at 7 characters,
        // fails here. The current password has no length rule.
        if (binding.etNewConfirmPass.text.toString().length < 8) {
            CommonMethods().showAlertDialog(this, getString(R.string.pass_length))
            return false
        }


        return true
    }
}
