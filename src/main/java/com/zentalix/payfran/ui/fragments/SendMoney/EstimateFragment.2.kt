package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.TransactionDataRes
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.utils.CommonMethods
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class EstimateFragment : Fragment() {

    private val SENDER = ""
    private val RECEIVER = ""

    private lateinit var _binding: FragmentSendMoneyBinding

    private lateinit var sendFromCountryList: ArrayList<CountryData>
    private lateinit var progressDialog: ProgressDialog
    private lateinit var transactionData: TransactionDataRes
    private var exchangeRate: Double = 0.toDouble()
    private lateinit var fee: String
    private lateinit var senderCountry: String
    private lateinit var receiverCountry: String
    private lateinit var sendTotal: String
    private lateinit var senderWalletsTypeId: String
    private lateinit var receiverWalletsTypeId: String

    private fun repeatPayment() {
        // The "history_data" argument must be present and hold a TransactionDataRes, or this cast
        // throws before any view is filled.
        transactionData = requireArguments().getSerializable("history_data") as TransactionDataRes
        Log.e("transactionData", " == $transactionData")

        _binding.tvCountryFrom.text = transactionData.senderCountry
        _binding.tvCountryTo.text = transactionData.receiverCountry

        _binding.tvSendAmountTitle.visibility = View.VISIBLE
        _binding.etSendAmount.visibility = View.VISIBLE
        _binding.etSendAmount.setText(transactionData.senderAmount)
        _binding.tvSenderExchange.visibility = View.VISIBLE

        _binding.tvReceiveAmountTitle.visibility = View.VISIBLE
        _binding.receiverlayout.visibility = View.VISIBLE
        val formatter = DecimalFormat("##,###.##")
        // Throws if receiverAmt does not parse as a number. The result has at most two decimals
        // and drops trailing zeros, and grouping commas become spaces. For example, 1234567.5
        // becomes "1 234 567.5".
        val formatted: String = formatter.format(transactionData.receiverAmt.toString().toDouble())
        _binding.etReceiverAmount.setText(formatted.replace(",", " "))

        _binding.bgViewEstimateAmount.visibility = View.VISIBLE
        _binding.tvEstimateAmount.visibility = View.VISIBLE

        _binding.seperater.visibility = View.VISIBLE

        _binding.tvReceiverQuestion.visibility = View.VISIBLE

        _binding.rvReceiverWallets.visibility = View.VISIBLE

        _binding.seperater2.visibility = View.VISIBLE

        _binding.tvSenderQuestion.visibility = View.VISIBLE

        _binding.rvSenderWallets.visibility = View.VISIBLE

        _binding.viewSummary.visibility = View.VISIBLE
        _binding.tvSummaryTitle.visibility = View.VISIBLE

        _binding.seperater3.visibility = View.VISIBLE

        _binding.tvSendAmountTitle2.visibility = View.VISIBLE
        _binding.tvSendAmount.visibility = View.VISIBLE
        _binding.tvSendAmount.text = transactionData.senderAmount

        _binding.tvFeeTitle.visibility = View.VISIBLE
        _binding.tvTransactionFee.visibility = View.VISIBLE
        _binding.tvTransactionFee.text = transactionData.sendingFees

        _binding.etPromoCode.visibility = View.VISIBLE
        _binding.tvApply.visibility = View.VISIBLE

        _binding.tvSendTotalTitle.visibility = View.VISIBLE
        _binding.tvSendTotal.visibility = View.VISIBLE
        _binding.tvSendTotal.text = transactionData.sendTotalAmt

        _binding.tvTotalReceiverAmountTitle.visibility = View.VISIBLE
        _binding.tvTotalReceiverAmount.visibility = View.VISIBLE
        val formatter2 = DecimalFormat("##,###.##")
        val formatted2: String = formatter2.format(transactionData.receiverAmt.toString().toDouble())
        _binding.tvTotalReceiverAmount.text = formatted2.replace(",", " ")

        _binding.btnConfirm.visibility = View.VISIBLE

        sendTotal = transactionData.sendTotalAmt.toString()

        getCountryExchange(transactionData.senderCountryId.toString(), SENDER)
        getCountryExchange(transactionData.receiverCountryId.toString(), RECEIVER)
        getRepeatReceiverWalletType(
            transactionData.senderCountryId.toString(),
            transactionData.receiverTypeId.toString()
        )

        // Each !! throws if the history entry lacks that field. These lines run outside the try
        // below, so the exception leaves repeatPayment.
        senderCountry = transactionData.senderCountryId!!
        receiverCountry = transactionData.receiverCountryId!!
        senderWalletsTypeId = transactionData.paymentTypeId!!
        receiverWalletsTypeId = transactionData.receiverTypeId!!
        fee = transactionData.sendingFees!!

        // Receives the receiver field as displayed, with space grouping included.
        setReceiverAmountApi(_binding.etReceiverAmount.text.toString())

        (activity as SendMoneyActivity).setReceiverpaymentTypeId(transactionData.receiverTypeId)
        // This try only covers registering the listeners. Exceptions thrown later inside the
        // listener bodies are not caught here.
        try {
            // region on click sender from
            _binding.tvCountryFrom.setOnClickListener {
                // sendFromCountryList must be assigned before this click, since reading an unset
                // lateinit throws.
                if (sendFromCountryList.isNotEmpty()) {
                    showCountryDialog(sendFromCountryList, SENDER)
                }
            }
            // endregion on click sender from

            // region on text change layout and on text change view
            _binding.etSendAmount.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Only edits made while this field has focus are handled. The receiver watcher
                    // calls setText on this field while the receiver has focus, so those updates
                    // do not bounce back here.
                    if (_binding.etSendAmount.hasFocus()) {
                        if (s.isEmpty()) {
                            // The receiver field is not focused here, so its watcher does not
                            // clear this field in return.
                            _binding.etReceiverAmount.setText("")
                            showHideLayers("second_and_half_layer", View.GONE)
                            showHideLayers("third_layer", View.GONE)
                            showHideLayers("fourth_layer", View.GONE)
                        } else {

                            var inputTextSend = s.toString()
                            // Allows at most two digits after the dot. A third digit is dropped by
                            // removing the last character, and setText runs this watcher again
                            // with the shorter text. The cursor is then moved to the end so typing
                            // carries on there.
                            if (inputTextSend.contains(".")) {
                                val plac = inputTextSend.substring(inputTextSend.indexOf(".") + 1)
                                if (plac.length > 2) {
                                    _binding.etSendAmount.setText(
                                        inputTextSend.substring(
                                            0,
                                            inputTextSend.length - 1
                                        )
                                    )
                                    _binding.etSendAmount.setSelection(_binding.etSendAmount.text.length)
                                }
                            }


                            // Parses with the default locale. Unparsable text gives 0.0. The
                            // amount is multiplied by exchangeRate, which stays 0.0 until it is
                            // assigned. Example: 100 at a rate of 2.5 gives 250.
                            val number =
                                NumberFormat.getInstance(Locale.getDefault()).parse(s.toString())
                            var sendToReceiveCount: Double = number?.toDouble() ?: 0.0
                            sendToReceiveCount *= exchangeRate

                            setReceiverAmountApi(sendToReceiveCount.toString())

                            val formatter = DecimalFormat("##,###.##")
                            val formatted: String = formatter.format(sendToReceiveCount)

                            _binding.etReceiverAmount.setText(formatted.replace(",", " "))

                            setReceiverWalletRecycler()
                        }
                    }
                }

                override fun afterTextChanged(p0: Editable) {
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

            })

            _binding.etSendAmount.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    try {
                        // Spaces from earlier formatting are removed before parsing. On blur the
                        // value is shown with two decimals and space grouping: "1234.5" becomes "1
                        // 234.50". Text that cannot be parsed is left as it is.
                        val number = _binding.etSendAmount.text.toString().replace(" ", "")
                        val n: Double = number.toDouble()
                        val result = String.format(Locale.US, "%,.2f", n).replace(",", " ")
                        _binding.etSendAmount.setText(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            _binding.etReceiverAmount.setOnClickListener {
                // The receiver field becomes focusable only once it is clicked, which lets its
                // watcher start reacting to edits.
                _binding.etReceiverAmount.isFocusable = true
            }

            _binding.etReceiverAmount.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable) {
                    Log.d("TAG", "onTextChanged: aaa")
                    Log.d("TAG", "onTextChanged r : $exchangeRate")

                }

                override fun beforeTextChanged(
                    text: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    Log.d("TAG", "onTextChanged: bbbb")
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    Log.d("TAG", "onTextChanged: ccc")
                    if (_binding.etReceiverAmount.hasFocus()) {
                        Log.d("TAG", "onTextChanged: cccd")
                        if (s.isEmpty()) {
                            Log.d("TAG", "onTextChanged: cccf")
                            _binding.etSendAmount.setText("")
                            showHideLayers("second_and_half_layer", View.GONE)
                            showHideLayers("third_layer", View.GONE)
                            showHideLayers("fourth_layer", View.GONE)
                        } else {
                            Log.d("TAG", "onTextChanged: cccg")
                            showHideLayers("second_and_half_layer", View.VISIBLE)
                            showHideLayers("third_layer", View.GONE)
                            showHideLayers("fourth_layer", View.GONE)

                            // Clean the input by removing spaces and commas
                            var iText1 = s.toString()
                                .replace(" ", "")
                                .replace(",", "")
                            println("Cleaned Input: $iText1") // Log cleaned input

                            // Check if iText1 is empty and reset the editText
                            if (iText1.isEmpty()) {
                                _binding.etSendAmount.setText("")
                                return
                            }

                            // Apply regex to check if the value matches the required format
                            val regex = Regex("^\\d{0,7}(\\.\\d{0,2})?$")
                            if (!regex.matches(iText1)) {
                                // Find the first character that is neither a digit nor a dot
                                val invalidIndex = iText1.indexOfFirst { char ->
                                    !char.isDigit() && char != '.'
                                }

                                // Remove invalid portion if any
                                if (invalidIndex != -1) {
                                    iText1 = iText1.substring(0, invalidIndex)
                                }

                                // Limit the integer part to 7 digits and two decimal places
                                val parts = iText1.split(".")
                                // With more than one dot the split gives more than two parts. Only
                                // the integer part survives, so "1.2.3" becomes "1".
                                val limitedText = if (parts.size == 2) {
                                    val integerPart = parts[0].take(7)
                                    val decimalPart = parts[1].take(2)
                                    "$integerPart.$decimalPart"
                                } else {
                                    parts[0].take(7)
                                }

                                // Update the input field if needed
                                val inputAmount = limitedText.toDoubleOrNull()
                                inputAmount?.let { amount ->
                                   val formattedAmount = String.format(Locale.US, "%,.2f", amount).replace(",", " ")
                                    (s as? Editable)?.replace(0, s.length, formattedAmount)
                                }
                            } else {
                                val inputTextReceive = iText1.toDoubleOrNull()
                                inputTextReceive?.let { iReceive ->
                                    var iReceiveToSend = iReceive / exchangeRate

                                    // Check if the amount exceeds the limit
                                    if (iReceiveToSend > 5000) {
                                        iReceiveToSend = 5000.00
                                        val newText = iReceiveToSend * exchangeRate
                                        (s as? Editable)?.replace(
                                            0, s.length, String.format(
                                                Locale.US,
                                                "%,.2f", newText
                                            ).replace(",", " ")
                                        )
                                    } else {
                                        Log.d("DEBUG", "onTextChanged: $iReceive")
                                        // This string uses the default locale's grouping, with up
                                        // to two decimals and no trailing zeros. For example,
                                        // 1234.5 becomes "1,234.5" where the comma is the grouping
                                        // separator.
                                        val decimalFormat = DecimalFormat("#,##0.##")
                                        val formattedString = decimalFormat.format(iReceive / exchangeRate)
                                        println("Calculated Amount: $formattedString") // Log calculated amount

                                        setReceiverAmountApi(formattedString)

                                        _binding.etSendAmount.setText(
                                            String.format(Locale.US, "%,.2f", iReceiveToSend)
                                                .replace(",", " ")
                                        )
                                        setReceiverWalletRecycler()
                                    }
                                }
                            }
                        }
                    }
                }
            })

            _binding.etReceiverAmount.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    val inputTextReceive = _binding.etReceiverAmount.text.toString()
                    // On blur the decimals are padded to two: "12" becomes "12.00", "12." becomes
                    // "12.00", and "12.5" becomes "12.50". The field has lost focus, so its
                    // watcher ignores these writes.
                    if (!inputTextReceive.contains(".")) {
                        _binding.etReceiverAmount.setText("$inputTextReceive.00")
                    } else if (inputTextReceive.contains(".")) {
                        val plac = inputTextReceive.substring(inputTextReceive.indexOf(".") + 1)
                        if (plac.length < 1) {
                            _binding.etReceiverAmount.setText("${inputTextReceive}00")
                            return@setOnFocusChangeListener
                        }
                    }

                    if (inputTextReceive.contains(".")) {
                        val plac = inputTextReceive.substring(inputTextReceive.indexOf(".") + 1)
                        if (plac.length < 2) {
                            _binding.etReceiverAmount.setText("${inputTextReceive}0")
                        }
                    }
                }
            }
            // endregion on text change layout and on text change view

            // region on click apply promo code
            _binding.tvApply.setOnClickListener {
                if (!_binding.etPromoCode.text.isNullOrEmpty()) {
                    applyPromoCode()
                }
            }
            // endregion on click apply promo code

            // region on click confirm button
            _binding.btnConfirm.setOnClickListener {
                Log.d("TAGddddddd", "repeatPayment: 1")
                // Spaces are stripped before parsing. An empty field makes toFloat throw inside
                // this listener. Only amounts above 9.99 go on to an estimate.
                if (_binding.etSendAmount.text.toString().replace(" ", "").toFloat() > 9.99) {
                    progressDialog.show()
                    // A receiverTypeId of "2" uses the mobile-pay estimate; every other type uses
                    // the general one.
                    if (transactionData.receiverTypeId == "2") {
                        Log.d("TAGddddddd", "repeatPayment: 2")
                        getRepeatSendMoneyEstimateForMobilePay()

                    } else {
                        Log.d("TAGddddddd", "repeatPayment: 3")
                        getRepeatSendMoneyEstimateForOthers()

                    }
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.minume_sending_amount))
                }
            }
            // endregion on click confirm button
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
