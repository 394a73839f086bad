/*
 * Runs the phone-number verification screen: it sends a one-time code by SMS request, collects the
 * code from six single-character fields and submits it for checking. onCreate shows a progress
 * dialog, wires the code fields, reads the phone number and country code from the launching
 * Intent, adjusts the shared header, sets the button listeners and finally requests the first
 * code. The send, resend and verify methods each enqueue a Retrofit call. Their callbacks return
 * early if the activity is destroyed, otherwise dismiss the dialog and either show an alert or,
 * after a successful verification, finish the activity. phone and countryCode are lateinit, so
 * setData must run before any request is built.
 */
package com.zentalix.payfran.ui.activities.createaccount

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityVerifyPhoneBinding
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyPhone : AppCompatActivity(), TextWatcher {
    private lateinit var binding: ActivityVerifyPhoneBinding
    private var email: String? = null
    private lateinit var phone: String
    private lateinit var countryCode: String
    private var fName: String? = null
    private var lName: String? = null
    private var password: String? = null
    private var referralCode: String? = ""
    /**
     * Holds a field's text as it was just before an edit, captured in beforeTextChanged and
     * compared in afterTextChanged.
     */
    private lateinit var numTemp: String
    /**
     * Filled by setupOtpInputs with the EditText children of codeLayout in layout order; the list
     * index is used for moving focus between fields.
     */
    val editTextArray = ArrayList<EditText>(6)
    private lateinit var progressDialog: CustomDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = CustomDialog(this)
        // This dialog is dismissed by the callback of the sendCode request started at the end of
        // onCreate.
        progressDialog.show()

        setupOtpInputs()
        // Must precede sendCode, which reads the lateinit phone and countryCode set here.
        setData(intent)
        setHeader()
        setListeners()
        sendCode()
    }

    private fun setupOtpInputs() {
        val otpContainer = findViewById<LinearLayout>(R.id.codeLayout)
        editTextArray.clear()
        // The closures below use the child index i as the list index, so the two line up only when
        // every child of codeLayout is an EditText.
        for (i in 0 until otpContainer.childCount) {
            val child = otpContainer.getChildAt(i)
            if (child is EditText) {
                editTextArray.add(child)
                child.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Once a field holds one character, focus jumps to the next field; the
                        // last field keeps focus. For example, typing into field 2 moves focus to
                        // field 3.
                        if (s?.length == 1) {
                            if (i < editTextArray.size - 1) {
                                editTextArray[i + 1].requestFocus()
                            }
                        }
                    }
                })
                // Pressing delete in an empty field clears the previous field and focuses it.
                // Returning true consumes the key, so the default delete handling does not run.
                // For example, delete in empty field 3 clears field 2.
                child.setOnKeyListener { v, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (child.text.isEmpty() && i > 0) {
                            editTextArray[i - 1].apply {
                                setText("")
                                requestFocus()
                            }
                            return@setOnKeyListener true
                        }
                    }
                    false
                }
            }
        }
        // Starts input at the first code field when the layout has any.
        if (editTextArray.isNotEmpty()) {
            editTextArray[0].requestFocus()
        }
    }

    private fun setData(intent: Intent) {
        // The !! throws NullPointerException if the launching Intent lacks either extra.
        phone = intent.getStringExtra("phone")!!
        countryCode = intent.getStringExtra("country_code")!!
    }

    private fun setHeader() {
        binding.header.btnMenu.visibility = View.GONE
        binding.header.tvPayTitle.visibility = View.GONE
        binding.header.textView2.visibility = View.GONE
        binding.header.textView3.visibility = View.GONE
        binding.header.tvTitlePage.visibility = View.VISIBLE
        binding.header.tvTitlePage.text = getString(R.string.verification_code)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    private fun setListeners() {
        // The dialog shown here is dismissed by the verify callback, and the resend dialog by the
        // resend callback.
        binding.btnConfirm.setOnClickListener {
            progressDialog.show()
            verifyPhoneCode()
        }
        binding.tvResendCode.setOnClickListener {
            progressDialog.show()
            resendPhoneCode()
        }
    }

    /**
     * Records the text before the change so afterTextChanged can tell whether the single character
     * is new.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        numTemp = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Finds the edited field by comparing Editable identity, then acts only on that field. If the
     * field is blank, it stops. With exactly one character, it compares it with numTemp. With more
     * than one character, and when the field is not the last, focus moves to the next field with
     * the cursor at its end.
     */
    override fun afterTextChanged(s: Editable) {
        // with forward auto text change
        for (i in editTextArray.indices) {
            if (s === editTextArray[i].editableText) {
                if (s.isBlank()) {
                    break
                }
                if (s.count() == 1) {
                    // For a one-character string this substring is the whole text. For example,
                    // typing "7" into an empty field gives textValue "7", which differs from
                    // numTemp "" and is set again.
                    val textValue = s.toString().substring(s.count() - 1, s.count())
                    if (textValue != numTemp) {
                        editTextArray[i].setText(textValue)
                    } else {
                        // substring(0, 0) is empty, so the field is cleared when the character
                        // equals the text before the edit.
                        editTextArray[i].setText(s.toString().substring(0, s.count() - 1))
                    }
                } else if (i != editTextArray.size - 1) {
                    editTextArray[i + 1].requestFocus()
                    editTextArray[i + 1].setSelection(editTextArray[i + 1].length())
                    break
                }
            }
        }
    }

    private fun verifyPhoneCode() {
        val sharedPreferencesUtil = SharedPreferencesUtil(this)
        val retrofit = Networking.getRetrofitInstance()
        var call: Call<StandardResponse>? = null
        // Concatenate the OTP digits
        val digit1 = binding.digit1.text.toString()
        val digit2 = binding.digit2.text.toString()
        val digit3 = binding.digit3.text.toString()
        val digit4 = binding.digit4.text.toString()
        val digit5 = binding.digit5.text.toString()
        val digit6 = binding.digit6.text.toString()
        // Concatenate all digits into the OTP string
        val otp = digit1 + digit2 + digit3 + digit4 + digit5 + digit6
        // The request is built only when Networking returns a Retrofit service.
        if (retrofit != null) {
            call = retrofit.signupMobileNoVerify(phone, otp, countryCode)
        }
        if (call != null) {
            call.enqueue(object : Callback<StandardResponse> {
                override fun onResponse(
                    call: Call<StandardResponse>,
                    response: Response<StandardResponse>
                ) {
                    // Skips UI work once the activity is destroyed, because dismissing the dialog
                    // or showing an alert needs a live window.
                    if (isDestroyed) return
                    progressDialog.dismiss()
                    // Only HTTP 200 reads the body; the !! throws if that body is null.
                    if (response.code() == 200) {
                        val status = response.body()!!.status
                        // Status 1 means the code was accepted, and finish returns to the previous
                        // screen. Any other status shows the server's message.
                        if (status == 1) {
                            Log.d("otpTest123", "${response.code().toString()}")
                            Log.d("otpTest123", "${response.body().toString()}")
                            Log.d("otpTest123", "${response.errorBody().toString()}")
                            finish()
                        } else {
                            CommonMethods().showAlertDialog(
                                this@VerifyPhone,
                                response.body()!!.message
                            )
                            Log.d("otpTest123", "${response.code().toString()}")
                            Log.d("otpTest123", "${response.body().toString()}")
                            Log.d("otpTest123", "${response.errorBody().toString()}")
                        }
                    } else {
                        // Any non-200 HTTP code shows the generic error string.
                        CommonMethods().showAlertDialog(
                            this@VerifyPhone,
                            getString(R.string.went_wrong_error)
                        )
                        Log.d("otpTest123", "${response.code().toString()}")
                        Log.d("otpTest123", "${response.body().toString()}")
                        Log.d("otpTest123", "${response.errorBody().toString()}")
                    }
                }

                // Called for network errors or exceptions while processing the call; it dismisses
                // the dialog and shows the generic error.
                override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {
                    if (isDestroyed) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(
                            this@VerifyPhone,
                            getString(R.string.went_wrong_error)
                        )
                        Log.d("otpTest123", "${t.toString()}")
                    }
                }
            })
        }
        // This logs whether or not a request was enqueued.
        Log.d("otpValueCheck", "OTP Entered")
    }

    /**
     * Requests a new code for the same phone and countryCode. The server's message is shown for
     * both status values, and non-200 responses and failures get the generic error.
     */
    private fun resendPhoneCode() {
        val sharedPreferencesUtil = SharedPreferencesUtil(this)
        val retrofit = Networking.getRetrofitInstance()
        var call: Call<StandardResponse>? = null
        if (retrofit != null) {
            call = retrofit.mobileNoResendVerificationCode(phone, countryCode)
        }
        if (call != null) {
            call.enqueue(object : Callback<StandardResponse> {
                override fun onResponse(
                    call: Call<StandardResponse>,
                    response: Response<StandardResponse>
                ) {
                    if (isDestroyed) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        val status = response.body()!!.status
                        if (status == 1) {
                            CommonMethods().showAlertDialog(
                                this@VerifyPhone,
                                response.body()!!.message
                            )
                        } else {
                            CommonMethods().showAlertDialog(
                                this@VerifyPhone,
                                response.body()!!.message
                            )
                        }
                    } else {
                        CommonMethods().showAlertDialog(
                            this@VerifyPhone,
                            getString(R.string.went_wrong_error)
                        )
                    }
                }

                override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {
                    if (isDestroyed) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(
                            this@VerifyPhone,
                            getString(R.string.went_wrong_error)
                        )
                    }
                }
            })
        }
    }

    /**
     * Called once from onCreate. Its callbacks dismiss the dialog shown there and show the
     * server's message for either status.
     */
    private fun sendCode() {
        val sharedPreferencesUtil = SharedPreferencesUtil(this)
        val retrofit = Networking.getRetrofitInstance()
        var call: Call<StandardResponse>? = null
        if (retrofit != null) {
            call = retrofit.mobileNoSendVerificationCode(phone, countryCode)
        }
        if (call != null) {
            call.enqueue(object : Callback<StandardResponse> {
                override fun onResponse(
                    call: Call<StandardResponse>,
                    response: Response<StandardResponse>
                ) {
                    if (isDestroyed) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        val status = response.body()!!.status
                        if (status == 1) {
                            CommonMethods().showAlertDialog(
                                this@VerifyPhone,
                                response.body()!!.message
                            )
                        } else {
                            CommonMethods().showAlertDialog(
                                this@VerifyPhone,
                                response.body()!!.message
                            )
                        }
                    } else {
                        CommonMethods().showAlertDialog(
                            this@VerifyPhone,
                            getString(R.string.went_wrong_error)
                        )
                    }
                }

                override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {
                    if (isDestroyed) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(
                            this@VerifyPhone,
                            getString(R.string.went_wrong_error)
                        )
                    }
                }
            })
        }
    }
}
