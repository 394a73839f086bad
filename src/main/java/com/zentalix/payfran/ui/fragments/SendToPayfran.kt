/*
 * Lets the signed-in user find another account, see the fee for an amount and send a
 * wallet-to-wallet transfer, with each server call made through an asynchronous Retrofit callback
 * that updates one shared view binding. The screen moves in stages. A search reveals the receiver
 * and amount controls, and the first press of the request button fetches a fee summary and
 * relabels the button. A second press sends the transfer. The btnIs field carries the stage
 * between presses, and any edit of the amount returns it to "next". Every callback returns at once
 * if the fragment is no longer added, then dismisses the one shared progress dialog.
 */
package com.zentalix.payfran.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendToPayfranBinding
import com.zentalix.payfran.models.GetBalanceResponse
import com.zentalix.payfran.models.GetUserForWalletTransferResponse
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.models.TransactionDataRes
import com.zentalix.payfran.models.WalletToWalletTransferFeeResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendToPayfran : Fragment() {

    /**
     * Assigned once in onCreateView and read by every network callback after its isAdded check.
     */
    private lateinit var _binding: FragmentSendToPayfranBinding
    /**
     * Set only by a successful receiver lookup, and read by walletToWalletTransfer, so a lookup
     * must succeed before any send. Reading a lateinit property before it is assigned throws.
     */
    private  lateinit var receiverId : String
    /**
     * One dialog serves every request. It is shown before a call starts and dismissed in that
     * call's callbacks.
     */
    private lateinit var progressDialog: CustomDialog
    /**
     * When this is "next", a press of the request button fetches the fee summary. Any other value
     * sends the transfer instead; the summary callback sets it to "validate".
     */
    private var btnIs ="next"
    /**
     * True only when the screen opened with a history transaction. After a successful transfer it
     * picks the destination: home if true, the wallet screen if false.
     */
    private var isRepeat =false
    fun getBtnIs(): String {
        return btnIs
    }

    fun setBtnIs(btnIs: String) {
        this.btnIs = btnIs
    }

    fun isRepeat(): Boolean {
        return isRepeat
    }

    fun setRepeat(repeat: Boolean) {
        isRepeat = repeat
    }

    /**
     * The progress dialog is shown before getBalance, so the balance callback, or the history
     * lookup below, dismisses it. Listeners are attached before the prefill, so the prefilled
     * amount passes through the amount watcher and leaves the stage at "next".
     */
    override fun onCreateView(
        inflater: LayoutInflater,  container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSendToPayfranBinding.inflate(inflater, container, false)
        progressDialog = CustomDialog(requireContext())
        progressDialog.show()
        // The receiver and amount controls stay hidden until a lookup succeeds.
        changeVisiblity(View.GONE)
        // Hides every view tagged "fourth_layer", which holds the fee summary.
        showHideLayers("fourth_layer",View.GONE)
        (activity as HomeActivity).backScreen()
        getBalance()
        setListeners()
        // The safe cast gives null when the argument is missing or of another type, so a plain
        // open skips the prefill.
        val data = arguments?.getSerializable("history_data") as? TransactionDataRes
        if (data != null) {
            _binding.etAccount.setText(data.email)
            _binding.etAmount.setText(data.receiverAmt)

            // Looks up the prefilled account at once, so the receiver controls appear without
            // pressing search.
            getUserForWalletTransfer()
            // The assignment runs before the callback can arrive, because the callback comes later
            // on the main thread.
            isRepeat = true
        }
        return _binding.root
    }

    private fun setListeners() {
        _binding.ibSearch.setOnClickListener {
            // With an empty account, no request is made, and the receiver controls and summary are
            // hidden again.
            if (!_binding.etAccount.text.isNullOrEmpty()) {
                progressDialog.show()
                Log.d("PdShowing","3       mm")
                getUserForWalletTransfer()
            } else {
                changeVisiblity(View.GONE)
                showHideLayers("fourth_layer",View.GONE)
                CommonMethods().showAlertDialog(requireContext(),getString(R.string.enter_account_info))
            }
        }
        _binding.btnRequest.setOnClickListener {
            // In the "next" stage the amount text goes to the fee call as typed, even if it is
            // empty. In the later stage a send needs the checkbox ticked and a non-empty amount.
            if(btnIs == "next") {
                progressDialog.show()
                Log.d("PdShowing","4       mm")
                updatesummery(_binding.etAmount.text.toString())
            } else {
                if(_binding.cbUser.isChecked){

                    if(!_binding.etAmount.text.isNullOrEmpty()) {
                        progressDialog.show()
                        Log.d("PdShowing","4       mm")
                        walletToWalletTransfer()
                    }else{
                        CommonMethods().showAlertDialog(requireContext(),getString(R.string.enter_amount_first))

                    }
                }else{
                    CommonMethods().showAlertDialog(requireContext(),getString(R.string.select_account_first))
                }
            }

        }

        // Keeps the amount to at most two decimal digits and at most 5000. Any change discards the
        // fee summary.
        val amountTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Allow only 2 numbers after decimal point
                val str = s.toString()
                if (str.contains(".")) {
                    // For example, typing "12.345" gives the decimal part "345", which is three
                    // digits long, so the text becomes "12.34". The listener is still attached
                    // here, so this setText runs the watcher again on "12.34", which passes.
                    val decimalPart = str.substring(str.indexOf(".") + 1)
                    if (decimalPart.length > 2) {
                        // Remove the extra decimal digit
                        _binding.etAmount.setText(str.substring(0, str.length - 1))
                        _binding.etAmount.setSelection(_binding.etAmount.text.length)
                    }
                }
                // A count of 1 means one character was inserted, as in a single keystroke. The
                // listener is removed around the setText calls so they don't re-enter this check.
                // For example, typing the last digit of "5001" turns the text into "5000" with the
                // caret after four characters.
                if (count == 1) {
                    _binding.etAmount.removeTextChangedListener(this)
                    try {
                        // Input such as "." alone can't be parsed to a Double and throws, which
                        // lands in the catch and resets the text to "0.00", four characters long.
                        if (s.toString().toDouble() > 5000) {
                            _binding.etAmount.setText("5000")
                            _binding.etAmount.setSelection(4)
                            Toast.makeText(
                                requireContext(),
                                "Maximum amount is 5000",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: NumberFormatException) {
                        // Reset to a default value when the input isn't a number
                        _binding.etAmount.setText("0.00")
                        _binding.etAmount.setSelection(4)
                    }
                    _binding.etAmount.addTextChangedListener(this)
                }
            }

            // Runs after every edit, including the prefill. Returning to "next" means the next
            // press fetches a fresh fee, so a transfer is not sent with a total worked out for a
            // different amount.
            override fun afterTextChanged(editable: Editable) {
                Log.d("ddddddddddaaaa", "afterTextChanged: ssss")
                showHideLayers("fourth_layer", View.GONE)
                _binding.btnRequest.setText(getString(R.string.next))
                setBtnIs("next")
            }
        }
        _binding.etAmount.addTextChangedListener(amountTextWatcher)
    }

    /**
     * Asks the server for the fee on the given amount. On status 1 it shows amount, fee and total,
     * and moves the button to the "validate" stage. The shown total is later read back from
     * tvSendTotal and sent with the transfer.
     */
    private fun updatesummery(s: String) {

        val call =
            Networking.getRetrofitInstance()?.getWtoWtranferFee(s)
        call?.enqueue(object : Callback<WalletToWalletTransferFeeResponse?> {
            override fun onResponse(
                call: Call<WalletToWalletTransferFeeResponse?>?,
                response: Response<WalletToWalletTransferFeeResponse?>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val res = response.body()
                    // Any status other than 1 leaves the button in the "next" stage, with no
                    // summary shown.
                    if(res!!.status != 1){
                        showHideLayers("fourth_layer",View.GONE)
                    }else{
                        showHideLayers("fourth_layer",View.VISIBLE)
                        _binding.tvSendAmount.text= res.data?.amount.toString()
                        _binding.tvTransactionFee.text = res.data?.fee.toString()
                        _binding.tvSendTotal.text = res.data?.totalAmount.toString()
                        // This stage change is what makes the next press send the transfer.
                        setBtnIs("validate")
                        _binding.btnRequest.setText(getString(R.string.validate))
                        progressDialog.dismiss()
                    }

                } else {
                    // A non-200 response hides the summary and shows a generic error.
                    showHideLayers("fourth_layer",View.GONE)
                    CommonMethods().showAlertDialog(context, getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<WalletToWalletTransferFeeResponse?>?, t: Throwable?) {
                if (!isAdded) return

                progressDialog.dismiss()
                // The alert appears only when a throwable is given; the dialog is dismissed either
                // way.
                if (t != null) {
                    Log.e("getSupportData", "error = " + t)
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                }
            }
        })
    }

    /**
     * Looks up the typed account using the stored user's id and login token. A non-null userLogin
     * marks a session reply: 0 shows the message and opens login, and any other value shows a
     * generic error. Otherwise status 1 reveals the controls and records the receiver.
     */
    private fun getUserForWalletTransfer() {

        // The user record is read from shared preferences on each call, and the first entry of its
        // data list is used.
        val userData = SharedPreferencesUtil(requireActivity()).getUserData()
        val call =Networking.getRetrofitInstance()?.getUserForWalletTransfer(
            "${userData.data?.get(0)?.id}", "${userData.data?.get(0)?.loginToken}",
            "3",_binding.etAccount.text.toString()
        )
        call?.enqueue(object : Callback<GetUserForWalletTransferResponse?> {
            override fun onResponse(
                call: Call<GetUserForWalletTransferResponse?>?,
                response: Response<GetUserForWalletTransferResponse?>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                // A non-200 response does nothing beyond dismissing the dialog.
                if (response.code() == 200) {
                    val res = response.body()!!
                    if(res.userLogin!=null){
                        if (res.userLogin != 0) {
                            CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))
                        } else {
                            Toast.makeText(requireContext(), res.message, Toast.LENGTH_LONG).show()
                            val intent = Intent(requireContext(), LoginActvity::class.java)
                            // NEW_TASK with CLEAR_TASK removes the existing activities, so back
                            // can't return to this screen.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                    }else {
                        if (res.status != 1) {
                            // An earlier receiver no longer shows, so no transfer can go to it.
                            changeVisiblity(View.GONE)
                            showHideLayers("fourth_layer",View.GONE)
                            CommonMethods().showAlertDialog(requireContext(),res.message)
                        } else {
                            changeVisiblity(View.VISIBLE)
                            receiverId = res.data?.get(0)?.id!!
                            val fullName = res.data?.get(0)?.name!! + " " + res.data?.get(0)?.lastName!!
                            _binding.tvSearchedAcc.text = fullName
                            // The currency label shows the sender's stored exchangeRate, not a
                            // value from the lookup reply.
                            _binding.tvCurrency.text = SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.exchangeRate
                        }
                    }

                }
            }

            override fun onFailure(call: Call<GetUserForWalletTransferResponse?>?, t: Throwable?) {
                if (!isAdded) return

                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))
                }
            }
        })
    }

    /**
     * Sends the transfer with the stored user's id as both caller and sender, the looked-up
     * receiverId, the stored exchangeRateId, the amount parsed as a Double, the total shown in the
     * summary and the message. The click handler checks only that the amount is not empty before
     * this parse.
     */
    private fun walletToWalletTransfer() {

        val userData = SharedPreferencesUtil(requireActivity()).getUserData()

        val call =Networking.getRetrofitInstance()?.walletToWalletTransfer(
            "${userData.data?.get(0)?.id}", "${userData.data?.get(0)?.loginToken}",
            "3",
            "${userData.data?.get(0)?.id}", receiverId,
            userData.data?.get(0)?.exchangeRateId!!, _binding.etAmount.text.toString().toDouble(),"3"
            ,_binding.tvSendTotal.text.toString(),_binding.etMessage.text.toString()
        )
        Log.e("walletToWalletTransfer", "Data === receiver_id = "+receiverId+" sender_currency_id = "  + userData.data?.get(0)?.exchangeRateId!! + " sender_amount = "

                + _binding.etAmount.text.toString().toDouble() + " message = " + _binding.etMessage.text)
        call?.enqueue(object : Callback<StandardResponse?> {
            override fun onResponse(
                call: Call<StandardResponse?>?,
                response: Response<StandardResponse?>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    val res = response.body()!!
                    if(res.userLogin!=null){
                        if (res.userLogin != 0) {
                            CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))
                        } else {
                            Toast.makeText(requireContext(), res.message, Toast.LENGTH_LONG).show()
                            val intent = Intent(requireContext(), LoginActvity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                    }else {
                        // On status 1 it refreshes the balance and shows a success dialog whose
                        // callback navigates by isRepeat. The form is reset right away, without
                        // waiting for that dialog.
                        if (res.status != 1) {
                            CommonMethods().showAlertDialog(requireContext(),res.message)
                        } else {
                            getBalance()
                            CommonMethods().showAlertDialogWithCallBack(requireContext(),getString(R.string.transaction_made_successfully)
                            ) { _ ->
                                if (isRepeat) {
                                    (activity as HomeActivity).removeFromBackstackAndChange(R.id.nav_home)

                                } else {

                                    (activity as HomeActivity).removeFromBackstackAndChange(R.id.nav_mywallet)

                                }


                            }
                            // Clearing the account text does not reset receiverId; only a new
                            // successful lookup changes it.
                            changeVisiblity(View.GONE)
                            showHideLayers("fourth_layer",View.GONE)
                           _binding.etAccount.setText("")
                            getBalance()
                        }
                    }

                }
            }

            override fun onFailure(call: Call<StandardResponse?>?, t: Throwable?) {
                if (!isAdded) return

                progressDialog.dismiss()
                if (t != null) {
                    Log.e("error", " = " + t)
                    CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))
                }
            }
        })
    }
    /**
     * Fetches the stored user's balance. On a session reply with userLogin 0, it also deletes the
     * stored user data before opening login, and starts login without the task-clearing flags used
     * elsewhere.
     */
    private fun getBalance() {
        val userData = SharedPreferencesUtil(requireActivity()).getUserData()
        val call = Networking.getRetrofitInstance()?.getBalanace(
            "${userData.data?.get(0)?.id}", "${userData.data?.get(0)?.loginToken}",
            "3"
        )

        call?.enqueue(object : Callback<GetBalanceResponse?> {
            override fun onResponse(
                call: Call<GetBalanceResponse?>?,
                response: Response<GetBalanceResponse?>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                Log.d("PdDismiss","1       mm")
                if (response.code() == 200) {
                    val res = response.body()!!
                    if(res.userLogin!=null){
                        if (res.userLogin != 0) {
                            CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))
                        } else {
                            Toast.makeText(requireContext(), res.message, Toast.LENGTH_LONG).show()
                            SharedPreferencesUtil(requireActivity()).deleteUserData()
                            startActivity(Intent(requireContext(), LoginActvity::class.java))
                        }
                    }else {
                        if (res.status == 1) {
                           // Shows the total and its currency type joined by a space. Any status
                           // other than 1 leaves the earlier text in place.
                           _binding.tvBalance.text = response.body()?.data?.totalAmount + " " + response.body()?.data?.totalAmountCurrencyType
                        }
                    }

                }
            }

            override fun onFailure(call: Call<GetBalanceResponse?>?, t: Throwable?) {
                if (!isAdded) return

                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))
                }
            }
        })
    }
    /**
     * Shows or hides the receiver name, checkbox, amount field, request button and currency
     * together, so nothing can be sent until a lookup shows them.
     */
    private  fun changeVisiblity(key:Int){
        _binding.bgStroke.visibility = key
        _binding.tvSearchedAcc.visibility = key
        _binding.cbUser.visibility = key
        _binding.seperater1.visibility = key
        _binding.etAmount.visibility = key
        _binding.btnRequest.visibility = key
        _binding.tvCurrency.visibility = key


    }
    /**
     * Applies one visibility to every view under the binding root whose tag equals the given
     * string.
     */
    private fun showHideLayers(tag: String, visiblity: Int) {
        Log.d("TAG", "showHideLayers: $tag")
        val viewsByTag = getViewsByTag(_binding.root, tag)
        for (view in viewsByTag) {
            view.visibility = visiblity
        }
    }
    /**
     * Walks the tree depth-first. Matches inside a group are added before the group itself, so a
     * tagged group and its tagged children all come back.
     */
    private fun getViewsByTag(root: ViewGroup, tag: String): ArrayList<View> {
        val views = ArrayList<View>()
        val childCount = root.childCount
        for (i in 0 until childCount) {
            val child = root.getChildAt(i)
            if (child is ViewGroup) {
                views.addAll(getViewsByTag(child, tag))
            }
            val childTag = child.tag
            // The tag is compared with equals, so only a tag equal to this String matches.
            if (childTag != null && childTag == tag) {
                views.add(child)
            }
        }
        return views
    }

}
