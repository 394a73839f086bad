package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.util.Log
import androidx.fragment.app.Fragment
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.SendMoneyEstimateResponse
import com.zentalix.payfran.models.TransactionDataRes
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EstimateFragment : Fragment() {

    private lateinit var _binding: FragmentSendMoneyBinding
    private lateinit var receiverCountryExchangeId: String
    private lateinit var senderCountryExchangeId: String
    private var exchangeRate: Double = 0.0
    private lateinit var senderCountry: String
    private lateinit var transactionData: TransactionDataRes
    private lateinit var receiverCountry: String
    private lateinit var senderWalletsTypeId: String
    private lateinit var receiverWalletsTypeId: String
    private lateinit var fee: String
    private lateinit var progressDialog: ProgressDialog
    private var promoCodeId:String? = null
    private var promoCodeDiscounted:String? = null
    private var lessAmount  :String? = null
    private lateinit var  sendTotal  :String


    /**
     * Builds the estimate request for a mobile-money transfer. It matches the other variant except
     * for the extra mobileMoneyType argument.
     */
    private fun getRepeatSendMoneyEstimateForMobilePay()
    {

        // Only plain spaces are removed here. Commas and other whitespace reach the log unchanged.
        val senderAmountApi = _binding.etSendAmount.text.toString().replace(" ", "")
        val receiverAmountApi = getReceiverAmountApi()
        Log.e(
            "estimateD",
            "Data = sender_country_id = $senderCountry " +
                    "receiver_country_id = $receiverCountry " +
                    "sender_currency_id = $senderCountryExchangeId " +
                    "receiver_currency_id = $receiverCountryExchangeId " +
                    "sender_exchange_rate = 1.00 " +
                    "receiver_exchange_rate = $exchangeRate " +
                    "receiver_type_id = $receiverWalletsTypeId " +
                    "payment_type_id = $senderWalletsTypeId " +
                    "sender_amount = $senderAmountApi " +
                    "receiver_amount = $receiverAmountApi " +
                    "sending_fees = $fee " +
                    "send_total_amount = $sendTotal " +
                    "trans_from_platform = 3 " +
                    "promoCodeId = $promoCodeId " +
                    promoCodeDiscounted
        )

        Log.d("TAGddddddd", "repeatPayment: 4")

        // The dialog is shown before the request and dismissed first thing in both callbacks, so
        // every completed request closes it.
        progressDialog.show()


        // All whitespace is stripped and then the commas, so "1 234,567.00" is sent as
        // "1234567.00". The logged receiver_amount comes from getReceiverAmountApi instead.
        val  receiverAmountRemoveWhiteSpaceApi =   removeAllSpaces(_binding.etReceiverAmount.text.toString()).replace(",", "")

        // The sender rate is fixed at "1.00" and the receiver rate is exchangeRate. The "3" is the
        // value logged as trans_from_platform. A null retrofit instance leaves call null, so
        // nothing is enqueued.
        val call = Networking.getRetrofitInstance()?.getSendMoneyEstimateForMobile(
            SharedPreferencesUtil(requireActivity()).userData.data?.get(0)?.id.toString(),
            transactionData.senderCountryId.toString(),
            transactionData.receiverCountryId.toString(),
            senderCountryExchangeId,
            receiverCountryExchangeId,
            "1.00",
            exchangeRate.toString(),
            receiverWalletsTypeId,
            senderWalletsTypeId,
            _binding.etSendAmount.text.toString().replace(" ", ""),
            receiverAmountRemoveWhiteSpaceApi,
            fee,
            sendTotal,
            "3",
            transactionData.mobileMoneyType.toString(),
            promoCodeId,
            lessAmount
        )
        call?.enqueue(object : Callback<SendMoneyEstimateResponse> {
            override fun onResponse(
                call: Call<SendMoneyEstimateResponse>?,
                response: Response<SendMoneyEstimateResponse>
            ) {
                progressDialog.dismiss()
                // Success needs both HTTP 200 and status 1. Any other code or status shows the
                // body's message, which is null when the body is absent.
                if (response.code() == 200 && response.body()?.status == 1) {
                    (activity as SendMoneyActivity).sendMoneyEstimateData = response.body()!!.data!!
                    (activity as SendMoneyActivity).sendMoneyEstimateData.promoDiscounted = lessAmount
                    (activity as SendMoneyActivity).changeFragment(2)
                } else {
                    // An empty body passes a null message to the alert.
                    CommonMethods().showAlertDialog(context, response.body()?.message)
                }
            }

            override fun onFailure(call: Call<SendMoneyEstimateResponse>?, t: Throwable?) {
                progressDialog.dismiss()
                // A null throwable shows no alert, and only the dialog is dismissed.
                t?.let {
                    CommonMethods().showAlertDialog(context, it.message)
                }
            }
        })
    }

    /**
     * Same request as the mobile-money variant but without mobileMoneyType. Its failure path also
     * logs the throwable.
     */
    private fun getRepeatSendMoneyEstimateForOthers()
    {

        val senderAmountApi = _binding.etSendAmount.text.toString().replace(" ", "")
        val receiverAmountApi = getReceiverAmountApi()
        Log.e(
            "estimateD",
            "Data = sender_country_id = $senderCountry " +
                    "receiver_country_id = $receiverCountry " +
                    "sender_currency_id = $senderCountryExchangeId " +
                    "receiver_currency_id = $receiverCountryExchangeId " +
                    "sender_exchange_rate = 1.00 " +
                    "receiver_exchange_rate = $exchangeRate " +
                    "receiver_type_id = $receiverWalletsTypeId " +
                    "payment_type_id = $senderWalletsTypeId " +
                    "sender_amount = $senderAmountApi " +
                    "receiver_amount = $receiverAmountApi " +
                    "sending_fees = $fee " +
                    "send_total_amount = $sendTotal " +
                    "trans_from_platform = 3 " +
                    "promoCodeId = $promoCodeId " +
                    promoCodeDiscounted
        )

        Log.d("TAGddddddd", "repeatPayment: 5")

        progressDialog.show()
        val  receiverAmountRemoveWhiteSpaceApi =      removeAllSpaces(_binding.etReceiverAmount.text.toString()).replace(",", "")

        val call = Networking.getRetrofitInstance()?.getSendMoneyEstimateForOthers(
            SharedPreferencesUtil(requireActivity()).userData.data?.get(0)?.id.toString(),
            transactionData.senderCountryId.toString(),
            transactionData.receiverCountryId.toString(),
            senderCountryExchangeId,
            receiverCountryExchangeId,
            "1.00",
            exchangeRate.toString(),
            receiverWalletsTypeId,
            senderWalletsTypeId,
            _binding.etSendAmount.text.toString().replace(" ", ""),
            receiverAmountRemoveWhiteSpaceApi,
            fee,
            sendTotal,
            "3",
            promoCodeId,
            lessAmount
        )
        // Same success rule as the mobile-money callback: HTTP 200 and status 1 store the data and
        // switch to fragment 2.
        call?.enqueue(object : Callback<SendMoneyEstimateResponse> {
            override fun onResponse(
                call: Call<SendMoneyEstimateResponse>?,
                response: Response<SendMoneyEstimateResponse>
            ) {
                progressDialog.dismiss()
                if (response.code() == 200 && response.body()?.status == 1) {
                    (activity as SendMoneyActivity).sendMoneyEstimateData = response.body()!!.data!!
                    (activity as SendMoneyActivity).sendMoneyEstimateData.promoDiscounted = lessAmount
                    (activity as SendMoneyActivity).changeFragment(2)
                } else {
                    CommonMethods().showAlertDialog(context, response.body()?.message)
                }
            }

            override fun onFailure(call: Call<SendMoneyEstimateResponse>?, t: Throwable?) {
                Log.e("error-Repeat-gsmefmo",t.toString())
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(context, it.message)
                }
            }
        })


    }

    // Strips every whitespace character from the input.
    private fun removeAllSpaces(input: String): String {
        return Regex("\\s").replace(input, "")
    }

}
