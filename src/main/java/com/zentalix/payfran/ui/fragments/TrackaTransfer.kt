/*
 * Looks up a transfer by the id typed into a text field and shows its status name. The submit
 * button rejects an empty field with an alert. Otherwise it shows the progress dialog, hides any
 * earlier result and sends the request. A 200 reply with status 1 reveals three status views and
 * fills the text with the transaction status name. Other 200 replies show the server's message,
 * and transport failures show a generic error.
 */
package com.zentalix.payfran.ui.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentTrackaTransferBinding
import com.zentalix.payfran.models.TrackTransactionResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.CommonMethods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrackaTransfer : Fragment() {

    private lateinit var _binding: FragmentTrackaTransferBinding
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrackaTransferBinding.inflate(inflater, container, false)
        progressDialog = ProgressDialog(requireContext())
        activity?.findViewById<View>(R.id.tv_edit)?.visibility = View.GONE
        setListeners()
        (activity as HomeActivity).backScreen()
        return _binding.root
    }

    private fun setListeners() {
        _binding.btnSibmit.setOnClickListener {
            // A field holding only spaces is not empty and is sent as-is.
            if (_binding.etSubmit.text.isNullOrEmpty())
                CommonMethods().showAlertDialog(
                    requireContext(),
                    getString(R.string.empty_fields_error)
                )
            else {
                progressDialog.show()
                // Hiding the earlier result first means it is not left on screen next to a new
                // lookup, and it stays hidden if the new lookup fails.
                hideTransactionStatus()
                trackTransferId()
            }
        }

    }

    private fun trackTransferId() {
        // The id is read from the field when the request is built, so it is the text present at
        // the time of the click.
        val request = Networking.getRetrofitInstance()?.getTrackTransferId(
            _binding.etSubmit.text.toString()
        )
        request?.enqueue(object : Callback<TrackTransactionResponse> {
            override fun onResponse(
                call: Call<TrackTransactionResponse>?,
                response: Response<TrackTransactionResponse>
            ) {
                progressDialog.dismiss()
                // Non-200 codes only dismiss the dialog; no message is shown for them.
                if (response.code() == 200) {
                    if (response.body() != null && response.body()?.status == 1) {
                        _binding.strokeMoneySent.visibility = View.VISIBLE
                        _binding.checkedMoneySent.visibility = View.VISIBLE
                        _binding.tvMoneySent.visibility = View.VISIBLE
                        // Throws if the body has no data or no status name.
                        _binding.tvMoneySent.text =
                            response.body()!!.data!!.transactionStatusName!!.toString()
                    } else {
                        // The server's message is passed through unchanged, and it is null when
                        // there is no body.
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            response.body()?.message
                        )
                    }
                }
            }

            override fun onFailure(call: Call<TrackTransactionResponse>?, t: Throwable?) {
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

    /**
     * Hides the same three views that a successful lookup reveals.
     */
    private fun hideTransactionStatus() {
        _binding.strokeMoneySent.visibility = View.GONE
        _binding.tvMoneySent.visibility = View.GONE
        _binding.checkedMoneySent.visibility = View.GONE
    }
}
