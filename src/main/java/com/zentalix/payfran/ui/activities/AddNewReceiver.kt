/*
 * Collects a new receiver's name, surname, phone, optional email, address, country and two
 * optional mobile numbers, validates them, and sends them to the server through one of two
 * Retrofit calls, chosen by whether the email field is blank. Tapping the country field fetches
 * the country list from the server, and the pick fills the field, stores selectedCountryId and
 * sets both mobile-number country pickers. One progress dialog is shown before each request and
 * dismissed in both callbacks of that request. A successful submit closes the screen, and a
 * response carrying userLogin 0 shows the server message and opens the login screen.
 */
package com.zentalix.payfran.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityAddNewReceiverBinding
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.GetCountryResponse
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddNewReceiver : AppCompatActivity() {

    /**
     * Inflated in onCreate before any listener is set, so every later method can use it.
     */
    private lateinit var binding : ActivityAddNewReceiverBinding
    /**
     * Assigned only in the country-selection callback and read by both create calls; validate only
     * requires tvCob to have text, which the same callback fills, so the country must be picked
     * first.
     */
    private lateinit var selectedCountryId : String
    /**
     * Shared by the country request and the submit requests; each onResponse and onFailure
     * dismisses it.
     */
    private lateinit var progressDialog: CustomDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNewReceiverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = CustomDialog(this)
        setHeader()
        setListeners()
    }

    private fun setHeader(){
        // The menu button is reused as a back arrow, and its click listener finishes the activity.
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvEdit.visibility = View.GONE
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    private fun setListeners(){
        binding.header.btnMenu.setOnClickListener {
            finish()
        }
        binding.btnAdd.setOnClickListener {
            if(validate()){
                progressDialog.show()
                // Trimming sends whitespace-only input down the path that omits the email argument
                // entirely.
                if(binding.etEmail.text.toString().trim().isEmpty()){
                    createReceiverWithoutEmail()
                }else{
                    createReceiver()
                }
            }
        }
        binding.tvCob.setOnClickListener {
            progressDialog.show()
            // The list is requested again on every tap; nothing is cached between picks.
            callCountriesApi()
        }
    }


    private fun callCountriesApi() {
        Networking.getRetrofitInstance()
            ?.getCountry()
            ?.enqueue(object : Callback<GetCountryResponse> {
                override fun onResponse(
                    call: Call<GetCountryResponse>,
                    response: Response<GetCountryResponse>
                ) {
                    progressDialog.dismiss()
                    // Only status 200 shows the picker, and the body is asserted non-null at that
                    // point; any other status shows the generic error.
                    if (response.code() == 200) {
                        showCountriesDialog(response.body()!!.data)
                    } else {
                        CommonMethods().showAlertDialog(this@AddNewReceiver,getString(R.string.went_wrong_error))
                    }
                }

                override fun onFailure(call: Call<GetCountryResponse>, t: Throwable) {
                    progressDialog.dismiss()
                    CommonMethods().showAlertDialog(this@AddNewReceiver,getString(R.string.went_wrong_error))
                }

            })
    }

    private fun showCountriesDialog(countryList : ArrayList<CountryData?>?){
        // The callback receives the index of the chosen row in countryList, and the steps below
        // read that same entry.
        CommonMethods().showCountriesDialog(this,countryList){
            binding.tvCob.text  = countryList!![it]!!.country
            selectedCountryId = countryList[it]!!.id.toString()
            // The server's country name is mapped back to an ISO code for the pickers; if no name
            // matches, the lookup gives null.
            binding.omCountryCode.setCountryForNameCode(countryList[it]!!.country?.let { name -> getCountryCode(name) })
            binding.mtnCountryCode.setCountryForNameCode(countryList[it]!!.country?.let { name -> getCountryCode(name) })
        }
    }

    // Finds the ISO code whose display name matches the given country name
    private fun getCountryCode(countryName : String) : String?{
        // Scans every ISO code and returns the first one whose name, in the device's default
        // locale, equals the input exactly and case-sensitively, so with an English locale
        // "France" yields "FR" while "france" yields null.
        for (isoCountryCode in Locale.getISOCountries()) {
            val locale = Locale("", isoCountryCode)
            val cName = locale.displayCountry
            if (cName == countryName) {
                return isoCountryCode
            }
        }
        return null
    }


    /**
     * The user id and login token come from the first stored user entry; if either is missing,
     * toString on the null value sends the text "null".
     */
    private fun createReceiver(){
        val userData = SharedPreferencesUtil(this).getUserData()
        Networking.getRetrofitInstance()
            ?.createReceiver(
                userData.data?.get(0)?.id.toString(),
                userData.data?.get(0)?.loginToken.toString(),
                "3",
                binding.etName.text.toString(),
                binding.etSurname.text.toString(),
                binding.ccp.selectedCountryCode,
                binding.etPhone.text.toString(),
                binding.etEmail.text.toString(),
                binding.etAddress.text.toString(),
                selectedCountryId,
                binding.mtnCountryCode.selectedCountryCode,
                binding.mtnMobileNumber.text.toString(),
                binding.omCountryCode.selectedCountryCode,
                binding.omMobilenumber.text.toString()
            )
            ?.enqueue(object : Callback<StandardResponse> {
                override fun onResponse(
                    call: Call<StandardResponse>,
                    response: Response<StandardResponse>
                ) {
                    progressDialog.dismiss()
                    // A status other than 200 only dismisses the progress dialog; nothing else is
                    // shown.
                    if (response.code() == 200) {
                        // A userLogin value marks the session check: 0 shows the message and opens
                        // login, and any other value shows the generic error; without it, status 1
                        // means the receiver was created.
                        if (response.body()!!.userLogin != null) {
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(
                                    this@AddNewReceiver,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                // The login screen is started without finishing this activity, so
                                // it stays on the back stack.
                                startActivity(
                                    Intent(
                                        this@AddNewReceiver,
                                        LoginActvity::class.java
                                    )
                                )
                            } else {
                                CommonMethods().showAlertDialog(
                                    this@AddNewReceiver,
                                    getString(R.string.went_wrong_error)
                                )
                            }
                        } else {
                            if (response.body()!!.status == 1) {
                                Toast.makeText(
                                    this@AddNewReceiver,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                // Closing the screen returns the user to the caller after a
                                // successful create.
                                finish()

                            } else {
                                // For a failed create, the server's own message is shown rather
                                // than the generic text.
                                CommonMethods().showAlertDialog(this@AddNewReceiver,response.body()!!.message)
                            }
                        }

                    }
                }

                override fun onFailure(call: Call<StandardResponse>, t: Throwable) {
                    progressDialog.dismiss()
                    CommonMethods().showAlertDialog(this@AddNewReceiver,getString(R.string.went_wrong_error))
                }

            })

    }

    /**
     * Same request as createReceiver minus the email argument, with identical response handling,
     * so changes to one callback need mirroring in the other.
     */
    private fun createReceiverWithoutEmail(){
        val userData = SharedPreferencesUtil(this).getUserData()
        Networking.getRetrofitInstance()
            ?.createReceiverWithoutEmail(
                userData.data?.get(0)?.id.toString(),
                userData.data?.get(0)?.loginToken.toString(),
                "3",
                binding.etName.text.toString(),
                binding.etSurname.text.toString(),
                binding.ccp.selectedCountryCode,
                binding.etPhone.text.toString(),
                binding.etAddress.text.toString(),
                selectedCountryId,
                binding.mtnCountryCode.selectedCountryCode,
                binding.mtnMobileNumber.text.toString(),
                binding.omCountryCode.selectedCountryCode,
                binding.omMobilenumber.text.toString()
            )
            ?.enqueue(object : Callback<StandardResponse> {
                override fun onResponse(
                    call: Call<StandardResponse>,
                    response: Response<StandardResponse>
                ) {
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        if (response.body()!!.userLogin != null) {
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(
                                    this@AddNewReceiver,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                startActivity(
                                    Intent(
                                        this@AddNewReceiver,
                                        LoginActvity::class.java
                                    )
                                )
                            } else {
                                CommonMethods().showAlertDialog(
                                    this@AddNewReceiver,
                                    getString(R.string.went_wrong_error)
                                )
                            }
                        } else {
                            if (response.body()!!.status == 1) {
                                Toast.makeText(
                                    this@AddNewReceiver,
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                finish()

                            } else {
                                CommonMethods().showAlertDialog(this@AddNewReceiver,response.body()!!.message)
                            }
                        }

                    }
                }

                override fun onFailure(call: Call<StandardResponse>, t: Throwable) {
                    progressDialog.dismiss()
                    CommonMethods().showAlertDialog(this@AddNewReceiver,getString(R.string.went_wrong_error))
                }

            })
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one dialog at a
     * time; name and surname are not trimmed, so a field of spaces passes.
     */
    private fun validate() : Boolean{
        if(binding.etName.text.isEmpty()){
            CommonMethods().showAlertDialog(this,getString(R.string.empty_fields_error))
            return false
        }
        if(binding.etSurname.text.isEmpty()){
            CommonMethods().showAlertDialog(this,getString(R.string.empty_fields_error))
            return false
        }
        // Both mobile numbers are optional, but a filled one must pass the nine-digit rule.
        if(!isValidNineDigitNumber(binding.mtnMobileNumber.text.toString())){
            CommonMethods().showAlertDialog(this,getString(R.string.mtn_mobile_number_valid))
            return false
        }
        if(!isValidNineDigitNumber(binding.omMobilenumber.text.toString())){
            CommonMethods().showAlertDialog(this,getString(R.string.om_mobile_number_valid))
            return false
        }
        // The country is checked last, and only through the field's text, so its presence is what
        // allows selectedCountryId to be read safely in the create calls.
        if(binding.tvCob.text.isEmpty()){
            CommonMethods().showAlertDialog(this,getString(R.string.select_country))
            return false
        }
        return true
    }

    // An empty number is accepted; otherwise exactly nine digits are required
    fun isValidNineDigitNumber(input: String): Boolean {
        // For example "" and "123456789" pass, while "12345678" (eight digits) and "12345678a"
        // fail.
        return input.isEmpty() || input.length == 9 && input.matches(Regex("^[0-9]{9}$"))
    }
}
