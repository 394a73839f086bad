package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.GetCountrExchangeResponse
import com.zentalix.payfran.models.GetCountryResponse
import com.zentalix.payfran.models.GetReceiverWalletTypeResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Drives the send-money estimate screen. Each Retrofit callback dismisses the shared progress
 * dialog and shows an alert on failure.
 */
class EstimateFragment : Fragment() {
    private lateinit var _binding: FragmentSendMoneyBinding
    private lateinit var progressDialog: ProgressDialog
    /**
     * SENDER and RECEIVER are tags passed as exchangeType. getCountryExchange compares against
     * them with == to decide which side's fields to fill.
     */
    private val SENDER: String
    private val RECEIVER: String
    // api call variables
    private lateinit var receiverCountry: String
    private var receiverWalletResponse: GetReceiverWalletTypeResponse? = null

    //country exchange rate
    private var senderCountryExchange: String? = null
    private var receiverCountryExchange: String? = null
    private var senderCountryExchangeId: String? = null
    private var receiverCountryExchangeId: String? = null
    private var exchangeRate = 0.0
    private var senderCountry: String? = null
    private var sendFromCountryList: ArrayList<CountryData>? = null

    private fun callSendFromCountriesApi() {
        // All calls share this one dialog. When several requests run at once, the first response
        // to arrive hides it while the others are still pending.
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getSendFromCountries()
        call?.enqueue(object : Callback<GetCountryResponse?> {
            override fun onResponse(call: Call<GetCountryResponse?>?, response: Response<GetCountryResponse?>) {
                progressDialog.dismiss()
                // Only exactly 200 counts as success. body()!! and data!! throw if the server
                // returns 200 with no body or no data.
                if (response.code() == 200) {
                    val getCountryList = response.body()!!
                    sendFromCountryList = getCountryList.data!!
                    setCountryLocation()
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetCountryResponse?>?, t: Throwable?) {
                progressDialog.dismiss()
                // A failure with a null Throwable only hides the dialog and shows no alert.
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    private fun callSendToCountriesApi2() {
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getSendToCountries()
        call?.enqueue(object : Callback<GetCountryResponse?> {
            override fun onResponse(call: Call<GetCountryResponse?>?, response: Response<GetCountryResponse?>) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val getCountryList = response.body()!!
                    // data may be null here and is passed on unchecked.
                    showCountryDialog(getCountryList.data, RECEIVER)
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetCountryResponse?>?, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    private fun callSendToCountriesApi() {
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getSendToCountries()
        call?.enqueue(object : Callback<GetCountryResponse?> {
            override fun onResponse(call: Call<GetCountryResponse?>?, response: Response<GetCountryResponse?>) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val getCountryList = response.body()!!
                    getCountryList.data?.let {
                        // Every entry runs this block, so the last country in the list is the one
                        // left in tvCountryTo and receiverCountry. Each entry also fires two
                        // requests; for example, 3 countries start 6 calls.
                        for (list in it) {
                            _binding.tvCountryTo.setText(list!!.country)
                            receiverCountry = list.id.toString()
                            Log.e("receiverCountry", " = $receiverCountry")
                            getCountryExchange(receiverCountry, RECEIVER)
                            getReceiverWalletType(receiverCountry)
                            // The next layer opens only once a sender country has been picked.
                            senderCountry?.let {
                                showHideLayers("second_layer", View.VISIBLE)
                                showHideLayers("third_layer", View.GONE)
                                showHideLayers("fourth_layer", View.GONE)
                            }
                        }
                    }
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetCountryResponse?>?, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    private fun getCountryExchange(countryId: String, exchangeType: String) {
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getCountryExchange(countryId)
        call?.enqueue(object : Callback<GetCountrExchangeResponse?> {
            override fun onResponse(call: Call<GetCountrExchangeResponse?>?, response: Response<GetCountrExchangeResponse?>) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    // Success needs both HTTP 200 and status == 1. Otherwise the server's message
                    // is shown, and it may be null.
                    if (response.body() != null && response.body()!!.status == 1) {
                        if (exchangeType == SENDER) {
                            // Only the first entry of data is used. An empty list throws
                            // IndexOutOfBoundsException, and any null field throws through !!.
                            senderCountryExchange = response.body()!!.data!![0]!!.exchangeRate!!
                            senderCountryExchangeId = response.body()!!.data!![0]!!.id!!
                            _binding.tvSenderExchange.text = "Exchange Rate is: " + response.body()!!.data!![0]!!.exchangeRate!!
                            exchangeRate = response.body()!!.data!![0]!!.exchangeRate!!.toDouble()
                            // The rate lookup runs only when both sides' rates are known.
                            // Whichever response arrives second triggers it, passing its own
                            // countryId.
                            if (receiverCountryExchange != null) {
                                getCountryExchangeRate(countryId)
                            }
                        } else {
                            receiverCountryExchange = response.body()!!.data!![0]!!.exchangeRate!!
                            receiverCountryExchangeId = response.body()!!.data!![0]!!.id!!
                            if (senderCountryExchange != null) {
                                getCountryExchangeRate(countryId)
                            }
                        }
                    } else {
                        CommonMethods().showAlertDialog(context, response.body()?.message)
                    }
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetCountrExchangeResponse?>?, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    private fun getReceiverWalletType(countryId: String) {
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getReceiverWalletType(countryId)
        call?.enqueue(object : Callback<GetReceiverWalletTypeResponse?> {
            override fun onResponse(call: Call<GetReceiverWalletTypeResponse?>?, response: Response<GetReceiverWalletTypeResponse?>) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body() != null && response.body()!!.status == 1) {
                        // The response is stored before setReceiverWalletRecycler, which runs
                        // after it.
                        receiverWalletResponse = response.body()!!
                        setReceiverWalletRecycler()
                    } else {
                        CommonMethods().showAlertDialog(context, response.body()?.message)
                    }
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetReceiverWalletTypeResponse?>?, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }
}
