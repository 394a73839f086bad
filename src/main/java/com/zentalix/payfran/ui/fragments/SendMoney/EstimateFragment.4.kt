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
import com.zentalix.payfran.utils.CommonMethods
import java.text.DecimalFormat
import java.util.Locale

/**
 * Send-money estimate form in which the send and receive amounts mirror each other through
 * exchangeRate, and the send side is capped at 5000.
 */
class EstimateFragment : Fragment() {

    private lateinit var _binding: FragmentSendMoneyBinding
    private val binding get() = _binding
    private lateinit var sendFromCountryList: ArrayList<CountryData>
    private val SENDER: String
    private var exchangeRate = 0.0
    private lateinit var progressDialog: ProgressDialog
    private lateinit var receiverWalletsTypeId: String

    // Wires up the click, text and focus listeners of the send-money form
    private fun setListeners() {
        try {
            binding.tvCountryFrom.setOnClickListener {
                if (sendFromCountryList.isNotEmpty()) {
                    showCountryDialog(sendFromCountryList, SENDER)
                }
            }

            //call send to countries
            callSendToCountriesApi()
            binding.tvCountryTo.setOnClickListener { }

            binding.etSendAmount.addTextChangedListener(object : TextWatcher {

                private var isFormatting = false

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // setText on this field re-enters onTextChanged, so this flag makes the nested
                    // call return early instead of repeating the formatting.
                    if (isFormatting) return

                    // Only typing by the user counts. When the receiver watcher writes this field,
                    // the field has no focus, so the two watchers never keep updating each other.
                    if (binding.etSendAmount.hasFocus()) {

                        if (s.isEmpty()) {
                            binding.etReceiverAmount.setText("")
                            showHideLayers("second_and_half_layer", View.GONE)
                            showHideLayers("third_layer", View.GONE)
                            showHideLayers("fourth_layer", View.GONE)
                            return
                        }

                        // Remove commas for decimal handling
                        val cleanedInput = s.toString().replace(",", "")

                        // Limit to 2 decimal places without rounding
                        if (cleanedInput.contains(".")) {
                            val parts = cleanedInput.split(".")
                            // Cuts extra decimals without rounding, so "12.345" becomes "12.34".
                            // The nested call then returns early because isFormatting is set.
                            if (parts.size == 2 && parts[1].length > 2) {
                                isFormatting = true

                                val truncated = "${parts[0]}.${parts[1].substring(0, 2)}"
                                binding.etSendAmount.setText(truncated)
                                binding.etSendAmount.setSelection(truncated.length)

                                isFormatting = false
                                return
                            }
                        }

                        // Handle max amount logic
                        val sendAmount = cleanedInput.replace(" ", "").replace(",", "").toDoubleOrNull() ?: 0.0

                        // Anything above the cap is replaced by "5000.00", with the cursor moved
                        // to the end.
                        if (sendAmount > 5000.0) {
                            isFormatting = true
                            binding.etSendAmount.setText("5000.00")
                            binding.etSendAmount.setSelection(binding.etSendAmount.text.length)
                            isFormatting = false
                            return
                        }

                        // Show the receiver amount layer
                        showHideLayers("second_and_half_layer", View.VISIBLE)
                        showHideLayers("third_layer", View.GONE)
                        showHideLayers("fourth_layer", View.GONE)

                        // For example, 1234.5 at a rate of 2 gives 2469.0, which DecimalFormat
                        // shows as "2,469" and then as "2 469" once commas become spaces.
                        val inputAmount = sendAmount * exchangeRate
                        setReceiverAmountApi(inputAmount.toString())

                        val decimalFormat = DecimalFormat("##,###.##")
                        binding.etReceiverAmount.setText(decimalFormat.format(inputAmount).replace(",", " ")
                        )

                        setReceiverWalletRecycler()
                    }
                }

                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            })

            //format to 2 decimals with space-separated thousands on focus loss
            binding.etSendAmount.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    try {
                        val cleanedText = binding.etSendAmount.text.toString().replace(" ", "")
                        val number = cleanedText.toDouble()
                        // Pads to two decimals with space-separated thousands, so "1234.5" becomes
                        // "1 234.50".
                        val formattedText = String.format(Locale.US, "%,.2f", number)
                        binding.etSendAmount.setText(formattedText.replace(",", " "))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            binding.etReceiverAmount.setOnClickListener { binding.etReceiverAmount.isFocusable = true }

            binding.etReceiverAmount.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    Log.d("TAG", "onTextChanged: aaa")
                    Log.d("TAG", "onTextChanged r : ${exchangeRate}")

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    Log.d("TAG", "onTextChanged: bbbb")

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    Log.d("TAG", "onTextChanged: ccc")

                    if (binding.etReceiverAmount.hasFocus()) {
                        Log.d("TAG", "onTextChanged: cccd")
                        if (s.isEmpty()) {
                            Log.d("TAG", "onTextChanged: cccf")

                            binding.etSendAmount.setText("")
                            showHideLayers("second_and_half_layer", View.GONE)
                            showHideLayers("third_layer", View.GONE)
                            showHideLayers("fourth_layer", View.GONE)

                        } else {
                            Log.d("TAG", "onTextChanged: cccg")
                            // Show the receiver amount layer
                            showHideLayers("second_and_half_layer", View.VISIBLE)
                            showHideLayers("third_layer", View.GONE)
                            showHideLayers("fourth_layer", View.GONE)

                            var cleanedInput = s.toString().replace(" ", "").replace(",", "")

                                println("Cleaned Input: $cleanedInput")


                            if(cleanedInput.isEmpty()){
                                binding.etSendAmount.setText("")
                            } else {
                                // Accepts up to 7 whole digits and up to 2 decimals. Other input
                                // is cleaned up and written back, and the watcher returns early.
                                if (!cleanedInput.matches("^\\d{0,7}(\\.\\d{0,2})?\$".toRegex())) {
                                    // Cut the input at the first character that is not a digit or a point
                                    val invalidIndex = cleanedInput.indexOfFirst { char ->
                                        !char.isDigit() && char != '.'
                                    }
                                    if (invalidIndex >= 0) {
                                        cleanedInput = cleanedInput.substring(0, invalidIndex)
                                    }

                                    // Handle decimal part with a max of 2 digits
                                    val parts = cleanedInput.split(".")
                                    cleanedInput = if (parts.size == 2) {
                                        // Trims to 7 whole digits and 2 decimals, so
                                        // "12345678.999" becomes "1234567.99".
                                        val wholePart = parts[0].take(7) // Take up to 7 digits in the whole part
                                        val decimalPart = parts[1].take(2) // Take only 2 digits in the decimal part
                                        "$wholePart.$decimalPart"
                                    } else {
                                        parts[0].take(7) // Ensure the whole part is max 7 digits
                                    }

                                    val formattedText = cleanedInput.toDoubleOrNull()
                                        ?.let { String.format(Locale.US, "%,.2f", it).replace(",", " ") }

                                    // Editable.replace runs this watcher again with the formatted
                                    // text. After spaces are removed that text passes the regex,
                                    // so the second call goes on to the conversion below.
                                    formattedText?.let { (s as? Editable)?.replace(0, s.length, it) }
                                    return
                                }

                                // Convert to number
                                val inputAmount = cleanedInput.toDoubleOrNull()

                                inputAmount?.let {
                                    // The send amount is the receiver amount divided by the rate.
                                    val sendAmountValue = it / exchangeRate

                                    // Over the cap, the receiver amount is replaced by rate ×
                                    // 5000. For example, at a rate of 2, entering 12000 gives 6000
                                    // and is rewritten to "10 000.00".
                                    if (sendAmountValue > 5000.0) {
                                        val truncatedValue = exchangeRate * 5000.0
                                        (s as? Editable)?.replace(
                                            0,
                                            s.length,
                                            String.format(Locale.US, "%,.2f", truncatedValue).replace(",", " ")
                                        )
                                        return
                                    }

                                    Log.d("DEBUG", "onTextChanged: $it")

                                    // Format sender's amount to max 2 decimal places
                                    val sendAmount = DecimalFormat("#,##0.##").format(it / exchangeRate)

                                    println("Calculated Amount: $sendAmount")

                                    // Update dependent values
                                    setReceiverAmountApi(sendAmount)
                                    // The send field has no focus here, so its watcher skips this
                                    // update.
                                    binding.etSendAmount.setText(String.format(Locale.US, "%,.2f", sendAmountValue).replace(",", " "))
                                    setReceiverWalletRecycler()
                                }
                            }


                        }

                    }
                }
            })
            //pad the receiver amount to two decimals on focus loss
            binding.etReceiverAmount.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Pads to two decimals: "12" becomes "12.00", "12." becomes "12.00" and "12.5"
                    // becomes "12.50".
                    val text = binding.etReceiverAmount.text.toString()
                    if (!text.contains(".")) {
                        binding.etReceiverAmount.setText("$text.00")
                    } else {
                        if (text.contains(".")) {
                            val decimalPart = text.substring(text.indexOf(".") + 1)
                            if (decimalPart.length < 1) {
                                binding.etReceiverAmount.setText("${text}00")
                                return@setOnFocusChangeListener
                            }
                        }
                        if (text.contains(".")) {
                            val decimalPart = text.substring(text.indexOf(".") + 1)
                            if (decimalPart.length < 2) binding.etReceiverAmount.setText("${text}0")
                        }
                    }
                }
            }

            binding.btnConfirm.setOnClickListener {
                Log.d("TAGddddddd", "repeatPayment: 6")

                // Removes the display spaces before parsing. Text that does not parse counts as 0
                // and shows the minimum-amount alert.
                val sendingAmount = binding.etSendAmount.text.toString().replace(" ", "").toFloatOrNull() ?: 0f

                // Valid amounts are strictly above 9.99 and below 5001.
                if (!(sendingAmount > 9.99 && sendingAmount < 5001.0)) {
                    CommonMethods().showAlertDialog(
                        context,
                        getString(R.string.minume_sending_amount)
                    )
                } else {
                    progressDialog.show()
                    // A wallet type id of "2" uses the mobile-pay estimate request. Every other id
                    // uses the general one.
                    if(receiverWalletsTypeId == "2"){
                        Log.d("TAGddddddd", "repeatPayment: 7")

                        getSendMoneyEstimateForMobilePay()
                    }
                    else {
                        Log.d("TAGddddddd", "repeatPayment: 8")

                        getSendMoneyEstimateForOthers()

                    }

                }

            }

            //promo code
            binding.tvApply.setOnClickListener {
                // The promo code is applied only when the field has text.
                if (!binding.etPromoCode.text.isNullOrEmpty()) {
                    applyPromoCode()
                }

            }

        } catch (e: Exception) {
            // An exception at any point during setup stops the remaining listeners from being
            // attached. It is only printed.
            e.printStackTrace()
        }
    }

}
