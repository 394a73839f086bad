/*
 * Runs the sign-up form: it collects the user's details, validates them and registers the account
 * over a chain of Retrofit calls. Next runs the phone validity check, then validate(), then
 * checkEmailExists, checkPhoneExists, createUser2 and callLoginApi, and on success opens CreatePin
 * with the entered details. Each step starts the next only when its own check passes. A failure
 * stops the chain with an alert, except in callLoginApi, which only logs failures. The picked
 * birth date and country id are kept in fields between the pickers and createUser2, and one
 * progress dialog is shown and dismissed across these asynchronous calls.
 */
package com.zentalix.payfran.ui.activities.createaccount

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityGetUserDetailsBinding
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.GetCountryResponse
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil

import java.util.Calendar

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetUserDetails : AppCompatActivity() {
    private lateinit var binding:ActivityGetUserDetailsBinding
    /**
     * Holds the birth date in year-month-day form once a date is picked, while the text view shows
     * day/month/year; it stays null until then, and createUser2 sends "a" in its place.
     */
    private var date: String? = null
    /**
     * Set from the id of the country chosen in the countries dialog, as a string; it stays null,
     * and is sent as "a", when no country is picked.
     */
    private var selectedCountryId: String? = null
    private var gender:String? = null
    /**
     * One dialog shared by every network step; each callback dismisses it, so a step that starts a
     * new call has to show it again.
     */
    private lateinit var progressDialog:ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetUserDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = ProgressDialog(this)
        // Linking the phone field to the country picker is what lets ccp.isValidFullNumber judge
        // the typed number against the selected country code.
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)

        // Male is preselected, so the gender part sent by createUser2 is "1" unless the female
        // option is checked, which gives "2".
        binding.rbMale.isChecked = true
        setHeader()
        setListeners()
    }

    private fun setHeader() {
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.GONE
        binding.header.textView2.visibility = View.GONE
        binding.header.textView3.visibility = View.GONE
        binding.header.tvTitlePage.visibility = View.VISIBLE
        binding.header.tvTitlePage.text = getString(R.string.create_an_account)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    private fun setListeners() {
        binding.header.btnMenu.setOnClickListener { finish() }

        // Tapping the trailing drawable toggles password visibility
        binding.etPass.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A release counts as a tap on the eye icon when its screen x reaches the field's
                // right edge less the width of the right-hand drawable and 30 pixels of slack. The
                // field is assumed to have a right drawable at index 2.
                if (event.rawX >= (binding.etPass.right -
                            binding.etPass.compoundDrawables[2].bounds.width() - 30)
                ) {
                    // The check compares against the shared PasswordTransformationMethod instance,
                    // so a masked field is revealed with the "off" eye icon, and anything else is
                    // masked again with the plain eye icon.
                    if (binding.etPass.transformationMethod == PasswordTransformationMethod.getInstance()) {

                        binding.etPass.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_visibility_off_24,
                            0
                        )
                        binding.etPass.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        binding.etPass.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_visibility_24,
                            0
                        )
                        binding.etPass.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // Consuming the release keeps the tap on the icon from also acting as a normal
                    // touch; every other event returns false so ordinary editing works.
                    return@setOnTouchListener true
                }
            }
            false
        }
        // Same toggle as the password field, for the confirmation field; each field keeps its own
        // masked or revealed state.
        binding.etConfirmPass.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= (binding.etConfirmPass.right -
                            binding.etConfirmPass.compoundDrawables[2].bounds.width() - 30)
                ) {
                    if (binding.etConfirmPass.transformationMethod == PasswordTransformationMethod.getInstance()) {
                        binding.etConfirmPass.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_visibility_off_24,
                            0
                        )
                        binding.etConfirmPass.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        binding.etConfirmPass.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_baseline_visibility_24,
                            0
                        )
                        binding.etConfirmPass.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    return@setOnTouchListener true
                }
            }
            false
        }
        binding.tvDob.setOnClickListener {
            // The current moment is both the dialog's starting selection and its upper limit, so
            // no future birth date can be chosen.
            val c = Calendar.getInstance()
            val currentYear = c[Calendar.YEAR]
            val monthOfYear = c[Calendar.MONTH]
            val dayOfMonth = c[Calendar.DAY_OF_MONTH]
            // DatePicker months are zero-based, hence month + 1. The callback first builds the
            // shown text, then rebuilds date for the server: month index 2 and day 5 show
            // "05/03/<year>" and store "<year>-03-05". The padding tests are month >= 9, meaning
            // month number 10 or above, and day >= 10.
            val datePickerDialog = DatePickerDialog(
                this, { datePicker, year, month, day ->
                    date =
                        if (month >= 9) "${month + 1}/$year" else "0${month + 1}/$year"
                    date =
                        if (day >= 10) "$day/${date}" else "0$day/${date}"
                    binding.tvDob.text = "$date"

                    date =
                        if (month >= 9) "$year-${month + 1}" else "$year-0${month + 1}"
                    date =
                        if (day >= 10) "$date-$day" else "$date-0$day"
                }, currentYear, monthOfYear, dayOfMonth
            )
            datePickerDialog.show()
            // The limit is applied to the dialog's picker after show(), using the same calendar
            // instant.
            datePickerDialog.datePicker.maxDate = c.timeInMillis
        }
        binding.tvCob.setOnClickListener {
            // The country list is fetched again on every tap; the dialog opens only after the
            // response arrives.
            progressDialog.show()
            callCountriesApi()
        }
        binding.btnNext.setOnClickListener {
            // The phone number has to be valid before the field checks run. The email check then
            // starts the server-side chain, with the progress dialog already showing.
            if(binding.ccp.isValidFullNumber){
                if (validate()) {
                    progressDialog.show()
                    checkEmailExists()
                }
            }else {
                Toast.makeText(this, "Enter valid number", Toast.LENGTH_SHORT).show()
            }
        }

        binding.tvSignIn.setOnClickListener {
            startActivity(Intent(this, LoginActvity::class.java))
        }
    }

    /**
     * The callback receives the position of the chosen row, which indexes countryList directly. It
     * assumes the list and that entry are non-null.
     */
    private fun showCountriesDialog(countryList:ArrayList<CountryData?>?) {
        CommonMethods().showCountriesDialog(this, countryList){ selected ->
            Log.d("IdOfSelcetdCallback", "showCountriesDialog:$selected ")
            binding.tvCob.text = countryList!![selected]!!.country
            selectedCountryId = countryList[selected]!!.id.toString()
            Log.e("Country", "ID - $selectedCountryId")
        }
    }

    private fun callCountriesApi() {
        Networking.getRetrofitInstance()?.getCountry()?.enqueue(object: Callback<GetCountryResponse>{
            override fun onResponse(
                call: Call<GetCountryResponse>?,
                response: Response<GetCountryResponse>
            ) {
                progressDialog.dismiss()
                // Only a 200 with status 1 opens the dialog. Any other response just closes the
                // progress dialog and shows nothing.
                if (response.code() == 200) {
                    if (response.body()!!.status == 1) {
                        showCountriesDialog(response.body()!!.data)
                    }
                }
            }

            override fun onFailure(call: Call<GetCountryResponse>?, t: Throwable?) {
                progressDialog.dismiss()
                // The alert appears only when a throwable is actually passed in.
                t?.run {
                    CommonMethods().showAlertDialog(this@GetUserDetails, getString(R.string.went_wrong_error))
                }
            }

        })
    }

    /**
     * The email check sends the raw text of the email field. Status 0 means the email is free and
     * the chain moves to the phone check; any other status is read as already registered.
     */
    private fun checkEmailExists() {
        Networking.getRetrofitInstance()?.checkEmailExist(binding.etEmail.text.toString())?.enqueue(object :Callback<StandardResponse>{
            override fun onResponse(
                call: Call<StandardResponse>?,
                response: Response<StandardResponse>
            ) {
                progressDialog.dismiss()
                if(response.code() == 200) {
                    // The progress dialog has already been dismissed here and is not shown again
                    // for the phone check that follows.
                    if (response.body()!!.status == 0) {
                        checkPhoneExists()
                    } else {
                        CommonMethods().showAlertDialog(this@GetUserDetails, getString(R.string.emails_already_exists))
                    }
                }else{
                    CommonMethods().showAlertDialog(this@GetUserDetails, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<StandardResponse>?, t: Throwable?) {
                progressDialog.dismiss()
                t?.run {
                    CommonMethods().showAlertDialog(this@GetUserDetails, getString(R.string.went_wrong_error))
                }
            }

        })
    }
    private fun checkPhoneExists() {
        // The selected country code and the local number are sent as separate values, as the
        // picker splits them.
        Networking.getRetrofitInstance()?.checkPhoneExist(binding.ccp.selectedCountryCode, binding.etPhone.text.toString())
            ?.enqueue(object :Callback<StandardResponse>{
                override fun onResponse(
                    call: Call<StandardResponse>?,
                    response: Response<StandardResponse>
                ) {
                    progressDialog.dismiss()
                    if(response.code() == 200) {
                        // Status 0 means the phone number is free and account creation starts. Any
                        // other status stops with the "already exists" alert.
                        if (response.body()!!.status == 0) {
                            createUser2()
                        }else{
                            CommonMethods().showAlertDialog(this@GetUserDetails, getString(R.string.phone_already_exists))
                        }
                    }else{
                        CommonMethods().showAlertDialog(this@GetUserDetails, getString(R.string.went_wrong_error))
                    }
                }

                override fun onFailure(call: Call<StandardResponse>?, t: Throwable?) {
                    progressDialog.dismiss()
                    t?.run {
                        CommonMethods().showAlertDialog(this@GetUserDetails, getString(R.string.went_wrong_error))
                    }
                }

            })
    }

    private fun createUser2() {
        // The dialog is shown again because the earlier checks dismissed it.
        progressDialog.show()
        // The parts are positional. Their order must match the createUser2 parameters exactly.
        // Email and password are each sent twice. Gender, country of birth and date of birth are
        // the picked ones ("a" while not picked), and the other constant parts are always the same
        // values.
        Networking.getRetrofitInstance()?.createUser2(
            RequestBody.create(MediaType.parse("multipart/form-data"), "${binding.etFname.text}"),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "${binding.etLname.text}"
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "${binding.etEmail.text}"
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "${binding.etEmail.text}"
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "${binding.etPass.text}"
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "${binding.etPass.text}"
            ),
            RequestBody.create(MediaType.parse("multipart/form-data"), if (binding.rbMale.isChecked) "1" else "2"),
            RequestBody.create(MediaType.parse("multipart/form-data"), selectedCountryId ?: "a"),
            RequestBody.create(MediaType.parse("multipart/form-data"), date ?: "a"),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "${binding.ccp.selectedCountryCode}"
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "${binding.etPhone.text}"
            ),
            RequestBody.create(MediaType.parse("multipart/form-data"), "a"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "a"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "a"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "a"),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "${binding.etRefferalCode.text.toString()}"
            ),
            RequestBody.create(MediaType.parse("multipart/form-data"), "3"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "10"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "${binding.etFname.text}${(0..1000).random()}")
        )
            ?.enqueue(object : Callback<LoginResponse> {
                // On success the response is stored and a login with the same email and password
                // follows. A 200 with any other status shows the server's own message.
                override fun onResponse(
                    call: Call<LoginResponse>?,
                    response: Response<LoginResponse>
                ) {
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        if (response.body()?.status == 1) {
                            Toast.makeText(
                                this@GetUserDetails,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()

                            // These stored user data are overwritten by saveUserData in
                            // callLoginApi once the login succeeds.
                            val sharedPreferencesUtil = SharedPreferencesUtil(this@GetUserDetails)
                            sharedPreferencesUtil.saveUserData(response.body()!!)
                            callLoginApi()

                        } else {
                            CommonMethods().showAlertDialog(
                                this@GetUserDetails,
                                response.body()?.message
                            )
                        }
                    } else {
                        CommonMethods().showAlertDialog(
                            this@GetUserDetails,
                            getString(R.string.went_wrong_error)
                        )
                    }
                }

                override fun onFailure(call: Call<LoginResponse>?, t: Throwable?) {
                    progressDialog.dismiss()
                    t?.run {
                        Log.e("CreateUser", "Error - $t")
                        // Inside run the receiver is the throwable, so the alert shows its
                        // message.
                        CommonMethods().showAlertDialog(this@GetUserDetails, message)
                    }
                }
            })
    }
    private fun callLoginApi(){
        // The email is sent exactly as typed, without trimming. The remaining login arguments are
        // fixed strings.
        val emailTrimed = binding.etEmail.text.toString()
        Networking.getRetrofitInstance()?.login(emailTrimed,
            binding.etPass.text.toString(), "3", "asdsadasd", "user")
            ?.enqueue(object :Callback<LoginResponse>{
                override fun onResponse(call: Call<LoginResponse>?, response: Response<LoginResponse>) {
                    progressDialog.dismiss()
                    // The response code is not checked here; a missing body or a status other than
                    // 1 goes to the generic alert.
                    if (response.body()?.status == 1) {
                        // The first entry of data is read as the logged-in user, so a success
                        // response is expected to carry at least one entry.
                        val user = response.body()?.data?.get(0)
                        Log.e("verify", "user = ${user!!.verify}")
                        Log.d("Alex======>","Login")
                        val sharedPreferencesUtil = SharedPreferencesUtil(this@GetUserDetails)
                        sharedPreferencesUtil.saveUserData(response.body()!!)
                        // CreatePin receives the entered details as extras, including the password
                        // and the referral code, which may be empty.
                        startActivity(
                            Intent(
                                this@GetUserDetails,
                                CreatePin::class.java
                            ).putExtra("fname", binding.etFname.text.toString())
                                .putExtra("lname", binding.etLname.text.toString())
                                .putExtra("email", binding.etEmail.text.toString())
                                .putExtra("phone", binding.etPhone.text.toString())
                                .putExtra("country_code", binding.ccp.selectedCountryCode)
                                .putExtra("password", binding.etPass.text.toString())
                                .putExtra("referral_code", binding.etRefferalCode.text.toString())
                        )
                        // Finishing the whole affinity stack means Back from CreatePin does not
                        // return to this form or the screens behind it.
                        finishAffinity()

                    } else {
                        CommonMethods().showAlertDialog(
                            this@GetUserDetails,
                            getString(R.string.went_wrong_error)
                        )
                    }
                }

                // A failed login only logs and closes the dialog; no alert is shown.
                override fun onFailure(call: Call<LoginResponse>?, t: Throwable?) {
                    Log.e("san", "error - $t")
                    progressDialog.dismiss()
                }
            })
    }
    /**
     * The checks run in order and the first failure shows its alert and returns false. Empty
     * fields come first, then email and password matching, then password length, then the optional
     * referral code.
     */
    private fun validate():Boolean{
        if(binding.etFname.text.isEmpty()){
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }
        if(binding.etLname.text.isEmpty()){
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }
        if(binding.etEmail.text.isEmpty()){
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }
        if(binding.etConfirmEmail.text.isEmpty()){
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }
        if(binding.etPhone.text.isEmpty()){
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }
        if(binding.etPass.text.isEmpty()){
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }
        if(binding.etConfirmPass.text.isEmpty()){
            CommonMethods().showAlertDialog(this, getString(R.string.empty_fields_error))
            return false
        }

        if(binding.etEmail.text.toString() != binding.etConfirmEmail.text.toString()){
            CommonMethods().showAlertDialog(this, getString(R.string.email_not_matched))
            return false
        }
        if(binding.etPass.text.toString() != binding.etConfirmPass.text.toString()){
            CommonMethods().showAlertDialog(this, getString(R.string.passwords_not_matched))
            return false
        }
        // The length is counted before trimming, so spaces count toward the minimum of 8
        // characters.
        if(binding.etPass.text.toString().length<8){
            CommonMethods().showAlertDialog(this, getString(R.string.pass_length))
            return false
        }
        // The referral code is optional, but once entered its trimmed length must be at least 6: "
        // ab12 " trims to 4 characters and is rejected.
        if(!binding.etRefferalCode.text.isNullOrEmpty()){
            if(binding.etRefferalCode.text.toString().trim().length < 6){
                CommonMethods().showAlertDialog(this, getString(R.string.referral_code_alert))
                return false
            }
        }
        return true
    }
}
