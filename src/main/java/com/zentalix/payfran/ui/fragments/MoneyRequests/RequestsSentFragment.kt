/*
 * Loads the money requests the signed-in user has sent and shows them in a RecyclerView, using the
 * same adapter as the received list with a "sent" tag. A progress dialog is shown in onCreateView,
 * and the Retrofit callback closes it before it fills the list or shows an alert. Unlike the
 * received screen, this one does not check the body's status field.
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
import com.zentalix.payfran.databinding.FragmentRequestsSentBinding
import com.zentalix.payfran.models.GteMoneyRequestsResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestsSentFragment : Fragment() {

    private lateinit var _binding: FragmentRequestsSentBinding
    private lateinit var progressDialog: CustomDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRequestsSentBinding.inflate(inflater, container, false)
        progressDialog= CustomDialog(requireContext())
        progressDialog.show()
        getSentRequests()
        return _binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach comes before onCreateView, so this fetch and the one in onCreateView both run
        // for one display.
        getSentRequests()
    }

    private fun getSentRequests()
    {
        // The id comes from the first saved user entry and throws through !! if that entry is
        // missing.
        Networking.getRetrofitInstance()?.getSentRequest(SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id!!)?.
        enqueue(object : Callback<GteMoneyRequestsResponse?> {
            override fun onResponse(
                call: Call<GteMoneyRequestsResponse?>,
                response: Response<GteMoneyRequestsResponse?>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                // A code other than 200 only dismisses the dialog, and nothing is shown to the
                // user.
                if (response.code()==200) {
                    // The !! on the body throws if a 200 reply has an empty body.
                    if (response.body()!!.data != null && response.body()!!.data?.isNotEmpty() == true) {
                        _binding.rvSentRequests.layoutManager = LinearLayoutManager(context)
                        // The "sent" tag makes the adapter handle these rows as outgoing requests.
                        _binding.rvSentRequests.adapter =
                            MoneyRquestsAdapter(response.body()!!.data!!, requireContext(), "sent")
                    }
                    else
                    {
                        Log.e("error","5")
                        // An empty or null list leads here with the server's message, which may
                        // itself be null.
                        CommonMethods().showAlertDialog(requireContext(),response.body()?.message)
                    }
                }
            }

            override fun onFailure(call: Call<GteMoneyRequestsResponse?>, t: Throwable?) {
                // This skips dialog and alert work once the fragment has left its activity.
                if (!isAdded) return
                progressDialog.dismiss()
                if (t != null) {
                    Log.e("wrong", "RequestsSentFragment")
                    CommonMethods().showAlertDialog(requireContext(),resources.getString(R.string.went_wrong_error))
                }
            }

        })
    }

}
