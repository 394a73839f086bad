/*
 * Verifies a phone number inside the app in two stages. First the Firebase phone-auth SDK sends an
 * SMS code. Once the six digits typed by the user sign in with Firebase, the same code goes to the
 * app's backend through phoneVerify. onCreate reads the country code and number from intent
 * extras, shows the progress dialog and starts the send. onCodeSent stores the verification id and
 * enables the confirm button, which verifyPhoneCode needs before it can build a credential; a
 * backend status of 1 returns RESULT_OK with "result" = "1", and the back button returns
 * RESULT_CANCELED.
 */
package com.zentalix.payfran.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityVerifyPhoneBinding
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyPhoneInsideApp : AppCompatActivity(), TextWatcher {

    /**
     * Snapshot of a field's text taken in beforeTextChanged, just before each change, so
     * afterTextChanged can tell the old character from the newly typed one.
     */
    private lateinit var numTemp: String

    private lateinit var mAuth: FirebaseAuth

    private lateinit var phoneCountryCode: String
    /**
     * Kept exactly as passed in the intent; verifyPhoneCode strips the country code and spaces
     * into local copies, so resends still use this original form.
     */
    private lateinit var phoneNumber: String

    /**
     * Shown in onCreate and on resend, and dismissed only by the otpSend callbacks; the confirm
     * path never shows it.
     */
    lateinit var progressDialog: CustomDialog

    private lateinit var binding: ActivityVerifyPhoneBinding
    /**
     * The 4 is only an initial capacity: the list starts empty, and afterTextChanged acts only on
     * fields held in it.
     */
    private val editTextArray: ArrayList<EditText> = ArrayList(4)

    /**
     * Empty until onCodeSent assigns it; the confirm button stays disabled until then, so a
     * credential is not built before an id exists.
     */
    private  var storedVerificationId: String  = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

       mAuth = FirebaseAuth.getInstance()

        // Both extras are force-unwrapped, so the caller must supply both or the activity throws
        // while starting.
        phoneCountryCode = intent.getStringExtra("phone_country_code")!!
        phoneNumber = intent.getStringExtra("phone_number")!!

        progressDialog = CustomDialog(this)
        // Stays up until onCodeSent or onVerificationFailed dismisses it.
        progressDialog.show()

        Log.d("pnotp",this.phoneNumber)
        Log.d("pnc",this.phoneCountryCode)

        // The SDK reports back through callbacks that run after onCreate returns. Because of that,
        // the enable in onCodeSent happens after the disable done in setListeners below.
        otpSend(this.phoneCountryCode,this.phoneNumber)

        setHeader()
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        // Request focus and open keyboard
        binding.digit1.requestFocus()
        // The short delay gives the newly focused field time to attach before the keyboard is
        // requested.
        binding.digit1.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.digit1, InputMethodManager.SHOW_IMPLICIT)
        }, 200)

        // OTP autofill: auto-advance focus when user types a digit, and handle backspace to go to previous field
        val otpFields = arrayOf(binding.digit1, binding.digit2, binding.digit3, binding.digit4, binding.digit5, binding.digit6)
        // Each field gets a watcher for moving forward and a key listener for moving back, with i
        // fixed per field.
        for (i in otpFields.indices) {
            otpFields[i].addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Typing "7" into digit3 (i = 2) gives length 1 and moves focus to digit4; in
                    // digit6 (i = 5) there is no next field, so focus stays.
                    if (s?.length == 1 && i < otpFields.size - 1) {
                        otpFields[i + 1].requestFocus()
                    }
                }
            })
            // Handle backspace to move to previous field
            val index = i
            // A delete key-down on an empty field moves focus to the previous field and consumes
            // the event. On a non-empty field, or on digit1, it returns false so the field deletes
            // its own character.
            otpFields[i].setOnKeyListener { v, keyCode, event ->
                if (keyCode == android.view.KeyEvent.KEYCODE_DEL && event.action == android.view.KeyEvent.ACTION_DOWN) {
                    if ((v as EditText).text.isEmpty() && index > 0) {
                        otpFields[index - 1].requestFocus()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
    }


    /**
     * Turns the shared header into a plain titled page with a back arrow; setListeners makes that
     * arrow cancel the activity.
     */
    private fun setHeader() {
        binding.header.tvPayTitle.visibility = View.GONE
        binding.header.textView2.visibility = View.GONE
        binding.header.textView3.visibility = View.GONE
        binding.header.tvTitlePage.visibility = View.VISIBLE
        binding.header.tvTitlePage.text = getString(R.string.verification_code)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)

    }

    private fun setListeners() {
        binding.header.btnMenu.setOnClickListener {
            setResult(RESULT_CANCELED, Intent())
            finish()
        }

        // Re-enabled only in onCodeSent, once a verification id is available.
        binding.btnConfirm.isEnabled = false


        binding.btnConfirm.setOnClickListener {
            verifyPhoneCode()
        }

        // Starts a fresh SDK send; its onCodeSent replaces storedVerificationId, so only the
        // newest code matches.
        binding.tvResendCode.setOnClickListener {
            progressDialog.show()
            otpSend(this.phoneCountryCode,this.phoneNumber)
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        numTemp = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Only a field in editTextArray is handled, and it is kept to one character. With two or more
     * characters, the last one is compared to numTemp. If the field held "3" and the user typed
     * "5", s is "35" and "5" != "3", so the text becomes "5". Typing "3" again gives "33", the
     * last character equals numTemp, and the text becomes "3". That setText runs this watcher
     * again with a single character, which moves focus on. A single character moves focus to the
     * next field with the cursor at its end, except in the last field.
     */
    override fun afterTextChanged(s: Editable) {
        for (i in 0 until editTextArray.size) {
            if (s === editTextArray[i].editableText) {
                if (s.isBlank()) {
                    return
                }
                if (s.length >= 2) {
                    val str = s.toString()
                    val text = str.substring(s.length - 1, s.length)
                    if (text != numTemp) {
                        editTextArray[i].setText(text)
                    } else {
                        editTextArray[i].setText(s.toString().substring(0, s.length - 1))
                    }
                } else {
                    if (i == editTextArray.size - 1) {
                        return
                    } else {
                        editTextArray[i + 1].requestFocus()
                        editTextArray[i + 1].setSelection(editTextArray[i + 1].length())
                        return
                    }
                }
            }
        }
    }


    private fun verifyPhoneCode() {

        // Empty fields add nothing, so a partly filled entry gives a shorter string; only a fully
        // empty entry reaches the toast below.
        val otp =  (
                "" + binding.digit1.text + binding.digit2.text + binding.digit3.text
                        + binding.digit4.text + binding.digit5.text + binding.digit6.text)

        Log.d("testingDone1", "" + otp)
        // For example, country code "+1" and number "+1 5550100" become "5550100" and "1", the
        // form sent to phoneVerify. The fields keep the given form for later confirms and resends.
        val phoneNumber = this.phoneNumber.replace(this.phoneCountryCode,"").replace(" ","")
        val phoneCountryCode = this.phoneCountryCode.replace("+","").replace(" ","")

        Log.d("storeVerificationIdFirebase",this.storedVerificationId)

        if (otp.isNotEmpty()) {
           // Pairs the id from the latest onCodeSent with the typed code; a mismatch or expired
           // code surfaces as an unsuccessful task below.
           val credential =  PhoneAuthProvider.getCredential(this.storedVerificationId, otp)

        // The backend call is made only after Firebase accepts the code.
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener {

                if(it.isSuccessful){
                    // OTP correct
                    val pref = SharedPreferencesUtil(this@VerifyPhoneInsideApp)
                    // If getRetrofitInstance returns null, api is null, nothing is enqueued and no
                    // message appears. The stored user must have at least one data entry with a
                    // login token and a numeric userLoginFrom, or this throws.
                    val api: Call<StandardResponse>? = Networking.getRetrofitInstance()
                        ?.phoneVerify(
                            phoneCountryCode,
                            phoneNumber,
                            otp,
                            pref.getUserData().data!!.get(0).loginToken!!,
                            pref.getUserData().data!!.get(0).userLoginFrom!!.toInt()
                        )

                    Log.d("testingDone5",pref.getUserData().data!!.get(0).userLoginFrom.toString())
                    Log.d("testingDone6",phoneCountryCode)
                    Log.d("testingDone7",phoneNumber)

                    api?.enqueue(object : Callback<StandardResponse?> {

                        override fun onResponse(call: Call<StandardResponse?>, response: Response<StandardResponse?>) {
                            // Only HTTP 200 is read further. Status 1 closes with RESULT_OK, any
                            // other status shows the server's message, and a 200 with no body
                            // throws at the force-unwrap.
                            if (response.code() == 200) {
                                if (response.body()!!.status == 1) {
                                    setResult(RESULT_OK, Intent().putExtra("result", "1"))
                                    finish()
                                } else {
                                    CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, response.body()!!.message)
                                }
                            } else {
                                CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, getString(R.string.went_wrong_error))
                            }
                        }

                        override fun onFailure(call: Call<StandardResponse?>, t: Throwable?) {
                            CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, getString(R.string.went_wrong_error))
                        }
                    })

                }else{
                    // A rejected code leaves the digits in place so the user can correct them or
                    // resend.
                    Toast.makeText(this, "OTP verification failed" , Toast.LENGTH_SHORT).show()

                }
            }

        } else {
            Toast.makeText(this, "Please enter otp", Toast.LENGTH_SHORT).show()
        }
    }


    private fun otpSend(phoneNumberCountryCode: String, phoneNumber : String){

        // The two parts are joined with no separator, so "+1" and "5550100" become "+15550100";
        // the country code must carry its own plus sign.
        val options = PhoneAuthOptions.newBuilder(Firebase.auth)
            .setPhoneNumber("$phoneNumberCountryCode$phoneNumber")       // Phone number to verify
            .setTimeout(30L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(this)                 // Activity (for callback binding)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onCodeSent(
                    verifyId: String,
                    forceResendingToken: PhoneAuthProvider.ForceResendingToken
                ) {

                    progressDialog.dismiss()
                    // The resend token is not kept, so each resend is a fresh verification request
                    // with a new id.
                    storedVerificationId = verifyId


                    binding.btnConfirm.isEnabled = true

                    Log.d("storeVerificationIdFirebase",storedVerificationId)

                    Toast.makeText(this@VerifyPhoneInsideApp,"OTP is successfully sent.",Toast.LENGTH_SHORT).show()
                }

                override fun onVerificationFailed(e: FirebaseException) {
                    e.printStackTrace()
                    progressDialog.dismiss()
                    Log.d("otp verify failed","failed otp")
                    Log.d("otp verify failed",e.message.toString())
                    // Shows the SDK's own error text after a fixed prefix; the confirm button
                    // stays as it was.
                    CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, "OTP sending failed. " + e.message)
                }

                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    //  Auto-retrieval or instant verification succeeded

                }
            })          // OnVerificationStateChangedCallbacks
            .build()

        PhoneAuthProvider.verifyPhoneNumber(options)
    }


    /**
     * Posts the stored number and country code to the backend's sendCode. On HTTP 200 the server
     * message is shown whatever the status; any other code shows the generic error.
     */
    private fun sendPhoneCode() {

        val api = Networking.getRetrofitInstance()?.sendCode(phoneNumber, phoneCountryCode)

        api?.enqueue(object : Callback<StandardResponse?> {

            override fun onResponse(call: Call<StandardResponse?>, response: Response<StandardResponse?>) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()!!.status != null && response.body()!!.status == 1) {
                        CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, response.body()!!.message)



                    } else {
                        CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, response.body()!!.message)
                    }

                } else {
                    CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<StandardResponse?>, t: Throwable?) {
                progressDialog.dismiss()
                // The generic error is shown only when a throwable is present; the dialog is
                // dismissed either way.
                if (t != null) {
                    CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    /**
     * Same flow as sendPhoneCode, but against mobileNoResendVerificationCode with the stored
     * number and country code.
     */
    private fun resendPhoneCode() {

        val pref = SharedPreferencesUtil(this@VerifyPhoneInsideApp)

        val api = Networking.getRetrofitInstance()?.mobileNoResendVerificationCode(phoneNumber, phoneCountryCode)

        api?.enqueue(object : Callback<StandardResponse?> {

            override fun onResponse(call: Call<StandardResponse?>, response: Response<StandardResponse?>) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()!!.status != null && response.body()!!.status == 1) {

                        CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, response.body()!!.message)



                    } else {
                        CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, response.body()!!.message)
                    }

                } else {
                    CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<StandardResponse?>, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(this@VerifyPhoneInsideApp, getString(R.string.went_wrong_error))
                }
            }
        })
    }
}
