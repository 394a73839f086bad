/*
 * Shows the user's wallet: on creation it opens a progress dialog, requests the current balance,
 * and sets up buttons that fetch instruction text for adding or withdrawing money, plus a tabbed
 * pager of recent activities. Each request runs asynchronously through Retrofit's enqueue, and
 * each callback first returns if the fragment is no longer added, then dismisses the one shared
 * progress dialog. The dialog is shown just before a request starts and is closed inside that
 * request's callbacks. The host activity must be HomeActivity, because the code casts to it to set
 * listeners, go back and switch fragments.
 */
package com.zentalix.payfran.ui.fragments

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zentalix.payfran.Adapters.WalletRecentActivitiesPagerAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentWalletBinding
import com.zentalix.payfran.models.GetBalanceResponse
import com.zentalix.payfran.models.InstractionsResponse
import com.zentalix.payfran.models.TransactionData
import com.zentalix.payfran.models.TransactionDetailResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.SendMoneyHistoryDetails
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletFragment : Fragment() {
    /**
     * Assigned in onCreateView; callbacks touch it only after the isAdded check has passed.
     */
    private lateinit var _binding: FragmentWalletBinding
    private var historyData = ArrayList<TransactionData>()
    /**
     * One dialog shared by all requests in this fragment; whichever callback fires next dismisses
     * it.
     */
    private lateinit var progressDialog: ProgressDialog
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWalletBinding.inflate(inflater, container, false)
        progressDialog = ProgressDialog(requireContext())
        // Shown before getBalance so it covers the balance request; getBalance's callbacks dismiss
        // it.
        progressDialog.show()
        Log.e("Hey", "WalletFragment")
            (activity as HomeActivity).setListeners()
        getBalance()
        (activity as HomeActivity).backScreen()

        _binding.addMoney.setOnClickListener {
            progressDialog.show()
            // The key "addmoney" selects which instruction text the server returns;
            // getInstractions shows it in an alert.
            getInstractions("addmoney")

        }
        _binding.withdraw.setOnClickListener {
            progressDialog.show()
            getInstractions("withdraw")
        }

        // No progress dialog here because no request is made; HomeActivity switches to the send
        // screen by its navigation id.
        _binding.sendToPayfran.setOnClickListener {

            (activity as HomeActivity).changeFragment(R.id.nav_send_to_payfran)
        }
        // The pager uses childFragmentManager because its pages are fragments nested inside this
        // one; setPage repeats this same setup.
        val adapter =
            WalletRecentActivitiesPagerAdapter(requireContext(), childFragmentManager)
        val viewPager = _binding.viewPagerW
        viewPager.adapter = adapter
        val tabLayout = _binding.tabsW
        tabLayout.setupWithViewPager(viewPager)


        return _binding.root
    }


    /**
     * Sends the first stored user record's id and loginToken plus the fixed value "3". If either
     * value is null, Kotlin's toString on null sends the text "null".
     */
    private fun getBalance() {
        val userData =
            SharedPreferencesUtil(requireActivity()).getUserData()


        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getBalanace(
            userData.data?.get(0)?.id.toString(),
            userData.data?.get(0)?.loginToken.toString(),
            "3",
        )
        if (call != null) {
            call.enqueue(object : Callback<GetBalanceResponse> {
                override fun onResponse(
                    call: Call<GetBalanceResponse>?,
                    response: Response<GetBalanceResponse>,
                ) {
                    // The reply can arrive after the fragment is detached, when requireContext and
                    // getString would throw.
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {


                        // a userLogin value of 0 means the session is no longer valid
                        if (response.body()!!.userLogin != null) {
                            // Any userLogin value other than 0 shows the generic error instead,
                            // and the balance is not updated in either case.
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(
                                    requireContext(),
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                // Stored user data is cleared before the login screen opens. This
                                // fragment and its activity are not finished here.
                                SharedPreferencesUtil(requireActivity())
                                    .deleteUserData()
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        LoginActvity::class.java
                                    )
                                )
                            } else {
                                CommonMethods().showAlertDialog(
                                    requireContext(),
                                    getString(R.string.went_wrong_error)
                                )
                            }

                        } else {
                            if (response.body()!!.status == 1) {
                                // DecimalFormat with Locale.US symbols groups digits in threes and
                                // rounds to two decimals, and then the commas become spaces. For
                                // example, 1234567.891 becomes "1,234,567.89" and then "1 234
                                // 567.89", which fills the placeholder together with the currency
                                // type. US symbols keep the decimal point from being a comma, so
                                // the replace touches only the grouping separators.
                                val text = getString(
                                    R.string.double_variable_placeholder,
                                    DecimalFormat("##,###.##", DecimalFormatSymbols(Locale.US)).format(
                                        response.body()!!.data!!.totalAmount!!.toDouble()
                                    ).replace(",", " "),
                                    response.body()!!.data!!.totalAmountCurrencyType
                                )
                                _binding.tvBalance.text = text


                            }

                        }


                    }

                    else {
                        // Any other HTTP code shows an alert with the body's message, read
                        // null-safely.
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            response.body()?.message
                        )
                    }
                }


                // Runs on network or conversion errors. The error is logged and a generic alert is
                // shown only when a throwable is supplied.
                override fun onFailure(call: Call<GetBalanceResponse>?, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        Log.e("getBalance", "error = $t")
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error)
                        )
                    }
                }

            })
        }
    }
    /**
     * Fetches one transaction by id. When the reply is 200 with status 1, it opens
     * SendMoneyHistoryDetails with the result. It dismisses the shared progress dialog but never
     * shows it itself. Other statuses and HTTP codes only close the dialog.
     */
    private fun getTransactionDetailId(t_id: String) {
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getTransactionDetailId(t_id)
        if (call != null) {
            call.enqueue(object : Callback<TransactionDetailResponse> {
                override fun onResponse(
                    call: Call<TransactionDetailResponse>?,
                    response: Response<TransactionDetailResponse>,
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                       if(response.body()!!.status==1){
                           // The detail object is put into the intent under the key history_data
                           // and cast to Serializable so that putExtra accepts it. It is launched
                           // with the nullable context, which the isAdded check above guards.
                           startActivity(
                               Intent(
                                   context,
                                   SendMoneyHistoryDetails::class.java
                               ).putExtra(
                                   "history_data",
                                   response.body()!!.data as Serializable
                               )
                           )
                       }
                    }
                }

                override fun onFailure(call: Call<TransactionDetailResponse>?, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error)
                        )
                    }
                }

            })
        }
    }

    /**
     * Builds a new adapter and rebinds the tabs to the pager, the same steps onCreateView
     * performs.
     */
    private fun setPage() {
        val adapter =
            WalletRecentActivitiesPagerAdapter(requireContext(), childFragmentManager)
        val viewPager = _binding.viewPagerW
        val tabLayout = _binding.tabsW
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * The ins value, such as "addmoney" or "withdraw", is sent to the server. A status 1 reply
     * shows the value of the first data entry in an alert dialog.
     */
    private fun getInstractions(ins: String) {
        val retrofitInstance = Networking.getRetrofitInstance()
        val call = retrofitInstance?.getInstruction(ins)
        if (call != null) {
            call.enqueue(object : Callback<InstractionsResponse> {
                override fun onResponse(
                    call: Call<InstractionsResponse>?,
                    response: Response<InstractionsResponse>,
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        // A status other than 1, or a non-200 code below, falls back to the
                        // generic error message.
                        if (response.body()!!.status == 1) {
                            CommonMethods().showAlertDialog(
                                context,
                                response.body()!!.data?.get(0)?.value
                            )
                        } else {
                            CommonMethods().showAlertDialog(
                                context,
                                getString(R.string.went_wrong_error)
                            )
                        }
                    } else {
                        CommonMethods().showAlertDialog(
                            context,
                            getString(R.string.went_wrong_error)
                        )
                    }

                }

                // Same failure handling as getBalance, but logged under the tag getSupportData.
                override fun onFailure(call: Call<InstractionsResponse>?, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        Log.e("getSupportData", "error = $t")
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error)
                        )
                    }
                }
            })
        }
    }
}
