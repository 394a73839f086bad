package com.zentalix.payfran.ui.fragments.SendMoney

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentConfirmationBinding
import com.zentalix.payfran.models.TransactionByIdData
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.ui.activities.downloadAndSavePdfToDownloads
import com.zentalix.payfran.ui.activities.sharePdf
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Last step of the send-money flow. It shows the transaction that ReviewPaymentFragment has just
 * confirmed, handed over through the activity with its reference number, and offers its receipt.
 */
class ConfirmationFragment : Fragment() {

    private lateinit var _binding: FragmentConfirmationBinding
    private lateinit var transactionData: TransactionByIdData

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmationBinding.inflate(inflater, container, false)

        // view4 belongs to the activity layout rather than this fragment's binding, so it is
        // looked up through the activity.
        activity?.findViewById<View>(R.id.view4)?.background = requireActivity().getDrawable(R.drawable.circle_stroke_green)

        transactionData = (activity as SendMoneyActivity).confirmedTransaction
        setData()
        setListeners()
        return _binding.root
    }

    /**
     * Fills the summary like the review step does, amounts suffixed with their currency codes. The
     * discount, payout number and bank rows show only when they apply.
     */
    private fun setData() {
        _binding.tvReferenceNumber.text = transactionData.transationReferenceNo?.toString()
        _binding.tvFname.text = "${transactionData.name} ${transactionData.lastName}"
        _binding.tvReceiverType.text = transactionData.receiverType
        _binding.tvDestinationCountry.text = transactionData.receiverCountry
        _binding.tvAmountToSend.text = transactionData.senderAmount + " " + transactionData.senderExchangeRateCode
        _binding.tvSendingFee.text = transactionData.sendingFees + " " + transactionData.senderExchangeRateCode
        _binding.tvReceiverAmount.text = transactionData.receiverAmount + " " + transactionData.receiverExchangeRateCode
        _binding.tvTotalAmountToPay.text = transactionData.sendTotalAmount + " " + transactionData.senderExchangeRateCode
        _binding.tvPaymentMethod.text = transactionData.paymentBy

        val discount = transactionData.promoDiscounted
        val discountVisibility = if (discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        _binding.tvTitleDiscountAmount.visibility = discountVisibility
        _binding.tvDiscountAmount.visibility = discountVisibility
        _binding.tvDiscountAmount.text = discount + " " + transactionData.senderExchangeRateCode

        val paymentNumber = (activity as SendMoneyActivity).paymentNumber
        val numberVisibility = if (paymentNumber == null) View.GONE else View.VISIBLE
        _binding.tvTitleReceiverTypeNumber.visibility = numberVisibility
        _binding.tvReceiverTypeNumber.visibility = numberVisibility
        _binding.tvReceiverTypeNumber.text = paymentNumber

        // Receiver type "3" is a bank payout, the only one with bank details.
        val bankVisibility = if (transactionData.receiverTypeId == "3") View.VISIBLE else View.GONE
        for (view in listOf(_binding.tvBankNameTitle, _binding.tvBankName, _binding.tvAccountTitle,
                _binding.tvAccName, _binding.tvIbanSwiftCodeTitle, _binding.tvIbanSwiftCode)) {
            view.visibility = bankVisibility
        }
        _binding.tvBankName.text = transactionData.bankName?.toString()
        _binding.tvAccName.text = transactionData.accountName?.toString()
        _binding.tvIbanSwiftCode.text = transactionData.bankCode?.toString()
    }

    private fun setListeners() {
        // A new task drops the finished flow, so Back from home cannot return to it.
        _binding.btnGoHome.setOnClickListener {
            startActivity(Intent(requireContext(), HomeActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            ))
        }
        _binding.btnDownload.setOnClickListener {
            getReceipt(false)
        }
        _binding.btnShare.setOnClickListener {
            getReceipt(true)
        }
    }

    /**
     * Fetches the receipt PDF from the server by transaction id, as SendMoneyHistoryDetails does;
     * isShare picks sharing over saving to Downloads.
     */
    private fun getReceipt(isShare: Boolean) {

        val call = Networking.getRetrofitInstanceForReceipt()?.getTransactionPdfById(transactionData.id.toString())
        call?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (isShare) {
                            sharePdf(requireContext(), it.byteStream(), transactionData.id.toString())
                        } else {
                            downloadAndSavePdfToDownloads(requireContext(), it.byteStream(), transactionData.id.toString())
                        }
                    } ?: run {
                        Toast.makeText(requireContext(), "Empty response", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(requireContext(), "Error: ${response.code()}", Toast.LENGTH_SHORT).show()
                    Log.e("PDF_ERROR", "Error response: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toast.makeText(requireContext(), "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
