/*
 * Runs the send-money estimate screen as a Fragment. It loads countries, exchange records,
 * receiver wallet types and sender payment types through Retrofit callbacks, and it keeps the send
 * and receive amount fields converted into each other with exchangeRate. With an arguments bundle
 * it follows the repeat flow: repeatPayment pre-fills an earlier transaction and chains
 * getRepeatReceiverWalletType into getRepeatSenderPaymentTypes. Without arguments, setListeners
 * and callSendFromCountriesApi start an empty form whose sender country may be picked from the
 * last known location. Tagged sections of the layout open step by step through showHideLayers:
 * amounts, receiver wallets, sender payment types, then the summary. Confirm sends the gathered
 * fields to one of two estimate endpoints, stores the reply on SendMoneyActivity and switches it
 * to fragment 2.
 */
package com.zentalix.payfran.ui.fragments.SendMoney

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.Adapters.ReceiverWalletsAdapter
import com.zentalix.payfran.Adapters.SenderWalletTypesAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.ApplyPromoResponse
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.GetBalanceResponse
import com.zentalix.payfran.models.GetCountrExchangeResponse
import com.zentalix.payfran.models.GetCountryResponse
import com.zentalix.payfran.models.GetExchangeRateResponse
import com.zentalix.payfran.models.GetMobilePayemntTypesResponse
import com.zentalix.payfran.models.GetReceiverWalletTypeResponse
import com.zentalix.payfran.models.GetSenderPaymentTypesResponse
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.models.MobilePaymentTypesData
import com.zentalix.payfran.models.SendMoneyEstimateResponse
import com.zentalix.payfran.models.SenderPaymentTypesData
import com.zentalix.payfran.models.TransactionDataRes
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Send-money estimate form in which the send and receive amounts mirror each other through
 * exchangeRate, and the send side is capped at 5000.
 *
 * Drives the send-money estimate screen. Each Retrofit callback dismisses the shared progress
 * dialog and shows an alert on failure.
 *
 * Builds a send-money estimate request from the fields below. Every lateinit field must be set
 * before either request runs, or reading it throws UninitializedPropertyAccessException.
 *
 * In the repeat flow it reloads a previous transaction's choices: receiver wallet types first, then
 * sender payment types. progressDialog, _binding and transactionData are lateinit and must be set
 * before these calls run, or access throws UninitializedPropertyAccessException.
 */
class EstimateFragment : Fragment() {
    /**
     * Assigned once in onCreateView and never released; binding below is only an alias for it, so
     * no method that touches views may run before inflation.
     */
    private lateinit var _binding: FragmentSendMoneyBinding
    private val binding get() = _binding
    /**
     * SENDER and RECEIVER are the tags passed as exchangeType or countryType; getCountryExchange
     * and showCountryDialog compare against SENDER and treat any other value as the receiver side.
     */
    private val SENDER="sender"
    private val RECEIVER="receiver"
    /**
     * Receiver wallet type id, set when a receiver wallet is tapped or copied from the transaction
     * in the repeat flow; the fresh confirm button reads it to choose the mobile estimate for "2"
     * and the other estimate otherwise, so a wallet must have been picked first.
     */
    private lateinit var receiverWalletsTypeId:String
    /**
     * Sender payment type id, written when a sender payment type is tapped or copied from the
     * transaction; every estimate request sends it as the payment type id.
     */
    private lateinit var senderWalletsTypeId:String

    /**
     * Filled only by callSendFromCountriesApi with the non-null entries of its reply; the sender
     * country dialog and setCountry both read it.
     */
    private lateinit var sendFromCountryList: ArrayList<CountryData>
    /**
     * Country id strings; an isInitialized check on each decides whether the second layer opens
     * once the other country is picked.
     */
    private lateinit var senderCountry:String
    private lateinit var receiverCountry:String
    /**
     * Rate string of the sender's exchange record, null until that reply arrives; it is shown
     * beside amounts through the two-argument placeholder string and handed to
     * SenderWalletTypesAdapter with !!.
     */
    private var senderCountryExchange:String?=null
    /**
     * Ids of the sender and receiver exchange records, taken from the first data entry of each
     * getCountryExchange reply; the estimate requests send them as the currency ids.
     */
    private lateinit var senderCountryExchangeId:String
    private lateinit var receiverCountryExchangeId:String
    /**
     * Null until the receiver's exchange reply arrives; the sender branch of getCountryExchange
     * checks it to know whether both sides are loaded.
     */
    private var receiverCountryExchange:String?=null
    /**
     * Copy of the send field text, taken when a sender payment type is picked.
     */
    private var sendAmount:String?=null
    /**
     * Receive amount text for the summary; the fresh flow appends a space, the repeat flow appends
     * a space and receiverCountryExchange.
     */
    private var receiverAmount:String?=null
    /**
     * Fee string of the chosen sender payment type; applyPromoCode derives the discount from it,
     * so a code can only be applied once a fee exists.
     */
    private lateinit var fee:String
    /**
     * Send amount plus fee as a Double string, for example 100.0 plus fee "2.5" gives "102.5";
     * applyPromoCode subtracts lessAmount from it.
     */
    private lateinit var sendTotal:String
    /**
     * Id of the mobile payment type picked in the dialog; only getSendMoneyEstimateForMobilePay
     * sends it, and it stays unset unless that dialog was used.
     */
    private lateinit var mobilePaymnetType:String
    /**
     * Discount amount from applyPromoCode; it is sent as the last argument of each estimate
     * request and written into promoDiscounted of the stored estimate.
     */
    private  var lessAmount:String=""
    /**
     * Promo percentage cut to a whole-number string, such as "12" for 12.7; applyPromoCode
     * computes lessAmount from it, and the estimate logs print it.
     */
    private  var promoCodeDiscounted:String=""
    /**
     * Promo code id from the apply reply, sent with each estimate request.
     */
    private  var promoCodeId:String=""

    /**
     * Set only by repeatPayment, so only repeat-flow code may read it.
     */
    private lateinit var transactionData:TransactionDataRes
    /**
     * Receive units per send unit, taken from the sender exchange reply; until that arrives it is
     * 0.0, and the send watchers then compute a receive amount of 0.
     */
    private var exchangeRate:Double=0.0
    /**
     * Adapter positions of the last checked receiver and sender rows; -1 means none, and the row
     * at the stored position is unchecked when another one is picked.
     */
    private var lastSelectedReceiverWallet:Int = -1
    private var lastSelectedSenderWallet:Int = -1
    /**
     * Most requests show this single dialog when sent and dismiss it in their reply, so with
     * several requests in flight the first reply hides it while the others are still pending.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Latest receiver wallet types reply; setReceiverWalletRecycler reads its data, so the amount
     * watchers can only rebuild the list after getReceiverWalletType or
     * getRepeatReceiverWalletType has stored a reply.
     */
    private lateinit var receiverWalletResponse:GetReceiverWalletTypeResponse
    /**
     * Rebuilt on each sender payment types reply; its select callback calls back into it to redraw
     * after the checked flags change.
     */
    private lateinit var senderWalletsAdapter:SenderWalletTypesAdapter
    /**
     * Entries of the latest sender payment types reply; each entry's checked flag decides which
     * row the adapter shows as selected.
     */
    private var walletsData: ArrayList<SenderPaymentTypesData?> = arrayListOf()
    /**
     * Last value written by the amount watchers or repeatPayment; the shown code only prints it in
     * logs, while the requests send the cleaned text of the receive field.
     */
    lateinit var receiverAmountApi:String

    /**
     * Picks the repeat or fresh flow from the arguments, then, in both flows, loads the balance,
     * installs the focus-clearing touch handler and locks the sender country to the stored user's
     * country when one is set. Retrofit delivers callbacks on the main thread, so no reply can run
     * before this method returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root view itself.
        _binding = FragmentSendMoneyBinding.inflate(inflater, container, false)
        // Created before either flow because both start requests that show it right away.
        progressDialog= ProgressDialog(requireContext())
        // Any arguments bundle selects the repeat flow, which expects a "history_data" entry in
        // it.
        if (arguments!=null){
            repeatPayment()
        }else{
            setListeners()
            callSendFromCountriesApi()
        }
        // Runs in both flows; its reply writes tvBalance only on HTTP 200 with status 1.
        getBalance()

        // Returning false leaves the touch unconsumed, so the touched view still gets it after the
        // focused field has lost focus.
        _binding.root.setOnTouchListener { _, _ ->
            // Clear focus from a focused text field on any touch within the root layout
            val focusedView = activity?.currentFocus
            if (focusedView is EditText) {
                focusedView.clearFocus()
            }
            false
        }


        // data!![0]!! throws if the stored user has no data list or a null first entry.
        val user = SharedPreferencesUtil(requireActivity()).getUserData()
        val userData = user.data!![0]!!

        // Runs after either flow, so in the repeat flow it replaces the sender country text and id
        // that repeatPayment set, and it sends one more sender exchange request.
        if (userData.country!=""){
            _binding.tvCountryFrom.text=userData.countryName
            senderCountry=userData.country.toString()
            // Disabling the view stops the sender country dialog from opening, so the stored
            // country cannot be changed on this screen.
            _binding.tvCountryFrom.isClickable=false
            _binding.tvCountryFrom.isEnabled=false
            _binding.tvCountryFrom.setBackgroundResource(R.drawable.bg_edit_text_filled_dark)
            getCountryExchange(senderCountry,SENDER)

        }

        return _binding.root
    }

    /**
     * Shows every layer at once with the earlier transaction's values, starts the exchange and
     * wallet requests, copies the ids and fee the confirm step sends, and installs listeners whose
     * confirm button calls the getRepeat estimate methods.
     */
    private fun repeatPayment() {
        // Throws if the bundle has no "history_data" entry or holds another type under that key.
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
        // "##,###.##" prints at most two decimals and drops trailing zeros; with US symbols
        // 12345.678 becomes "12,345.68" and then "12 345.68" after commas turn into spaces, while
        // 1500.0 shows as "1 500".
        val formatter = DecimalFormat("##,###.##", DecimalFormatSymbols(Locale.US))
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
        val totalFormatter = DecimalFormat("##,###.##", DecimalFormatSymbols(Locale.US))
        val formattedTotal: String = totalFormatter.format(transactionData.receiverAmt.toString().toDouble())
        _binding.tvTotalReceiverAmount.text = formattedTotal.replace(",", " ")

        _binding.btnConfirm.visibility = View.VISIBLE

        // Taken from the transaction so confirm can run before any sender payment type is tapped.
        sendTotal = transactionData.sendTotalAmt.toString()

        // The two exchange requests race; whichever reply finds the other side's rate already
        // stored calls getCountryExchangeRate.
        getCountryExchange(transactionData.senderCountryId.toString(), SENDER)
        getCountryExchange(transactionData.receiverCountryId.toString(), RECEIVER)
        // Lists the receiver wallet types with the old type preselected, then loads the sender
        // payment types in its reply.
        getRepeatReceiverWalletType(
            transactionData.receiverCountryId.toString(),
            transactionData.receiverTypeId.toString()
        )

        // These assignments run after the requests are enqueued but before any reply, since
        // replies arrive on the main thread after this method returns; each !! throws if the
        // transaction lacks that field.
        senderCountry = transactionData.senderCountryId!!
        receiverCountry = transactionData.receiverCountryId!!
        senderWalletsTypeId = transactionData.paymentTypeId!!
        receiverWalletsTypeId = transactionData.receiverTypeId!!
        fee = transactionData.sendingFees!!

        // Keeps the formatted text with its spaces, for example "12 345.68".
        receiverAmountApi = _binding.etReceiverAmount.text.toString()

        (activity as SendMoneyActivity).setReceiverpaymentTypeId(transactionData.receiverTypeId)
        // A repeated mobile-money transfer keeps its wallet type, which the receiver step sends.
        (activity as SendMoneyActivity).setMobileMoneyType(MobilePaymentTypesData().apply { id = transactionData.mobileMoneyType })
        // The try only covers installing the listeners; an exception thrown later inside a
        // listener is not caught here.
        try {
            // region on click sender from
            _binding.tvCountryFrom.setOnClickListener {
                if (sendFromCountryList.isNotEmpty()) {
                    showCountryDialog(sendFromCountryList, SENDER)
                }
            }
            // endregion on click sender from

            // region on text change layout and on text change view
            _binding.etSendAmount.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Only edits made while this field has focus recalculate, so text the receive
                    // watcher writes into this field does not bounce back.
                    if (_binding.etSendAmount.hasFocus()) {
                        if (s.isEmpty()) {
                            _binding.etReceiverAmount.setText("")
                            showHideLayers("second_and_half_layer", View.GONE)
                            showHideLayers("third_layer", View.GONE)
                            showHideLayers("fourth_layer", View.GONE)
                        } else {

                            var inputTextSend = s.toString()
                            // Drops the last typed character when more than two decimals are
                            // present, so "12.345" becomes "12.34"; that setText re-enters this
                            // watcher with the shorter text.
                            if (inputTextSend.contains(".")) {
                                val decimalPart = inputTextSend.substring(inputTextSend.indexOf(".") + 1)
                                if (decimalPart.length > 2) {
                                    _binding.etSendAmount.setText(
                                        inputTextSend.substring(
                                            0,
                                            inputTextSend.length - 1
                                        )
                                    )
                                    _binding.etSendAmount.setSelection(_binding.etSendAmount.text.length)
                                }
                            }


                            // Parses the longest leading number in the device locale's format; a
                            // null result counts as 0.0.
                            val number =
                                NumberFormat.getInstance(Locale.getDefault()).parse(s.toString())
                            var sendToReceiveCount: Double = number?.toDouble() ?: 0.0
                            // With exchangeRate 1.5, typing 200 gives 300.0, kept in
                            // receiverAmountApi as "300.0".
                            sendToReceiveCount *= exchangeRate

                            receiverAmountApi = sendToReceiveCount.toString()

                            // The pattern shows 300.0 as "300" and 65595.7 as "65,595.7", whose
                            // comma then becomes a space.
                            val formatter = DecimalFormat("##,###.##", DecimalFormatSymbols(Locale.US))
                            val formatted: String = formatter.format(sendToReceiveCount)

                            _binding.etReceiverAmount.setText(formatted.replace(",", " "))

                            // Rebuilds the receiver list on every edit; in this flow it replaces
                            // the preselected adapter from getRepeatReceiverWalletType with one
                            // built with "0".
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
                        val number = _binding.etSendAmount.text.toString().replace(" ", "")
                        val n: Double = number.toDouble()
                        val result = String.format(Locale.US, "%,.2f", n).replace(",", " ")
                        _binding.etSendAmount.setText(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // A tap makes the field focusable so it can take focus and start the receive-to-send
            // conversion.
            _binding.etReceiverAmount.setOnClickListener {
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
                    // Only changes typed into this field convert back; text written into it from
                    // the send side arrives without focus and is ignored.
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
                            // Returning to the amount step hides the sender type list and the
                            // summary, so those choices are made again after the amount changes.
                            showHideLayers("second_and_half_layer", View.VISIBLE)
                            showHideLayers("third_layer", View.GONE)
                            showHideLayers("fourth_layer", View.GONE)

                            // Clean the input by removing spaces and commas
                            var cleanedInput = s.toString()
                                .replace(" ", "")
                                .replace(",", "")
                            println("Cleaned Input: $cleanedInput") // Log cleaned input

                            // Check if cleanedInput is empty and reset the editText
                            if (cleanedInput.isEmpty()) {
                                _binding.etSendAmount.setText("")
                                return
                            }

                            // Apply regex to check if the value matches the required format
                            val regex = Regex("^\\d{0,7}(\\.\\d{0,2})?$")
                            // The pattern accepts up to 7 integer digits and an optional dot with
                            // up to 2 decimals: "1234567.89" and "12." pass, "12345678" and
                            // "1.234" do not. Rejected text is cut at the first character that is
                            // neither a digit nor a dot, so "12a3" becomes "12".
                            if (!regex.matches(cleanedInput)) {
                                // Find the first character that is neither a digit nor a dot
                                val invalidIndex = cleanedInput.indexOfFirst { char ->
                                    !char.isDigit() && char != '.'
                                }

                                // Remove invalid portion if any
                                if (invalidIndex != -1) {
                                    cleanedInput = cleanedInput.substring(0, invalidIndex)
                                }

                                // Limit the integer part to 7 digits and two decimal places
                                val parts = cleanedInput.split(".")
                                val limitedText = if (parts.size == 2) {
                                    val integerPart = parts[0].take(7)
                                    val decimalPart = parts[1].take(2)
                                    "$integerPart.$decimalPart"
                                } else {
                                    parts[0].take(7)
                                }

                                // Update the input field if needed
                                val inputAmount = limitedText.toDoubleOrNull()
                                // Nothing is written when no number is left, as for "." or an
                                // empty string. A replacement such as "1 234 567.00" re-enters
                                // this watcher, passes the pattern after cleaning and goes through
                                // the conversion branch.
                                inputAmount?.let { amount ->
                                   val formattedAmount = String.format(Locale.US, "%,.2f", amount).replace(",", " ")
                                    (s as? Editable)?.replace(0, s.length, formattedAmount)
                                }
                            } else {
                                // With exchangeRate 1.5, typing 9000 maps to 6000 to send, which
                                // is over the cap, so the field is rewritten to 5000 × 1.5 = "7
                                // 500.00"; the re-entered call maps 7500 to exactly 5000, which is
                                // not over the cap, and fills the send field.
                                val inputTextReceive = cleanedInput.toDoubleOrNull()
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
                                        // receiverAmountApi receives the computed send amount
                                        // here; 1234.5 formats as "1,234.5".
                                        val decimalFormat = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US))
                                        val formattedString = decimalFormat.format(iReceive / exchangeRate)
                                        println("Calculated Amount: $formattedString") // Log calculated amount

                                        receiverAmountApi = formattedString

                                        // Written while the receive field holds focus, so the send
                                        // watcher's focus check skips it.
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

            // Pads on leaving the field: "150" becomes "150.00", "150." becomes "150.00" and
            // returns, and "150.5" becomes "150.50". Both checks read the text captured before any
            // setText.
            _binding.etReceiverAmount.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    val inputTextReceive = _binding.etReceiverAmount.text.toString()
                    if (!inputTextReceive.contains(".")) {
                        _binding.etReceiverAmount.setText("$inputTextReceive.00")
                    } else if (inputTextReceive.contains(".")) {
                        val decimalPart = inputTextReceive.substring(inputTextReceive.indexOf(".") + 1)
                        if (decimalPart.length < 1) {
                            _binding.etReceiverAmount.setText("${inputTextReceive}00")
                            return@setOnFocusChangeListener
                        }
                    }

                    if (inputTextReceive.contains(".")) {
                        val decimalPart = inputTextReceive.substring(inputTextReceive.indexOf(".") + 1)
                        if (decimalPart.length < 2) {
                            _binding.etReceiverAmount.setText("${inputTextReceive}0")
                        }
                    }
                }
            }
            // endregion on text change layout and on text change view

            // region on click apply promo code
            _binding.tvApply.setOnClickListener {
                // An empty promo field does nothing; otherwise each tap sends the code until a
                // success turns off clicks on tvApply.
                if (!_binding.etPromoCode.text.isNullOrEmpty()) {
                    applyPromoCode()
                }
            }
            // endregion on click apply promo code

            // region on click confirm button
            _binding.btnConfirm.setOnClickListener {
                Log.d("TAGddddddd", "repeatPayment: 1")
                // Spaces are removed first, so "1 234.50" reads as 1234.5; only amounts above 9.99
                // go on, and this button checks no upper bound.
                if (_binding.etSendAmount.text.toString().replace(" ", "").toFloat() > 9.99) {
                    progressDialog.show()
                    // The endpoint follows the transaction's original receiver type, not a type
                    // tapped in the list.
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

    // Fetches the account balance and shows it formatted, or an error alert on failure.
    private fun getBalance() {

        // Uses the first stored user's id and login token; when either is missing, toString turns
        // it into the string "null".
        val userData = SharedPreferencesUtil(requireActivity()).getUserData()
        val service = Networking.getRetrofitInstance()
        // The safe call skips the request when no Retrofit instance is returned, with no alert.
        val call = service?.getBalanace(
            userData.data?.get(0)?.id.toString(),
            userData.data?.get(0)?.loginToken.toString(),
            "3"
        )

        call?.enqueue(object : Callback<GetBalanceResponse> {
            override fun onFailure(call: Call<GetBalanceResponse>?, t: Throwable?) {
                if (!isAdded) return
                // This request never shows the dialog, but its failure still dismisses the shared
                // one.
                progressDialog.dismiss()
                if (t != null) {
                    Log.e("getBalance", "error = $t")
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                }
            }

            override fun onResponse(
                call: Call<GetBalanceResponse>?,
                response: Response<GetBalanceResponse>
            ) {
                if (!isAdded) return
                // Other codes or statuses leave the balance text as it was, with no alert.
                if (response.code() == 200) {
                    // With status 1, totalAmount "12345.5" shows as "12 345.5"; a missing or
                    // unparsable amount throws.
                    if (response.body()!!.status == 1) {
                        // Thousands separators are shown as spaces
                        _binding.tvBalance.text = getString(R.string.double_variable_placeholder, DecimalFormat("##,###.##", DecimalFormatSymbols(Locale.US)).format(
                            response.body()!!.data!!.totalAmount!!.toDouble()).replace(",", " "), response.body()!!.data!!.totalAmountCurrencyType)
                    }
                }
            }
        })

    }

    // Wires up the click, text and focus listeners of the send-money form
    private fun setListeners() {
        // The try only covers installing the listeners, not the code they run later.
        try {
            // Reads sendFromCountryList, which exists only after callSendFromCountriesApi's reply;
            // an empty list opens no dialog.
            binding.tvCountryFrom.setOnClickListener {
                if (sendFromCountryList.isNotEmpty()) {
                    showCountryDialog(sendFromCountryList, SENDER)
                }
            }

            //call send to countries
            callSendToCountriesApi()
            // The receiver country comes from callSendToCountriesApi's reply, and this empty
            // handler makes taps on the field do nothing.
            binding.tvCountryTo.setOnClickListener { }

            binding.etSendAmount.addTextChangedListener(object : TextWatcher {

                // Set around this watcher's own setText calls so that the nested onTextChanged
                // they trigger returns at once.
                private var isFormatting = false

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (isFormatting) return

                    if (binding.etSendAmount.hasFocus()) {

                        // Clearing the field clears the receive field and hides every layer after
                        // the amounts.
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
                            // Commas are dropped before this check, so "1,234.567" is handled as
                            // "1234.567". More than two decimals are cut without rounding,
                            // "12.345" becoming "12.34", and the return means the receive amount
                            // is recomputed only on the next edit.
                            val parts = cleanedInput.split(".")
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

                        // Spaces from the focus-loss formatting are removed first and unparsable
                        // text counts as 0.0. Typing past 5000, such as 5001, rewrites the field
                        // to "5000.00" and returns without converting.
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

                        // With exchangeRate 1.5, 200 becomes 300.0; receiverAmountApi keeps
                        // "300.0" while the field shows "300".
                        val inputAmount = sendAmount * exchangeRate
                        receiverAmountApi = inputAmount.toString()

                        val decimalFormat = DecimalFormat("##,###.##", DecimalFormatSymbols(Locale.US))
                        binding.etReceiverAmount.setText(decimalFormat.format(inputAmount).replace(",", " ")
                        )

                        // Needs a stored receiver wallet reply, since the rebuilt adapter reads
                        // its data.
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
                        // Spaces are removed before parsing because the formatted text uses them
                        // as thousands separators; text that still fails throws, is caught and
                        // stays as typed.
                        val cleanedText = binding.etSendAmount.text.toString().replace(" ", "")
                        val number = cleanedText.toDouble()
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

                    // The send watcher writes this field while the field lacks focus, so those
                    // writes are skipped here.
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
                            // Going back to the amount step hides the sender type list and the
                            // summary.
                            showHideLayers("fourth_layer", View.GONE)

                            var cleanedInput = s.toString().replace(" ", "").replace(",", "")

                                println("Cleaned Input: $cleanedInput")


                            // Input made only of spaces or commas clears the send field.
                            if(cleanedInput.isEmpty()){
                                binding.etSendAmount.setText("")
                            } else {
                                // Text that fails the pattern is trimmed, reformatted and written
                                // back, for example "12345678" becomes "1 234 567.00"; the return
                                // leaves the conversion to the watcher call that this write
                                // triggers.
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
                                    // "1.234" keeps "1.23", and "1.2.3" keeps only "1".
                                    cleanedInput = if (parts.size == 2) {
                                        val wholePart = parts[0].take(7) // Take up to 7 digits in the whole part
                                        val decimalPart = parts[1].take(2) // Take only 2 digits in the decimal part
                                        "$wholePart.$decimalPart"
                                    } else {
                                        parts[0].take(7) // Ensure the whole part is max 7 digits
                                    }

                                    // Nothing is written when the trimmed text holds no number,
                                    // such as an empty string or ".".
                                    val formattedText = cleanedInput.toDoubleOrNull()
                                        ?.let { String.format(Locale.US, "%,.2f", it).replace(",", " ") }

                                    formattedText?.let { (s as? Editable)?.replace(0, s.length, it) }
                                    return
                                }

                                // Convert to number
                                val inputAmount = cleanedInput.toDoubleOrNull()

                                inputAmount?.let {
                                    // Cap example with exchangeRate 1.5: 9000 maps to 6000, so the
                                    // field becomes "7 500.00" and the method returns; the
                                    // triggered call maps 7500 to exactly 5000 and carries on.
                                    val sendAmountValue = it / exchangeRate

                                    if (sendAmountValue > 5000.0) {
                                        val truncatedValue = exchangeRate * 5000.0
                                        (s as? Editable)?.replace(
                                            0,
                                            s.length,
                                            String.format(Locale.US, "%,.2f", truncatedValue).replace(",", " ")
                                        )
                                        return
                                    }

                                    // The "#,##0.##" pattern below keeps at least one integer
                                    // digit, so 0.5 gives "0.5" and 1234.5 gives "1,234.5"; that
                                    // string, not the receive amount, goes into receiverAmountApi.
                                    Log.d("DEBUG", "onTextChanged: $it")

                                    // Format sender's amount to max 2 decimal places
                                    val sendAmount = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(it / exchangeRate)

                                    println("Calculated Amount: $sendAmount")

                                    // Update dependent values
                                    receiverAmountApi = sendAmount
                                    // "%,.2f" always shows two decimals, so 1234.5 becomes "1
                                    // 234.50"; the send watcher skips it because the receive field
                                    // has focus.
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
                    // Same padding as in the repeat flow: "150" to "150.00", "150." to "150.00",
                    // "150.5" to "150.50", all from the text read before any change.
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

                // Empty or unparsable text becomes 0 and fails the range check.
                val sendingAmount = binding.etSendAmount.text.toString().replace(" ", "").toFloatOrNull() ?: 0f

                // Accepted amounts are above 9.99 and below 5001: 10 and 5000.00 pass, 9.99 and
                // 5001 fail.
                if (!(sendingAmount > 9.99 && sendingAmount < 5001.0)) {
                    CommonMethods().showAlertDialog(
                        context,
                        getString(R.string.minume_sending_amount)
                    )
                } else {
                    progressDialog.show()
                    // Reads receiverWalletsTypeId, so a receiver wallet must be picked before
                    // confirming; "2" takes the mobile estimate.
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
                if (!binding.etPromoCode.text.isNullOrEmpty()) {
                    applyPromoCode()
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callSendFromCountriesApi() {
        // Both callbacks dismiss the dialog shown here.
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getSendFromCountries()
        call?.enqueue(object : Callback<GetCountryResponse?> {
            override fun onResponse(call: Call<GetCountryResponse?>?, response: Response<GetCountryResponse?>) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val getCountryList = response.body()!!
                    // Null entries are filtered out, and data!! throws if the reply has no list.
                    sendFromCountryList = ArrayList(getCountryList.data!!.filterNotNull())
                    // Called only once the list exists, because setCountry searches it for the
                    // located country.
                    setCountryLocation()
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetCountryResponse?>?, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    private fun callSendToCountriesApiForDialog() {
        // Loads the send-to countries and opens the country dialog for the receiver side with
        // them.
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getSendToCountries()
        call?.enqueue(object : Callback<GetCountryResponse?> {
            override fun onResponse(call: Call<GetCountryResponse?>?, response: Response<GetCountryResponse?>) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val getCountryList = response.body()!!
                    // data!! throws here if the response has no list.
                    showCountryDialog(ArrayList(getCountryList.data!!.filterNotNull()), RECEIVER)
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetCountryResponse?>?, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    private fun callSendToCountriesApi() {
        // Sets the receiver country from the send-to countries reply without asking the user.
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getSendToCountries()
        call?.enqueue(object : Callback<GetCountryResponse?> {
            override fun onResponse(call: Call<GetCountryResponse?>?, response: Response<GetCountryResponse?>) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val getCountryList = response.body()!!
                    getCountryList.data?.let {
                        // Every entry overwrites the receiver fields and starts two requests, so a
                        // three-country list sends six requests and its last entry ends up as
                        // receiverCountry; list!! throws on a null entry.
                        for (list in it) {
                            _binding.tvCountryTo.setText(list!!.country)
                            receiverCountry = list.id.toString()
                            Log.e("receiverCountry", " = $receiverCountry")
                            getCountryExchange(receiverCountry, RECEIVER)
                            getReceiverWalletType(receiverCountry)
                            // The second layer opens only once a sender country is also known;
                            // otherwise showCountryDialog opens it after the sender is picked.
                            if (::senderCountry.isInitialized) {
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
                if (!isAdded) return
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    private fun getCountryExchange(countryId: String, exchangeType: String) {
        // Stores the rate and record id for one side; only the sender side also sets exchangeRate
        // and its label.
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getCountryExchange(countryId)
        call?.enqueue(object : Callback<GetCountrExchangeResponse?> {
            override fun onResponse(call: Call<GetCountrExchangeResponse?>?, response: Response<GetCountrExchangeResponse?>) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    // A null body or a status other than 1 shows the body's message instead.
                    if (response.body() != null && response.body()!!.status == 1) {
                        if (exchangeType == SENDER) {
                            // Only the first data entry is read, and the !! and index access throw
                            // if the list is missing, empty or starts with null.
                            senderCountryExchange = response.body()!!.data!![0]!!.exchangeRate!!
                            senderCountryExchangeId = response.body()!!.data!![0]!!.id!!
                            _binding.tvSenderExchange.text = "Exchange Rate is: " + response.body()!!.data!![0]!!.exchangeRate!!
                            // Only the sender reply changes exchangeRate; the receiver reply keeps
                            // its rate as a string.
                            exchangeRate = response.body()!!.data!![0]!!.exchangeRate!!.toDouble()
                            // Example: the sender reply arrives first and finds the receiver rate
                            // null, so nothing more happens; the receiver reply then finds the
                            // sender rate set and calls getCountryExchangeRate with the receiver's
                            // country id.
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
                if (!isAdded) return
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    private fun getReceiverWalletType(countryId: String) {
        // Loads the receiver wallet types for one country and lists them.
        progressDialog.show()
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getReceiverWalletType(countryId)
        call?.enqueue(object : Callback<GetReceiverWalletTypeResponse?> {
            override fun onResponse(call: Call<GetReceiverWalletTypeResponse?>?, response: Response<GetReceiverWalletTypeResponse?>) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body() != null && response.body()!!.status == 1) {
                        // Stored before the list is built because setReceiverWalletRecycler reads
                        // this field.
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
                if (!isAdded) return
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    private fun setReceiverWalletRecycler() {
        // A new adapter is made on every call; its callback gets the tapped row's position,
        // converted with toInt, and that row's wallet type id.
        val adapter =
            ReceiverWalletsAdapter(receiverWalletResponse.data, requireContext(), "0") {
                    position, receiverWalletsTypeId ->
                // Wallet type "2" needs a mobile payment type to be picked first
                if (receiverWalletsTypeId == "2"){
                    (activity as SendMoneyActivity).setReceiverpaymentTypeId(receiverWalletsTypeId)
                    // For type "2" no row is checked yet; getMobilePaymentTypes checks it once a
                    // mobile payment type has been chosen.
                    this.receiverWalletsTypeId = receiverWalletsTypeId
                    getMobilePaymentTypes(position.toInt())
                }else{
                    (activity as SendMoneyActivity).setReceiverpaymentTypeId(receiverWalletsTypeId)
                    (activity as SendMoneyActivity).setReceiverpaymentType(
                        receiverWalletResponse.data?.get(position.toInt())?.receiverType
                    )
                    // Other types take effect at once: the tapped row is checked, the previous row
                    // unchecked, and the sender payment types reload with wallet false.
                    this.receiverWalletsTypeId = receiverWalletsTypeId
                    (_binding.rvReceiverWallets.layoutManager?.findViewByPosition(position.toInt()) as ViewGroup)
                        .findViewById<RadioButton>(
                            R.id.rb_wallet
                        )?.isChecked = true


                    // findViewByPosition returns null for a row that is not laid out, and the cast
                    // to ViewGroup then throws, so both the tapped and the previous row must be
                    // attached when this runs.
                    if (lastSelectedReceiverWallet != -1)
                        (_binding.rvReceiverWallets.layoutManager?.findViewByPosition(
                            lastSelectedReceiverWallet
                        ) as ViewGroup)
                            .findViewById<RadioButton>(
                                R.id.rb_wallet
                            )?.isChecked = false
                    (activity as SendMoneyActivity).setReciverAccountTypeSelected("")
                    // Stored after the uncheck so the next pick can clear this row.
                    lastSelectedReceiverWallet = position.toInt()

                    // The summary stays hidden until a sender payment type is picked from the
                    // reloaded list.
                    showHideLayers("fourth_layer", View.GONE)
                    getSenderPaymentTypes(senderCountry, false)
                }
            }

        // The layout manager is replaced together with the adapter on every call.
        val receiverWalletLayoutManager = LinearLayoutManager(context)
        receiverWalletLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        _binding.rvReceiverWallets.layoutManager = receiverWalletLayoutManager
        _binding.rvReceiverWallets.adapter = adapter

    }

    private fun getMobilePaymentTypes(position: Int) {
        // Fetches the mobile payment types and opens a choice dialog; the receiver row at position
        // is checked only after a choice.
        progressDialog.show()
        Networking.getRetrofitInstance()?.getMobilePaymentTypes()?.enqueue(object :
            Callback<GetMobilePayemntTypesResponse> {
            override fun onResponse(
                call: Call<GetMobilePayemntTypesResponse>?,
                response: Response<GetMobilePayemntTypesResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    CommonMethods().showMobilePaymentTypesDialog(
                        context,
                        response.body()!!.data
                    ) {
                        (activity as SendMoneyActivity).setMobileMoneyType(response.body()!!.data?.get(it)!!)
                        // The !! throws if the chosen entry or its id is null.
                        mobilePaymnetType = response.body()!!.data?.get(it)!!.id!!
                        _binding.scrollView.scrollTo(0, _binding.scrollView.bottom);
                        val radioButton = _binding.rvReceiverWallets.layoutManager?.findViewByPosition(
                            position
                        ) as ViewGroup
                        // Clears the previous row, records the new position, then checks the new
                        // row.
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
                        // The row's label is replaced with the chosen wallet type name.
                        radioButton.findViewById<TextView>(R.id.tv_wallet)?.text =
                            response.body()!!.data?.get(it)!!.walletType!!

                        (activity as SendMoneyActivity).setReciverAccountTypeSelected(
                            response.body()!!.data?.get(it)!!.walletType!!
                        )

                        showHideLayers("fourth_layer", View.GONE)
                        // wallet true makes getSenderPaymentTypes drop entries whose id is "3" and
                        // is also passed to the adapter.
                        getSenderPaymentTypes(senderCountry, true)
                    }
                } else {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<GetMobilePayemntTypesResponse>?, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }
        })
    }

    // Method to get the available wallet types for the sender
    private fun getSenderPaymentTypes(countryId: String,wallet : Boolean){
        progressDialog.show()
        // The send amount is sent with spaces and commas removed, so "1 234.50" goes as "1234.50".
        val call = Networking.getRetrofitInstance()?.getSenderPaymentTypes(countryId, _binding.etSendAmount.text.toString().replace(" ","").replace(",",""),"mobileapp")
        if (call != null) {
            call.enqueue(object : Callback<GetSenderPaymentTypesResponse> {
                override fun onResponse(
                    call: Call<GetSenderPaymentTypesResponse>,
                    response: Response<GetSenderPaymentTypesResponse>
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        // Throws if data is null or not an ArrayList.
                        walletsData = response.body()!!.data as ArrayList<SenderPaymentTypesData?>
                        // With wallet true each pass removes the first entry whose id is "3", so
                        // up to two such entries go; breaking right after removeAt keeps the loop
                        // from reading past the shortened list, whose range was fixed at the
                        // start.
                        if(wallet) {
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
                        // senderCountryExchange!! throws if the sender exchange reply has not
                        // arrived yet.
                        senderWalletsAdapter = SenderWalletTypesAdapter(
                            walletsData,
                            context!!,
                            wallet,
                            senderCountryExchange!!,
                            "",
                            { id ->
                                if (id != "-1") {
                                    // An id of "-1" from the adapter hides the summary; any other
                                    // id is a position in walletsData. The old entry's checked
                                    // flag is cleared and the new one set before the position is
                                    // stored, so one entry stays checked.
                                    if (lastSelectedSenderWallet != -1) {
                                        walletsData[lastSelectedSenderWallet]!!.checked = false
                                        senderWalletsAdapter.notifyDataSetChanged()
                                    }
                                    walletsData[id.toInt()]!!.checked = true
                                    senderWalletsAdapter.notifyDataSetChanged()
                                    lastSelectedSenderWallet = id.toInt()

                                    // Fill Fees
                                    senderWalletsTypeId = response.body()!!.data!![id.toInt()]!!.id.toString()
                                    // Fee and type id are read from the reply's data at the same
                                    // position as the tapped row.
                                    sendAmount = _binding.etSendAmount.text.toString()
                                    _binding.etSendAmount.setText(sendAmount)
                                    fee = response.body()!!.data!![id.toInt()]!!.paymentFees!!
                                    _binding.tvTransactionFee.text = fee
                                    _binding.tvSendAmount.text = _binding.etSendAmount.text
                                    // Everything except digits, dot and minus is stripped before
                                    // the fee is added: "1 234.50" with fee "2.5" gives "1237.0".
                                    sendTotal = (_binding.etSendAmount.text.toString().replace("[^0-9.-]".toRegex(), "").toDouble() + response.body()!!.data!![id.toInt()]!!.paymentFees!!.toDouble()).toString()
                                    _binding.tvSendTotal.text = sendTotal
                                    val formatter = DecimalFormat("##,###.##")
                                    // A trailing space follows the receive text in the summary.
                                    receiverAmount = _binding.etReceiverAmount.text.toString() + " "
                                    _binding.tvTotalReceiverAmount.text = receiverAmount
                                    // Shows the summary and scrolls it into view.
                                    showHideLayers("fourth_layer", View.VISIBLE)
                                    _binding.scrollView.scrollTo(0, _binding.scrollView.bottom)
                                } else {
                                    showHideLayers("fourth_layer", View.GONE)
                                }
                            }
                        )
                        _binding.rvSenderWallets.layoutManager = LinearLayoutManager(context).apply {
                            orientation = RecyclerView.HORIZONTAL
                        }
                        _binding.rvSenderWallets.adapter = senderWalletsAdapter
                        // The sender type list becomes visible only once its adapter is set.
                        showHideLayers("third_layer", View.VISIBLE)
                        _binding.scrollView.scrollTo(0, _binding.scrollView.bottom)
                    } else {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }

                }

                override fun onFailure(call: Call<GetSenderPaymentTypesResponse>, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }

            })
        }
    }

    private fun getSendMoneyEstimateForMobilePay()
    {

        // Sends the estimate for the mobile receiver type together with the chosen mobile payment
        // type; on success it stores the data on SendMoneyActivity and moves to fragment 2.
        Log.d("TAGddddddd", "repeatPayment: 9")
        progressDialog.show()

        var call : Call<SendMoneyEstimateResponse>? = null
      // "65 595.7" becomes "65595.7", and commas are removed after that.
      var amount =  removeAllSpaces(binding.etReceiverAmount.text.toString())
        amount = amount.replace(",", "")


        val apiInterface = Networking.getRetrofitInstance()
        // The arguments follow the order that getSendMoneyEstimateForOthers labels in its log:
        // user id, country ids, currency ids, sender rate "1.00", receiver rate, type ids,
        // amounts, fee, total and "3", with the mobile type before the promo id and discount;
        // mobilePaymnetType must have been set by the mobile dialog.
        if (apiInterface != null)
        {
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
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200)
                {
                    val response = response.body()
                    if (response?.status != null)
                    {
                        // Status 1 stores the estimate and overwrites its promoDiscounted with
                        // lessAmount before switching fragments; other statuses show the server
                        // message.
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

            // The throwable's message, which may be null, becomes the alert text.
            override fun onFailure(call: Call<SendMoneyEstimateResponse>, t: Throwable) {
                if (!isAdded) return
                progressDialog.dismiss()
                CommonMethods().showAlertDialog(
                    context, t.message
                )
            }
        })
    }

    private fun getSendMoneyEstimateForOthers()
    {
        // Same request as the mobile variant without a mobile payment type.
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

        // The log prints the receive field as displayed, while the request sends it with
        // whitespace and commas removed.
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
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val response = response.body()
                    if (response?.status != null) {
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
                if (!isAdded) return
                progressDialog.dismiss()
                CommonMethods().showAlertDialog(
                    context, t.message
                )
            }
        })
    }

    private fun getCountryExchangeRate(countryId: String) {
        // Checks the exchange rate service for a country and closes the activity when the reply
        // does not report success.
        progressDialog.show()
        Networking.getRetrofitInstance()?.getCountryExchangeRate(countryId, "API_KEY_PLACEHOLDER")
            ?.enqueue(object : Callback<GetExchangeRateResponse?> {
                override fun onResponse(
                    call: Call<GetExchangeRateResponse?>?,
                    response: Response<GetExchangeRateResponse?>
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        Log.e("data", response.body()?.data?.success.toString())
                        // Only an explicit true passes, so a null body or null data also counts as
                        // failure.
                        if (response.body()?.data?.success != true) {
                            Toast.makeText(
                                context,
                                getString(R.string.went_wrong_error),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // Finishes the whole hosting activity, not just this fragment.
                            requireActivity().finish()
                        }
                    } else {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }

                override fun onFailure(call: Call<GetExchangeRateResponse?>?, t: Throwable?) {
                    if (!isAdded) return
                    Log.e("gcer", t.toString())
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }
            })
    }

    private fun applyPromoCode() {
        // Sends the first stored user's id and token with the typed code.
        val userData: LoginResponse = SharedPreferencesUtil(requireActivity()).getUserData()
        progressDialog.show()
        Networking.getRetrofitInstance()?.applyPromoCode(userData.data?.get(0)?.id.toString(), userData.data?.get(0)?.loginToken.toString(), "3",_binding.etPromoCode.text.toString())
            ?.enqueue(object : Callback<ApplyPromoResponse?> {
                override fun onResponse(
                    call: Call<ApplyPromoResponse?>?,
                    response: Response<ApplyPromoResponse?>
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        if (response.body()!!.status == 1) {

                            // A percentage of "12.7" becomes 12.7, then 12, then "12"; the !!
                            // throws if it is missing.
                            promoCodeDiscounted = response.body()!!.data?.percentage!!.toDouble().toInt().toString()
                            Log.d("testPromocode1", promoCodeDiscounted)
                            promoCodeId = response.body()!!.data?.id.toString()
                            Log.d("testPromocode2", promoCodeId)
                            // The discount is that percentage of the fee only: fee "5" at 10 gives
                            // 5.0 / 100 × 10 = "0.5". fee must already be set.
                            lessAmount =(fee.toDouble() / 100f * promoCodeDiscounted.toDouble()).toString()
                            Log.d("testPromocode3", lessAmount)



                            (activity as SendMoneyActivity).setPromoCodeId(response.body()!!.data?.id.toString())
                            (activity as SendMoneyActivity).setPromoCodeDiscount(lessAmount)

                            _binding.tvApply.text = getString(R.string.applied)
                            // sendTotal drops by the discount, so "105.0" minus 0.5 gives "104.5".
                            sendTotal = (sendTotal.toDouble() - lessAmount.toDouble()).toString()
                            _binding.tvSendTotal.text = getString(R.string.double_variable_placeholder, sendTotal, senderCountryExchange)
                            // Turning off clicks after a success stops the discount from being
                            // subtracted twice.
                            _binding.tvApply.isClickable = false


                        } else {
                            CommonMethods().showAlertDialog(context, response.body()!!.message)

                        }
                    } else {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }

                override fun onFailure(call: Call<ApplyPromoResponse?>?, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                    }
                }
            })
    }

    private fun showCountryDialog(
        countryList: ArrayList<CountryData>,
        countryType: String,
    ) {

        // The callback receives the picked index into countryList.
        CommonMethods().showCountriesDialog(
            context, countryList
        ) { selectedIndex ->
            if (countryType == SENDER) {
                _binding.tvCountryFrom.text = countryList[selectedIndex].country
                // A sender pick stores the id and reloads the sender exchange; the second layer
                // opens only if a receiver country already exists.
                senderCountry = countryList[selectedIndex].id.toString()
                Log.e("senderCountry", " = " + senderCountry)
                getCountryExchange(senderCountry, SENDER)

                if (::receiverCountry.isInitialized) {
                    showHideLayers("second_layer", View.VISIBLE)
                    showHideLayers("third_layer", View.GONE)
                    showHideLayers("fourth_layer", View.GONE)
                }


            } else {
                _binding.tvCountryTo.text = countryList[selectedIndex].country
                // A receiver pick also reloads the receiver wallet types, since that request takes
                // the country id.
                receiverCountry = countryList[selectedIndex].id.toString()
                Log.e("receiverCountry", " = " + receiverCountry)
                getCountryExchange(receiverCountry, RECEIVER)
                getReceiverWalletType(receiverCountry)

                if (::senderCountry.isInitialized) {
                    showHideLayers("second_layer", View.VISIBLE)
                    showHideLayers("third_layer", View.GONE)
                    showHideLayers("fourth_layer", View.GONE)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // 0 is the request code setCountryLocation uses; only the first result, coarse location,
        // is checked, and an empty result from a cancelled request does nothing.
        if (requestCode == 0) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setCountryLocation()
            }
        }
    }

    private fun showHideLayers(layer: String, visible: Int) {
        Log.d("TAG", "showHideLayers: $layer")
        // Layers are tag strings set on views, such as "third_layer"; every view with the tag gets
        // the visibility, and a tag no view carries changes nothing.
        for (v in getViewsByTag(_binding.root, layer)) {
            v.visibility = visible
        }
    }

    // Collects every descendant of root whose tag equals the given tag.
    private fun getViewsByTag(root: ViewGroup, tag: String): ArrayList<View> {
        val views: ArrayList<View> = ArrayList()
        // Depth first: a group's matching descendants are added before the group itself, and root
        // itself is never tested.
        val childCount = root.childCount
        for (i in 0 until childCount) {
            val child = root.getChildAt(i)
            if (child is ViewGroup) {
                views.addAll(getViewsByTag(child, tag))
            }
            val childTag = child.tag
            if (childTag != null && childTag == tag) {
                views.add(child)
            }
        }
        return views
    }

    // Preselects the sender country from the last known location, or asks for the location permission.
    private fun setCountryLocation() {
        // Coarse location is enough for this check; without it, both location permissions are
        // requested with code 0 and onRequestPermissionsResult calls back here when coarse is
        // granted.
        val permissionCheck = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            val locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var countryName: String? = null
            val geoCoder = Geocoder(requireContext().applicationContext)
            // Providers are tried in turn; one with no last known location, no address or a
            // geocoder IOException is skipped, and the first address found ends the loop.
            for (provider in locationManager.allProviders) {
                val location = locationManager.getLastKnownLocation(provider) ?: continue
                try {
                    val addresses: List<Address>? = geoCoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                    if (addresses == null || addresses.isEmpty()) {
                        continue
                    }
                    countryName = addresses[0].countryName
                } catch (e: IOException) {
                    e.printStackTrace()
                    continue
                }
                break
            }
            // When no provider produced a country name, the string "null" is passed.
            setCountry(countryName.toString())
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 0
            )
        }
    }

    private fun setCountry(countryName: String) {
        // Compares the located name with each country name exactly; every match sets the sender
        // and starts an exchange request, and a null name throws.
        for (country: CountryData in sendFromCountryList) {
            if (country.country!! == countryName) {
                _binding.tvCountryFrom.text = country.country
                senderCountry = country.id.toString()
                getCountryExchange(senderCountry, SENDER)
            }
        }
    }

    private fun getRepeatReceiverWalletType(countryId: String, receiverTypeId: String) {

        // Repeat-flow form of getReceiverWalletType: preselects receiverTypeId, then loads the
        // sender payment types.
        progressDialog.show()
        var receiverWalletTypeCall = Networking.getRetrofitInstance()?.getReceiverWalletType(countryId)

        if (receiverWalletTypeCall != null) {
            receiverWalletTypeCall.enqueue(object : Callback<GetReceiverWalletTypeResponse> {
                override fun onResponse(
                    call: Call<GetReceiverWalletTypeResponse>?,
                    response: Response<GetReceiverWalletTypeResponse>
                ) {
                    if (!isAdded) return

                    progressDialog.dismiss()

                    if (response.code() == 200) {

                        if (response.body()?.status != null && response.body()!!.status == 1) {

                            receiverWalletResponse = response.body()!!
                            // callbackSelect only records the tapped id; unlike the fresh list, it
                            // neither reloads sender types nor changes the layers.
                            val receiverWalletsAdapter = ReceiverWalletsAdapter(
                                receiverWalletResponse.data,
                                requireContext(),
                                receiverTypeId,
                                callbackSelect = { position, id ->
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


                            // For type "2" wallet is true and the transaction's paymentType goes
                            // to the adapter; otherwise paymentTypeId does.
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
                    if (!isAdded) return

                    Log.e("error-grwt", t.toString())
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


    private fun getRepeatSenderPaymentTypes(
        countryId: String,
        wallet: Boolean,
        paymentType: String
    ) {

        // Loads sender payment types for the repeat flow; a tap fills fee, sendTotal and the
        // summary from the reply entry at that position.
        progressDialog.show()

        val call =
            Networking.getRetrofitInstance()?.getSenderPaymentTypes(
                countryId,
                _binding.etSendAmount.text.toString().replace(" ", "").replace(",", ""),
                "mobileapp"
            )

        call?.enqueue(object : Callback<GetSenderPaymentTypesResponse> {
            override fun onResponse(
                call: Call<GetSenderPaymentTypesResponse>?,
                response: Response<GetSenderPaymentTypesResponse>
            ) {
                if (!isAdded) return

                progressDialog.dismiss()

                if (response.code() == 200) {

                    walletsData = response.body()!!.data as ArrayList<SenderPaymentTypesData?>

                    if (wallet) {

                        // 0..size-1 is empty for an empty list; as in getSenderPaymentTypes, the
                        // two passes remove up to two entries with id "3".
                        for (j in 0..walletsData.size - 1)
                            if (walletsData[j]?.id == "3") {
                                walletsData.removeAt(j)
                                break
                            }

                        for (j in 0..walletsData.size - 1)
                            if (walletsData[j]?.id == "3") {
                                walletsData.removeAt(j)
                                break
                            }
                    }

                    // Passes the fixed label "EUR" where the fresh flow passes
                    // senderCountryExchange.
                    senderWalletsAdapter = SenderWalletTypesAdapter(
                        walletsData,
                        context!!, wallet,
                        "EUR",
                        paymentType,
                        callbackSelect = {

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

                    // The list is horizontal, and the page scrolls to the bottom once it is set.
                    val walletLayoutManager = LinearLayoutManager(context)
                    walletLayoutManager.orientation = RecyclerView.HORIZONTAL
                    _binding.rvSenderWallets.layoutManager = walletLayoutManager
                    _binding.rvSenderWallets.adapter = senderWalletsAdapter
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
                if (!isAdded) return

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

    private fun getRepeatSendMoneyEstimateForMobilePay()
    {

        // Country ids and the mobile type come from transactionData, while currency ids, type ids,
        // fee and total come from the fields set by replies and taps.
        val senderAmountApi = _binding.etSendAmount.text.toString().replace(" ", "")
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

        progressDialog.show()


        // All whitespace is stripped and then the commas, so "1 234,567.00" is sent as
        // "1234567.00". The logged receiver_amount comes from receiverAmountApi instead.
        val  receiverAmountRemoveWhiteSpaceApi =   removeAllSpaces(_binding.etReceiverAmount.text.toString()).replace(",", "")

        val call = Networking.getRetrofitInstance()?.getSendMoneyEstimateForMobile(
            SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id.toString(),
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
                if (!isAdded) return
                progressDialog.dismiss()
                // Any code other than 200, or any status other than 1, shows the body's message.
                if (response.code() == 200 && response.body()?.status == 1) {
                    (activity as SendMoneyActivity).sendMoneyEstimateData = response.body()!!.data!!
                    (activity as SendMoneyActivity).sendMoneyEstimateData.promoDiscounted = lessAmount
                    (activity as SendMoneyActivity).changeFragment(2)
                } else {
                    CommonMethods().showAlertDialog(context, response.body()?.message)
                }
            }

            override fun onFailure(call: Call<SendMoneyEstimateResponse>?, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(context, it.message)
                }
            }
        })
    }

    private fun getRepeatSendMoneyEstimateForOthers()
    {

        // Same values as the mobile repeat estimate, without the mobile payment type.
        val senderAmountApi = _binding.etSendAmount.text.toString().replace(" ", "")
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
            SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id.toString(),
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
        call?.enqueue(object : Callback<SendMoneyEstimateResponse> {
            override fun onResponse(
                call: Call<SendMoneyEstimateResponse>?,
                response: Response<SendMoneyEstimateResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                // Success needs both HTTP 200 and status 1; anything else shows the body's
                // message.
                if (response.code() == 200 && response.body()?.status == 1) {
                    (activity as SendMoneyActivity).sendMoneyEstimateData = response.body()!!.data!!
                    (activity as SendMoneyActivity).sendMoneyEstimateData.promoDiscounted = lessAmount
                    (activity as SendMoneyActivity).changeFragment(2)
                } else {
                    CommonMethods().showAlertDialog(context, response.body()?.message)
                }
            }

            override fun onFailure(call: Call<SendMoneyEstimateResponse>?, t: Throwable?) {
                if (!isAdded) return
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
        // Spaces inserted as thousands separators must go before the amount is sent, so "1 234.50"
        // becomes "1234.50".
        return Regex("\\s").replace(input, "")
    }
}
