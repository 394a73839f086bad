/*
 * Shows the user's stored referral code, lets them copy or share an invite message that contains
 * it, and lets them submit a new code to the server. On creation the code is read from stored user
 * data into `code`, `promoCode` and the input field, and the progress dialog shown at inflation is
 * dismissed again. The copy and share handlers read `code` when clicked. A successful change
 * writes the new code back into `code`, the field and the "referral_code" entry of the "UserData"
 * preferences. The fragment also hides the host's tv_edit view and must be hosted by HomeActivity.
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
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentReferFriendBinding
import com.zentalix.payfran.models.ChangeReferralCodeRes
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReferFriendFragment : Fragment() {

    /**
     * Assigned in onCreateView before setListeners, so every handler can use it.
     */
    private lateinit var _binding: FragmentReferFriendBinding
    /**
     * Set by generatePromoCode and by a successful change; the copy and share texts end with it.
     */
    private lateinit var code :  String
    /**
     * Shown at creation and before each change request; dismissed by storePromoCode and by both
     * network callbacks.
     */
    private lateinit var progressDialog: CustomDialog
    private var userName = ""
    private var userId = ""
    private var promoCode = ""
    private var referralCode = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentReferFriendBinding.inflate(inflater, container, false)
        // Must exist before generatePromoCode runs, since storePromoCode dismisses it.
        progressDialog = CustomDialog(requireContext())
        progressDialog.show()

        activity?.findViewById<TextView>(R.id.tv_edit)?.visibility = View.GONE

        setListeners()
        generatePromoCode()

        (activity as HomeActivity).backScreen(isFromRefer = true)

        return _binding.root
    }

    private fun setListeners() {

        _binding.btnGetLink.setOnClickListener{

            val clipboard =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData
            // trimIndent drops the leading blank line, so "\nMsg\n\nLink" becomes "Msg\n\nLink";
            // the promo code line is appended afterwards and is left untouched.
            val copiedTextDetails: String = ("\n" + getString(R.string.share_msg_t) + "\n\n" + "https://www.appsite.example/app/app_12.apk").trimIndent() +
                    "\n" + getString(R.string.share_msg_promocode) + " " +  code
            clip = ClipData.newPlainText(getString(R.string.share_msg_refcode), copiedTextDetails)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, getString(R.string.code_copied), Toast.LENGTH_LONG).show()

        }


        _binding.btnInviteNow.setOnClickListener{

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Vorides")
            intent.putExtra(Intent.EXTRA_TEXT,
                ("\n" + getString(R.string.share_msg_share) + "\n\n" + "https://www.appsite.example/app/app_12.apk").trimIndent() +
                        "\n" + getString(R.string.share_msg_promocode) + " " +  code )
            // The chooser is shown on every click, even if the user has a default app for
            // ACTION_SEND.
            startActivity(Intent.createChooser(intent, getString(R.string.share_msg_choseone)))

        }


        _binding.btnVerifyCode.setOnClickListener {
            // Only non-empty text is length-checked: "   " trims to length 0 and "ab12" has length
            // 4, so both are rejected, while an empty field goes straight to the request.
            if (_binding.etReferal.text.toString().isNotEmpty()) {
                if (_binding.etReferal.text.toString().trim().length < 6) {
                    CommonMethods().showAlertDialog(
                        requireContext(),
                        getString(R.string.referral_code_alert)
                    )
                    return@setOnClickListener
                }
            }
            progressDialog.show()
            ChangeReferralCode()
        }


    }

    /**
     * Sends the stored user id and the field's text exactly as typed, without trimming.
     */
    private fun ChangeReferralCode() {
        val login = LoginResponse()
        var call: Call<ChangeReferralCodeRes>? = null
        val retroInstance = Networking.getRetrofitInstance()
        if(retroInstance != null) {
            // The `!!` throws if no user record is stored. When no Retrofit instance is available,
            // `call` stays null and no request is made.
            call = retroInstance.changeReferralCode(SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id!!
                    ,_binding.etReferal.text.toString())
        }
        call?.enqueue(object : Callback<ChangeReferralCodeRes> {
            // The alert appears only when a throwable is passed.
            override fun onFailure(call: Call<ChangeReferralCodeRes>, t: Throwable?) {
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                }
            }

            override fun onResponse(call: Call<ChangeReferralCodeRes>, response: Response<ChangeReferralCodeRes>) {
                progressDialog.dismiss()
                // Other HTTP codes only dismiss the dialog and show no message.
                if (response.code() == 200) {
                    // A status of 1 counts as success, and the new code comes from data.message.
                    if (response.body()!!.status != null && response.body()!!.status == 1) {
                        Log.e("changeReferral","promo_code = "+response.body()!!.data?.message)
                        val sharedPref = activity!!.getSharedPreferences("UserData", Context.MODE_PRIVATE)
                        with(sharedPref.edit()) {
                            // toString on a null message stores the text "null".
                            promoCode = response.body()!!.data?.message.toString()
                            putString("referral_code", promoCode)
                            apply()
                        }
                        _binding.etReferal.setText(promoCode)
                        code = promoCode
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.change_successfully)
                        )
                    } else {
                        // Any other status shows the message from the response body.
                        CommonMethods().showAlertDialog(requireContext(), response.body()!!.message)
                    }
                }
            }
        })
    }

    private fun generatePromoCode() {
        // If referralCodeNew is null, toString yields the text "null", which is then shown and
        // shared as the code.
        code = SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.referralCodeNew.toString()
        promoCode = code
        _binding.etReferal.setText(promoCode)
        Log.e("Code"," --- "+code)
        storePromoCode()
    }

    /**
     * Its only effect is to dismiss the dialog shown in onCreateView.
     */
    private fun storePromoCode() {
        progressDialog.dismiss()
    }

}
