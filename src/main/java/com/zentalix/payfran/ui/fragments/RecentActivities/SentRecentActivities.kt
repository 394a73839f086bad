/*
 * Shows the signed-in user's sent wallet entries in a vertical list. When the view is created, the
 * fragment hides the host activity's edit label and, once the view lifecycle is started, calls
 * getHistory. getHistory reads the stored user's id and login token and enqueues a wallet request.
 * The asynchronous callback then sends the user to the login screen, shows a generic error dialog,
 * or binds the mywalletListSent entries to the RecyclerView through RecentActivitiesAdapter. Both
 * callback paths first check isAdded, since the request can finish after the fragment has left its
 * activity.
 */
package com.zentalix.payfran.ui.fragments.RecentActivities

import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SentRecentActivities : Fragment() {
    /**
     * Assigned in onCreateView before getHistory is launched, and read later by the network
     * callback.
     */
    private lateinit var _binding: FragmentSentRecentActivitiesBinding
    private var progressDialog: CustomDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSentRecentActivitiesBinding.inflate(inflater, container, false)

        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility = View.GONE

        // The coroutine is tied to the view lifecycle, so it does not start if the view is
        // destroyed before reaching STARTED. A request that is already enqueued still calls back.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            getHistory()
        }
        return _binding.root
    }


    private fun getHistory() {
        val userData = SharedPreferencesUtil(requireActivity()).getUserData()
        // Only the first stored user entry is used. If data or a field is null, the string
        // template yields the text "null", and that text is still sent.
        val loginToken = "${userData.data?.get(0)?.loginToken}"
        val userId = "${userData.data?.get(0)?.id}"
        Log.d("test12333", "1" + userId)
        Log.d("test12333", "33")
        val service = Networking.getRetrofitInstance()?.getMyWalletById(userId, loginToken, "3")

        service?.enqueue(object : Callback<GetWalletByIdResponse> {
            override fun onResponse(
                call: Call<GetWalletByIdResponse>,
                response: Response<GetWalletByIdResponse>
            ) {
                // requireContext and getString below throw once the fragment is detached, so
                // callbacks that arrive late are dropped here.
                if (!isAdded) return


                // Any status code other than 200 ends here with no message to the user.
                if (response.code() == 200) {


                    // A non-null userLogin takes precedence over status, so the list is only shown
                    // when userLogin is absent.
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
                        // A null status, or any value other than 1, leaves the RecyclerView as it
                        // was.
                        val status = response.body()!!.status
                        if (status != null && status == 1) {
                            val list =
                                response.body()!!.data?.mywalletListSent

                            if (list != null) {
                                _binding.rvHistorySent.layoutManager =
                                    LinearLayoutManager(requireContext())


                                // The sent list is passed unfiltered, and an empty list still
                                // replaces any earlier adapter.
                                _binding.rvHistorySent.adapter = RecentActivitiesAdapter(
                                    response.body()!!.data?.mywalletListSent,
                                    requireContext()
                                )


                            }

                        }


                    }
                }

            }

            // Network failures and response conversion failures both end in the same generic
            // alert.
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
