/*
 * Lets the signed-in user view, change and share their referral code. On creation the input field
 * is filled with the code read from stored user data. The verify button checks the length and
 * sends the typed text to the server. A successful reply replaces the field, the "referral_code"
 * preference and promoCode with the code the server returns. The copy and invite buttons both
 * build their share text from promoCode, so after a successful change they carry the new code. The
 * progress dialog is shown before a request and dismissed in both callbacks, which first return
 * early unless the fragment is still added.
 */
package com.zentalix.payfran.ui.fragments.Refer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentEnterReferralCodeBinding
import com.zentalix.payfran.models.ChangeReferralCodeRes
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.models.RewardRedeemResponse
import com.zentalix.payfran.networking.ApiServices
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterReferralCode : Fragment() {

    /**
     * Assigned in onCreateView; as a lateinit it throws if read before the view is created.
     */
    private lateinit var _binding: FragmentEnterReferralCodeBinding
    private lateinit var progressDialog: CustomDialog
    /**
     * The code appended to both share texts; reassigned on load and after a successful change.
     */
    private var promoCode = " "
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEnterReferralCodeBinding.inflate(inflater, container, false)
        progressDialog = CustomDialog(requireContext())
        // The safe calls mean that if the host has no tv_edit view, nothing happens.
        activity?.findViewById<TextView>(R.id.tv_edit)?.isVisible = false
        // If any link in this chain is null, Kotlin's nullable toString yields the text "null",
        // and that text then fills the field and the share messages.
        promoCode = SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.referralCodeNew.toString()
        _binding.etReferal.setText(promoCode)
        (activity as HomeActivity).backScreen()

        setListeners()
        return _binding.root
    }

    private fun setListeners() {

        _binding.btnVerifyCode.setOnClickListener {

            // A non-empty code must have at least six characters; an empty field is submitted as is
            if (!_binding.etReferal.text.toString().isNullOrEmpty() && _binding.etReferal.text.toString().trim().length < 6) {
                CommonMethods().showAlertDialog(requireContext(), getString(R.string.referral_code_alert))
            } else {
                // Shown here and dismissed only inside the request callbacks.
                progressDialog.show()
                ChangeReferralCode()
            }
        }

        _binding.btnGetLink.setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label comes from share_msg_refcode. trimIndent drops the leading blank line, so
            // "\nMsg\n\nURL" becomes "Msg\n\nURL". The promo line is appended after trimming, so
            // it is kept as is.
            val clip = ClipData.newPlainText(
                getString(R.string.share_msg_refcode),
                ("\n"+getString(R.string.share_msg_t)+"\n\n" +
                        "https://www.app-download.example/download/App_V_3.apk").trimIndent() + "\n"+ getString(R.string.share_msg_promocode) + " " + promoCode
            )
            clipboard.setPrimaryClip(clip)

            Toast.makeText(context, getString(R.string.code_copied), Toast.LENGTH_LONG).show()
        }

        _binding.btnInviteNow.setOnClickListener {

            val shareMessage = "\n" + getString(R.string.share_msg_share) + "\n\n"
            // Same text layout as the clipboard copy, but it is offered through a system chooser
            // instead of being copied.
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Vorides")
                .putExtra(
                    Intent.EXTRA_TEXT,
                    (shareMessage + "https://www.app-download.example/download/App_V_3.apk").trimIndent() + "\n"+ getString(R.string.share_msg_promocode) + " " + promoCode
                )
            startActivity(Intent.createChooser(intent,getString(R.string.share_msg_choseone)))
        }
    }

    private fun ChangeReferralCode() {
        // Stays null when Networking returns no instance, and then no request is sent.
        var call: Call<ChangeReferralCodeRes>? = null
        val loginResponse = LoginResponse()

        val retrofitInstance: ApiServices? = Networking.getRetrofitInstance()

        if (retrofitInstance != null) {
            // The `!!` throws if the stored user data has no first entry or that entry has no id.
            call = retrofitInstance.changeReferralCode(
                SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id!!,
                _binding.etReferal.text.toString()
            )
        }
        if (call != null) {
            call.enqueue(object : Callback<ChangeReferralCodeRes> {
                override fun onResponse(
                    call: Call<ChangeReferralCodeRes>,
                    response: Response<ChangeReferralCodeRes>,
                ) {
                    // Callbacks can arrive after the fragment is detached, when requireContext and
                    // getString would throw.
                    if (!isAdded) return
                    progressDialog.dismiss()
                    // Any other HTTP code only dismisses the dialog and shows nothing.
                    if (response.code() == 200) {
                        if (response.body()!!.status == 1) {
                            Log.e("changeReferral","promo_code = " + response.body()!!.data?.message)
                            val editor =
                                activity!!.getSharedPreferences("UserData", Context.MODE_PRIVATE).edit()
                            // The server returns the new code in data.message. If that is null,
                            // toString stores the text "null".
                            promoCode = response.body()!!.data?.message.toString()
                            editor.putString("referral_code", promoCode)
                            editor.apply()
                            // Shows the server's version of the code, which may differ from what
                            // was typed.
                            _binding.etReferal.setText(promoCode)
                            CommonMethods().showAlertDialog(requireContext(), getString(R.string.change_successfully))
                        } else {
                            CommonMethods().showAlertDialog(requireContext(), response.body()!!.message)
                        }
                    }
                }

                override fun onFailure(call: Call<ChangeReferralCodeRes>, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    // An alert is shown only when a throwable is present.
                    if (t != null) {
                        CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                    }
                }
            })
        }
    }

    /**
     * Requests the user's referral code with the same id lookup as the change request. A reply
     * with status 1 only dismisses the dialog, and any other status shows the server message.
     */
    private fun getReferalCode() {
        var call: Call<RewardRedeemResponse>? = null

        val retrofitInstance: ApiServices? = Networking.getRetrofitInstance()

        if (retrofitInstance != null) {
            call = retrofitInstance.getReferalCode(
                SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id!!)
        }
        if (call != null) {
            call.enqueue(object : Callback<RewardRedeemResponse> {
                override fun onResponse(
                    call: Call<RewardRedeemResponse>,
                    response: Response<RewardRedeemResponse>,
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()

                    if (response.code() == 200) {
                        if (response.body()!!.status != 1) {
                            CommonMethods().showAlertDialog(requireContext(), response.body()!!.message)
                        }
                    }
                }

                override fun onFailure(call: Call<RewardRedeemResponse>, t: Throwable?) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                    }
                }
            })
        }
    }
}
