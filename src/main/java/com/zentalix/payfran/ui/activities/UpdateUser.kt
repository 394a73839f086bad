/*
 * A profile-editing screen that fills its form from the user record cached by
 * SharedPreferencesUtil and sends the edited fields to the server through the Networking
 * updateUser call. The two country pickers fetch the country list, show the shared selection
 * dialog and write the chosen ids into the two lateinit id fields. Confirm validates the form and
 * compares the phone with the cached record. Depending on that and on the phone-verification flag,
 * it either updates at once or first opens phone verification, which onActivityResult then
 * resumes. A successful save replaces the cached user with the response and restarts at
 * HomeActivity.
 */
package com.zentalix.payfran.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityUpdateUserBinding
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.GetCountryResponse
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.createaccount.EmailVerify
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.ui.fragments.DatepickerCustom
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateUser : AppCompatActivity() {
    private lateinit var binding: ActivityUpdateUserBinding
    private lateinit var progressDialog: CustomDialog
    /**
     * Country-of-birth id sent by updateUser. setData sets it from the cached user, and
     * showCountriesDialog replaces it when the "cob" picker is used.
     */
    private lateinit var cobselectedCountryId: String
    /**
     * Residence country id, filled the same way as cobselectedCountryId, but by any picker call
     * whose tag is not "cob".
     */
    private lateinit var selectedCountryId: String
    private lateinit var date: String
    /**
     * Every path into updateUser assigns this from rbMale just before the call, so the lateinit
     * read there does not throw.
     */
    private lateinit var gender: String
    /**
     * Both flags start from the launching intent's extras and are set to true only by a successful
     * verification result in onActivityResult.
     */
    private var isEmailVerified: Boolean=false
    private var isphoneVeified: Boolean =false

    /**
     * Request codes that let onActivityResult tell apart the three startActivityForResult
     * launches.
     */
    private val ACTIVITY_CODE = 100
    private val EMAIL_CODE = 20
    private val PHONE_CODE=30

    /**
     * setData must run before any confirm click, because it initialises selectedCountryId and
     * cobselectedCountryId, which updateUser reads as lateinit values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = CustomDialog(this)
        // A missing extra reads as false, so the matching status label starts as a clickable
        // "verify" action.
        isphoneVeified = intent.getBooleanExtra("isphoneVerifyed",false)
        isEmailVerified = intent.getBooleanExtra("isEmailVerified",false)
        // Linking the picker to etPhone lets isValidFullNumber and selectedCountryCode reflect the
        // typed number against the chosen country.
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)

        setHeader()
        setListeners()
        setData()
        setVerficationStatus()
    }

    private fun setHeader() {
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility=View.GONE
        binding.header.textView2.visibility=View.GONE
        binding.header.textView3.visibility=View.GONE
        binding.header.tvTitlePage.visibility=View.VISIBLE
        binding.header.tvTitlePage.text=getString(R.string.edit_profile)
        binding.header.ibNotifications.visibility=View.GONE
        binding.header.cartBadge.visibility=View.GONE
    }

    /**
     * When a flag is true, the label shows the verified text on the dark background. Otherwise a
     * click listener starts that verification, and onActivityResult calls this again on success.
     */
    private fun setVerficationStatus() {
        if (isphoneVeified){
binding.tvPhoneStatus.text=getString(R.string.verified)
binding.tvPhoneStatus.background=ContextCompat.getDrawable(this,R.drawable.bg_edit_text_filled_dark)
        }else{
            binding.tvPhoneStatus.setOnClickListener{
                // Verification starts only for a number valid for the selected country. The
                // country code is passed in plus form, for example "+33".
                if(binding.ccp.isValidFullNumber){
                    startActivityForResult(Intent(this, VerifyPhoneInsideApp::class.java).putExtra("phone_number",binding.etPhone.text.toString())
                        .putExtra("phone_country_code",binding.ccp.selectedCountryCodeWithPlus),PHONE_CODE)
                }else{
                    Toast.makeText(this,"Enter valid number",Toast.LENGTH_SHORT).show()
                }
            }
        }
        if (isEmailVerified){
binding.tvEmailStatus.text=getString(R.string.verified)
binding.tvEmailStatus.background=ContextCompat.getDrawable(this,R.drawable.bg_edit_text_filled_dark)
        }else{
            binding.tvEmailStatus.setOnClickListener{
                startActivityForResult(Intent(this,EmailVerify::class.java).putExtra("email",binding.etEmail.text.toString()),EMAIL_CODE)
            }
        }
    }

    private fun setListeners() {
        binding.header.btnMenu.setOnClickListener {
            finish()
        }
        binding.tvCountry.setOnClickListener {
            progressDialog.show()
            // The tag travels through to showCountriesDialog, and any value other than "cob" fills
            // the residence country.
            callCountriesApi("user_country")
        }
        binding.etCob.setOnClickListener {
            progressDialog.show()
            callCountriesApi("cob")
        }
        binding.etDob.setOnClickListener {
            val datePickerDialog = DatepickerCustom()
            datePickerDialog.setOnDateChooseListener { year, month, dayOfMonth ->
                date = if (month >= 9) (month + 1).toString() + "/" + year else "0" + (month + 1).toString() + "/" + year
                date = if (dayOfMonth >= 10) dayOfMonth.toString() + "/" + date else "0" + dayOfMonth.toString() + "/" + date
                // The stored value is rebuilt as yyyy-MM-dd with zero padding. The month arrives
                // zero-based, like the Calendar.MONTH passed to setSelectedDate. For example, year
                // 1990, month 2 and day 5 give "1990-03-05", while month 9 is written as 10
                // without padding.
                if (month >= 9){
                    date = year.toString() + "-" + (month + 1).toString()
                }else{
                    date = year.toString() + "-" + "0" + (month + 1).toString()
                }
                if (dayOfMonth >= 10){
                    date += "-" + dayOfMonth.toString()
                }else{
                    date += "-" + "0" + dayOfMonth.toString()
                }

                binding.etDob.text = date
            }
            val now = Calendar.getInstance()
            // The picker opens on today's date, not on the date of birth already shown.
            datePickerDialog.setSelectedDate(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH])
            datePickerDialog.showAnimation(true)
            datePickerDialog.show(supportFragmentManager, "DatePickerDialogFragment")
        }
        binding.btnConfirm.setOnClickListener{
        if(validate()) {
            // This reads the cached user with !!, so a missing record or empty first entry throws
            // here. A change in either the typed number or the picker's country code counts as a
            // new phone.
            if(binding.etPhone.text.toString()!=  SharedPreferencesUtil(this).getUserData().data!![0]!!.mobileNo|| binding.ccp.selectedCountryCode != SharedPreferencesUtil(this).getUserData().data!![0]!!.mobileCountryCode){
                // Only when the flag is true is the changed number verified first under
                // ACTIVITY_CODE. Otherwise the update is sent without verification.
                if (isphoneVeified){

                    // different number: verify it before updating
                    startActivityForResult(
                        Intent(this, VerifyPhoneInsideApp::class.java)
                            .putExtra("phone_number",binding.etPhone.text.toString())
                            .putExtra(
                                "phone_country_code",
                                binding.ccp.selectedCountryCodeWithPlus
                            )
                        , ACTIVITY_CODE)
                }else{
                    // "1" = male, "2" = female
                    gender = if (binding.rbMale.isChecked) "1" else "2"
                    progressDialog.show()
                    updateUser()
                }
            }else{
                // The phone is unchanged, so the update is sent at once.
                gender = if (binding.rbMale.isChecked) "1" else "2"
                progressDialog.show()
                updateUser()
            }
        }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After phone verification for a changed number, the update proceeds only when the
        // returned "result" extra is "1". Any other outcome leaves the form unsaved.
        if (requestCode == ACTIVITY_CODE) {
            if (resultCode == RESULT_OK) {
                if (data?.getStringExtra("result") == "1") {
                    gender = if (binding.rbMale.isChecked) "1" else "2"
                    progressDialog.show()
                    updateUser()
                }
            }
        }else   if (requestCode == EMAIL_CODE) {
            if (resultCode == RESULT_OK) {
                isEmailVerified=true
                setVerficationStatus()
            }
        }else   if (requestCode == PHONE_CODE) {
            if (resultCode == RESULT_OK) {
           isphoneVeified=true
                setVerficationStatus()
            }
        }
    }

    /**
     * The user id and login token come from the cached record. A null value becomes the text
     * "null" through toString. The form fields, gender and both country ids are sent as strings in
     * the order the call declares.
     */
    private fun updateUser() {
        val userData  = SharedPreferencesUtil(this).getUserData()
        Networking.getRetrofitInstance()?.updateUser(
            userData.data?.get(0)?.id.toString(),
            userData.data?.get(0)?.loginToken.toString(),
            "3",
            binding.etFname.text.toString(),
            binding.tvLname.text.toString(),
            gender,
            binding.ccp.selectedCountryCode,
            binding.etPhone.text.toString(),
            binding.etDob.text.toString(),
            binding.etResidenceAddress.text.toString(),
            binding.etPostalCode.text.toString(),
            binding.etTown.text.toString(),
            cobselectedCountryId,
            selectedCountryId,
            binding.etEmail.text.toString()
        )
            ?.enqueue(object : Callback<LoginResponse> {
                override fun onResponse(
                    call: Call<LoginResponse>,
                    response: Response<LoginResponse>
                ) {
                    progressDialog.dismiss()
                    // Only HTTP 200 is handled. Any other code just dismisses the progress dialog.
                    if (response.code() == 200) { // success
                        // A present userLogin field takes precedence over status. A value of 0
                        // shows the server message and opens LoginActvity, and any other value
                        // shows the generic error.
                        if (response.body()!!.userLogin != null) {

                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(this@UpdateUser,response.body()!!.message,Toast.LENGTH_LONG).show()
                                startActivity(Intent(this@UpdateUser, LoginActvity::class.java))
                            } else {
                                CommonMethods()
                                    .showAlertDialog(
                                        this@UpdateUser,
                                        getString(R.string.went_wrong_error)
                                    )
                            }
                        } else {
                            if (response.body()!!.status == 1) {
                                // The whole response is stored as the new cached user, so later
                                // setData calls see the edited values.
                                SharedPreferencesUtil(this@UpdateUser).saveUserData(response.body()!!)
                                // Clearing the task keeps back navigation from returning to this
                                // form after a save.
                                startActivity(Intent(this@UpdateUser, HomeActivity::class.java).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                ))
                            }else{
                                CommonMethods()
                                    .showAlertDialog(
                                        this@UpdateUser,
                                        response.body()!!.message
                                    )
                            }
                        }

                    }
                }

                // Network or conversion failures dismiss the dialog and show the generic error.
                override fun onFailure(call: Call<LoginResponse>, t: Throwable?) {
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods()
                            .showAlertDialog(
                                this@UpdateUser,
                                getString(R.string.went_wrong_error)
                            )
                    }
                }
            })
    }

    /**
     * Callers show the progress dialog before calling, and both callbacks dismiss it.
     */
    private fun callCountriesApi(viewto: String) {
        val countryListCall: Call<GetCountryResponse>? =
            Networking.getRetrofitInstance()?.getCountry()
        countryListCall?.enqueue(object : Callback<GetCountryResponse?> {
            override fun onResponse(
                call: Call<GetCountryResponse?>?,
                response: Response<GetCountryResponse?>
            ) {
                progressDialog.dismiss()
                if (response.code() == 200) { // success
                    // A status other than 1 shows nothing, so the picker simply does not open.
                    if (response.body()!!.status == 1) {

                        showCountriesDialog(response.body()!!.data, viewto)
                    }

                }
            }

            override fun onFailure(call: Call<GetCountryResponse?>?, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods()
                        .showAlertDialog(
                            this@UpdateUser,
                            getString(R.string.went_wrong_error)
                        )
                }
            }
        })
    }

    private fun showCountriesDialog(
        countryList: ArrayList<CountryData?>?,
        viewto: String
    ) {
        // The callback gives an index into countryList. The display name and id are both read from
        // that entry, so the shown text and the sent id stay paired.
        CommonMethods().showCountriesDialog(this, countryList){
                index ->
            if (viewto == "cob") {
                binding.etCob.setText(countryList!![index]!!.country)
                cobselectedCountryId = countryList[index]!!.id.toString()
            } else {
                binding.tvCountry.setText(countryList!![index]!!.country)
                selectedCountryId = countryList[index]!!.id.toString()
            }
        }
    }

    private fun setData() {
        // Like the confirm check, this throws if there is no cached user or its first entry is
        // null.
        val user = SharedPreferencesUtil(this).getUserData().data!![0]!!
        binding.etFname.setText(user.name.toString())
        binding.tvLname.setText(user.lastName.toString())
        binding.etDob.text = user.dateOfBirth.toString()
        binding.etCob.text = user.countryOfBirthName.toString()
        binding.etPhone.setText(user.mobileNo)
        binding.etEmail.setText(user.email)
        // Only the digits of the stored code are kept, so "+33" becomes 33. A null code or one
        // with no digits falls back to 33.
        binding.ccp.setCountryForPhoneCode(user.mobileCountryCode?.filter { it.isDigit() }?.toIntOrNull()?: 33)
        binding.etResidenceAddress.setText(user.address.toString())
        binding.etPostalCode.setText(user.postalCode)
        binding.etTown.setText(user.town)
        // Only "1" selects male. Any other value, including null, selects female.
        if (user.gender=="1"){
            binding.rbMale.isChecked=true
        }else{
            binding.rbFemale.isChecked=true
        }
        binding.tvCountry.text= user.countryName
        // Seeding the ids from the cache means a save without using the pickers resends the stored
        // countries. A null id is sent as "null".
        selectedCountryId = user.country.toString()
        cobselectedCountryId  = user.countryOfBirth.toString()

        // verified users may not change their identity fields
        if(user.verify == "1"){
            // Phone, address, postal code and town stay editable here, so confirm and validate
            // still apply to verified users.
            binding.etFname.setBackgroundResource(R.drawable.bg_edit_text_filled_dark);
            binding.tvLname.setBackgroundResource(R.drawable.bg_edit_text_filled_dark);
            binding.etCob.setBackgroundResource(R.drawable.bg_edit_text_filled_dark);
            binding.etDob.setBackgroundResource(R.drawable.bg_edit_text_filled_dark);
            binding.tvCountry.setBackgroundResource(R.drawable.bg_edit_text_filled_dark);
            binding.etEmail.setBackgroundResource(R.drawable.bg_edit_text_filled_dark);

            binding.etEmail.isEnabled = false;
            binding.etFname.isEnabled = false;
            binding.tvLname.isEnabled = false;
            binding.etCob.isEnabled = false;
            binding.etCob.isClickable = false;

            binding.tvCountry.isEnabled = false;
            binding.tvCountry.isClickable = false;

            binding.etDob.isEnabled = false;
            binding.etDob.isClickable = false;

            binding.rbMale.isClickable = false;
            binding.rbFemale.isClickable = false;

            binding.rbFemale.isEnabled = false;
            binding.rbMale.isEnabled = false;
        }

    }

    /**
     * The checks run in the order address, postal code, town and stop at the first empty one with
     * a single shared message. A field holding only spaces passes, and names, email and date of
     * birth are not checked here.
     */
    private fun validate() : Boolean{
        if (binding.etResidenceAddress.text.length==0){
            CommonMethods()
                .showAlertDialog(
                    this,
                    getString(R.string.empty_fields_error)
                )
            return false
        } else if (binding.etPostalCode.text.length==0){
            CommonMethods()
                .showAlertDialog(
                    this,
                    getString(R.string.empty_fields_error)
                )
            return false
        } else if (binding.etTown.text.length==0){
            CommonMethods()
                .showAlertDialog(
                    this,
                    getString(R.string.empty_fields_error)
                )
            return false
        }

        return true
    }
}
