/*
 * Shows a receiver passed in through the intent under "receiver_data", filling each text view only
 * when the matching field is non-empty, and offers edit and delete actions. onCreate binds the
 * layout and reads the extra before setHeader and setListeners run, because both use the binding
 * and the listeners read receiversData. Deleting asks for confirmation, then deleteReceiver sends
 * a Retrofit call carrying the stored user's id and login token. Its callback dismisses the
 * progress dialog, then either redirects to login, shows an error or closes the screen. Editing
 * hands the same receiver object to UpdateReceiver with "from" set to "1".
 */
package com.zentalix.payfran.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityReceiverDetailsBinding
import com.zentalix.payfran.models.ReceiversData
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Displays information about a given receiver.
 */
class ReceiverDetails : AppCompatActivity() {

    private lateinit var binding: ActivityReceiverDetailsBinding
    private lateinit var progressDialog: CustomDialog
    private lateinit var receiversData: ReceiversData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceiverDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = CustomDialog(this@ReceiverDetails)
        // The caller must supply this extra: the cast throws if it is missing or is not a
        // ReceiversData.
        receiversData = intent.getSerializableExtra("receiver_data") as ReceiversData

        // Checks all received data and shows only non-empty ones
        if (!(receiversData.name.isNullOrEmpty())) {
            binding.tvReceiverName.text = receiversData.name
        }
        if (!(receiversData.lastName.isNullOrEmpty())) {
            binding.tvSurname.text = receiversData.lastName
        }
        // The phone line needs both parts, so a code of "91" with a number of "12345" shows "+91
        // 12345", while a missing code leaves the view untouched.
        if (!(receiversData.mobileCountryCode.isNullOrEmpty()) && !(receiversData.mobileNo.isNullOrEmpty())) {
            binding.tvMobile.text =
                "+" + receiversData.mobileCountryCode + " " + receiversData.mobileNo
        }
        if (!(receiversData.email.isNullOrEmpty())) {
            binding.tvEmail.text = receiversData.email
        }
        if (!(receiversData.address.isNullOrEmpty())) {
            binding.tvAddress.text = receiversData.address
        }
        if (!(receiversData.country.isNullOrEmpty())) {
            binding.tvCountry.text = receiversData.country
        }

        setHeader()
        setListeners()
    }

    private fun setHeader() {
        // The menu button is reused as a back arrow, and its listener in setListeners simply
        // finishes this screen.
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.VISIBLE
        binding.header.textView2.visibility = View.VISIBLE
        binding.header.textView3.visibility = View.VISIBLE
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    private fun setListeners() {
        binding.header.btnMenu.setOnClickListener {
            finish()
        }

        // When delete button is clicked shows confirmation dialog
        binding.ibDelete.setOnClickListener {
            CommonMethods().showConfirmationDialog(
                this@ReceiverDetails,
                getString(R.string.delete_receiver_confirmation)
            ) { confirmation ->
                if (confirmation) {
                    progressDialog.show()
                    // The receiver must carry an id at this point, because a null id throws before
                    // any request is built.
                    deleteReceiver(receiversData.id!!)
                }
            }
        }
        // Goes to update receiver screen with received data of receiver
        binding.ibEdit.setOnClickListener {
            startActivity(
                Intent(
                    this@ReceiverDetails,
                    UpdateReceiver::class.java
                ).putExtra("from", "1")
                    .putExtra("receiver_data", receiversData)
            )
        }
    }

    //for the deleting the receiver
    private fun deleteReceiver(id: String) {
        val userData = SharedPreferencesUtil(this@ReceiverDetails).getUserData()
        // The first stored user entry supplies the id and token, and calling toString on a missing
        // value sends the text "null" instead of failing.
        var call = Networking.getRetrofitInstance()?.deleteReceiver(
            userData.data?.get(0)?.id.toString(),
            userData.data?.get(0)?.loginToken.toString(),
            "3",
            id
        )
        // The request runs asynchronously, so the progress dialog shown before this call stays up
        // until one of the callbacks dismisses it.
        call?.enqueue(object : Callback<StandardResponse?> {
            override fun onResponse(
                call: Call<StandardResponse?>, response: Response<StandardResponse?>
            ) {
                progressDialog.dismiss()
                // Only HTTP 200 is inspected further, and every other status code falls through to
                // the generic error alert.
                if (response.code() == 200) {
                    // A present userLogin field takes precedence over status. A value of 0 shows
                    // the server message and opens the login screen, and any other value shows the
                    // generic error.
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin == 0) {
                            Toast.makeText(
                                this@ReceiverDetails,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()
                            startActivity(Intent(this@ReceiverDetails, LoginActvity::class.java))
                        } else {
                            CommonMethods().showAlertDialog(this@ReceiverDetails,resources.getString(R.string.went_wrong_error))
                        }
                    } else {
                        // When userLogin is absent, a status of 1 counts as a successful delete
                        // and closes the screen. Any other status leaves the screen as it is with
                        // no message.
                        if (response.body()!!.status == 1) {

                            progressDialog.show()
                            finish()
                        }
                    }
                } else {
                    CommonMethods().showAlertDialog(this@ReceiverDetails,resources.getString(R.string.went_wrong_error))
                }
            }

            override fun onFailure(call: Call<StandardResponse?>, t: Throwable?) {
                progressDialog.dismiss()
                // The dialog is dismissed in every case, but the error alert appears only when a
                // throwable is actually passed in.
                if (t != null) {
                    CommonMethods().showAlertDialog(this@ReceiverDetails,resources.getString(R.string.went_wrong_error))
                }
            }
        })
    }
}
