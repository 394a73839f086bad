/*
 * Shows one money request handed over in the launching intent and lets the user act on it.
 * onCreate reads the "request_data" and "type" extras, then setHeader, setData and setListeners
 * fill the screen and wire its buttons. Reject and cancel both post status "2" through
 * changeStatusRequest. Validate first runs walletToWalletTransfer, and only when that reports
 * status 1 with no userLogin value does it chain into changeStatusRequest with "1". Each click
 * shows the progress dialog, and whichever callback ends the chain dismisses it.
 */
package com.zentalix.payfran.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityRequestDetailsBinding
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.models.MoneyRequestsData
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestDetails : AppCompatActivity() {

    private lateinit var binding : ActivityRequestDetailsBinding

    private lateinit var requestData: MoneyRequestsData

    private lateinit var progressDialog: CustomDialog

    private lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra, or one of another type, makes this cast throw, so the caller must put a
        // MoneyRequestsData under "request_data".
        requestData = intent.getSerializableExtra("request_data") as MoneyRequestsData

        // The "type" extra is required, or this throws; setData only checks for the value "sent".
        type = intent.getStringExtra("type")!!

        progressDialog = CustomDialog(this)

        setHeader()

        setData()

        setListeners()
    }

    private fun setListeners() {
        binding.header.btnMenu.setOnClickListener{
            finish()
        }

        // Reject and cancel send the same status; setData shows cancel in place of reject and
        // validate when the request was sent by this user.
        binding.btnReject.setOnClickListener {
            progressDialog.show()
            changeStatusRequest("2")
        }

        binding.btnCancel.setOnClickListener {
            progressDialog.show()
            changeStatusRequest("2")
        }

        // The dialog stays up across the transfer and, on success, across the follow-up status
        // call.
        binding.btnValidate.setOnClickListener {
            progressDialog.show()
            walletToWalletTransfer()
        }
    }

    private fun setData() {
        binding.tvFname.text = getString(R.string.double_variable_placeholder, requestData.name, requestData.lastName)
        binding.tvEmail.text = requestData.email
        binding.tvPhone.text = requestData.mobileNo
        binding.tvRequestedDate.text = requestData.createdAt
        binding.tvRequestId.text = requestData.getid()

        val requestAmount = requestData.requestAmount
        // This is the exchangeRate field from the first entry of the saved login data, and it is
        // null when that data is null.
        val exchangeRate = SharedPreferencesUtil(this).getUserData().data?.get(0)?.exchangeRate

        binding.tvRequestedMoney.text = getString(R.string.double_variable_placeholder, requestAmount, exchangeRate)

        // Any type other than "sent" keeps the button visibility set in the layout.
        if(type == "sent"){
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnReject.visibility = View.GONE
            binding.btnValidate.visibility = View.GONE

        }
    }

    private fun setHeader() {
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.GONE
        binding.header.textView2.visibility = View.GONE
        binding.header.textView3.visibility = View.GONE
        binding.header.tvTitlePage.visibility = View.VISIBLE
        binding.header.tvTitlePage.text = getString(R.string.request_details)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    /**
     * Reached with "2" from reject or cancel and with "1" after a successful transfer, so it runs
     * as the last step of both flows.
     */
    private fun changeStatusRequest(status:String) {
        val userData = SharedPreferencesUtil(this).getUserData()
        val api = Networking.getRetrofitInstance()?.changeStatusRequest(userData.data?.get(0)?.id.toString(), userData.data?.get(0)?.loginToken.toString(),
            "3", requestData.getid().toString(), status)
        api?.enqueue(object : Callback<StandardResponse> {
            override fun onResponse(
                call: Call<StandardResponse>,
                response: Response<StandardResponse>
            ) {

                // Dismissing first ends the spinner on every response; a code other than 200 then
                // shows nothing more.
                progressDialog.dismiss()

                if (response.code() == 200) {
                    // A non-null userLogin takes over from status: a nonzero value shows the
                    // generic error, while zero shows the server message and opens the login
                    // screen.
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin != 0) {
                            val commonMethods = CommonMethods()
                            commonMethods.showAlertDialog(this@RequestDetails,
                                getString(R.string.went_wrong_error)
                            )
                        } else {
                            Toast.makeText(this@RequestDetails, response.body()!!.message, Toast.LENGTH_LONG).show()
                            // No task flags are set here, so this screen stays on the back stack,
                            // unlike the login redirect in walletToWalletTransfer.
                            startActivity(Intent(this@RequestDetails, LoginActvity::class.java))
                        }
                    } else {
                        // With no userLogin value, status 1 counts as success and closes this
                        // screen; any other status shows the server's message.
                        if (response.body()!!.status != 1) {
                            val commonMethods = CommonMethods()
                            commonMethods.showAlertDialog(this@RequestDetails,
                                response.body()!!.message)
                        }
                        else {
                            Toast.makeText(this@RequestDetails, response.body()!!.message, Toast.LENGTH_LONG).show()
                            finish()
                        }
                    }
                }

            }

            override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {

                progressDialog.dismiss()
                // The failure dialog appears only when a throwable is supplied.
                if (t != null) {
                    val commonMethods = CommonMethods()
                    commonMethods.showAlertDialog(this@RequestDetails,
                        getString(R.string.went_wrong_error))
                }
            }
        })
    }

    /**
     * The stored user's id goes in twice, as the caller and as a party to the transfer, alongside
     * the request's senderId. requestAmount is turned to text and parsed, so "25.5" is sent both
     * as 25.5 and as "25.5"; text that does not parse throws before any call is made. A missing
     * exchangeRateId also throws.
     */
    private fun walletToWalletTransfer(){
        val userData: LoginResponse = SharedPreferencesUtil(this).getUserData()
        val api = Networking.getRetrofitInstance()?.walletToWalletTransfer(userData.data?.get(0)?.id.toString(),userData.data?.get(0)?.loginToken.toString(), "3",
            userData.data?.get(0)?.id.toString(), requestData.senderId.toString(), userData.data?.get(0)?.exchangeRateId!!, requestData.requestAmount.toString().toDouble(), "3", requestData.requestAmount.toString(), "Validate from request details")
        api?.enqueue(object : Callback<StandardResponse> {
            override fun onResponse(call: Call<StandardResponse>, response: Response<StandardResponse>) {
                // The dialog is dismissed per branch rather than up front, because the success
                // branch leaves it showing for changeStatusRequest to dismiss.
                if (response.code() == 200) {
                    if (response.body()!!.userLogin != null) {
                        progressDialog.dismiss()
                        if (response.body()!!.userLogin != 0) {
                            val commonMethods = CommonMethods()
                            commonMethods.showAlertDialog(this@RequestDetails,
                                getString(R.string.went_wrong_error))
                        } else {
                            Toast.makeText(this@RequestDetails, response.body()!!.message, Toast.LENGTH_LONG).show()
                            val intent = Intent(this@RequestDetails, LoginActvity::class.java)
                            // Clearing the task stops back navigation from returning to this
                            // screen after the session ends.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)

                        }
                    } else {
                        // A failed transfer stops here, so the request status is left unchanged.
                        if (response.body()!!.status != 1) {
                            progressDialog.dismiss()
                            val commonMethods = CommonMethods()
                            commonMethods.showAlertDialog(this@RequestDetails,
                                response.body()!!.message)

                        }
                        else {
                            // Transfer succeeded, so mark the request as accepted
                            changeStatusRequest("1")
                        }
                    }
                } else {
                    // Unlike changeStatusRequest, a code other than 200 here shows the generic
                    // error.
                    progressDialog.dismiss()
                    CommonMethods().showAlertDialog(this@RequestDetails, getString(R.string.went_wrong_error))
                }

            }

            override fun onFailure(call: Call<StandardResponse>, t: Throwable?) {
                // Any failure ends the chain before the status call, so the dialog must be
                // dismissed here.
                progressDialog.dismiss()
                if (t != null) {
                    val commonMethods = CommonMethods()
                    commonMethods.showAlertDialog(this@RequestDetails,
                        getString(R.string.went_wrong_error))
                }
            }
        })
    }
}
