package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.Adapters.ReceiverWalletsAdapter
import com.zentalix.payfran.Adapters.SenderWalletTypesAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.GetReceiverWalletTypeResponse
import com.zentalix.payfran.models.GetSenderPaymentTypesResponse
import com.zentalix.payfran.models.SenderPaymentTypesData
import com.zentalix.payfran.models.TransactionDataRes
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment that reloads a previous transaction's choices: receiver wallet types first, then sender
 * payment types. progressDialog, _binding, transactionData and both currency codes are lateinit
 * and must be set before these calls run, or access throws UninitializedPropertyAccessException.
 */
class EstimateFragment : Fragment() {

    private lateinit var progressDialog: ProgressDialog
    private lateinit var _binding: FragmentSendMoneyBinding
    private lateinit var receiverWalletResponse: GetReceiverWalletTypeResponse
    private lateinit var countriesAdapter: SenderWalletTypesAdapter
    private var walletsData: ArrayList<SenderPaymentTypesData?> = arrayListOf()
    private lateinit var senderWalletsTypeId: String
    private lateinit var receiverWalletsTypeId: String
    private lateinit var receiverCountryExchange: String
    private lateinit var senderCountryExchange: String
    private lateinit var fee: String
    private lateinit var receiverAmount: String
    private lateinit var sendTotal: String
    private lateinit var transactionData: TransactionDataRes

    /**
     * Fetches receiver wallet types for countryId and preselects receiverTypeId. On success it
     * chains into the sender payment-type request, so the two calls always run in that order.
     */
    private fun getRepeatReceiverWalletType(countryId: String, receiverTypeId: String) {

        progressDialog.show()
        var receiverWalletTypeCall = Networking.retrofitInstance?.getReceiverWalletType(countryId)

        if (receiverWalletTypeCall != null) {
            receiverWalletTypeCall.enqueue(object : Callback<GetReceiverWalletTypeResponse> {
                override fun onResponse(
                    call: Call<GetReceiverWalletTypeResponse>?,
                    response: Response<GetReceiverWalletTypeResponse>
                ) {

                    // Dismissed before any branch so the dialog closes on every server reply,
                    // including errors.
                    progressDialog.dismiss()

                    if (response.code() == 200) {

                        // A 200 reply counts as success only when status is 1. Otherwise the
                        // server's own message is shown and the sender request is never made.
                        if (response.body()?.status != null && response.body()!!.status == 1) {

                            receiverWalletResponse = response.body()!!
                            val receiverWalletsAdapter = ReceiverWalletsAdapter(
                                receiverWalletResponse.data,
                                requireContext(),
                                receiverTypeId,
                                selectReceiverWalletType = { position, id ->
                                    receiverWalletsTypeId = id
                                    Log.e(
                                        "receiverWalletsTypeId",
                                        "Repeat = $receiverWalletsTypeId"
                                    )
                                }
                            )

                            val receiverWalletLayoutManager = LinearLayoutManager(context)
                            receiverWalletLayoutManager.orientation = RecyclerView.HORIZONTAL
                            _binding.rvReceiverWallets.layoutManager = receiverWalletLayoutManager
                            _binding.rvReceiverWallets.adapter = receiverWalletsAdapter


                            // Receiver type "2" loads the sender list in wallet mode and
                            // preselects by paymentType. Any other type preselects by
                            // paymentTypeId.
                            if (transactionData.receiverTypeId.toString() == "2")
                                getRepeatSenderPaymentTypes(
                                    transactionData.senderCountryId.toString(),
                                    true,
                                    transactionData.paymentType.toString()
                                )
                            else
                                getRepeatSenderPaymentTypes(
                                    transactionData.senderCountryId.toString(),
                                    false,
                                    transactionData.paymentTypeId.toString()
                                )


                        } else
                            CommonMethods().showAlertDialog(
                                context,
                                response.body()?.message
                            )
                    } else
                        CommonMethods().showAlertDialog(
                            context,
                            getString(R.string.went_wrong_error)
                        )
                }

                override fun onFailure(
                    call: Call<GetReceiverWalletTypeResponse>?,
                    t: Throwable?
                ) {

                    Log.e("error-grwt", t.toString())
                    progressDialog.dismiss()

                    // The alert appears only when a throwable is present. The dialog is dismissed
                    // either way.
                    if (t != null)
                        CommonMethods().showAlertDialog(
                            context,
                            getString(R.string.went_wrong_error)
                        )
                }

            })
        }
    }


    /**
     * Loads sender payment types for countryId and the typed send amount. wallet filters the list
     * and changes the adapter's mode, and paymentType is the entry to preselect.
     */
    private fun getRepeatSenderPaymentTypes(
        countryId: String,
        wallet: Boolean,
        paymentType: String
    ) {

        progressDialog.show()

        // Spaces and commas are stripped so the server gets a plain number, for example "1,250"
        // becomes "1250".
        val getSenderPaymentTypes =
            Networking.retrofitInstance?.getSenderPaymentTypes(
                countryId,
                _binding.etSendAmount.text.toString().replace(" ", "").replace(",", ""),
                "mobileapp"
            )

        getSenderPaymentTypes?.enqueue(object : Callback<GetSenderPaymentTypesResponse> {
            override fun onResponse(
                call: Call<GetSenderPaymentTypesResponse>?,
                response: Response<GetSenderPaymentTypesResponse>
            ) {

                progressDialog.dismiss()

                if (response.code() == 200) {

                    // A 200 reply is assumed to carry a body with data. A null there throws.
                    walletsData = response.body()!!.data as ArrayList<SenderPaymentTypesData?>

                    if (wallet) {

                        // Removes the first entry with id "3". The break is required because
                        // removeAt shifts later items, while the range was fixed from the old size
                        // and would run past the end.
                        for (j in 0..walletsData.size - 1)
                            if (walletsData[j]?.id == "3") {
                                walletsData.removeAt(j)
                                break
                            }

                        // Second pass removes a second id "3" entry if one exists, so at most two
                        // are dropped.
                        for (j in 0..walletsData.size - 1)
                            if (walletsData[j]?.id == "3") {
                                walletsData.removeAt(j)
                                break
                            }
                    }

                    // On selection, the total is the send amount plus the entry's paymentFees, for
                    // example 100 + 2.5 gives "102.5". Only spaces are stripped here, not commas.
                    countriesAdapter = SenderWalletTypesAdapter(
                        walletsData,
                        context!!, wallet,
                        "EUR",
                        paymentType,
                        selectItem = {

                            senderWalletsTypeId = response.body()!!.data!![it.toInt()]!!.id.toString()

                            Log.e("senderWalletsTypeId", "Repeat = $senderWalletsTypeId")

                            val amount = _binding.etSendAmount.text.toString()
                                .replace(" ", "")
                                .toDouble() + response.body()!!.data!![it.toInt()]!!.paymentFees!!.toDouble()

                            sendTotal = amount.toString()
                            fee = response.body()!!.data!![it.toInt()]!!.paymentFees!!

                            _binding.tvTransactionFee.text =
                                getString(R.string.double_variable_placeholder, fee, senderCountryExchange)

                            receiverAmount =
                                "${_binding.etReceiverAmount.text}" + " " + receiverCountryExchange
                            _binding.tvTotalReceiverAmount.text = receiverAmount

                            sendTotal = "${
                                _binding.etSendAmount.text.toString()
                                    .replace(" ", "").toDouble() + response.body()!!.data!![it.toInt()]!!.paymentFees!!.toDouble()
                            }"

                            _binding.tvSendTotal.text = sendTotal

                            showHideLayers("fourth_layer", View.VISIBLE)
                            _binding.scrollView.scrollTo(0, _binding.scrollView.bottom)

                        }
                    )

                    val walletLayoutManager = LinearLayoutManager(context)
                    walletLayoutManager.orientation = RecyclerView.HORIZONTAL
                    _binding.rvSenderWallets.layoutManager = walletLayoutManager
                    _binding.rvSenderWallets.adapter = countriesAdapter
                    // Scrolls to the bottom so the newly filled sender list is in view.
                    _binding.scrollView.scrollTo(0, _binding.scrollView.bottom)


                } else
                    CommonMethods().showAlertDialog(
                        context,
                        getString(R.string.went_wrong_error)
                    )

            }

            override fun onFailure(
                call: Call<GetSenderPaymentTypesResponse>?,
                t: Throwable?
            ) {

                Log.e("e-getRepeatSenderPT", t.toString())
                progressDialog.dismiss()

                if (t != null)
                    CommonMethods().showAlertDialog(
                        context,
                        getString(R.string.went_wrong_error)
                    )
            }
        })
    }

}
