/*
 * Shows the wallet entries the user has received. It sends the same id, token and "3" request as
 * the all-activities screen but binds mywalletListReceived to rvHistoryReceived. Once the view
 * starts, getHistory reads the stored user, enqueues the Retrofit call and handles the reply on
 * callback. A reply with userLogin 0 shows the server message and opens login. Any other userLogin
 * value, or a network failure, shows a generic error dialog.
 */
package com.zentalix.payfran.ui.fragments.RecentActivities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalix.payfran.Adapters.RecentActivitiesAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentReceivedRecentActivitiesBinding
import com.zentalix.payfran.models.GetWalletByIdResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceivedRecentActivities : Fragment() {

    private var progressDialog: CustomDialog? = null
    /**
     * Set in onCreateView. Reading it before the first onCreateView throws
     * UninitializedPropertyAccessException, and the callback touches it only after that.
     */
    private lateinit var _binging: FragmentReceivedRecentActivitiesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binging = FragmentReceivedRecentActivitiesBinding.inflate(inflater,container,false)
        // Hides the host activity's edit label while this list is shown. If either the activity or
        // the view is missing, nothing happens.
        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility= View.GONE
        // Runs only when the view lifecycle reaches STARTED. The coroutine ends with that view, so
        // a recreated view starts a new request.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            getHistory()
        }
        return _binging.root
    }

    private fun getHistory() {
        val stringPreferencesUtil = SharedPreferencesUtil(requireActivity())

        // Id and token come from the first stored user entry. An empty or missing entry becomes
        // the string "null" through toString.
        val prefData = stringPreferencesUtil.getUserData()

        val apiInterface = Networking.getRetrofitInstance()

        // A null Retrofit instance skips the request silently, leaving the list empty.
        if (null != apiInterface) {
            // request the wallet history (type "3") for the logged-in user
            val call: Call<GetWalletByIdResponse> = apiInterface.getMyWalletById(
                prefData.data?.get(0)?.id.toString(),
                prefData.data?.get(0)?.loginToken.toString(),
                "3"
            )

            // in the below line we are executing our methon.
            call.enqueue(object : Callback<GetWalletByIdResponse> {
                override fun onResponse(
                    call: Call<GetWalletByIdResponse>,
                    response: Response<GetWalletByIdResponse>
                ) {
                    // Retrofit may deliver the reply after the fragment has left its activity.
                    // Stopping here avoids an IllegalStateException from requireContext.
                    if (!isAdded) return
                    if (response.code() == 200) {

                        // When userLogin has a value, the reply is treated as a session or error
                        // outcome, not wallet data.
                        if (response.body()!!.userLogin != null) {

                            val userLogin = response.body()!!.userLogin

                            if (userLogin != null) {
                                // 0 shows the server message and starts LoginActvity without
                                // finishing the current screen. Any other value shows a generic
                                // dialog.
                                if (userLogin == 0) {

                                    Toast.makeText(
                                        requireContext(),
                                        response.body()!!.message,
                                        Toast.LENGTH_LONG
                                    ).show()

                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            LoginActvity::class.java
                                        )
                                    )

                                } else {
                                    CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))

                                }
                            } else {
                                CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))

                            }

                        } else {

                            // A status other than 1, or a missing received list, leaves the screen
                            // unchanged with no message.
                            if (response.body()!!.status == 1) {

                                if (response.body()!!.data?.mywalletListReceived != null) {

                                    // Every successful reply sets a new layout manager and
                                    // adapter, replacing any earlier binding.
                                    _binging.rvHistoryReceived.layoutManager = LinearLayoutManager(requireContext())
                                    _binging.rvHistoryReceived.adapter = RecentActivitiesAdapter(response.body()!!.data?.mywalletListReceived,requireContext())

                                }

                            }

                        }

                    }
                }

                override fun onFailure(call: Call<GetWalletByIdResponse>, t: Throwable?) {
                    if (!isAdded) return
                    // The dialog appears only when a throwable is supplied.
                    if (t != null) {
                        CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))

                    }
                }
            })
        }
    }

}
