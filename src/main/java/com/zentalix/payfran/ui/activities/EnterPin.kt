/*
 * Gates entry to the app behind a stored passcode or a biometric prompt, and lets a logged-in user
 * without a passcode create one. onCreate reads the "coming_from" extra, shows the biometric
 * prompt right away if biometrics are on, and wipes stored data and goes to FirstScreen when there
 * is no passcode and no login. It then wires the two passcode fields and raises the keyboard. Each
 * route that verifies the user or saves a new passcode ends by either returning RESULT_OK with
 * result "1" to the caller or opening HomeActivity. The shared comingFrom value picks both the
 * branch and the exit.
 */
package com.zentalix.payfran.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityEnterPinBinding
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil

class EnterPin : AppCompatActivity() {
    private var isAuthSeccesfull = false
    /**
     * Holds the first entry while a passcode is being created. It is assigned only in the
     * splash-creation branch, and the confirm field compares its input against it.
     */
    private lateinit var passCode: String
    /**
     * Expected values are "splash" or "settings". A missing extra becomes "", which behaves like
     * neither, so a successful check opens HomeActivity.
     */
    private lateinit var comingFrom: String
    private lateinit var binding: ActivityEnterPinBinding

    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnterPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        comingFrom = intent.getStringExtra("coming_from") ?: ""

        // With biometrics on, the prompt opens as soon as the screen does. The visible option lets
        // the user bring it back after dismissing it, and the passcode field stays usable either
        // way.
        if (SharedPreferencesUtil(this).isBiometricOn()) {

            setupBiometricPrompt()
            binding.biometricOption.visibility = View.VISIBLE
            biometricPrompt.authenticate(promptInfo)
            binding.biometricOption.setOnClickListener {
                biometricPrompt.authenticate(promptInfo)
            }
        } else
            binding.biometricOption.visibility = View.GONE

        val passcode = SharedPreferencesUtil(this).getPasscode()
        // A stored "-" counts the same as no passcode at all.
        if (passcode.isNullOrEmpty() || passcode == "-") {
            // A logged-in user only sees the heading switch to creation wording. Without a login,
            // user and app data are cleared and the screen is replaced by FirstScreen.
            if (SharedPreferencesUtil(this).isLoggedIn())
                binding.tvPasscode.text = getString(R.string.create_security_code)
            else {
                SharedPreferencesUtil(this).deleteUserData()
                SharedPreferencesUtil(this).deleteAppDate()
                startActivity(Intent(this, FirstScreen::class.java))
                finish()
            }
        }

        setListeners()

        showKeyboard()
    }

    private fun setListeners() {
        binding.passcode?.setPasscodeEntryListener { code: String ->
            val savedPasscode = SharedPreferencesUtil(this).getPasscode()
            // Creation needs both a splash entry and no saved code. From any other entry with no
            // saved code, input falls through to the isPasscode check instead.
            if (comingFrom == "splash" && (savedPasscode == "-" || savedPasscode.isNullOrEmpty())) {
                Log.d("eeeeeeeeeeee", "setListeners: 1")
                binding.passcode.visibility = View.GONE
                binding.tvPasscode.visibility = View.GONE
                binding.passcodeConfirm.visibility = View.VISIBLE
                binding.tvConfirmPasscode.visibility = View.VISIBLE
                passCode = code
            } else if (SharedPreferencesUtil(this).isPasscode(code)) {

                // Either biometric class is enough to offer enabling, and the prompt allows both.
                val canAuthenticate = BiometricManager.from(this).canAuthenticate(
                    BIOMETRIC_STRONG or
                            BIOMETRIC_WEAK
                )

                // Enabling biometrics is offered only when they are off, the device reports
                // BIOMETRIC_SUCCESS for strong or weak, and the caller is not settings. For
                // example, a settings caller with a correct code goes straight to
                // handleSuccessfulAuthentication.
                if (!SharedPreferencesUtil(this).isBiometricOn() && canAuthenticate == BIOMETRIC_SUCCESS && comingFrom != "settings") {

                    CommonMethods().showBioMetricDialog(
                        this,
                        getString(R.string.do_you_want_to_enable_biometric_verification)
                    ) { clicked ->
                        SharedPreferencesUtil(this).turnFingerPrint(clicked)
                        // Runs after the dialog answer, whichever choice was clicked, so the
                        // preference is stored before leaving.
                        handleSuccessfulAuthentication()
                    }
                } else {
                    handleSuccessfulAuthentication()
                }
            } else {
                Log.d("eeeeeeeeeeee", "setListeners: 4")
                Toast.makeText(
                    this,
                    getString(R.string.invalid_code),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.passcodeConfirm?.setPasscodeEntryListener { code: String ->
            when (passCode) {
                // Equality check: the confirm entry must match the first entry exactly, or a toast
                // is shown and the user can retry.
                code -> {

                    val canAuthenticate = BiometricManager.from(this).canAuthenticate(
                        BIOMETRIC_STRONG or
                                BIOMETRIC_WEAK
                    )

                    if (!SharedPreferencesUtil(this).isBiometricOn() && canAuthenticate == BIOMETRIC_SUCCESS) {

                        CommonMethods().showBioMetricDialog(
                            this,
                            getString(R.string.do_you_want_to_enable_biometric_verification)
                        ) { clicked ->
                            SharedPreferencesUtil(this).turnFingerPrint(clicked)
                            // The new passcode is persisted only after the biometric choice, and
                            // then the result is returned to the caller.
                            SharedPreferencesUtil(this).setPasscode(passCode)

                            val data = Intent()
                            data.putExtra("result", "1")
                            setResult(RESULT_OK, data)
                            finish()
                        }
                    } else {
                        SharedPreferencesUtil(this).setPasscode(passCode)

                        val data = Intent()
                        data.putExtra("result", "1")
                        setResult(RESULT_OK, data)

                        finish()
                    }
                }

                else -> {
                    Toast.makeText(
                        this,
                        getString(R.string.code_not_matched),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun showKeyboard() {
        binding.passcode?.apply {
            requestFocus()
        }
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the soft keyboard up, so the passcode field can be typed into without
        // a tap.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun setupBiometricPrompt() {
        // Create an executor to handle biometric prompt results
        val executor = ContextCompat.getMainExecutor(this)

        // Initialize the biometric prompt with a callback
        biometricPrompt = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // User clicked the negative button or error occurred
                    if (errString != "Cancel")
                        // Any error whose text differs from the literal "Cancel" is shown with its
                        // message. Errors whose text is exactly "Cancel" stay silent.
                        Toast.makeText(
                            this@EnterPin,
                            "${getString(R.string.biometric_error)}: $errString",
                            Toast.LENGTH_SHORT
                        ).show()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    handleSuccessfulAuthentication()
                }

                // Called for a single rejected attempt while the prompt stays open, so only a
                // toast is shown.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    // Authentication failed but user can try again
                    Toast.makeText(
                        this@EnterPin,
                        getString(R.string.biometric_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )

        // Set up the prompt info with allowed authenticators and labels
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_auth))
            .setSubtitle(getString(R.string.biometric_auth_subtitle))
            .setNegativeButtonText(getString(R.string.cancel))
            .setAllowedAuthenticators(
                BIOMETRIC_STRONG or
                        BIOMETRIC_WEAK
            )
            .build()
    }

    private fun handleSuccessfulAuthentication() {
        // A settings caller gets RESULT_OK with result "1". Any other caller is sent to
        // HomeActivity, and finish() keeps this screen out of the back stack.
        if (comingFrom == "settings") {

            val data = Intent()
            data.putExtra("result", "1")
            setResult(RESULT_OK, data)
            finish()
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    override fun onBackPressed() {
        // Back is blocked for splash callers, so they cannot leave without passing this screen.
        if (comingFrom == "splash") {
            Toast.makeText(this, "Please set a passcode to continue.", Toast.LENGTH_SHORT).show()
        } else
            super.onBackPressed()
    }
}
