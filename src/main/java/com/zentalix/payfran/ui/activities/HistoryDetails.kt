/*
 * Shows one wallet transaction passed in under the intent extra "history_data". Which labels, rows
 * and amount text appear depends on its colour flag, payment type id and currency. onCreate must
 * bind the layout and create the progress dialog before setHeader, setListeners or the repeat
 * button use them. Tapping repeat shows the dialog and looks up the transaction by its reference
 * number. A successful lookup restarts HomeActivity in a fresh task with the returned data, while
 * a network failure shows a generic error alert.
 */
package com.zentalix.payfran.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityHistoryDetailsBinding
import com.zentalix.payfran.models.MyWalletListAll
import com.zentalix.payfran.models.TransactionDetailResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryDetails : AppCompatActivity() {

    private lateinit var binding: ActivityHistoryDetailsBinding
    /**
     * Assigned once in onCreate from the intent extra; reading it before that assignment throws.
     */
    private lateinit var historyData: MyWalletListAll
    lateinit var progressDialog: CustomDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = CustomDialog(this)
        setHeader()
        setListeners()

        // The non-null cast throws if the extra is missing or holds another type, so callers must
        // always supply a MyWalletListAll.
        historyData = intent.getSerializableExtra("history_data") as MyWalletListAll
        Log.i("Test123rt", "onCreate: "+historyData.id)
        Log.i("Test123rt", "onCreate: "+historyData.senderName)
        Log.i("Test123rt", "onCreate: "+historyData.receiverEmail)
        Log.i("Test123rt", "onCreate: "+historyData.transationReferenceNo)


        // Only the exact value "red" takes this branch, which titles the name row as receiver and
        // shows the fee and total rows; any other value, null included, takes the else branch.
        if (historyData.walletAmountColour == "red") {
            binding.tvReceiverAmount.setTextColor(ContextCompat.getColor(this,R.color.red))
            binding.receiverNameTitle.setText(getText(R.string.receiver_name))
            binding.tvTitleTotalAmount.visibility = View.VISIBLE
            binding.tvTotalAmount.visibility = View.VISIBLE
            binding.tvTitleFee.visibility = View.VISIBLE
            binding.tvFeeAmount.visibility = View.VISIBLE

            // String?.equals returns false for null, so the repeat button appears only for the
            // exact, case-sensitive type "Internal Payfran".
            if (historyData.senderPaymnetType.equals("Internal Payfran"))
            {
                binding.btnRepeatTransaction.visibility = View.VISIBLE
            }
            else
            {
                binding.btnRepeatTransaction.visibility = View.GONE
            }

            // Fee and total are written here without the EUR fallback, so a null currency prints
            // as "null"; for payment type id 5 they are overwritten below.
            binding.tvFeeAmount.text = "${historyData.feeAmount} ${historyData.senderCurrencyType}"
            binding.tvTotalAmount.text = "${historyData.totalAmount} ${historyData.senderCurrencyType}"
        } else {
            binding.btnRepeatTransaction.visibility = View.GONE
            binding.receiverNameTitle.setText(getText(R.string.sender_name))
            binding.tvTitleFee.visibility = View.GONE
            binding.tvFeeAmount.visibility = View.GONE
            binding.tvTitleTotalAmount.visibility = View.GONE
            binding.tvTotalAmount.visibility = View.GONE
        }

        // The name row always shows senderName, whichever title was chosen above.
        binding.tvReceiverName.text = historyData.senderName
        binding.tvPaymentDate.text = historyData.tranDate
        binding.tvWayOfReceiver.text = historyData.senderPaymnetType
        binding.tvReferenceNo.text = historyData.transationReferenceNo

        // Comparing the string form matches both 5 and "5"; a null id becomes "null" and falls to
        // the else branch.
        if (historyData.paymnetTypeId.toString() == "5") {
            binding.tvTitleMessage.visibility = View.VISIBLE
            binding.tvMessage.visibility = View.VISIBLE
            // With a null message the row stays visible with the layout's default text.
            if (historyData.message != null)
                binding.tvMessage.text = historyData.message

            // The literal text "null" is treated the same as a missing currency.
            if (historyData.senderCurrencyType != null && historyData.senderCurrencyType!= "null" ) {
                binding.tvReceiverAmount.text =
                    "${historyData.amount} ${historyData.senderCurrencyType}"

                // These rows may have been hidden by the non-red branch, so setting their text
                // does not make them visible.
                binding.tvFeeAmount.text = "${historyData.feeAmount} ${historyData.senderCurrencyType}"
                binding.tvTotalAmount.text = "${historyData.totalAmount} ${historyData.senderCurrencyType}"
            } else {
                // No usable currency: fall back to EUR
                binding.tvReceiverAmount.text =
                    "${historyData.amount} EUR"

                binding.tvFeeAmount.text = "${historyData.feeAmount} EUR"
                binding.tvTotalAmount.text = "${historyData.totalAmount} EUR"
            }
        } else {
            // Other payment types show senderAmount instead of amount and leave fee and total as
            // the colour branch wrote them.
            if (historyData.senderCurrencyType != null && historyData.senderCurrencyType != "null") {
                binding.tvReceiverAmount.text =
                    "${historyData.senderAmount } ${historyData.senderCurrencyType}"
            } else {
                binding.tvReceiverAmount.text =
                    "${historyData.senderAmount } EUR"
            }
        }

        // The dialog is dismissed only in the network callback; the request is made only when the
        // reference number is not null.
        binding.btnRepeatTransaction.setOnClickListener { v ->
            progressDialog.show()
            historyData.transationReferenceNo?.let { getTransactionDetailId(it) }
        }
    }

    /**
     * Turns the shared header into a back bar: the menu icon becomes a back arrow and the
     * notification button and badge are hidden.
     */
    private fun setHeader() {
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.VISIBLE
        binding.header.textView2.visibility = View.VISIBLE
        binding.header.textView3.visibility = View.VISIBLE
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    private fun setListeners() {
        binding.header.btnMenu.setOnClickListener {
            finish()
        }
    }

    private fun getTransactionDetailId(referenceId: String) {
        // Either the Retrofit instance or the call may be null, and in that case nothing is
        // enqueued.
        val call: Call<TransactionDetailResponse>? =
            Networking.getRetrofitInstance()?.getTransactionDetailId(referenceId)

        call?.enqueue(object : Callback<TransactionDetailResponse?> {
            override fun onResponse(
                call: Call<TransactionDetailResponse?>?,
                response: Response<TransactionDetailResponse?>
            ) {
                progressDialog.dismiss()
                // Navigation happens only on HTTP 200 with status 1 and data. Any other result just
                // closes the progress dialog and stays here.
                if (response.code() == 200) {
                    // A 200 response must carry a body, since the !! throws otherwise.
                    val status = response.body()!!.status
                    if (status != null && status == 1 && response.body()!!.data != null) {
                        val data = response.body()!!.data
                        if (data != null) {
                            Log.d("getDAtaa" , data.receiverID.toString())
                            Log.d("getDAtaa" , data.name.toString())
                            Log.d("getDAtaa" , data.receiverAgentId.toString())
                            Log.d("getDAtaa" , data.receiverID.toString())
                            Log.d("getDAtaa" , data.receiverFirstName.toString())
                            Log.d("getDAtaa" , data.receiverLastName.toString())
                            Log.d("getDAtaa" , data.receiverCountry.toString())
                            Log.d("getDAtaa" , data.userRecUpdated.toString())
                            Log.d("getDAtaa" , data.receiverAgentId.toString())
                            Log.d("getDAtaa" , data.email.toString())

                        }
                        // CLEAR_TASK with NEW_TASK drops the current back stack, so HomeActivity
                        // becomes the new root. It opens the destination id given here and reads
                        // the returned data under the same "history_data" key.
                        val intent = Intent(this@HistoryDetails, HomeActivity::class.java)
                        intent.putExtra("history_data", data as Serializable)
                        intent.putExtra("destination", R.id.nav_send_to_payfran)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }
            }

            // The alert appears only when a throwable is supplied; either way the progress dialog
            // is closed first.
            override fun onFailure(call: Call<TransactionDetailResponse?>?, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    val commonMethods = CommonMethods()
                    commonMethods.showAlertDialog(
                        this@HistoryDetails,
                        getString(R.string.went_wrong_error)
                    )
                }
            }
        })
    }
}
