/*
 * Runs email-and-password sign-in. A sign-in tap passes validate, shows the progress dialog and
 * sends the login request asynchronously through Networking. A response with status 1 is saved
 * through SharedPreferencesUtil, and EnterPin is then started for a result under SET_PASSCODE.
 * onActivityResult reads that result and opens either HomeActivity or a fresh copy of this screen
 * in a cleared task. Every other response shows the invalid email/password alert.
 */
package com.zentalix.payfran.ui.activities.login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityLoginActvityBinding
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.EnterPin
import com.zentalix.payfran.ui.activities.FirstScreen
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.createaccount.GetUserDetails
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActvity : AppCompatActivity() {


    private lateinit var btnSignin: Button
    private lateinit var editTextPassword: EditText
    private lateinit var progressDialog: ProgressDialog

    /**
     * Request code for the EnterPin launch; the same field is passed to startActivityForResult and
     * compared in onActivityResult, so both sides always agree.
     */
    private var SET_PASSCODE = 0
    private lateinit var binding: ActivityLoginActvityBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginActvityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Under view binding, R.id.et_pass is the view exposed as binding.etPass, so the
        // visibility toggle and the login request work on the same field.
        editTextPassword = findViewById(R.id.et_pass)
        btnSignin = findViewById(R.id.btn_sign_in)
        progressDialog = ProgressDialog(this)

        setListeners()
        setHeader()
    }

    private fun setHeader() {
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.GONE
        binding.header.textView2.visibility = View.GONE
        binding.header.textView3.visibility = View.GONE
        binding.header.tvTitlePage.visibility = View.VISIBLE
        binding.header.tvTitlePage.text = getString(R.string.sign_in)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }


    private fun setListeners() {
        // Tapping the right-hand drawable toggles the password visibility
        editTextPassword.setOnTouchListener(View.OnTouchListener { v, event ->
            val DRAWABLE_RIGHT = 2
            // Only the finger-up event is handled, so a single tap toggles once. Index 2 of
            // compoundDrawables is the right drawable. rawX is a screen coordinate while right is
            // relative to the parent. For example, with right 1000 and a 48-px icon, a release at
            // rawX 952 or more counts as a tap on the icon.
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= (editTextPassword.right - editTextPassword.compoundDrawables[DRAWABLE_RIGHT].bounds.width())) {
                    // Compared by identity against the shared singleton; when masked, the text is
                    // revealed and the icon becomes the crossed-out eye, otherwise the mask and
                    // the open eye return.
                    if (editTextPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                        editTextPassword.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_visibility_off_24,
                            0
                        )
                        editTextPassword.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()


                    } else {
                        editTextPassword.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_visibility_24,
                            0
                        )
                        editTextPassword.transformationMethod =
                            PasswordTransformationMethod.getInstance()

                    }

                    // Consuming the event keeps the EditText's own touch handling from running for
                    // a tap on the icon.
                    return@OnTouchListener true
                }
            }
            // Touches outside the icon fall through to normal cursor and focus handling.
            false
        })
        btnSignin.setOnClickListener {
            if (validate()) {
                // The dialog is shown before the request and is dismissed in both onResponse and
                // onFailure.
                progressDialog.show()
                callLoginApi()

            }
        }
        binding.header.btnMenu.setOnClickListener { finish() }
        binding.tvForgotPass.setOnClickListener {
            startActivity(
                Intent(
                    this@LoginActvity,
                    ForgotPassword::class.java
                )
            )
        }
        binding.tvCreateAcc.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    GetUserDetails::class.java
                )
            )
        }

    }

    private fun callLoginApi() {
        // Email and password are sent exactly as typed, untrimmed, together with three fixed
        // values.
        Networking.getRetrofitInstance()?.login(
            binding.etEmail.text.toString(),
            binding.etPass.text.toString(),
            "3",
            "asdsadasd",
            "user"
        )?.enqueue(object : Callback<LoginResponse?> {
            override fun onResponse(
                call: Call<LoginResponse?>?,
                response: Response<LoginResponse?>
            ) {
                progressDialog.dismiss()
                // Success needs a non-null body, a non-null status and status equal to 1; each of
                // the three other outcomes shows the same alert.
                if (response.body() != null) {
                    if (response.body()!!.status != null) {
                        val status = response.body()!!.status
                        if (status == 1) {
                            Log.e("verify", "user = " + response.body()!!.data?.get(0)!!.verify)
                            Log.d("Jordan======>", "Login")
                            // The whole response body is stored before the PIN screen opens.
                            SharedPreferencesUtil(this@LoginActvity).saveUserData(response.body()!!)
                                // The "coming_from" extra is set to "splash" and the request code
                                // SET_PASSCODE routes the reply to onActivityResult.
                                this@LoginActvity.startActivityForResult(
                                    Intent(
                                        this@LoginActvity,
                                        EnterPin::class.java
                                    ).putExtra("coming_from", "splash"),
                                    SET_PASSCODE
                                )

                        } else {
                            CommonMethods().showAlertDialog(
                                this@LoginActvity,
                                getString(R.string.invalid_email_password)
                            )
                        }
                    } else {
                        CommonMethods().showAlertDialog(
                            this@LoginActvity,
                            getString(R.string.invalid_email_password)
                        )

                    }
                } else {
                    CommonMethods().showAlertDialog(
                        this@LoginActvity,
                        getString(R.string.invalid_email_password)
                    )

                }
            }

            // A transport failure is only logged and the dialog is dismissed; no alert is shown.
            override fun onFailure(call: Call<LoginResponse?>?, t: Throwable?) {

                Log.e("san", "error - " + t)
                progressDialog?.dismiss()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SET_PASSCODE) {
            // An OK result with data branches on the "result" extra; a cancel or missing data
            // unchecks the switch_biometric switch instead.
            if (resultCode == RESULT_OK && data != null) {
                val result = data.getStringExtra("result")

                if (result == "1") {
                    val intent =
                        Intent(this, HomeActivity::class.java)
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from HomeActivity
                    // does not return to login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("coming_from", "splash")
                    startActivity(intent)
                } else {

                    // Any result other than "1" relaunches this screen in a cleared task, which
                    // discards the current login state.
                    val intent = Intent(this, LoginActvity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            } else {

                val switch: SwitchCompat = findViewById(R.id.switch_biometric)
                switch.isChecked = false
            }
        }
    }


    /**
     * Password is checked before email, and both failures show the same message. Only emptiness is
     * tested, so a value of spaces passes; for example, email "a@b" with an empty password returns
     * false.
     */
    private fun validate(): Boolean {

        if (binding.etPass.text.isEmpty()) {
            CommonMethods().showAlertDialog(
                this,
                getString(R.string.empty_fields_error)
            )
            return false
        } else if (binding.etEmail.text.isEmpty()) {
            CommonMethods().showAlertDialog(
                this,
                getString(R.string.empty_fields_error)
            )
            return false
        }
        return true
    }

    /**
     * super finishes this screen, then FirstScreen starts in a cleared task. The header back
     * button only calls finish and does not do this.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, FirstScreen::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
