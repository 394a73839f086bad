package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.util.Log
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.GetBalanceResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.text.DecimalFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EstimateFragment : Fragment() {

    private lateinit var _binding: FragmentSendMoneyBinding
    private lateinit var progressDialog: ProgressDialog

    // Fetches the account balance and shows it formatted, or an error alert on failure.
    private fun getBalance() {

        val userData = SharedPreferencesUtil(requireActivity()).userData
        val service = Networking.getRetrofitInstance()
        // If no Retrofit instance is returned, call is null, so no request is sent and neither
        // callback runs.
        val call = service?.getBalanace(
            userData.data?.get(0)?.id.toString(),
            userData.data?.get(0)?.loginToken.toString(),
            "3"
        )

        call?.enqueue(object : Callback<GetBalanceResponse> {
            override fun onFailure(call: Call<GetBalanceResponse>?, t: Throwable?) {
                progressDialog.dismiss()
                // A null throwable only dismisses the dialog; no alert is shown.
                if (t != null) {
                    Log.e("getBalance", "error = $t")
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                }
            }

            override fun onResponse(
                call: Call<GetBalanceResponse>?,
                response: Response<GetBalanceResponse>
            ) {
                // Non-200 responses leave the screen unchanged.
                if (response.code() == 200) {
                    // Only status 1 updates the balance; any other status leaves the text
                    // unchanged. Example: a totalAmount of 1234567.891 formats as "1,234,567.89"
                    // (at most two decimals), which then becomes "1 234 567.89".
                    if (response.body()!!.status == 1) {
                        // Thousands separators are shown as spaces
                        _binding.tvBalance.text = getString(R.string.double_variable_placeholder, DecimalFormat("##,###.##").format(
                            response.body()!!.data!!.totalAmount!!.toDouble()).replace(",", " "), response.body()!!.data!!.totalAmountCurrencyType)
                    }
                }
            }
        })

    }

}
