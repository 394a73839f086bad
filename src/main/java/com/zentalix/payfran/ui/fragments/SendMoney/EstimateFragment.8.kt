package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.util.Log
import androidx.fragment.app.Fragment
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.SendMoneyEstimateResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Builds a send-money estimate request from the fields below. Every lateinit field must be set
 * before either request runs, or reading it throws UninitializedPropertyAccessException.
 */
class EstimateFragment : Fragment() {

    private lateinit var _binding: FragmentSendMoneyBinding
    private val binding get() = _binding
    private lateinit var progressDialog: ProgressDialog

    private lateinit var senderCountry  : String
    private lateinit var receiverCountry  : String
    private lateinit var receiverCountryExchangeId  : String
    private lateinit var senderCountryExchangeId  : String
    private lateinit var senderWalletsTypeId  : String
    private lateinit var receiverWalletsTypeId  : String
    private lateinit var fee  : String
    private lateinit var sendTotal  : String
    /**
     * These default to "" rather than null, so an empty promo code id and discount are sent when
     * no promo is applied.
     */
    private  var promoCodeId  : String? = ""
    private var promoCodeDiscounted: String? = ""
    private var lessAmount: String? = ""

    /**
     * Until it is set, this is sent as the receiver rate "0.0".
     */
    private var exchangeRate  : Double = 0.00
    private lateinit var mobilePaymnetType  : String


    /**
     * Mobile-pay variant. It differs from getSendMoneyEstimateForOthers only in the endpoint and
     * the extra mobilePaymnetType argument.
     */
    private fun getSendMoneyEstimateForMobilePay()
    {

        Log.d("TAGddddddd", "repeatPayment: 9")
        progressDialog.show()

        var call : Call<SendMoneyEstimateResponse>? = null
      // Thousands separators are dropped so the server gets a plain number. For example,
      // "1,234.50" becomes "1234.50". The sender amount below only loses spaces.
      var amount =  removeAllSpaces(binding.etReceiverAmount.text.toString())
        amount = amount.replace(",", "")


        val apiInterface = Networking.getRetrofitInstance()
        // With no Retrofit instance, call stays null and the enqueue below is skipped.
        if (apiInterface != null)
        {
            // If no stored user is found, the id argument is the string "null". The sender rate is
            // always "1.00" and exchangeRate is the receiver rate. "3" is the trans_from_platform
            // value, as the log in getSendMoneyEstimateForOthers labels them.
            call = apiInterface.getSendMoneyEstimateForMobile(
                SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id.toString(),
                senderCountry.toString(),
                receiverCountry.toString(),
                senderCountryExchangeId.toString(),
                receiverCountryExchangeId.toString(),
                "1.00",
                exchangeRate.toString(),
                receiverWalletsTypeId.toString(),
                senderWalletsTypeId.toString(),
                binding.etSendAmount.text.toString().replace(" ", ""),
                amount,
                fee.toString(),sendTotal.toString(),"3",mobilePaymnetType,promoCodeId, lessAmount
            )
        }
        Log.d("testPromocodeForMP", promoCodeId.toString())
        call?.enqueue(object : Callback<SendMoneyEstimateResponse>
        {
            override fun onResponse(call: Call<SendMoneyEstimateResponse>, response: Response<SendMoneyEstimateResponse>)
            {
                // The dialog is dismissed before branching, so it closes on every response path.
                progressDialog.dismiss()
                // Only HTTP 200 is parsed. For any other code, the alert shows whatever message
                // the body carries.
                if (response.code() == 200)
                {
                    val response = response.body()
                    if (response?.status != null)
                    {
                        // A status of 1 means success. The estimate is stored on the activity
                        // before changeFragment(2), so the next step can read it. promoDiscounted
                        // is overwritten with the locally computed lessAmount.
                        if (response.status == 1)
                        {
                            (activity as SendMoneyActivity).sendMoneyEstimateData =
                                response.data!!

                            (activity as SendMoneyActivity).sendMoneyEstimateData!!.promoDiscounted = lessAmount
                            Log.d("testPromocodeForMP22", response.data!!.promoDiscounted.toString())
                            (activity as SendMoneyActivity).changeFragment(2)
                        }
                        else
                        {
                            CommonMethods().showAlertDialog(
                                context, response.message
                            )
                        }
                    }
                    else
                    {
                        // A missing body or status falls through to here, so the alert message may
                        // be null.
                        CommonMethods().showAlertDialog(
                            context, response?.message
                        )
                    }
                }
                else
                {
                    CommonMethods().showAlertDialog(
                        context, response.body()?.message
                    )
                }

            }

            // Covers network errors and unreadable responses. The throwable's message is shown as
            // is.
            override fun onFailure(call: Call<SendMoneyEstimateResponse>, t: Throwable) {
                progressDialog.dismiss()
                CommonMethods().showAlertDialog(
                    context, t.message
                )
            }
        })
    }

    /**
     * Same flow as getSendMoneyEstimateForMobilePay, without a mobile payment type.
     */
    private fun getSendMoneyEstimateForOthers()
    {
        Log.d("TAGddddddd", "repeatPayment: 10")
        progressDialog.show()

        var call : Call<SendMoneyEstimateResponse>? = null
       var amount =  removeAllSpaces(binding.etReceiverAmount.text.toString())
        amount = amount.replace(",", "")

        val apiInterface = Networking.getRetrofitInstance()
        if (apiInterface != null) {
            call = apiInterface.getSendMoneyEstimateForOthers(
                SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id.toString(),
                senderCountry.toString(),
                receiverCountry.toString(),
                senderCountryExchangeId.toString(),
                receiverCountryExchangeId.toString(),
                "1.00",
                exchangeRate.toString(),
                receiverWalletsTypeId.toString(),
                senderWalletsTypeId.toString(),
                binding.etSendAmount.text.toString().replace(" ", ""),
                amount,
                fee.toString(),
                sendTotal.toString(),
                "3",
                promoCodeId,
                lessAmount
            )
        }

        // This logs the raw receiver field, commas included, not the cleaned amount that is
        // actually sent.
        Log.e("estimateD", "Data = sender_country_id = " + senderCountry.toString() +
                    " receiver_country_id = " + receiverCountry.toString() +
                    " sender_currency_id = " + senderCountryExchangeId.toString() +
                    " receiver_currency_id = " + receiverCountryExchangeId.toString() +
                    " sender_exchange_rate = " + "1.00" +
                    " receiver_exchange_rate = " + exchangeRate.toString() +
                    " receiver_type_id = " + receiverWalletsTypeId.toString() +
                    " payment_type_id = " + senderWalletsTypeId.toString() +
                    " sender_amount = " + binding.etSendAmount.text.toString().replace(" ", "") +
                    " receiver_amount = " + binding.etReceiverAmount.text +
                    " sending_fees = " + fee.toString() +
                    " send_total_amount = " + sendTotal.toString() +
                    " trans_from_platform = " + "3" +
                    " promoCodeId = " + promoCodeId +
                " " + promoCodeDiscounted)
        Log.d("testPromocodeForOthers", promoCodeId.toString())
            call?.enqueue(object : Callback<SendMoneyEstimateResponse> {
            override fun onResponse(
                call: Call<SendMoneyEstimateResponse>,
                response: Response<SendMoneyEstimateResponse>
            )
            {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val response = response.body()
                    if (response?.status != null) {
                        // As in the mobile-pay variant, the estimate is stored and promoDiscounted
                        // is replaced before switching to fragment 2.
                        if (response.status == 1)
                        {
                            (activity as SendMoneyActivity).sendMoneyEstimateData =
                                response.data!!
                            (activity as SendMoneyActivity).sendMoneyEstimateData!!.promoDiscounted = lessAmount
                            (activity as SendMoneyActivity).changeFragment(2)
                            Log.d("estimateDPP", response.data!!.promoDiscounted.toString())

                        }
                        else
                        {
                            CommonMethods().showAlertDialog(
                                context, response.message
                            )
                        }
                    }
                    else
                    {
                        CommonMethods().showAlertDialog(
                            context, response?.message
                        )
                    }
                } else {
                    CommonMethods().showAlertDialog(
                        context, response.body()?.message
                    )
                }

            }

            override fun onFailure(call: Call<SendMoneyEstimateResponse>, t: Throwable) {
                progressDialog.dismiss()
                CommonMethods().showAlertDialog(
                    context, t.message
                )
            }
        })
    }
}
