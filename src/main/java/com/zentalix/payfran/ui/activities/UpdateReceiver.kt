/*
 * Edits an existing receiver on an Android screen. It fills a form from a serialized object in the
 * launching intent, lets the user pick a country from a list fetched from the server, validates
 * the form and sends every field to an update endpoint. The "from" extra decides which of two
 * object types is read, and either path sets selectedCountryId and receiverId, which the update
 * call sends later. Each network call shows the progress dialog first, and both its success and
 * failure callbacks dismiss it.
 */
package com.zentalix.payfran.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityUpdateReceiverBinding
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.GetCountryResponse
import com.zentalix.payfran.models.ReceiversData
import com.zentalix.payfran.models.ReceiversDetail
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

class UpdateReceiver : AppCompatActivity() {
    private lateinit var binding: ActivityUpdateReceiverBinding
    private lateinit var progressDialog : CustomDialog
    private lateinit var receiverData : ReceiversData
    private lateinit var receiverDataObject : ReceiversDetail
    /**
     * Both IDs are assigned only in onCreate when "from" is "1" or "2". selectedCountryId is also
     * replaced on each country pick. Reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedCountryId : String
    private lateinit var receiverId : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateReceiverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = CustomDialog(this)

        val from = intent.getStringExtra("from")

        Log.e("from"," = "+from)
        // "1" reads the receiver_data extra as ReceiversData, and "2" reads receiver_detail as
        // ReceiversDetail. The non-null cast throws if the chosen extra is missing or has another
        // type.
        if (from == "1") {
            // Retrieve the ReceiversData object from the intent
            receiverData =
                intent.getSerializableExtra("receiver_data") as ReceiversData

            // The IDs are kept as strings because the update call sends every value as text.
            selectedCountryId = receiverData.countryId.toString()
            receiverId = receiverData.id.toString()

            binding.etName.setText(receiverData.name)
            binding.etSurname.setText(receiverData.lastName)
            binding.etPhone.setText(receiverData.mobileNo)
            binding.etEmail.setText(receiverData.email)
            binding.etAddress.setText(receiverData.address)
            binding.tvCob.setText(receiverData.country)


            // The picker moves only for a non-empty code. toInt throws NumberFormatException on
            // non-numeric text, and a value such as "44" selects dialing code 44.
            if (!receiverData?.mobileCountryCode.isNullOrEmpty()) {
                binding.ccp.setCountryForPhoneCode(receiverData.mobileCountryCode!!.toInt())
            }
            binding.mtnMobileNumber.setText(receiverData.mtnMobileNumber)
            binding.omMobilenumber.setText(receiverData.omMobileNumber)

            if (!receiverData!!.mtnCountryCode.isNullOrEmpty()) {
                binding.mtnCountryCode.setCountryForPhoneCode(receiverData.mtnCountryCode!!.toInt())
            }
            if (!receiverData!!.omCountryCode.isNullOrEmpty()) {
                binding.omCountryCode.setCountryForPhoneCode(receiverData.omCountryCode!!.toInt())
            }


        } else if (from == "2") {
            // Retrieve the ReceiversDetail object from the intent
            receiverDataObject =
                intent.getSerializableExtra("receiver_detail") as ReceiversDetail
            selectedCountryId = receiverDataObject.countryId.toString()
            receiverId = receiverDataObject.id.toString()

            binding.etName.setText(receiverDataObject.name)
            binding.etSurname.setText(receiverDataObject.lastName)
            binding.etPhone.setText(receiverDataObject.mobileNo)
            binding.etEmail.setText(receiverDataObject.email)
            binding.etAddress.setText(receiverDataObject.address)
            // ReceiversDetail holds the country label in countryName, while ReceiversData uses
            // country.
            binding.tvCob.setText(receiverDataObject.countryName)

            if (!receiverDataObject?.mobileCountryCode.isNullOrEmpty()) {
                binding.ccp.setCountryForPhoneCode(receiverDataObject.mobileCountryCode!!.toInt())
            }

            binding.mtnMobileNumber.setText(receiverDataObject.mtnMobileNumber)
            binding.omMobilenumber.setText(receiverDataObject.omMobileNumber)

            if (!receiverDataObject.mtnCountryCode.isNullOrEmpty()) {
                binding.mtnCountryCode.setCountryForPhoneCode(receiverDataObject!!.mtnCountryCode!!.toInt())
            }
            if (!receiverDataObject.omCountryCode.isNullOrEmpty()) {
                binding.omCountryCode.setCountryForPhoneCode(receiverDataObject.omCountryCode!!.toInt())
            }

        }
        // Both branches reach this point after prefilling, so the header and listeners are set up
        // the same way for either source.
        setHeader()
        setListeners()
    }

    private fun setHeader() {

        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE

    }

    private fun setListeners() {

        binding.header.btnMenu.setOnClickListener {
            finish()
        }
        binding.btnAdd.setOnClickListener {
            // The progress dialog opens only once validation passes. The update callbacks close
            // it.
            if (validate()) {
                progressDialog.show()
                updateReceiver()
            }
        }

        binding.tvCob.setOnClickListener {
            // The country list is requested again on every tap. Nothing is cached.
            progressDialog.show()
            callCountriesApi()
        }
    }


    private fun updateReceiver() {
        val data = SharedPreferencesUtil(this).getUserData()

        // The user id and login token come from the first entry of the stored user data. If that
        // list is null, the safe calls produce the text "null". The three phone codes are read
        // from the pickers' current selections, so a code the user changed is what gets sent.
        val call: Call<StandardResponse>? = Networking.getRetrofitInstance()?.updateReceiver(

            data.data?.get(0)?.id.toString(),
            data.data?.get(0)?.loginToken.toString(),
            "3",
            receiverId,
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

        call?.enqueue(object : Callback<StandardResponse> {
            override fun onResponse(
                call: Call<StandardResponse>?,
                response: Response<StandardResponse>
            ) {
                progressDialog.dismiss()
                // Only HTTP 200 is examined further. Any other status just closes the progress
                // dialog.
                if (response.code() == 200) {
                    // userLogin picks the outcome. Non-null and non-zero shows a generic error.
                    // Zero means the session ended, which shows the server message and opens
                    // login. Null falls through to the status check. For example, userLogin null
                    // with status 1 shows the message and closes this screen. Any other status
                    // shows nothing.
                    if (response.body()!!.userLogin != null && response.body()!!.userLogin != 0) {
                        var commonMethods = CommonMethods()
                        commonMethods.showAlertDialog(
                            this@UpdateReceiver,
                            getString(R.string.went_wrong_error)
                        )

                    } else if (response.body()!!.userLogin != null && response.body()!!.userLogin == 0) {
                        // Session is no longer valid, go back to login
                        Toast.makeText(
                            this@UpdateReceiver,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()
                        // Login is started without finishing this activity, so this screen stays
                        // on the back stack beneath it.
                        startActivity(Intent(this@UpdateReceiver, LoginActvity::class.java))


                    } else if (response.body()!!.status == 1) {
                        Toast.makeText(
                            this@UpdateReceiver,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    }
                }
            }

            override fun onFailure(call: Call<StandardResponse>?, t: Throwable?) {
                progressDialog.dismiss()
                // The throwable is nullable in this signature, and the alert is shown only when
                // one is supplied.
                if (t != null) {
                    var commonMethods = CommonMethods()
                    commonMethods.showAlertDialog(
                        this@UpdateReceiver,
                        getString(R.string.went_wrong_error)
                    )

                }
            }
        })
    }

    private fun callCountriesApi() {

        val call: Call<GetCountryResponse>? = Networking.getRetrofitInstance()?.getCountry()

        call?.enqueue(object : Callback<GetCountryResponse> {
            override fun onResponse(
                call: Call<GetCountryResponse>?,
                response: Response<GetCountryResponse>
            ) {
                progressDialog.dismiss()

                if (response.code() == 200) {
                    // Null entries are filtered out of the country list. If data itself is null,
                    // null is passed to the dialog. body()!! throws if the 200 response has no
                    // body.
                    showCountriesDialog(response.body()!!.data?.let { ArrayList(it.filterNotNull()) })

                } else {
                    var commonMethods = CommonMethods()
                    commonMethods.showAlertDialog(
                        this@UpdateReceiver,
                        getString(R.string.went_wrong_error)
                    )

                }

            }

            override fun onFailure(call: Call<GetCountryResponse>?, t: Throwable?) {
                progressDialog.dismiss()

                if (t != null) {
                    var commonMethods = CommonMethods()
                    commonMethods.showAlertDialog(
                        this@UpdateReceiver,
                        getString(R.string.went_wrong_error)
                    )

                }
            }

        })

    }

    private fun showCountriesDialog(countryList: ArrayList<CountryData>?) {
        val commonMethods = CommonMethods()
        // The callback gets an index into the same list passed here, so the list is asserted
        // non-null only when the user actually picks an entry.
        commonMethods.showCountriesDialog(this@UpdateReceiver, countryList) { index ->

            binding.tvCob.text = countryList!![index].country
            // This overwrites the ID taken from the intent, so the next update sends the newly
            // picked country.
            selectedCountryId = countryList[index].id.toString()

            // Both operator pickers switch to the ISO code derived from the picked country's name.
            // If no locale name matches, null is passed.
            binding.omCountryCode.setCountryForNameCode(countryList[index].country?.let {
                getCountryCode(
                    it
                )
            })
            binding.mtnCountryCode.setCountryForNameCode(countryList[index].country?.let {
                getCountryCode(
                    it
                )
            })
        }
    }


    /**
     * Checks run in order, and the first failure shows its message and returns false. Phone, email
     * and address are never checked. Each operator number passes when empty or exactly nine
     * digits.
     */
    private fun validate(): Boolean {

        if (binding.etName.text.isEmpty()) {
            var commonMethods = CommonMethods()
            commonMethods.showAlertDialog(this, getString(R.string.empty_fields_error))

            return false
        } else if (binding.etSurname.text.isEmpty()) {
            var commonMethods = CommonMethods()
            commonMethods.showAlertDialog(this, getString(R.string.empty_fields_error))

            return false
        }
        else if (!isValidNineDigitNumber(binding.mtnMobileNumber.text.toString())) {
            var commonMethods = CommonMethods()
            commonMethods.showAlertDialog(this, getString(R.string.mtn_mobile_number_valid))

            return false
        }
        else if (!isValidNineDigitNumber(binding.omMobilenumber.text.toString())) {
            var commonMethods = CommonMethods()
            commonMethods.showAlertDialog(this, getString(R.string.om_mobile_number_valid))

            return false
        }
        else if (binding.tvCob.text.isEmpty()) {
            var commonMethods = CommonMethods()
            commonMethods.showAlertDialog(this, getString(R.string.empty_fields_error))

            return false
        }

        return true
    }
    /**
     * Scans every ISO country code and compares the country's display name in the device's default
     * locale with the given name. Server names therefore match only in the current language. For
     * example, on an English device "France" returns "FR", and an unmatched name returns null.
     */
    private fun getCountryCode(countryName: String): String? {
        val countries = Locale.getISOCountries()

        for (country in countries) {
            val locale = Locale("", country)
            if (locale.displayCountry == countryName) {
                return country
            }
        }
        return null // If the country name is not found
    }
    fun isValidNineDigitNumber(input: String): Boolean {
        // An empty string is accepted. "123456789" passes, while "12345678" (eight digits) and
        // "12345678a" both fail.
        return input.isEmpty() || (input.length == 9 && input.matches("^[0-9]{9}$".toRegex()))
    }
}
