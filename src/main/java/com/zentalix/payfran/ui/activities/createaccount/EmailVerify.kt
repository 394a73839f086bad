/*
 * Screen that collects a four-digit email verification code and checks it with the server,
 * returning RESULT_OK to its caller only when the server accepts the code. onCreate reads the
 * "email" extra, registers each EditText found in codeLayout as a digit field with this activity
 * as its TextWatcher, then requests a code right away. beforeTextChanged and afterTextChanged
 * share numTemp so that each field keeps one character and focus moves forward. Both network
 * callbacks dismiss the shared progress dialog, which the button handlers show before each call.
 */
package com.zentalix.payfran.ui.activities.createaccount

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityEmailVerifyBinding
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmailVerify : AppCompatActivity(), TextWatcher {
    private lateinit var binding: ActivityEmailVerifyBinding
    private var phone: String? = null
    private lateinit var email: String
    private val editTextArray: ArrayList<EditText> = ArrayList(4)
    private lateinit var progressDialog: ProgressDialog
    private lateinit var numTemp: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = ProgressDialog(this)
        // The launching intent must carry an "email" extra, because the non-null assertion throws
        // if it is absent.
        email = intent.getStringExtra("email")!!
        val codeLayout: LinearLayout = findViewById(R.id.codeLayout)
        for (i in 0 until codeLayout.childCount) {
            val child = codeLayout.getChildAt(i)
            if (child is EditText) {
                // Fields are stored at their child position in the layout, so binding.digit1 to
                // digit4 and the list refer to the same views.
                editTextArray.add(i, child)
                editTextArray[i].addTextChangedListener(this)
            }
        }
        editTextArray[0].requestFocus()
        setHeader()
        setListeners()
        // The first code is requested when the screen opens; the dialog is not shown for this
        // request, but its callbacks still dismiss it.
        resendEmailCode()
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

    override fun onBackPressed() {
        super.onBackPressed()
        // Reports cancellation so the caller can tell leaving the screen apart from a verified
        // email.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun setListeners() {

        binding.btnConfirm.setOnClickListener {
            progressDialog.show()
            verifyEmailCode()
        }
        binding.tvResendCode.setOnClickListener {
            progressDialog.show()
            resendEmailCode()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Saves the field's text before the edit so afterTextChanged can tell which character is
        // the new one.
        numTemp = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    // Keeps a single digit in each field and moves focus to the next one
    override fun afterTextChanged(s: Editable) {
        for (index in 0 until editTextArray.size) {
            // One watcher serves every field, so the changed field is found by comparing the
            // Editable by identity.
            if (s !== editTextArray[index].editableText) {
                continue
            }
            // A cleared field keeps focus and nothing else happens.
            if (s.isBlank()) {
                return
            }
            // Example: the field holds "3" and the user types "7" after it, giving "37"; the last
            // char "7" differs from numTemp "3", so the field becomes "7". If "7" was typed before
            // the "3", giving "73", the last char equals "3", so "7" is kept. setText fires the
            // watcher again with one character, which then moves focus on.
            if (s.length >= 2) {
                val curTemp = s.toString().substring(s.length - 1, s.length)
                if (curTemp != numTemp) {
                    editTextArray[index].setText(curTemp)
                } else {
                    editTextArray[index].setText(s.toString().substring(0, s.length - 1))
                }
            } else if (index != editTextArray.size - 1) {
                // not last EditText
                editTextArray[index + 1].requestFocus()
                // Puts the cursor after any existing text in the next field.
                editTextArray[index + 1].setSelection(editTextArray[index + 1].length())
                return
            }
        }
    }

    private fun verifyEmailCode() {
        // The code sent is the four digit fields joined in order; the leading "" makes the
        // expression string concatenation.
        val call = Networking.getRetrofitInstance()
            ?.emailVerify(email, "" + binding.digit1.text + binding.digit2.text + binding.digit3.text + binding.digit4.text)
        call?.enqueue(object : Callback<StandardResponse?> {
            override fun onResponse(call: Call<StandardResponse?>, response: Response<StandardResponse?>) {
                progressDialog.dismiss()
                // Only HTTP 200 with status 1 counts as success; another status shows the server's
                // message, and any other HTTP code shows a generic error.
                if (response.code() == 200) {
                    if (response.body()!!.status == 1) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        CommonMethods().showAlertDialog(
                            this@EmailVerify, response.body()!!.message
                        )
                    }
                } else {
                    CommonMethods().showAlertDialog(
                        this@EmailVerify, getString(R.string.went_wrong_error)
                    )
                }
            }

            override fun onFailure(call: Call<StandardResponse?>, t: Throwable?) {
                progressDialog.dismiss()
                // With a null throwable the dialog is dismissed and no alert is shown.
                if (t != null) {
                    CommonMethods().showAlertDialog(
                        this@EmailVerify, getString(R.string.went_wrong_error)
                    )
                }
            }
        })
    }

    private fun resendEmailCode() {
        val call = Networking.getRetrofitInstance()
            ?.resendEmailCode(email)
        call?.enqueue(object : Callback<StandardResponse?> {
            override fun onResponse(call: Call<StandardResponse?>, response: Response<StandardResponse?>) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()!!.status == 1) {
                        // A successful resend shows the server's message as a long toast instead
                        // of an alert.
                        Toast.makeText(
                            this@EmailVerify, response.body()!!.message, Toast.LENGTH_LONG
                        ).show()
                    } else {
                        CommonMethods().showAlertDialog(
                            this@EmailVerify, response.body()!!.message
                        )
                    }
                } else {
                    CommonMethods().showAlertDialog(
                        this@EmailVerify, getString(R.string.went_wrong_error)
                    )
                }
            }

            override fun onFailure(call: Call<StandardResponse?>, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(
                        this@EmailVerify, getString(R.string.went_wrong_error)
                    )
                }
            }
        })
    }
}
