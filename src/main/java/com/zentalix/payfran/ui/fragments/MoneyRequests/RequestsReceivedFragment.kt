/*
 * Loads the money requests other users sent to the signed-in user and lists them in a
 * RecyclerView. The fragment sends one Retrofit call keyed by the stored user id, and its callback
 * then either fills the list or shows an alert. A progress dialog is opened before the result is
 * known and is closed in both callbacks. The binding and the dialog are lateinit fields that are
 * set in onCreateView and read later by the asynchronous callbacks.
 */
package com.zentalix.payfran.ui.fragments.MoneyRequests

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentalix.payfran.Adapters.MoneyRquestsAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentRequestsReceivedBinding
import com.zentalix.payfran.models.GteMoneyRequestsResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestsReceivedFragment : Fragment() {

    private lateinit var _binding: FragmentRequestsReceivedBinding
    private lateinit var progressDialog: CustomDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRequestsReceivedBinding.inflate(inflater, container, false)
        // The dialog must exist before any response arrives, because both callbacks dismiss it
        // without checking that it was set.
        progressDialog= CustomDialog(requireContext())
        progressDialog.show()
        getReceivedRequests()
        return _binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so one display sends the request twice and both
        // responses act on the same binding and dialog.
        getReceivedRequests()
    }

    private fun getReceivedRequests()
    {
        // The user id is taken from the first entry of the saved user data, and the !! throws if
        // there is no saved user or the id is null.
        Networking.getRetrofitInstance()?.getRecievedRequest(SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id!!)
            ?.enqueue(object : Callback<GteMoneyRequestsResponse?> {
                override fun onResponse(
                    call: Call<GteMoneyRequestsResponse?>,
                    response: Response<GteMoneyRequestsResponse?>
                ) {
                    // The response can arrive after the fragment is detached, and then
                    // requireContext would throw, so the reply is dropped.
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code()==200) {
                        // Status 1 means the server reports success, and any other status goes to
                        // the branch that hides the list.
                        if (response.body()?.status==1) {
                            // With status 1 and an empty or null list, the server message is shown
                            // as an alert and the list is left as it was.
                            if (response.body()!!.data != null && response.body()!!.data?.isNotEmpty() == true) {
                                _binding.rvReceivedRequests.layoutManager =
                                    LinearLayoutManager(requireContext())
                                // The "received" tag makes the shared adapter handle these rows as
                                // incoming requests.
                                _binding.rvReceivedRequests.adapter =
                                    MoneyRquestsAdapter(
                                        response.body()!!.data!!,
                                        context!!,
                                        "received"
                                    )

                            } else {

                                CommonMethods().showAlertDialog(requireContext(),
                                    response.body()?.message
                                )
                            }
                        } else{
                            // Hiding the list stops rows from an earlier call from showing next to
                            // the server's error message.
                            _binding.rvReceivedRequests.visibility=View.GONE
                            Log.e("error","4")
                            CommonMethods().showAlertDialog(requireContext(),response.body()?.message)

                        }
                    }else {
                        Log.e("wrong", "requestReceivedFragment")
                        // Any HTTP code other than 200 gets the generic error text, because the
                        // body may not hold a message.
                        CommonMethods().showAlertDialog(requireContext(),resources.getString(R.string.went_wrong_error))
                    }
                }

                override fun onFailure(call: Call<GteMoneyRequestsResponse?>, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    // If the throwable is null, only the dialog is dismissed and no alert is
                    // shown.
                    if (t != null) {
                        Log.e("wrong", "requestReceivedFragment")
                        CommonMethods().showAlertDialog(requireContext(),resources.getString(R.string.went_wrong_error))
                    }
                }

            })
    }
}
