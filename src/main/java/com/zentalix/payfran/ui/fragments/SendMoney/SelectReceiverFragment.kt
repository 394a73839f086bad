/*
 * Lets the user pick one of their saved receivers for a send-money transaction, check the details,
 * and attach that receiver to the transaction before the host activity moves on to fragment 3.
 * onCreateView starts two requests at the same time: one for the remittance gateway token and one
 * for the transaction estimate. onResume loads the receiver list each time the fragment comes back
 * into view. The Proceed handler reads the state these callbacks fill in (receiversDataList,
 * selectedReceiverPosition, transactionData, remittanceToken). It then branches on the activity's
 * receiverpaymentTypeId: "1" and "3" send the insert directly, while "2" first checks the payee
 * number with the gateway. Every callback returns at once if the fragment is no longer added,
 * dismisses the shared progress dialog, and sends the user to login when the server reports
 * userLogin 0.
 */
package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentalix.payfran.Adapters.SelectReceiverListAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentReceiverBinding
import com.zentalix.payfran.models.GenerateRemittanceTokenResponse
import com.zentalix.payfran.models.GetTransactionByIdResponse
import com.zentalix.payfran.models.ReceiverDetailResponse
import com.zentalix.payfran.models.ReceiversData
import com.zentalix.payfran.models.ReceiversDetail
import com.zentalix.payfran.models.ReceiversResponse
import com.zentalix.payfran.models.RemittanceUserExistsResponse
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.models.TransactionByIdData
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.AddNewReceiver
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.ui.activities.UpdateReceiver
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reaches its host through unchecked casts of activity to SendMoneyActivity, so it can only be
 * placed in that activity. The host supplies the payment type, the estimate id, the promo data and
 * the mobile money type, and it receives changeFragment(3) at the end.
 */
class SelectReceiverFragment : Fragment() {

    /**
     * Set in onCreateView and never cleared. Callbacks reach it only after their isAdded check.
     */
    private lateinit var _binding: FragmentReceiverBinding
    /**
     * One dialog serves every request. It is shown in onCreateView and before each Proceed
     * request, and whichever callback answers first dismisses it. Two startup calls and the
     * onResume list load all dismiss the same dialog, so it closes when the first of them returns.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Replaced as a whole by each successful getReceivers. selectedReceiverPosition indexes into
     * it, so the two must be kept consistent.
     */
    private var receiversDataList: ArrayList<ReceiversData> = ArrayList()
    /**
     * The row whose radio button was last checked. It starts at 0, so the first click on any other
     * row clears row 0's button.
     */
    private var lastSelectedReceiverPos = 0
    private lateinit var rcAdapter: SelectReceiverListAdapter
    /**
     * -1 means no receiver is chosen, and every Proceed branch that needs a receiver refuses in
     * that case. It is set only by the radio-button callback and reset when a reloaded list is
     * shorter.
     */
    private var selectedReceiverPosition = -1
    private lateinit var remittanceToken: String
    private lateinit var transactionData: TransactionByIdData
    /**
     * Kept only long enough to pass as the receiver_detail extra to UpdateReceiver.
     */
    private lateinit var receiverDetail: ReceiversDetail
    /**
     * Set from the selected row in setData, or from the adapter's edit click. The empty-phone
     * alert on Proceed passes it to getReceiverById.
     */
    private lateinit var receiverId: String

    /**
     * Decides whether setData fills the phone field from omMobileNumber or from mtnMobileNumber.
     */
    private var isOrangeMoney = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching it to the container. The fragment manager adds the returned
        // root view itself.
        _binding = FragmentReceiverBinding.inflate(inflater, container, false)

        // Shown before the two startup requests are sent. Their callbacks, or the first onResume
        // list load, close it.
        progressDialog = ProgressDialog(requireContext())
        progressDialog.show()

        // Changes the background of a view in the host activity's layout, not in this fragment's
        // layout, so the result stays visible after this fragment is replaced.
        activity?.findViewById<View>(R.id.view2)
            ?.setBackground(requireContext().getDrawable(R.drawable.circle_stroke_green))
        // checkRemittancePayeeUserExists reads remittanceToken, a lateinit set only when this call
        // returns status 1. Until then the mobile-money Proceed only shows an error.
        generateRemmitanceToken()
        // Stores transactionData on status 1. Proceed checks that it exists, and all three insert
        // methods read its id.
        getTransactionById()

        // Listeners are attached before any data arrives. Their guards handle a Proceed tap that
        // comes before the requests finish.
        setListeners()
        Log.d("test123", (activity as SendMoneyActivity).promoCodeDiscount.toString())
        // The match is case-sensitive and looks for a substring. It must be set before setData
        // runs; that holds because getReceivers is started from onResume, which comes after
        // onCreateView.
        isOrangeMoney =
            (activity as SendMoneyActivity).reciverAccountTypeSelected?.contains(
                "Orange Money", ignoreCase = false
            ) == true

        return _binding.root
    }

    private fun setListeners() {
        // Each payment type checks its own inputs and then starts a single request chain. Each
        // chain finishes with changeFragment(3) on success.
        _binding.btnProceedToConfirmation.setOnClickListener {
            Log.e("button", "Click")
            // Every receiver insert needs the transaction that getTransactionById stores.
            if (!::transactionData.isInitialized) {
                CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                return@setOnClickListener
            }

            // An empty list is rejected here before the payment type is looked at. The inner size
            // checks can only fail if the list is replaced while this code runs.
            if (receiversDataList.isNotEmpty()) {


                // The payment type id is compared as a string. Any value other than "1", "2" or
                // "3" makes the tap do nothing, and the dialog stays hidden.
                if ((activity as SendMoneyActivity).receiverpaymentTypeId == "2") {
                    // Mobile money: the payee number is checked with the remittance gateway first
                    if (selectedReceiverPosition != -1) {
                        // An empty phone field shows an alert. Closing it fetches the selected
                        // receiver and opens UpdateReceiver, where the number can be added;
                        // onResume then reloads the list when the user comes back.
                        if (!_binding.etPhone.text.isNullOrEmpty()) {
                            if (!::remittanceToken.isInitialized) {
                                // The gateway token request failed or has not answered yet.
                                CommonMethods().showAlertDialog(
                                    requireContext(), getString(R.string.went_wrong_error)
                                )
                            } else if (receiversDataList.size > 0) {
                                // checkRemittancePayeeUserExists dismisses the dialog in its
                                // callback. On success it then starts the mobile insert without
                                // showing the dialog again.
                                progressDialog.show()
                                checkRemittancePayeeUserExists()
                            } else {
                                CommonMethods().showAlertDialog(
                                    requireContext(), getString(R.string.please_add_receiver)
                                )
                            }
                        } else {
                            CommonMethods().showAlertDialogWithCallBack(
                                requireContext(),
                                getString(R.string.enter_payment_phone)
                            ) {
                                getReceiverById(receiverId)
                            }
                        }
                    } else {
                        CommonMethods().showAlertDialog(
                            requireContext(), getString(R.string.please_add_receiver)
                        )
                    }
                } else if ((activity as SendMoneyActivity).receiverpaymentTypeId == "1") {
                    // The cash path needs only a selected receiver. The phone fields are hidden
                    // for this type (see setData), and the insert sends no phone number.
                    if (receiversDataList.size > 0 && selectedReceiverPosition != -1) {
                        progressDialog.show()
                        insetSendMoneyReceiverForCash()
                    } else {
                        CommonMethods().showAlertDialog(
                            requireContext(), getString(R.string.please_add_receiver)
                        )
                    }
                } else if ((activity as SendMoneyActivity).receiverpaymentTypeId == "3") {
                    // The three bank fields are checked before the selection, so an empty field is
                    // reported even when no receiver is chosen.
                    if (_binding.etBankName.text.isNullOrEmpty() || _binding.etAccName.text.isNullOrEmpty() || _binding.etIbanSwiftCode.text.isNullOrEmpty()) {
                        CommonMethods().showAlertDialog(
                            requireContext(), getString(R.string.enter_all_bank_details)
                        )
                        return@setOnClickListener
                    } else {
                        if (receiversDataList.size > 0 && selectedReceiverPosition != -1) {
                            progressDialog.show()
                            insetSendMoneyReceiverForBank()
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(), getString(R.string.please_add_receiver)
                            )
                        }
                    }
                }
            } else {
                CommonMethods().showAlertDialog(
                    requireContext(), getString(R.string.please_add_receiver)
                )
            }
        }
        // Nothing is passed to or returned from AddNewReceiver. The new receiver appears because
        // onResume runs getReceivers again on return.
        _binding.tvAddNewReceiver.setOnClickListener {
            startActivity(Intent(requireActivity(), AddNewReceiver::class.java))
        }
    }

    /**
     * Sends the user id, login token and the literal "3" that every request in this file carries.
     * On success it stores the access token that the payee check sends later.
     */
    private fun generateRemmitanceToken() {

        var call: Call<GenerateRemittanceTokenResponse>? = null
        // If the stored user data is missing, the nullable chain followed by toString() sends the
        // text "null" rather than failing here.
        call = Networking.getRetrofitInstance()?.generateRemittanceAccessToken(
            SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id.toString(),
            SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.loginToken.toString(),
            "3"
        )
        call?.enqueue(object : Callback<GenerateRemittanceTokenResponse> {
            override fun onFailure(call: Call<GenerateRemittanceTokenResponse>, t: Throwable?) {
                // A response can arrive after the user has left the fragment. Without this check,
                // getString and the dialog would fail on a detached fragment.
                if (!isAdded) return
                progressDialog.dismiss()
                // A null Throwable dismisses the dialog without showing an alert.
                t ?: return
                CommonMethods().showAlertDialog(
                    context, getString(R.string.went_wrong_error)
                )
            }

            override fun onResponse(
                call: Call<GenerateRemittanceTokenResponse>,
                response: Response<GenerateRemittanceTokenResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                // Only HTTP 200 with status 1 counts as success. Any other code or status leaves
                // remittanceToken unset, which blocks the mobile-money branch of Proceed.
                if (response.code() == 200 && response.body()?.status != null && response.body()?.status == 1) {
                    remittanceToken = response.body()!!.data!!.accessToken!!
                } else {
                    CommonMethods().showAlertDialog(
                        context, getString(R.string.went_wrong_error)
                    )
                }
            }
        })

    }

    /**
     * Runs on every onResume. It rebuilds the adapter each time instead of updating it, so each
     * row's checked state comes from a fresh adapter.
     */
    private fun getReceivers() {
        val loginData =
            SharedPreferencesUtil(requireActivity()).getUserData()
        var call: Call<ReceiversResponse>? = null
        call = Networking.getRetrofitInstance()?.getReceiverList(
            loginData.data?.get(0)?.id.toString(), loginData.data?.get(0)?.loginToken.toString(), "3"
        )
        call?.enqueue(object : Callback<ReceiversResponse> {
            override fun onFailure(call: Call<ReceiversResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t ?: return
                CommonMethods().showAlertDialog(
                    requireContext(), getString(R.string.went_wrong_error)
                )
            }

            override fun onResponse(
                call: Call<ReceiversResponse>, response: Response<ReceiversResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                // A response code other than 200 only dismisses the dialog and shows nothing.
                if (response.code() == 200) {
                    // When userLogin is present, the session is treated as a problem. With 0, the
                    // server message is shown and login opens; any other value shows a generic
                    // error. Status is not read in that case.
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG)
                                .show()
                            val loginIntent = Intent(requireContext(), LoginActvity::class.java)
                            // NEW_TASK together with CLEAR_TASK removes the whole back stack, so
                            // Back cannot return to the send-money screens after logging in again.
                            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(loginIntent)
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(), getString(R.string.went_wrong_error)
                            )
                        }
                    } else if (response.body()!!.status != null && response.body()!!.status == 1) {
                        // The list reference is replaced, not cleared and refilled. Anything
                        // holding the old list keeps its old contents.
                        receiversDataList = response.body()!!.data!!
                        // A selection past the end of a shorter list is dropped.
                        if (selectedReceiverPosition >= receiversDataList.size) selectedReceiverPosition = -1
                        // Refresh the details of the selected receiver
                        if (receiversDataList.size > 0 && selectedReceiverPosition != -1) {
                            // Shows the selected receiver's latest data in the form, for example
                            // after it was edited in UpdateReceiver.
                            setData(selectedReceiverPosition)
                        }
                        Log.e("receiversDataList", "Api = " + receiversDataList.size)
                        // Built from the list in the same response body that was stored in
                        // receiversDataList above.
                        rcAdapter = SelectReceiverListAdapter(
                            response.body()!!.data, requireContext()
                        )
                        _binding.rvReceiversList.layoutManager = LinearLayoutManager(requireContext())
                        _binding.rvReceiversList.adapter = rcAdapter
                        // Single selection is kept by hand. The previous row's radio button is
                        // cleared only if its view is on screen, because findViewByPosition
                        // returns null for rows scrolled away. Example: with row 0 checked, a tap
                        // on row 2 clears row 0, and lastSelectedReceiverPos becomes 2.
                        rcAdapter.radioButtonClick = { pos, value ->
                            if (lastSelectedReceiverPos != pos) {
                                val layout = _binding.rvReceiversList.layoutManager
                                val view: ViewGroup? = layout?.findViewByPosition(
                                    lastSelectedReceiverPos
                                ) as ViewGroup?
                                view?.findViewById<RadioButton?>(R.id.rb_select)?.isChecked =
                                    false
                                lastSelectedReceiverPos = pos
                            }

                            selectedReceiverPosition = pos
                            setData(pos)

                        }

                        // The adapter passes the receiver id. getReceiverById fetches the full
                        // record and opens it in UpdateReceiver.
                        rcAdapter.editClick = {
                            receiverId = it
                            getReceiverById(receiverId)
                        }

                    } else {
                        // A 200 response whose status is not 1 is shown as "please add receiver",
                        // whatever message the server sent.
                        CommonMethods().showAlertDialog(
                            requireContext(), getString(R.string.please_add_receiver)
                        )
                    }
                }


            }
        })
    }

    /**
     * Uses the estimate id held by the activity. The !! throws if that id is null, and the crash
     * happens during onCreateView.
     */
    private fun getTransactionById() {
        var call: Call<GetTransactionByIdResponse>? = null

        (activity as SendMoneyActivity).sendMoneyEstimateData.id

        val loginData =
            SharedPreferencesUtil(requireActivity()).getUserData()
        call = Networking.getRetrofitInstance()?.getTransactionEstimateById(
            loginData.data?.get(0)?.id.toString(),
            loginData.data?.get(0)?.loginToken.toString(),
            "3",
            (activity as SendMoneyActivity).sendMoneyEstimateData.id!!
        )

        call?.enqueue(object : Callback<GetTransactionByIdResponse> {
            override fun onFailure(call: Call<GetTransactionByIdResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t ?: return
                CommonMethods().showAlertDialog(
                    requireContext(), getString(R.string.went_wrong_error) + t.message.toString()
                )
                return
            }

            override fun onResponse(
                call: Call<GetTransactionByIdResponse>, response: Response<GetTransactionByIdResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG)
                                .show()
                            val loginIntent = Intent(requireContext(), LoginActvity::class.java)
                            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(loginIntent)
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(), getString(R.string.went_wrong_error)
                            )
                        }
                    } else if (response.body()!!.status != null && response.body()!!.status == 1) {
                        // The !! on data throws if a status-1 response has no payload.
                        transactionData = response.body()!!.data!!
                        // The server's promoDiscounted value is replaced by the one held in the
                        // activity's estimate data.
                        transactionData.promoDiscounted = (activity as SendMoneyActivity).sendMoneyEstimateData.promoDiscounted
                        Log.d("test123Discount",transactionData.toString())

                    } else {
                        // Any other status shows the server's message as it is.
                        CommonMethods().showAlertDialog(
                            requireContext(), response.body()!!.message
                        )
                    }

                }
            }
        })

    }

    /**
     * Only reached from Proceed once remittanceToken exists. It checks the number typed into
     * etPhone as an msisdn with the gateway, and only a true result leads to the mobile insert.
     */
    private fun checkRemittancePayeeUserExists() {
        var call: Call<RemittanceUserExistsResponse>? = null

        (activity as SendMoneyActivity).sendMoneyEstimateData.id

        val loginData =
            SharedPreferencesUtil(requireActivity()).getUserData()
        call = Networking.getRetrofitInstance()?.remittancePayeeUserExists(
            loginData.data?.get(0)?.id.toString(),
            loginData.data?.get(0)?.loginToken.toString(),
            "3",
            "msisdn",
            _binding.etPhone.text.toString(),
            remittanceToken
        )

        call?.enqueue(object : Callback<RemittanceUserExistsResponse> {
            override fun onFailure(call: Call<RemittanceUserExistsResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t ?: return
                CommonMethods().showAlertDialog(
                    requireContext(), getString(R.string.went_wrong_error) + t.message.toString()
                )
                return
            }

            override fun onResponse(
                call: Call<RemittanceUserExistsResponse>,
                response: Response<RemittanceUserExistsResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG)
                                .show()
                            val loginIntent = Intent(requireContext(), LoginActvity::class.java)
                            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(loginIntent)
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(), getString(R.string.went_wrong_error)
                            )
                        }
                    } else if (response.body()!!.status != null && response.body()!!.status == 1) {
                        // The !! operators throw if a status-1 response has no data or no result.
                        // False stops the flow with a generic error, and nothing is inserted.
                        if (response.body()!!.data!!.result!!) {
                            insetSendMoneyReceiverForMobile()
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(), getString(R.string.went_wrong_error)
                            )
                            return
                        }
                    } else {
                        CommonMethods().showAlertDialog(
                            requireContext(), response.body()!!.message!!
                        )
                    }
                }
            }
        })

    }

    /**
     * Sends the name typed in tvName, which the user may have edited. The last name, email and
     * address come from the selected list entry; a null email or address is sent as the text
     * "null". The mobile money type id also comes from the activity.
     */
    private fun insetSendMoneyReceiverForMobile() {
        var call: Call<StandardResponse>? = null
        (activity as SendMoneyActivity).sendMoneyEstimateData.id
        val loginData =
            SharedPreferencesUtil(requireActivity()).getUserData()
        // Needs transactionData to be set and selectedReceiverPosition to be valid. Proceed checks
        // both before the payee check that leads here.
        call = Networking.getRetrofitInstance()?.inserSendMoneyReceiverForMobile(
            loginData.data?.get(0)?.id.toString(),
            loginData.data?.get(0)?.loginToken.toString(),
            "3",
            transactionData.id!!,
            receiversDataList[selectedReceiverPosition].id!!,
            _binding.tvName.text.toString(),
            receiversDataList[selectedReceiverPosition].lastName!!,
            (activity as SendMoneyActivity).receiverpaymentTypeId!!,
            _binding.ccp.selectedCountryCode,
            _binding.etPhone.text.toString(),
            receiversDataList[selectedReceiverPosition].email.toString(),
            receiversDataList[selectedReceiverPosition].address.toString(),
            (activity as SendMoneyActivity).mobileMoneyType.id!!
        )
        // Logs every field that is sent, including the phone number and email.
        Log.e(
            "inserSendMoneyReceiver", "Data" + "-- transaction_id = " + transactionData.id!! + " receiver_id = " + receiversDataList[selectedReceiverPosition].id!! + " name = " + _binding.tvName.text + " last_name = " + receiversDataList[selectedReceiverPosition].lastName!! + " receiver_type_id = " + (activity as SendMoneyActivity).receiverpaymentTypeId!! + " mobile_code = " + _binding.ccp.selectedCountryCode + " mobile_no = " + _binding.etPhone.text
                .toString() + " email = " + receiversDataList[selectedReceiverPosition].email + " address" + receiversDataList[selectedReceiverPosition].address + " mobile_money_type" + (activity as SendMoneyActivity).mobileMoneyType.id!!
        )

        call?.enqueue(object : Callback<StandardResponse> {
            override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t ?: return
                CommonMethods().showAlertDialog(
                    requireContext(), getString(R.string.went_wrong_error) + t.message.toString()
                )
                return
            }

            override fun onResponse(
                call: Call<StandardResponse>, response: Response<StandardResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG)
                                .show()
                            val loginIntent = Intent(requireContext(), LoginActvity::class.java)
                            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(loginIntent)
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(), getString(R.string.went_wrong_error)
                            )
                        }
                    } else if (response.body()!!.status != null && response.body()!!.status == 1) {
                        (activity as SendMoneyActivity).setPaymentNumber(_binding.etPhone.text.toString())
                        (activity as SendMoneyActivity).changeFragment(3)
                    } else {
                        CommonMethods().showAlertDialog(
                            requireContext(), response.body()!!.message!!
                        )
                    }
                }
            }
        })

    }

    /**
     * Sends the same receiver fields as the mobile insert but stops at the country code. No phone
     * number, email, address or mobile money type is included.
     */
    private fun insetSendMoneyReceiverForCash() {
        var call: Call<StandardResponse>? = null
        (activity as SendMoneyActivity).sendMoneyEstimateData.id

        val loginData =
            SharedPreferencesUtil(requireActivity()).getUserData()
        // The index is the same selectedReceiverPosition that Proceed checked. A list reload
        // between the check and this call could shift it.
        call = Networking.getRetrofitInstance()?.inserSendMoneyReceiverForCash(
            loginData.data?.get(0)?.id.toString(),
            loginData.data?.get(0)?.loginToken.toString(),
            "3",
            transactionData.id!!,
            receiversDataList[selectedReceiverPosition].id!!,
            _binding.tvName.text.toString(),
            receiversDataList[selectedReceiverPosition].lastName!!,
            (activity as SendMoneyActivity).receiverpaymentTypeId!!,
            _binding.ccp.selectedCountryCode
        )
        Log.e(
            "inserSendMoneyReceiver", "Data" + "-- transaction_id = " + transactionData.id!! + " receiver_id = " + receiversDataList[selectedReceiverPosition].id!! + " name = " + _binding.tvName.text + " last_name = " + receiversDataList[selectedReceiverPosition].lastName!! + " receiver_type_id = " + (activity as SendMoneyActivity).receiverpaymentTypeId!! + " mobile_code = " + _binding.ccp.selectedCountryCode
        )
        call?.enqueue(object : Callback<StandardResponse> {
            override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t ?: return
                CommonMethods().showAlertDialog(
                    requireContext(), getString(R.string.went_wrong_error) + t.message.toString()
                )
                return
            }

            override fun onResponse(
                call: Call<StandardResponse>, response: Response<StandardResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG)
                                .show()
                            val loginIntent = Intent(requireContext(), LoginActvity::class.java)
                            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(loginIntent)
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(), getString(R.string.went_wrong_error)
                            )
                        }
                    } else if (response.body()!!.status != null && response.body()!!.status == 1) {
                        (activity as SendMoneyActivity).changeFragment(3)
                    } else {
                        CommonMethods().showAlertDialog(
                            requireContext(), response.body()!!.message!!
                        )
                    }
                }
            }
        })

    }

    /**
     * Sends the typed bank name, account name and IBAN/SWIFT code next to the receiver fields.
     * Proceed has already rejected empty values.
     */
    private fun insetSendMoneyReceiverForBank() {

        var call: Call<StandardResponse>? = null
        (activity as SendMoneyActivity).sendMoneyEstimateData.id

        val loginData =
            SharedPreferencesUtil(requireActivity()).getUserData()
        call = Networking.getRetrofitInstance()?.inserSendMoneyReceiverForBank(
            loginData.data?.get(0)?.id.toString(),
            loginData.data?.get(0)?.loginToken.toString(),
            "3",
            transactionData.id!!,
            receiversDataList[selectedReceiverPosition].id!!,
            _binding.tvName.text.toString(),
            receiversDataList[selectedReceiverPosition].lastName!!,
            (activity as SendMoneyActivity).receiverpaymentTypeId!!,
            _binding.ccp.selectedCountryCode,
            _binding.etBankName.text.toString(),
            _binding.etAccName.text.toString(),
            _binding.etIbanSwiftCode.text.toString()
        )
        // Handles the response the same way as the cash insert and switches to fragment 3 without
        // storing a phone number.
        call?.enqueue(object : Callback<StandardResponse> {
            override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t ?: return
                CommonMethods().showAlertDialog(
                    requireContext(), getString(R.string.went_wrong_error) + t.message.toString()
                )
                return
            }

            override fun onResponse(
                call: Call<StandardResponse>, response: Response<StandardResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG)
                                .show()
                            val loginIntent = Intent(requireContext(), LoginActvity::class.java)
                            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(loginIntent)
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(), getString(R.string.went_wrong_error)
                            )
                        }
                    } else if (response.body()!!.status != null && response.body()!!.status == 1) {
                        (activity as SendMoneyActivity).changeFragment(3)
                    } else {
                        CommonMethods().showAlertDialog(
                            requireContext(), response.body()!!.message!!
                        )
                    }
                }
            }
        })
    }

    /**
     * Fills the read-only receiver details and the editable name and phone fields from one list
     * entry. It also shows or hides the inputs for the current payment type.
     */
    private fun setData(position: Int) {
        val data = receiversDataList[position] ?: return

        // A receiver with a country name sets the picker from that name. A null or empty name
        // falls back to a fixed phone code.
        if (data.country != null && data.country?.length!! > 0) {
            _binding.ccp.setCountryForNameCode(
                getCountryCode(data.country!!)
            )
        } else {
            _binding.ccp.setCountryForPhoneCode(33)
        }
        // A missing id becomes "0", which getReceiverById would then request.
        receiverId = data.id ?: "0"
        _binding.tvName.setText(data.name)
        _binding.tvSurname.text = data.lastName
        _binding.tvMobileNumber.text = data.mobileNo
        _binding.tvEmail.text = data.email
        // toString() shows a null address or country as the text "null".
        _binding.tvAddress.text = data.address.toString()
        _binding.tvCountry.text = data.country.toString()
        _binding.tvWayOfReceiver.text = (activity as SendMoneyActivity).receiverpaymentType

        // For example, with isOrangeMoney true and a null omMobileNumber, the field is emptied
        // rather than keeping the previous receiver's number.
        val number = if (isOrangeMoney) data.omMobileNumber ?: "" else data.mtnMobileNumber ?: ""
        _binding.etPhone.setText(number)

        // Visibility is only changed for "1" and "3". For "2", the phone inputs keep whatever
        // visibility the layout gives them.
        if ((activity as SendMoneyActivity).receiverpaymentTypeId == "1") {
            _binding.ccp.visibility = View.GONE
            _binding.etPhone.visibility = View.GONE
        } else if ((activity as SendMoneyActivity).receiverpaymentTypeId == "3") {
            _binding.ccp.visibility = View.GONE
            _binding.etPhone.visibility = View.GONE
            _binding.etBankName.visibility = View.VISIBLE
            _binding.etAccName.visibility = View.VISIBLE
            _binding.etIbanSwiftCode.visibility = View.VISIBLE
        }

    }

    /**
     * Matches the stored country name against each ISO code's display name in English or in the
     * device's default locale, exactly and case-sensitively. "Germany" yields "DE" on a device in
     * any language. A name that matches nothing gives null.
     */
    private fun getCountryCode(countryName: String): String? {
        val isoCountries = Locale.getISOCountries()
        // The first ISO code whose name matches wins, in the order getISOCountries returns them.
        for (country in isoCountries) {
            val locale = Locale("", country)
            val name = locale.displayCountry
            if (name == countryName || locale.getDisplayCountry(Locale.ENGLISH) == countryName) {
                return country
            }
        }
        return null
    }

    /**
     * Also runs the first time, right after onCreateView, so the list loads at the same time as
     * the two startup requests.
     */
    override fun onResume() {
        super.onResume()
        getReceivers()
    }

    /**
     * Fetches one receiver's full record and, only on status 1, opens UpdateReceiver with "from"
     * set to "2". Any other status or response code closes the dialog and shows nothing.
     */
    private fun getReceiverById(id: String) {

        var call: Call<ReceiverDetailResponse>? = null
        // Logged before the request is built, whether or not it is sent.
        Log.i("test123", "onResponse: outside")
        (activity as SendMoneyActivity).sendMoneyEstimateData.id

        val loginData =
            SharedPreferencesUtil(requireActivity()).getUserData()
        call = Networking.getRetrofitInstance()?.getReceiverDetail(
            loginData.data?.get(0)?.id.toString(),
            loginData.data?.get(0)?.loginToken.toString(),
            id,
            "3"
        )

        call?.enqueue(object : Callback<ReceiverDetailResponse> {
            override fun onFailure(call: Call<ReceiverDetailResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t ?: return
                CommonMethods().showAlertDialog(
                    requireContext(), getString(R.string.went_wrong_error) + t.message.toString()
                )
                return
            }

            override fun onResponse(
                call: Call<ReceiverDetailResponse>, response: Response<ReceiverDetailResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()?.status != null && response.body()?.status == 1) {
                        // The !! throws if a status-1 response has no data.
                        receiverDetail = response.body()!!.data!!
                        startActivity(
                            Intent(context, UpdateReceiver::class.java).putExtra(
                                "from",
                                "2"
                            ).putExtra("receiver_detail", receiverDetail)
                        )
                    }

                }
            }
        })

    }

}
