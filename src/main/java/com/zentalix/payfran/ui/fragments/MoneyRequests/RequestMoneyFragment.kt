/*
 * Lets the signed-in user look up another account and send it a money request, with a tabbed
 * history of past requests shown while no account is selected. The search button calls
 * getUserForWalletTransfer; on status 1 it stores receiverId and uses changeVisiblity to swap the
 * history tabs for the amount form. The request button then calls requestPaymentTransfer with that
 * receiverId. Both network callbacks follow one pattern: ignore the reply if the fragment is
 * detached, dismiss the progress dialog, send the user to login when userLogin is 0, and otherwise
 * show an alert.
 */
package com.zentalix.payfran.ui.fragments.MoneyRequests

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentRequestMoneyBinding
import com.zentalix.payfran.models.GetUserForWalletTransferResponse
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.RequestsHistory
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.ui.activities.ui.main.SectionsPagerAdapter
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestMoneyFragment : Fragment() {
    /**
     * Set in onCreateView and read by every method. It is never cleared, so it keeps pointing at
     * the last inflated view.
     */
    private lateinit var _binding: FragmentRequestMoneyBinding
    /**
     * Id of the account found by the last successful search, sent as the recipient of the request.
     * Reading it before any search has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var receiverId: String
    /**
     * Shown before each network call and dismissed in each callback, whether the call succeeds or
     * fails.
     */
    private lateinit var progressDialog: CustomDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRequestMoneyBinding.inflate(inflater, container, false)
        // Starts in the no-account-selected state: the form is hidden and the history tabs are
        // shown. This call also unchecks cbUser and empties etAmount.
        changeVisiblity(View.GONE, View.VISIBLE)
        // Uses childFragmentManager because the pager's pages are nested inside this fragment.
        val sectionsPagerAdapter = SectionsPagerAdapter(requireContext(), childFragmentManager)
        _binding.apply {
            viewPagerRequests.adapter = sectionsPagerAdapter
            tabs.setupWithViewPager(viewPagerRequests)
        }
        // Created before setListeners so the click handlers can show it.
        progressDialog = CustomDialog(requireContext())
        (activity as HomeActivity).backScreen()

        setListeners()
        return _binding.root
    }

    private fun setListeners() {
        _binding.ibSearch.setOnClickListener {
            // Empty input shows an alert and also re-hides the form, so a result from an earlier
            // search does not stay on screen.
            if (_binding.etAccount.text != null && _binding.etAccount.text.isNotEmpty()) {
                progressDialog.show()
                getUserForWalletTransfer()
            } else {
                changeVisiblity(View.GONE, View.VISIBLE)
                CommonMethods().showAlertDialog(
                    requireContext(),
                    getString(R.string.enter_account_info)
                )
            }
        }

        _binding.btnRequest.setOnClickListener {
            // The user must tick cbUser to confirm the searched account before a request is sent.
            if (_binding.cbUser.isChecked) {
                // A lone point or sign is no amount either.
                if (_binding.etAmount.text != null && _binding.etAmount.text.toString().toDoubleOrNull() != null) {
                    progressDialog.show()
                    requestPaymentTransfer()
                } else {
                    CommonMethods().showAlertDialog(
                        requireContext(),
                        getString(R.string.enter_amount_first)
                    )
                }
            } else {
                CommonMethods().showAlertDialog(
                    requireContext(),
                    getString(R.string.select_account_first)
                )
            }
        }

        _binding.tvRequestsHistory.setOnClickListener {
            startActivity(Intent(activity, RequestsHistory::class.java))
        }
    }

    private fun getUserForWalletTransfer() {
        // The first entry of the stored user data supplies the id and token. toString on a null
        // value gives the text "null" rather than throwing.
        val userPref = SharedPreferencesUtil(requireActivity()).getUserData()
        // If getRetrofitInstance returns null, call is null and no request is sent.
        val call: Call<GetUserForWalletTransferResponse>? =
            Networking.getRetrofitInstance()?.getUserForWalletTransfer(
                userPref.data?.get(0)?.id.toString(),
                userPref.data?.get(0)?.loginToken.toString(),
                "3",
                _binding.etAccount.text.toString()
            )

        // Retrofit runs the call asynchronously and delivers the callbacks on Android's main
        // thread, so they can touch views directly.
        call?.enqueue(object : Callback<GetUserForWalletTransferResponse> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<GetUserForWalletTransferResponse>,
                response: Response<GetUserForWalletTransferResponse>,
            ) {
                // The reply can arrive after the fragment is detached. Returning here avoids
                // requireContext and binding access on a fragment that is no longer added.
                if (!isAdded) return
                progressDialog.dismiss()
                // For any code other than 200, nothing is shown beyond dismissing the dialog.
                if (response.code() == 200) {
                    // A non-null userLogin takes priority over status. A value of 0 means the
                    // session is rejected, and any other value gives a generic error.
                    if (response.body()?.userLogin != null) {
                        if (response.body()?.userLogin == 0) {
                            Toast.makeText(
                                requireContext(),
                                response.body()?.message,
                                Toast.LENGTH_LONG
                            ).show()
                            val i = Intent(requireContext(), LoginActvity::class.java)
                            // Clearing the task removes the whole back stack, so Back cannot
                            // return to this screen after logging out.
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                        } else {
                            Log.e("wrong", "RequestMoneyFragment")
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                getString(R.string.went_wrong_error)
                            )
                        }
                    } else if (response.body()?.status == 1) {
                        // Reveals the form and hides the history. This also resets the checkbox
                        // and amount from any earlier search.
                        changeVisiblity(View.VISIBLE, View.GONE)
                        // The first entry of data is taken as the matched account, and the !!
                        // throws if it has no id.
                        receiverId = response.body()?.data?.get(0)?.id!!
                        // Joins first and last name with a space, for example "A" and "B" become
                        // "A B".
                        _binding.tvSearchedAcc.text =
                            response.body()?.data?.get(0)?.name!! + " " + response.body()?.data?.get(0)?.lastName!!
                        // The currency label comes from the signed-in user's stored exchangeRate,
                        // not from the found account.
                        _binding.tvCurrency.text =
                            SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.exchangeRate
                    } else {
                        // Any other status shows the server's message. The !! throws if the body
                        // is null.
                        Log.e("error", "1")
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            response.body()!!.message
                        )
                    }
                }
            }

            override fun onFailure(call: Call<GetUserForWalletTransferResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                // The alert is shown only when a Throwable is present.
                if (t != null) {
                    Log.e("wrong", "RequestMoneyFragment")
                    CommonMethods().showAlertDialog(
                        requireContext(),
                        getString(R.string.went_wrong_error)
                    )
                }
            }

        })
    }

    private fun requestPaymentTransfer() {
        val userPref = SharedPreferencesUtil(requireActivity()).getUserData()

        // The sender is the signed-in user's own id. exchangeRateId comes from stored data, and
        // its !! throws if it is missing.
        val call: Call<StandardResponse>? =
            Networking.getRetrofitInstance()?.requestPaymentTransfer(
                userPref.data?.get(0)?.id.toString(),
                userPref.data?.get(0)?.loginToken.toString(),
                "3",
                userPref.data?.get(0)?.id.toString(),
                receiverId,
                userPref.data?.get(0)?.exchangeRateId!!,
                _binding.etAmount.text.toString().toDouble(),
                "3"
            )

        call?.enqueue(object : Callback<StandardResponse> {
            override fun onResponse(
                call: Call<StandardResponse>,
                response: Response<StandardResponse>,
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()?.userLogin != null) {
                        if (response.body()?.userLogin == 0) {
                            Toast.makeText(
                                requireContext(),
                                response.body()?.message,
                                Toast.LENGTH_LONG
                            ).show()
                            val i = Intent(requireContext(), LoginActvity::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                        } else {
                            Log.e("wrong", "RequestMoneyFragment")
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                getString(R.string.went_wrong_error)
                            )
                        }
                    } else if (response.body()?.status == 1) {
                        Log.e("error", "2")
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            response.body()!!.message
                        )
                        changeVisiblity(View.GONE, View.VISIBLE)
                        _binding.etAccount.setText("")
                    } else {
                        // Any other status shows the server's message, and the form stays as it
                        // was.
                        Log.e("error", "3")
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            response.body()!!.message
                        )
                    }
                }
            }

            override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                // Same handling as the search failure: an alert is shown only when a Throwable is
                // present.
                if (t != null) {
                    Log.e("wrong", "RequestMoneyFragment")
                    CommonMethods().showAlertDialog(
                        requireContext(),
                        getString(R.string.went_wrong_error)
                    )
                }
            }

        })
    }

    /**
     * The first argument applies to the request form and the second to the history tabs. Callers
     * pass opposite values so only one of the two is visible.
     */
    private fun changeVisiblity(visiblity: Int, visiblityForRecentRequests: Int) {
        _binding.bgStroke.visibility = visiblity
        _binding.tvSearchedAcc.visibility = visiblity
        _binding.cbUser.visibility = visiblity
        _binding.seperater1.visibility = visiblity
        _binding.etAmount.visibility = visiblity
        _binding.btnRequest.visibility = visiblity
        _binding.tvCurrency.visibility = visiblity
        // Clears the confirmation and amount on every switch, so each request needs a fresh tick
        // and a new amount.
        _binding.cbUser.isChecked = false
        _binding.etAmount.setText("")
        _binding.viewPagerRequests.visibility = visiblityForRecentRequests
        _binding.tabs.visibility = visiblityForRecentRequests
    }
}
