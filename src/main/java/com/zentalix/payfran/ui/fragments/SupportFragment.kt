/*
 * Shows the logged-in user's support conversation and lets them send new messages. onCreateView
 * shows a progress dialog, reads the user id from stored preferences, and starts loading the
 * existing messages. The message field, send button and list are made visible only after a
 * non-empty subject is submitted. Sending posts the question with the cached id, and a reply with
 * status 1 reloads the whole conversation, which rebuilds the adapter and scrolls to the newest
 * entry. Every network callback returns early once the fragment is detached, and each one
 * dismisses the shared progress dialog.
 */
package com.zentalix.payfran.ui.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalix.payfran.Adapters.SupportAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSupportBinding
import com.zentalix.payfran.models.AddSupportData
import com.zentalix.payfran.models.GetSupportResponseData
import com.zentalix.payfran.models.GetSupportUserData
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupportFragment : Fragment() {

    private lateinit var _binding: FragmentSupportBinding
    /**
     * Holds the rows shown in the list; each successful fetch replaces the whole reference rather
     * than adding to it.
     */
    private var supportData: ArrayList<GetSupportResponseData?> = arrayListOf()
    private lateinit var supportAdapter: SupportAdapter
    private lateinit var progressDialog: ProgressDialog
    /**
     * String form of the user's id, set in onCreateView before any send can happen; addSupportUser
     * depends on it already being set.
     */
    private lateinit var id: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility = View.GONE
        progressDialog = ProgressDialog(requireContext())
        progressDialog.show()
        // Throws if the stored user data has no list or its first entry is null.
        id =
            SharedPreferencesUtil(requireActivity()).getUserData().data!![0]!!.id.toString()
        supportData.clear()
        getSupportUser()
        _binding.ivSendMessage.setOnClickListener {
            val question = _binding.etTypeMessage.text.toString()
            // An empty question only moves focus back to the field, and no request is sent.
            if (question.isEmpty()) {
                _binding.etTypeMessage.requestFocus()
            } else {
                addSupportUser(question)
                // The field is cleared as soon as the request is queued, before any response
                // arrives.
                _binding.etTypeMessage.text.clear()
            }
        }
        (activity as HomeActivity).backScreen()
        _binding.ivSendSubject.setOnClickListener {
            // Any subject of one or more characters passes, whitespace included; the subject text
            // itself is not sent anywhere by this fragment.
            if (_binding.etTypeSubject.text.toString().length >= 1) {
                _binding.vSubject.visibility = View.GONE
                _binding.supportRv.visibility = View.VISIBLE
                _binding.ivSendMessage.visibility = View.VISIBLE
                _binding.etTypeMessage.visibility = View.VISIBLE

            } else {
                _binding.etTypeSubject.error = getString(R.string.empty_fields_error)
            }
        }
        return _binding.root
    }

    private fun addSupportUser(question: String) {
        val request = Networking.getRetrofitInstance()?.addSupportuser(id, question)
        request?.enqueue(object : Callback<AddSupportData> {
            override fun onResponse(
                call: Call<AddSupportData>?,
                response: Response<AddSupportData>
            ) {
                // Replies can arrive after the fragment is detached, when getString and
                // requireContext would throw, so they are dropped.
                if (!isAdded) return
                progressDialog.dismiss()
                // The list is reloaded only for HTTP 200 with status 1; any other reply just
                // dismisses the dialog.
                if (response.code() == 200) {
                    if (response.body()!!.status == 1) {
                        _binding.etTypeMessage.text.clear()
                        // Sends the done action to the field, as the keyboard's done key would.
                        _binding.etTypeMessage.onEditorAction(EditorInfo.IME_ACTION_DONE)
                        getSupportUser()
                    }
                }
            }

            override fun onFailure(call: Call<AddSupportData>?, t: Throwable?) {
                if (!isAdded) return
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

    private fun getSupportUser() {
        // Reads the raw id again instead of using the cached string field.
        val id =
            SharedPreferencesUtil(requireActivity()).getUserData().data!![0]!!.id!!
        val request = Networking.getRetrofitInstance()?.getSupportuser(id)
        request?.enqueue(object : Callback<GetSupportUserData> {
            override fun onResponse(
                call: Call<GetSupportUserData>?,
                response: Response<GetSupportUserData>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()!!.status == 1) {
                        // clear() empties the old list, and the next line then replaces the
                        // reference with the body's list.
                        supportData.clear()
                        supportData = response.body()!!.data as ArrayList<GetSupportResponseData?>
                        supportAdapter = SupportAdapter(supportData)
                        _binding.supportRv.layoutManager =
                            LinearLayoutManager(context).apply {
                                orientation = LinearLayoutManager.VERTICAL
                            }
                        _binding.supportRv.adapter = supportAdapter
                        // Scrolls to the last row, so 5 messages give position 4.
                        _binding.supportRv.scrollToPosition(supportData.size - 1)
                    }
                } else
                    CommonMethods().showAlertDialog(
                        context,
                        getString(R.string.went_wrong_error)
                    )
            }

            // Only transport-level failures arrive here; HTTP error codes go to onResponse.
            override fun onFailure(call: Call<GetSupportUserData>?, t: Throwable?) {
                if (!isAdded) return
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
}
