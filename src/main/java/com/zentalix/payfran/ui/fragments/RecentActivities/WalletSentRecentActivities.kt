/*
 * Fetches the signed-in user's wallet history and lists its sent entries. onCreateView inflates
 * the layout, hides the host activity's tv_edit view and empties historyList. It then runs
 * getHistory once the view lifecycle has started. getHistory issues one asynchronous
 * getMyWalletById request, and its callback either redirects to login, shows a generic error, or
 * fills historyList and binds it to rvHistorySent through a RecentActivitiesAdapter.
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
import com.zentalix.payfran.databinding.FragmentSentRecentActivitiesBinding
import com.zentalix.payfran.models.GetWalletByIdResponse
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.models.MyWalletListAll
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletSentRecentActivities : Fragment() {


    private lateinit var _binding: FragmentSentRecentActivitiesBinding

    private var historyList : ArrayList<MyWalletListAll> = ArrayList()

    private var progressDialog: CustomDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSentRecentActivitiesBinding.inflate(inflater, container, false)
        // The view belongs to the activity, not this layout, and the safe calls skip it when it
        // does not exist.
        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility = View.GONE

        // A view recreated for the same fragment instance would otherwise append fresh rows after
        // the old ones.
        historyList.clear()

        // Scoped to the view lifecycle, so the request is not started once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            getHistory()
        }
        return _binding.root
    }

    private fun getHistory() {
        // Only the first stored login entry supplies the id and token; null parts become the
        // string "null".
        val userData: LoginResponse = SharedPreferencesUtil(requireActivity()).getUserData()
        val call: Call<GetWalletByIdResponse>? = Networking.getRetrofitInstance()?.getMyWalletById(
            userData.data?.get(0)?.id.toString(),
            userData.data?.get(0)?.loginToken.toString(),
            "3"
        )

        call?.enqueue(object : Callback<GetWalletByIdResponse> {
            override fun onResponse(
                call: Call<GetWalletByIdResponse>,
                response: Response<GetWalletByIdResponse>
            ) {
                // The fragment may no longer be attached when Retrofit delivers the reply, and
                // requireContext would throw then.
                if (!isAdded) return

                if (response.code() == 200) {
                    // Session handling comes before status: userLogin 0 shows the message and
                    // opens LoginActvity, and any other non-null value shows the generic alert.
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(
                                requireContext(),
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()
                            startActivity(Intent(requireContext(), LoginActvity::class.java))
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                getString(R.string.went_wrong_error)
                            )
                        }
                    } else {
                        // Only status 1 with a non-null sent list updates the screen; other
                        // outcomes show nothing.
                        if (response.body()!!.status == 1) {
                            if (response.body()!!.data?.mywalletListSent != null) {

                                _binding.rvHistorySent.layoutManager =
                                    LinearLayoutManager(requireContext())

                                // Only entries with payment type "4" or "5" are listed
                                for (i in response.body()!!.data!!.mywalletListSent!!.indices) {
                                    // For example, sent entries typed "5", "2" and "4" produce two
                                    // rows, in their original order.
                                    if (response.body()!!.data!!.mywalletListSent!![i].paymnetTypeId == "4" || response.body()!!.data!!.mywalletListSent!![i].paymnetTypeId == "5") {
                                        historyList.add(
                                            response.body()!!.data!!.mywalletListSent!![i]
                                        )
                                    }
                                }

                                // A fresh adapter over the filtered list is attached even when it
                                // is empty.
                                _binding.rvHistorySent.adapter =
                                    RecentActivitiesAdapter(historyList, requireContext())

                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetWalletByIdResponse>, t: Throwable?) {
                if (!isAdded) return
                // A null throwable produces no alert.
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
