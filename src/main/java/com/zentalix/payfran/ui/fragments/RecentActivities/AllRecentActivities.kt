/*
 * Shows the signed-in user's received wallet activity as a list. Once the view starts, getHistory
 * sends the stored user id and login token to the wallet endpoint through Retrofit. A plain data
 * reply fills rvHistory with the mywalletListAll entries. A reply carrying userLogin is treated as
 * a session result instead: 0 shows the server message and opens the login screen, and any other
 * value shows a generic error dialog, as do network failures.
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
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllRecentActivities : Fragment() {

    private var progressDialog: CustomDialog? = null

    /**
     * Assigned in onCreateView. The response callback reads it with !!, so it holds the binding of
     * the most recently created view.
     */
    private var _binding: FragmentAllRecentActivitiesBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAllRecentActivitiesBinding.inflate(inflater,container,false)
        // Hides the edit label in the host activity. The safe calls do nothing when there is no
        // activity or no tv_edit view.
        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility=View.GONE
        // Scoped to the view lifecycle, so the request starts only once the view reaches STARTED,
        // and each newly created view sends its own request.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            getHistory()
        }
        return _binding?.root
    }

    private fun getHistory() {
        val stringPreferencesUtil = SharedPreferencesUtil(requireActivity())

        val prefData = stringPreferencesUtil.getUserData()

        val apiInterface = Networking.getRetrofitInstance()

        // If getRetrofitInstance returns null, nothing is sent and the list stays empty. If no
        // user is stored, the safe calls yield null, and toString sends the text "null" as both id
        // and token.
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
                    // The reply arrives asynchronously and may come after the fragment is
                    // detached. Returning early keeps requireContext and getString from throwing
                    // IllegalStateException.
                    if (!isAdded) return
                    // Non-200 codes fall through with no message and no list.
                    if (response.code() == 200) {

                        // The presence of userLogin picks the branch: any value means a session or
                        // error reply, and its absence means the body carries wallet data.
                        if (response.body()!!.userLogin != null) {

                            val userLogin = response.body()!!.userLogin

                            if (userLogin != null) {
                                if (userLogin == 0) {

                                    Toast.makeText(
                                        requireContext(),
                                        response.body()!!.message,
                                        Toast.LENGTH_LONG
                                    ).show()

                                    // LoginActvity opens on top of the current activity, which
                                    // stays in the back stack.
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

                            // The list is bound only when status is 1 and the list exists.
                            // Otherwise the screen stays blank without a message.
                            if (response.body()!!.status == 1) {

                                if (response.body()!!.data?.mywalletListAll != null) {

                                    _binding!!.rvHistory.layoutManager = LinearLayoutManager(requireContext())
                                    _binding!!.rvHistory.adapter = RecentActivitiesAdapter(response.body()!!.data?.mywalletListAll,requireContext())

                                }

                            }

                        }

                    }
                }

                override fun onFailure(call: Call<GetWalletByIdResponse>, t: Throwable?) {
                    if (!isAdded) return
                    if (t != null) {
                        CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))
                    }
                }
            })
        }
    }
}
