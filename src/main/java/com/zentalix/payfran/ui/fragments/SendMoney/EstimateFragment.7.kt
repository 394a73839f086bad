package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.Adapters.SenderWalletTypesAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.GetSenderPaymentTypesResponse
import com.zentalix.payfran.models.SenderPaymentTypesData
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import java.text.DecimalFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// This Android Fragment estimates and displays the transaction details for a selected wallet
class EstimateFragment : Fragment() {

    private lateinit var _binding: FragmentSendMoneyBinding
    private lateinit var receiverAmount: String
    private lateinit var sendAmount: String
    private lateinit var fee: String
    private lateinit var sendTotal: String
    private lateinit var senderCountryExchange: String
    private lateinit var progressDialog: ProgressDialog
    private lateinit var walletsData: ArrayList<SenderPaymentTypesData?>
    private lateinit var countriesAdapter: SenderWalletTypesAdapter
    /**
     * This starts at 0, so the first pick also clears item 0's check.
     */
    private var lastSelectedSenderWallet = 0
    private lateinit var senderWalletsTypeId: String

    // Method to get the available wallet types for the sender
    private fun getSenderPaymentTypes(countryId: String,wallet : Boolean){
        // Both callbacks dismiss this dialog, on success and on failure.
        progressDialog.show()
        // Spaces and thousands commas are stripped so the server gets a plain number.
        val call = Networking.retrofitInstance?.getSenderPaymentTypes(countryId, _binding.etSendAmount.text.toString().replace(" ","").replace(",",""),"mobileapp")
        if (call != null) {
            call.enqueue(object : Callback<GetSenderPaymentTypesResponse> {
                override fun onResponse(
                    call: Call<GetSenderPaymentTypesResponse>,
                    response: Response<GetSenderPaymentTypesResponse>
                ) {
                    progressDialog.dismiss()
                    // Only 200 counts as success; any other code shows the generic error.
                    if (response.code() == 200) {
                        // A 200 with no body throws here. The cast lets entries be removed in
                        // place.
                        walletsData = response.body()!!.data as ArrayList<SenderPaymentTypesData?>
                        if(wallet) {
                            // Removing inside the loop changes the list size, so the break is
                            // needed to avoid indexing past the end. Each loop drops at most one
                            // entry with id "3", so two loops drop up to two.
                            for (i in 0 until walletsData.size) {
                                if (walletsData[i]?.id == "3") {
                                    walletsData.removeAt(i)
                                    break
                                }
                            }
                            for (i in 0 until walletsData.size) {
                                if (walletsData[i]?.id == "3") {
                                    walletsData.removeAt(i)
                                    break
                                }
                            }
                        }
                        countriesAdapter = SenderWalletTypesAdapter(
                            walletsData,
                            context!!,
                            wallet,
                            senderCountryExchange,
                            "",
                            { id ->
                                if (id != "-1") {
                                    // The callback passes the item's position as text, with "-1"
                                    // for no selection. The previous item is unchecked first so
                                    // only one stays checked.
                                    if (lastSelectedSenderWallet != -1) {
                                        walletsData[lastSelectedSenderWallet]!!.setChecked(false)
                                        countriesAdapter.notifyDataSetChanged()
                                    }
                                    walletsData[id.toInt()]!!.setChecked(true)
                                    countriesAdapter.notifyDataSetChanged()
                                    lastSelectedSenderWallet = id.toInt()

                                    // Fill Fees
                                    senderWalletsTypeId = response.body()!!.data!![id.toInt()]!!.id.toString()
                                    sendAmount = _binding.etSendAmount.text.toString()
                                    _binding.etSendAmount.setText(sendAmount)
                                    fee = response.body()!!.data!![id.toInt()]!!.paymentFees!!
                                    _binding.tvTransactionFee.text = fee
                                    _binding.tvSendAmount.text = _binding.etSendAmount.text
                                    sendTotal = (_binding.etSendAmount.text.toString().replace("[^0-9.-]".toRegex(), "").toDouble() + response.body()!!.data!![id.toInt()]!!.paymentFees!!.toDouble()).toString()
                                    _binding.tvSendTotal.text = sendTotal
                                    val formatter = DecimalFormat("##,###.##")
                                    receiverAmount = _binding.etReceiverAmount.text.toString() + " "
                                    _binding.tvTotalReceiverAmount.text = receiverAmount
                                    showHideLayers("fourth_layer", View.VISIBLE)
                                    // This scrolls to the bottom so the newly shown layer is in
                                    // view.
                                    _binding.scrollView.scrollTo(0, _binding.scrollView.bottom)
                                } else {
                                    showHideLayers("fourth_layer", View.GONE)
                                }
                            }
                        )
                        _binding.rvSenderWallets.layoutManager = LinearLayoutManager(context).apply {
                            orientation = RecyclerView.HORIZONTAL
                        }
                        _binding.rvSenderWallets.adapter = countriesAdapter
                        showHideLayers("third_layer", View.VISIBLE)
                        _binding.scrollView.scrollTo(0, _binding.scrollView.bottom)
                    } else {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }

                }

                override fun onFailure(call: Call<GetSenderPaymentTypesResponse>, t: Throwable?) {
                    progressDialog.dismiss()
                    // The dialog is already dismissed above; the alert shows only when a Throwable
                    // is given.
                    if (t != null) {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }

            })
        }
    }

}
