/*
 * Lists the signed-in user's wallet entries whose payment type is "4" or "5". On view creation,
 * the fragment hides the host activity's edit label, empties historyList and, once the view
 * lifecycle is started, calls getHistory. getHistory enqueues a wallet request with the stored
 * user's id and login token. A userLogin flag in the response leads to the login screen or an
 * error dialog. Otherwise, when status is 1, matching entries from mywalletListAll are appended to
 * historyList, which is then bound to the RecyclerView. historyList belongs to the fragment rather
 * than the view, so it is shared between onCreateView and the callback.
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
import com.zentalix.payfran.databinding.FragmentAllRecentActivitiesBinding
import com.zentalix.payfran.models.GetWalletByIdResponse
import com.zentalix.payfran.models.MyWalletListAll
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletAllRecentActivities : Fragment() {
    private lateinit var _binding: FragmentAllRecentActivitiesBinding
    private var progressDialog: CustomDialog? = null
    /**
     * Filled only by the response callback and cleared only in onCreateView.
     */
    private var historyList: ArrayList<MyWalletListAll> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAllRecentActivitiesBinding.inflate(inflater, container, false)

        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility = View.GONE
        // The fragment instance survives view recreation, so without this clear a rebuilt view
        // would append a second copy of the entries.
        historyList.clear()
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            getHistory()
        }
        return _binding.root
    }


    private fun getHistory() {
        val userData = SharedPreferencesUtil(requireActivity()).getUserData()
        // Only the first stored user entry is used, and a missing id or token becomes the text
        // "null" through the string template.
        val service = Networking.getRetrofitInstance()?.getMyWalletById(
            "${userData.data?.get(0)?.id}",
            "${userData.data?.get(0)?.loginToken}",
            "3"
        )

        service?.enqueue(object : Callback<GetWalletByIdResponse> {
            override fun onResponse(
                call: Call<GetWalletByIdResponse>,
                response: Response<GetWalletByIdResponse>
            ) {
                // Callbacks arriving after the fragment is detached return here, because
                // requireContext and getString would throw.
                if (!isAdded) return


                if (response.code() == 200) {


                    // Any non-null userLogin skips the list. A value of 0 leads to the login
                    // screen, and every other value leads to a generic error.
                    if (response.body()!!.userLogin != null) {
                        val userLogin = response.body()!!.userLogin
                        // user_login == 0: send the user back to the login screen
                        if (userLogin != null && userLogin == 0) {
                            Toast.makeText(
                                requireContext(),
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            )
                                .show()
                            startActivity(Intent(requireContext(), LoginActvity::class.java))
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                getString(R.string.went_wrong_error)
                            )
                        }
                    } else {
                        val status = response.body()!!.status
                        // A null status, or any value other than 1, leaves historyList and the
                        // RecyclerView unchanged.
                        if (status != null && status == 1) {
                            var list =
                                response.body()!!.data?.mywalletListAll

                            if (list != null) {
                                _binding.rvHistory.layoutManager =
                                    LinearLayoutManager(requireContext())

                                // only payment types "4" and "5" are listed
                                for (i in 0 until response.body()!!.data!!.mywalletListAll!!.size) {
                                    if (response.body()!!.data!!.mywalletListAll!!.get(i)!!.paymnetTypeId == "4" ||
                                        response.body()!!.data!!.mywalletListAll!!.get(i)!!.paymnetTypeId == "5"
                                    )
                                    historyList.add(response.body()!!.data!!.mywalletListAll!!.get(i))
                                }




                                // The adapter is built even when no entry matched, so the list
                                // then shows as empty.
                                _binding.rvHistory.adapter =
                                    RecentActivitiesAdapter(historyList, requireContext())


                            }

                        }


                    }
                }

            }

            // On failure, historyList is left as it was and only the generic alert is shown.
            override fun onFailure(call: Call<GetWalletByIdResponse>, t: Throwable) {
                if (!isAdded) return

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
