package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalix.payfran.Adapters.ReceiverWalletsAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.GetMobilePayemntTypesResponse
import com.zentalix.payfran.models.GetReceiverWalletTypeResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.utils.CommonMethods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EstimateFragment : Fragment() {

    private lateinit var _binding: FragmentSendMoneyBinding
    private lateinit var receiverWalletResponse: GetReceiverWalletTypeResponse
    private var mobilePaymnetType: String? = null
    private lateinit var progressDialog: ProgressDialog
    private var receiverWalletsTypeId: String? = null
    private var lastSelectedReceiverWallet: Int = 0

    private fun setReceiverWalletRecycler() {
        val adapter =
            ReceiverWalletsAdapter(receiverWalletResponse.data, requireContext(), "0") {
                    position, receiverWalletsTypeId ->
                // Wallet type "2" needs a mobile payment type to be picked first
                if (receiverWalletsTypeId == "2"){
                    (activity as SendMoneyActivity).setReceiverpaymentTypeId(receiverWalletsTypeId)
                    this.receiverWalletsTypeId = receiverWalletsTypeId
                    // Row selection is deferred until a mobile payment type is picked in the
                    // dialog, so dismissing the dialog leaves the previous selection checked.
                    getMobilePaymentTypes(position.toInt())
                }else{
                    (activity as SendMoneyActivity).setReceiverpaymentTypeId(receiverWalletsTypeId)
                    (activity as SendMoneyActivity).setReceiverpaymentType(
                        receiverWalletResponse.data?.get(position.toInt())?.receiverType
                    )
                    this.receiverWalletsTypeId = receiverWalletsTypeId
                    (_binding.rvReceiverWallets.layoutManager?.findViewByPosition(position.toInt()) as ViewGroup)
                        .findViewById<RadioButton>(
                            R.id.rb_wallet
                        )?.isChecked = true


                    // Both rows must be laid out on screen: findViewByPosition returns null for a
                    // detached row and the ViewGroup cast then throws.
                    if (lastSelectedReceiverWallet != -1)
                        (_binding.rvReceiverWallets.layoutManager?.findViewByPosition(
                            lastSelectedReceiverWallet
                        ) as ViewGroup)
                            .findViewById<RadioButton>(
                                R.id.rb_wallet
                            )?.isChecked = false
                    (activity as SendMoneyActivity).setReciverAccountTypeSelected("")
                    // Recorded only after the old row is unchecked, so the next pick clears this
                    // one.
                    lastSelectedReceiverWallet = position.toInt()

                    // A new receiver choice hides the fourth layer and reloads sender payment
                    // types. The second argument is true only on the mobile-money path.
                    showHideLayers("fourth_layer", View.GONE)
                    getSenderPaymentTypes("2", false)
                }
            }

        // Horizontal list despite the variable name.
        val gridLayoutManager = LinearLayoutManager(context)
        gridLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        _binding.rvReceiverWallets.layoutManager = gridLayoutManager
        _binding.rvReceiverWallets.adapter = adapter

    }

    private fun getMobilePaymentTypes(position: Int) {
        // Shown before the request and dismissed in both onResponse and onFailure.
        progressDialog.show()
        Networking.getRetrofitInstance()?.getMobilePaymentTypes()?.enqueue(object :
            Callback<GetMobilePayemntTypesResponse> {
            override fun onResponse(
                call: Call<GetMobilePayemntTypesResponse>?,
                response: Response<GetMobilePayemntTypesResponse>
            ) {
                progressDialog.dismiss()
                // Only an exact 200 counts as success. Any other code, including other 2xx, shows
                // the generic error.
                if (response.code() == 200) {
                    CommonMethods().showMobilePaymentTypesDialog(
                        context,
                        response.body()!!.data
                    ) {
                        (activity as SendMoneyActivity).setMobileMoneyType(response.body()!!.data?.get(it)!!)
                        mobilePaymnetType = response.body()!!.data?.get(it)!!.id!!
                        // Brings the reloaded lower layers into view.
                        _binding.scrollView.scrollTo(0, _binding.scrollView.bottom);
                        val radioButton = _binding.rvReceiverWallets.layoutManager?.findViewByPosition(
                            position
                        ) as ViewGroup
                        // Same uncheck, then record, order as the non-mobile path, with the same
                        // rule that the rows must be laid out.
                        if (lastSelectedReceiverWallet != -1)
                            (_binding.rvReceiverWallets.layoutManager?.findViewByPosition(
                                lastSelectedReceiverWallet
                            ) as ViewGroup)
                                .findViewById<RadioButton>(
                                    R.id.rb_wallet
                                )?.isChecked = false
                        lastSelectedReceiverWallet = position
                        radioButton.findViewById<RadioButton>(R.id.rb_wallet)?.isChecked = true
                        (activity as SendMoneyActivity).setReceiverpaymentType(
                            response.body()!!.data?.get(
                                it
                            )!!.walletType!!
                        )
                        // Replaces the row label with the chosen mobile wallet type.
                        radioButton.findViewById<TextView>(R.id.tv_wallet)?.text =
                            response.body()!!.data?.get(it)!!.walletType!!

                        (activity as SendMoneyActivity).setReciverAccountTypeSelected(
                            response.body()!!.data?.get(it)!!.walletType!!
                        )

                        showHideLayers("fourth_layer", View.GONE)
                        getSenderPaymentTypes("2", true)
                    }
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetMobilePayemntTypesResponse>?, t: Throwable?) {
                progressDialog.dismiss()
                // The alert appears only when a throwable is passed.
                t?.let {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }


}
