/*
 * Loads the user's transaction history into a list; tapping an item fetches that transaction's
 * details and opens them on a new screen. onCreateView shows a progress dialog and starts
 * getHistory, whose callback fills the RecyclerView with a HistoryAdapter whose click lambda
 * passes a reference id to getTransactionDetailId. Both request callbacks use the binding and
 * progress dialog fields, so onCreateView must assign them before any request is sent.
 */
package com.zentalix.payfran.ui.fragments

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalix.payfran.Adapters.HistoryAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentHistoryBinding
import com.zentalix.payfran.models.HistoryResponse
import com.zentalix.payfran.models.TransactionData
import com.zentalix.payfran.models.TransactionDetailResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.SendMoneyHistoryDetails
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class History : Fragment() {

    private lateinit var _binding: FragmentHistoryBinding
    private lateinit var progressDialog: ProgressDialog
    private var historyData:ArrayList<TransactionData> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHistoryBinding.inflate(inflater,container,false)
        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility = View.GONE
        progressDialog = ProgressDialog(requireContext())
        progressDialog.show()
        getHistory()

        (activity as HomeActivity).backScreen()
        return _binding.root
    }


    private fun getHistory(){

        // The user id and login token sent below are read from the first entry of the stored user
        // data.
        val userData = SharedPreferencesUtil(requireActivity()).getUserData()

        val api = Networking.getRetrofitInstance()?.getHistory(userData.data?.get(0)?.id.toString(),userData.data?.get(0)?.loginToken.toString(),"3","99999999","1")

        api?.enqueue(object :Callback<HistoryResponse> {
            override fun onResponse(
                call: Call<HistoryResponse>,
                response: Response<HistoryResponse>
            ) {
                // Callbacks can arrive after the fragment is detached; returning early keeps
                // requireContext and getString from throwing IllegalStateException.
                if (!isAdded) return
                progressDialog.dismiss()
                // Only HTTP 200 is handled here; any other code dismisses the dialog and shows
                // nothing.
                if (response.code()==200) {
                    val mResponse = response.body()!!
                    // A null userLogin takes the list path, and the list is built only when status
                    // is 1.
                    if (mResponse.userLogin == null) {
                        if (mResponse.status == 1) {
                            _binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
                            // Each item click hands the lambda a String, which is used as the
                            // reference id for the detail request.
                            _binding.rvHistory.adapter = HistoryAdapter(response.body()!!.data!!,requireContext()) {
                                getTransactionDetailId(it)
                            }
                        }
                    } else {
                        // A userLogin of 0 shows the server message and opens the login screen;
                        // any other non-null value shows the generic error alert.
                        if(mResponse.userLogin==0){
                            Toast.makeText(requireContext(),response.body()?.message,Toast.LENGTH_LONG).show()
                            startActivity(Intent(requireContext(), LoginActvity::class.java))
                        }else{
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                getString(R.string.went_wrong_error)
                            )
                        }
                    }
                }
            }
            override fun onFailure(call: Call<HistoryResponse>, t: Throwable) {
                if (!isAdded) return
                progressDialog.dismiss()
                // t is never null, so the alert always shows, whatever the failure was.
                t.let {
                    CommonMethods().showAlertDialog(
                        requireContext(),
                        getString(R.string.went_wrong_error)
                    )
                }
            }

        })
    }

    /**
     * Fetches one transaction by reference id and, when status is 1, opens SendMoneyHistoryDetails
     * with the data under the "history_data" extra.
     */
    private fun getTransactionDetailId(referenceId:String){

        val api = Networking.getRetrofitInstance()?.getTransactionDetailId(referenceId)

        api?.enqueue(object :Callback<TransactionDetailResponse> {
            override fun onResponse(
                call: Call<TransactionDetailResponse>,
                response: Response<TransactionDetailResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code()==200) {
                    if (response.body()!!.status == 1) {
                            // The data is cast to Serializable for the Intent extra, so the cast
                            // throws if the model type does not implement it.
                            startActivity(Intent(context,SendMoneyHistoryDetails::class.java).putExtra("history_data",response.body()!!.data as Serializable))
                    }
                }
            }
            override fun onFailure(call: Call<TransactionDetailResponse>, t: Throwable) {
                if (!isAdded) return
                progressDialog.dismiss()
                t.let {
                    CommonMethods().showAlertDialog(
                        requireContext(),
                        getString(R.string.went_wrong_error)
                    )
                }
            }

        })
    }
}
