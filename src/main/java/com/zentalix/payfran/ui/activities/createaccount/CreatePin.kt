/*
 * Sets up a new user's passcode: the user enters a code, confirms it, answers a biometric prompt,
 * and the passcode and fingerprint choice are stored before the home screen opens. A second flow,
 * createUser2 followed by callLoginApi, sends the sign-up fields from the launching Intent's
 * extras, saves the returned user data, logs in with the same email and password, saves that data
 * and the passcode, and opens the home screen. passCode is set by the first passcode listener and
 * read by the confirm listener and by callLoginApi, so the first entry must come before either.
 */
package com.zentalix.payfran.ui.activities.createaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityCreatePinBinding
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreatePin : AppCompatActivity() {
    private lateinit var binding: ActivityCreatePinBinding
    private lateinit var bundle: Bundle
    private lateinit var progressDialog: CustomDialog
    private lateinit var comingFrom: String
    /**
     * Reading this before the first passcode listener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var passCode: String
    private var passCodeConfirm: String? = null
    /**
     * First name from the "fname" extra, or "a" when that key is absent.
     */
    lateinit var name: String
    lateinit var userName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The Activity must be started with extras, or this line throws a NullPointerException.
        bundle = intent.extras!!
        progressDialog = CustomDialog(this)

        comingFrom = "splash"
        name = bundle.getString("fname", "a")
        // substring(0..4) keeps indices 0 to 4 inclusive, so "Jonathan" becomes "Jonat" while
        // "Ana" stays as it is; createUser2 uses this value as the base of the generated username.
        userName = if(name.length>5) name.substring(0..4) else name
        setListeners()
    }

    private fun setListeners() {
        // On the first entry, the entry view and its label are hidden, the confirmation view and
        // its label are shown, and the code is kept for comparison.
        binding.passcode?.setPasscodeEntryListener {
            Log.d(
                "tomas_log=======>",
                comingFrom
            )
            Log.d(
                "tomas_log=======>if",
                comingFrom
            )
            binding.passcode.visibility = View.GONE
            binding.tvPasscode.visibility = View.GONE
            binding.passcodeConfirm.visibility = View.VISIBLE
            binding.tvConfirmPasscode.visibility = View.VISIBLE
            passCode = it
        }

        binding.passcodeConfirm.setPasscodeEntryListener {
            // On a mismatch, only a toast is shown: the confirmation view stays visible and
            // passCode keeps the first entry, so the user retries just the confirmation.
            if (passCode != it) {
                Toast.makeText(this, getString(R.string.code_not_matched), Toast.LENGTH_SHORT).show()
            } else {
                // Inside this lambda, `it` is the boolean answer from the dialog, not the
                // passcode. Both branches store the passcode and open the home screen; they differ
                // only in the fingerprint flag.
                CommonMethods().showBioMetricDialog(
                    this,
                    getString(R.string.do_you_want_to_enable_biometric_verification)
                ) {
                    if (it) {
                        SharedPreferencesUtil(this).turnFingerPrint(true)
                        SharedPreferencesUtil(this).setPasscode(passCode)
                        startActivity(Intent(this, HomeActivity::class.java))
                        // finishAffinity closes this Activity and those below it in the task, so
                        // Back does not return to the sign-up screens.
                        finishAffinity()
                    } else {
                        SharedPreferencesUtil(this).turnFingerPrint(false)
                        SharedPreferencesUtil(this).setPasscode(passCode)
                        startActivity(Intent(this, HomeActivity::class.java))
                        finishAffinity()
                    }
                }
            }
        }
    }

    private fun showKeyboard() {
        binding.passcode.requestFocus()
    }

    /**
     * Sends 19 multipart text parts in the order the createUser2 endpoint takes them. Email and
     * password are each sent twice, missing extras fall back to "a" (referral_code falls back to
     * empty), and the last part is userName plus a number from 0 to 1000 inclusive, for example
     * "Jonat417".
     */
    private fun createUser2() {
        progressDialog.show()
        // If this returns null, call is null and no request is sent.
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.createUser2(
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("fname", "a")
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("lname", "a")
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("email", "a")
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("email", "a")
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("password", "a")
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("password", "a")
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("gender", "a")
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("cob_id", "a")
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("dob", "a")
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("country_code", "a")
            ),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("phone", "a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), "a"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "a"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "a"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "a"),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                bundle.getString("referral_code", "")
            ),
            RequestBody.create(MediaType.parse("multipart/form-data"), "3"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "10"),
            // Short name with a random numeric suffix
            RequestBody.create(MediaType.parse("multipart/form-data"), userName + (0..1000).random())
        )

        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // dialogs and toasts directly.
        call?.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                progressDialog.dismiss()
                // Only HTTP 200 is handled as a reply; any other code shows the generic error,
                // even another 2xx.
                if (response.code() == 200) {
                    // With a status other than 1, or no body, the server's message is shown, which
                    // may be null.
                    if (response.body()?.status == 1) {
                        Toast.makeText(this@CreatePin, response.body()!!.message, Toast.LENGTH_LONG)
                            .show()
                        SharedPreferencesUtil(this@CreatePin).saveUserData(response.body()!!)
                        // The progress dialog is already dismissed at this point, so the login
                        // request runs without it.
                        callLoginApi()
                    } else {
                        CommonMethods().showAlertDialog(
                            this@CreatePin,
                            response.body()?.message
                        )
                    }
                } else {
                    CommonMethods().showAlertDialog(
                        this@CreatePin,
                        getString(R.string.went_wrong_error)
                    )
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable?) {
                progressDialog.dismiss()
                // If t is null, nothing is shown beyond dismissing the dialog.
                if (t != null) {
                    Log.e("CreateUser", "Error - $t")
                    CommonMethods().showAlertDialog(this@CreatePin, t.message)
                }
            }
        })
    }

    private fun callLoginApi() {
        val retrofitInstance = Networking.getRetrofitInstance()
        // Logs in with the email and password extras used for sign-up, plus fixed values for the
        // other three arguments.
        val call = retrofitInstance?.login(
            bundle.getString("email", "a"),
            bundle.getString("password", "a"),
            "3",
            "asdsadasd",
            "user"
        )
        call?.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                progressDialog.dismiss()
                if (response.body()?.status == 1) {
                    // Success needs data to hold at least one entry: an empty list throws at
                    // get(0), and a null list makes verify!! throw.
                    val verify = response.body()!!.data?.get(0)
                    Log.e("verify", "user = ${verify!!.verify}")
                    Log.d("Tomas======>","Login")
                    SharedPreferencesUtil(this@CreatePin).saveUserData(response.body()!!)

                    // Uses the passcode from the first entry, which must have been set by now.
                    SharedPreferencesUtil(this@CreatePin).setPasscode(passCode)
                    startActivity(Intent(this@CreatePin, HomeActivity::class.java))
                    finishAffinity()
                } else {
                    CommonMethods().showAlertDialog(
                        this@CreatePin,
                        getString(R.string.invalid_email_password)
                    )
                }
            }

            // A network failure is only logged and the dialog dismissed, so the user sees no
            // message.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable?) {
                Log.e("san", "error - $t")
                progressDialog.dismiss()
            }
        })

    }
}
