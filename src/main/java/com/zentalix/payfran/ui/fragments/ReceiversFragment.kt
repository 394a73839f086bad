/*
 * Shows the signed-in user's receivers in a list, opens a screen for adding one, and deletes a
 * receiver after the user confirms. onCreateView inflates the binding and creates the shared
 * progress dialog. getReceivers then fetches the list using the stored user id and login token.
 * The adapter's delete callback asks for confirmation and calls deleteReceiver, which reloads the
 * list on success. Every network callback returns early once the fragment is detached, and a
 * userLogin of 0 in a reply sends the user to the login screen.
 */
package com.zentalix.payfran.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentalix.payfran.Adapters.ReceiversAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentReceiversBinding
import com.zentalix.payfran.models.ReceiversResponse
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.AddNewReceiver
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiversFragment : Fragment() {
    /**
     * Assigned in onCreateView and read by setListeners and by every callback, so none of those
     * may run before onCreateView.
     */
    private lateinit var _binding: FragmentReceiversBinding
    /**
     * Shared by loading and deleting: each path shows it before a request and dismisses it in that
     * request's callback.
     */
    private lateinit var progressDialog: CustomDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReceiversBinding.inflate(inflater, container, false)
        progressDialog = CustomDialog(requireContext())
        progressDialog.show()
        // Hides a view that belongs to the host activity's layout; the ?. calls skip this when the
        // activity or the view is absent.
        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility = View.GONE
        getReceivers()
        setListeners()
        (activity as HomeActivity).backScreen()
        return _binding.root
    }

    private fun setListeners() {
        _binding.tvAddNewReceiver.setOnClickListener {
            startActivity(Intent(requireActivity(),AddNewReceiver::class.java))
        }
    }

    private fun getReceivers() {
        val userDetails = SharedPreferencesUtil(requireActivity()).getUserData()
        // Sends the first stored user record's id and login token plus a fixed "3"; toString turns
        // a missing record or field into the text "null".
        Networking.getRetrofitInstance()?.getReceiverList(
            userDetails.data?.get(0)?.id.toString(),
            userDetails.data?.get(0)?.loginToken.toString(), "3"
        )
            ?.enqueue(object : Callback<ReceiversResponse> {
                override fun onResponse(
                    call: Call<ReceiversResponse>?,
                    response: Response<ReceiversResponse>
                ) {
                    // A reply can arrive after the fragment has detached, when requireContext and
                    // getString would throw, so it is dropped.
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        // A non-null userLogin marks a session-level reply; only when it is absent
                        // is the reply judged by status.
                        if (response.body()!!.userLogin != null) {
                            // A userLogin of 0 sends the user back to the login screen
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG)
                                    .show()
                                val intent = Intent(requireContext(), LoginActvity::class.java)
                                // Clearing the task removes this screen from the back stack, so
                                // Back from login cannot return here.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            } else {
                                CommonMethods().showAlertDialog(
                                    requireContext(),
                                    getString(R.string.went_wrong_error)
                                )
                            }
                        } else {
                            if (response.body()!!.status == 1) {
                                _binding.rvReceivers.layoutManager = LinearLayoutManager(requireContext())
                                // A new adapter is built on each successful load; its lambda
                                // receives the id of the row whose delete was tapped.
                                _binding.rvReceivers.adapter= ReceiversAdapter(response.body()!!.data,requireContext()){ receiverId->
                                    CommonMethods().showConfirmationDialog(requireContext(),getString(R.string.delete_receiver_confirmation)){
                                        // The result is compared with true, so only an explicit
                                        // confirmation deletes; the dialog is shown again to cover
                                        // the delete request.
                                        if (it == true){
                                            progressDialog.show()
                                            deleteReceiver(receiverId)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ReceiversResponse>?, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    // The error alert appears only when a Throwable is passed; a null one just
                    // dismisses the dialog.
                    t?.let {
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error)
                        )
                    }
                }
            })
    }

    /**
     * Called only after the user confirms, with the progress dialog already showing; it sends the
     * same credentials as the list request plus the receiver id.
     */
    private fun deleteReceiver(receiverId:String) {
        val userDetails = SharedPreferencesUtil(requireActivity()).getUserData()
        Networking.getRetrofitInstance()?.deleteReceiver(
            userDetails.data?.get(0)?.id.toString(),
            userDetails.data?.get(0)?.loginToken.toString(),"3",receiverId
        )
            ?.enqueue(object : Callback<StandardResponse> {
                override fun onResponse(
                    call: Call<StandardResponse>?,
                    response: Response<StandardResponse>
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        if (response.body()!!.userLogin != null) {
                            // A userLogin of 0 opens login with a message, and any other value
                            // shows the generic error.
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(requireContext(), response.body()!!.message, Toast.LENGTH_LONG)
                                    .show()
                                startActivity(Intent(requireContext(), LoginActvity::class.java))
                            } else {
                                CommonMethods().showAlertDialog(
                                    requireContext(),
                                    getString(R.string.went_wrong_error))
                            }
                        } else {
                            // On status 1 the dialog is reshown and the list fetched again, so the
                            // deleted row disappears; other statuses only dismiss the dialog.
                            if (response.body()!!.status == 1) {
                                progressDialog.show()
                                getReceivers()
                            }
                        }
                    } else {
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error))
                    }
                }

                override fun onFailure(call: Call<StandardResponse>?, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    t?.let {
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error)
                        )
                    }
                }
            })
    }

    /**
     * Reloads whenever the fragment resumes, including the first resume after onCreateView and the
     * return from AddNewReceiver. This call does not show the dialog, but its callback still
     * dismisses it.
     */
    override fun onResume() {
        super.onResume()
        getReceivers()
    }
}
