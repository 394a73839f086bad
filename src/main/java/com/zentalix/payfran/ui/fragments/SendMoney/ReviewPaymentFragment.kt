/*
 * Shows a summary of a send-money transaction before it is submitted, and sends it once the user
 * confirms. On creation it opens a shared progress dialog and starts three independent network
 * requests: one for a remittance access token, one for the transaction by the host activity's
 * estimate id (which fills the summary), and one for a reference id. Their results go into the
 * fragment's fields, and later calls read them from there. The proceed button sends either a
 * mobile-money or a cash submission, chosen by the host SendMoneyActivity's receiverpaymentTypeId.
 * A separate chain, transfer then status then mobile insert, needs the token and reference id to
 * be stored first, and each step starts the next only on status 1. Every successful submission
 * stores the returned financial transaction id on transactionData, gives the transaction to the
 * activity and calls changeFragment(4).
 */
package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentReviewPaymentBinding
import com.zentalix.payfran.models.GenerateRemittanceTokenResponse
import com.zentalix.payfran.models.GetTransactionByIdResponse
import com.zentalix.payfran.models.PayeeTransferStatusResponse
import com.zentalix.payfran.models.TransactionByIdData
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class ReviewPaymentFragment : Fragment() {

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding : FragmentReviewPaymentBinding

    /**
     * Set only when getTransactionById receives status 1; until then the proceed button refuses to
     * submit, and every request builder that reads it would throw.
     */
    private lateinit var transactionData  : TransactionByIdData

    /**
     * One dialog is shared by all requests; each callback shows or dismisses this same instance,
     * so overlapping requests can close it for each other.
     */
    private lateinit var progressDialog : ProgressDialog

    /**
     * Filled by remittancePayeeTransferStatus just before it calls inserSendMoneyReviewForMobile,
     * which reads its data without checks.
     */
    private lateinit var payeeTransferStatusResponse: PayeeTransferStatusResponse
    /**
     * Keeps its initial value until getReferenceId gets a 200 response; requests built earlier
     * send that initial value as it is.
     */
    private var referenceId : String = ""
    /**
     * Written only by a successful token response; remittancePayeeTransfer and
     * remittancePayeeTransferStatus throw if they run before that.
     */
    private lateinit var remittanceToken : String


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentReviewPaymentBinding.inflate(inflater, container, false)

        progressDialog = ProgressDialog(requireContext())
        // Shown before any request is enqueued so that the first callback to dismiss it always
        // finds it open.
        progressDialog.show()

        // Both lookups are null-safe, so a host activity without a view3 is left unchanged rather
        // than crashing.
        activity?.findViewById<View>(R.id.view3)?.background = requireActivity().getDrawable(R.drawable.circle_stroke_green)



        // The three requests run concurrently; the order they are enqueued in does not fix the
        // order their callbacks arrive in.
        generateRemmitanceToken()

        getTransactionById()
        getReferenceId()
        setListeners()
        return _binding.root
    }

    /**
     * The click handler checks only that transactionData exists; the token and reference id may
     * still be missing when it runs.
     */
    private fun setListeners() {
        _binding.btnProceedToConfirmation.setOnClickListener {
            // Nothing can be submitted before getTransactionById has stored the transaction.
            if (!::transactionData.isInitialized) {
                CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error))
                return@setOnClickListener
            }

            // String comparison with "2"; any other value, null included, goes to the cash branch.
            if((activity as SendMoneyActivity).receiverpaymentTypeId == "2"){ // mobile money

                progressDialog.show()
                // The dialog is shown again here because the startup callbacks may already have
                // dismissed it.
                inserSendMoneyReviewForMobileNew()
            }else{ // cash pickup

                progressDialog.show()
                inserSendMoneyReviewForCash()

            }
        }
    }

    /**
     * Fills the summary from transactionData. Each amount is its string value joined to a currency
     * code with one space, so for example a senderAmount of "100" and a code of "EUR" give "100
     * EUR". The total and the fee use the sender's code, and the received amount uses the
     * receiver's code.
     */
    private fun setData(){
        _binding.tvFname.text = "${transactionData.name} ${transactionData.lastName}"

        _binding.tvReceiverType.text = transactionData.receiverType
        _binding.tvDestinationCountry.text = transactionData.receiverCountry
        _binding.tvAmountToSend.text = transactionData.senderAmount + " " + transactionData.senderExchangeRateCode
        _binding.tvSendingFee.text = transactionData.sendingFees + " " + transactionData.senderExchangeRateCode
        _binding.tvReceiverAmount.text = transactionData.receiverAmount + " " + transactionData.receiverExchangeRateCode
        _binding.tvTotalAmountToPay.text = transactionData.sendTotalAmount + " " + transactionData.senderExchangeRateCode

        // toString turns a null into the text "null", so together the two checks show the discount
        // row only for a non-null value whose text is not empty; otherwise the row keeps its
        // visibility from the layout.
        if(transactionData.promoDiscounted.toString().isNotEmpty()){
            if(transactionData.promoDiscounted.toString()!="null"){
                _binding.tvTitleDiscounted.visibility = View.VISIBLE
                _binding.tvDiscounted.visibility = View.VISIBLE
                _binding.tvDiscounted.text = transactionData.promoDiscounted.toString()
            }
        }

        val paymentNumber = (activity as SendMoneyActivity).paymentNumber
        // Only null hides the number row; an empty string still shows the title with a blank
        // value.
        if(paymentNumber!=null){
            _binding.tvTitleReceiverTypeNumber.visibility = View.VISIBLE
            _binding.tvReceiverTypeNumber.visibility = View.VISIBLE
            _binding.tvReceiverTypeNumber.text = paymentNumber
        }else{
            _binding.tvTitleReceiverTypeNumber.visibility = View.GONE
            _binding.tvReceiverTypeNumber.visibility = View.GONE
        }


        _binding.tvPaymentMethod.text = transactionData.paymentBy
    }


    /**
     * Requests the remittance access token with the id and login token of the first stored user. A
     * missing user entry turns into the text "null" through toString, and that text is sent as the
     * argument. On success it only stores the token and does not dismiss the dialog.
     */
    private fun generateRemmitanceToken(){

        // getRetrofitInstance is treated as nullable; when it yields null no call is made and no
        // callback ever runs.
        val call = Networking.getRetrofitInstance()?.let {

            it.generateRemittanceAccessToken(
                SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.id.toString(),
                SharedPreferencesUtil(requireActivity()).getUserData().data?.get(0)?.loginToken.toString(),
                "3"
            )
        }


        call?.enqueue(object : Callback<GenerateRemittanceTokenResponse>{
            override fun onResponse(
                call: Call<GenerateRemittanceTokenResponse>,
                response: Response<GenerateRemittanceTokenResponse>
            ) {
                // Callbacks can arrive after the fragment is detached, when getString and
                // requireContext would throw, so each one returns early in that case.
                if (!isAdded) return
                if(response.code() == 200) {
                    if (response.body() != null && response.body()?.status == 1 ) {

                        // Both non-null assertions throw NullPointerException when the body has
                        // status 1 but no data or no access token.
                        remittanceToken  = response.body()!!.data?.accessToken!!

                    }else{
                        CommonMethods().showAlertDialog(context,getString(R.string.went_wrong_error))
                    }
                }else{
                    CommonMethods().showAlertDialog(context,getString(R.string.went_wrong_error))

                }
            }

            override fun onFailure(call: Call<GenerateRemittanceTokenResponse>, t: Throwable?) {
                if (!isAdded) return
                // Dismissed on every failure, while the alert appears only when a Throwable is
                // actually passed in.
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(context,getString(R.string.went_wrong_error)
                    )
                }
            }

        })
    }

    /**
     * Loads the transaction for the activity's estimate id. On status 1 it stores the transaction,
     * copies the promo discount into it and renders the summary. The success path leaves the
     * progress dialog open, and getReferenceId's callback closes it.
     */
    private fun getTransactionById(){

        val id = (activity as SendMoneyActivity).sendMoneyEstimateData.id
        val data = SharedPreferencesUtil(requireActivity()).getUserData()
        val call = Networking.getRetrofitInstance()?.let {

            // The non-null assertion on the estimate id runs while the call is built, so a null id
            // throws before anything is enqueued.
            it.getTransactionEstimateById(
                data.data?.get(0)?.id.toString(),
                data.data?.get(0)?.loginToken.toString(),
                "3",
                (activity as SendMoneyActivity).sendMoneyEstimateData.id!!
            )
        }

        Log.e("transaction","Id = "+(activity as SendMoneyActivity).sendMoneyEstimateData.id!!)

        call?.enqueue(object : Callback<GetTransactionByIdResponse>{
            override fun onResponse(
                call: Call<GetTransactionByIdResponse>,
                response: Response<GetTransactionByIdResponse>
            ) {
                if (!isAdded) return

                // Any other HTTP status ends here with no message and without dismissing the
                // dialog.
                if(response.code() == 200){
                    val body = response.body()!!
                    // A null userLogin means the session is accepted. A value of 0 forces a
                    // logout, and any other non-null value shows the generic error.
                    if(body.userLogin!=null) {
                        if(body.userLogin==0) {
                            Toast.makeText(requireContext(), body.message, Toast.LENGTH_LONG).show()

                            // logout
                            val intent = Intent(requireContext(), LoginActvity::class.java)
                            // Starting the login screen in a new, cleared task removes this flow
                            // from the back stack, so Back cannot return to the review.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)

                        }else{
                            CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error)
                            )
                            // error
                        }
                    }else{
                        // Done without error
                        if(body.status == 1){
                            // Any status other than 1 leaves the summary empty and the button
                            // without data to submit, and shows the server's message.
                            transactionData = body.data!!
                            // The summary reads the discount from transactionData, so the
                            // activity's estimate value is copied in before setData runs.
                            transactionData.promoDiscounted = (activity as SendMoneyActivity).sendMoneyEstimateData.promoDiscounted
                            setData()


                        }else{
                            CommonMethods().showAlertDialog(requireContext(), body.message)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetTransactionByIdResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(requireContext(), getString(
                        R.string.went_wrong_error
                    )+it.message)
                }
            }

        })
    }

    /**
     * Submits a cash-pickup transaction. The plain endpoint is used only when both promoCodeId and
     * promoCodeDiscount are null or empty. If either is set, the discount endpoint is used, and it
     * asserts both are non-null, so a null partner throws NullPointerException. On status 1 it
     * records the returned financial transaction id on the transaction and moves to the next
     * screen.
     */
    private fun inserSendMoneyReviewForCash(){

        val userData = SharedPreferencesUtil(requireActivity()).getUserData()

        val call = Networking.getRetrofitInstance()?.let {
            if((activity as SendMoneyActivity).promoCodeId.isNullOrEmpty() && (activity as SendMoneyActivity).promoCodeDiscount.isNullOrEmpty()){
                it.inserSendMoneyReviewForCash(
                    userData.data?.get(0)?.id.toString(),
                    userData.data?.get(0)?.loginToken.toString(),
                    "3",
                    transactionData.id.toString(),
                    (activity as SendMoneyActivity).receiverpaymentTypeId!!,
                )
            }else{
                it.inserSendMoneyReviewForCashDiscount( // with promoCode
                    userData.data?.get(0)?.id.toString(),
                    userData.data?.get(0)?.loginToken.toString(),
                    "3",
                    transactionData.id.toString(),
                    (activity as SendMoneyActivity).receiverpaymentTypeId!!,
                    (activity as SendMoneyActivity).promoCodeId!!,
                    (activity as SendMoneyActivity).promoCodeDiscount!!
                )
            }
        }

        Log.e("inserSendMoneyReview","Data = transactionId = "+transactionData.id+
                " receiverTypeId = "+(activity as SendMoneyActivity).receiverpaymentTypeId!!)

        call?.enqueue(object : Callback<PayeeTransferStatusResponse>{
            override fun onResponse(
                call: Call<PayeeTransferStatusResponse>,
                response: Response<PayeeTransferStatusResponse>
            ) {
                if (!isAdded) return
                // Dismissed before any branch so that every response outcome clears the dialog,
                // including those that show no message.
                progressDialog.dismiss()
                if(response.code() == 200){
                    val body = response.body()!!
                    if(body.userLogin!=null) {
                        if(body.userLogin==0) {

                            Toast.makeText(requireContext(), body.message, Toast.LENGTH_LONG).show()

                            // logout
                            val intent = Intent(requireContext(), LoginActvity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)

                        }else{
                            CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error)
                            )
                            // error
                        }
                    }else{
                        // Done without error
                        if(body.status == 1){
                            //navigation
                            Toast.makeText(requireContext(), getString(R.string.transaction_made_successfully),Toast.LENGTH_LONG).show()
                            // The reference number must be set before the transaction is given to
                            // the activity, because the next screen receives this same object.
                            transactionData.transationReferenceNo = body.data?.financialTransactionId
                            (activity as SendMoneyActivity).confirmedTransaction = transactionData
                            (activity as SendMoneyActivity).changeFragment(4)  // success send money

                        }
                    }
                }
            }

            override fun onFailure(call: Call<PayeeTransferStatusResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(requireContext(), getString(R.string.went_wrong_error)+it.message)
                }
            }

        })

    }

    /**
     * Starts a payee transfer for the total amount in the sender's currency, sent to the
     * activity's payment number or an empty string when there is none, together with fixed text
     * fields, the stored reference id and the remittance token. It reads transactionData and
     * remittanceToken directly, so it throws if either has not been set yet. On status 1 it starts
     * remittancePayeeTransferStatus.
     */
    private fun remittancePayeeTransfer(){

        val id = (activity as SendMoneyActivity).sendMoneyEstimateData.id
        val data = SharedPreferencesUtil(requireActivity()).getUserData()
        val call = Networking.getRetrofitInstance()?.let {

            it.remittancePayeeTransfer(
                data.data?.get(0)?.id.toString(),
                data.data?.get(0)?.loginToken.toString(),
                "3",
                transactionData.sendTotalAmount.toString(),
                transactionData.senderExchangeRateCode!!,
                "MSISDN",
                (activity as SendMoneyActivity).paymentNumber?:"",
                "Northwind",
                "Northwind",
                referenceId,
                remittanceToken
            )

        }

        call?.enqueue(object : Callback<PayeeTransferStatusResponse>{
            override fun onResponse(
                call: Call<PayeeTransferStatusResponse>,
                response: Response<PayeeTransferStatusResponse>
            ) {
                if (!isAdded) return

                // Dismissed first so that each outcome ends with the dialog closed, unless the
                // success branch reopens it for the next request.
                progressDialog.dismiss()
                if(response.code() == 200){
                    val body = response.body()!!
                    if(body.userLogin!=null) {
                        if(body.userLogin==0) {
                            Toast.makeText(requireContext(), body.message, Toast.LENGTH_LONG).show()

                            // logout
                            val intent = Intent(requireContext(), LoginActvity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)

                        }else{
                            CommonMethods().showAlertDialog(requireContext(), getString(
                                R.string.went_wrong_error
                            ))
                            // error
                        }
                    }else{
                        // Done without error
                        if(body.status == 1){

                            // Reopened because the follow-up request starts at once and the dialog
                            // was just dismissed.
                            progressDialog.show()
                            remittancePayeeTransferStatus()

                        }
                    }
                }
            }

            override fun onFailure(call: Call<PayeeTransferStatusResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(requireContext(), getString(
                        R.string.went_wrong_error
                    )+it.message)
                }
            }

        })
    }

    // getReferenceID
    private fun getReferenceId(){

        // Uses a separate Retrofit instance whose call returns the raw response body as a String.
        val call = Networking.getRetrofitInstanceForUUID()?.let {
            it.version4GetReferenceId()
        }

        call?.enqueue(object : Callback<String>{
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (!isAdded) return
                // Of the three startup requests, only this callback dismisses the dialog on a
                // successful response; the token and transaction callbacks leave it open.
                progressDialog.dismiss()

                if(response.code() == 200 ){
                    // The body is asserted non-null on a 200 response; any other code leaves
                    // referenceId unchanged and shows nothing.
                    referenceId = response.body()!!
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(requireContext(), getString(
                        R.string.went_wrong_error
                    )+it.message)
                }
            }

        })
    }

    /**
     * Asks for the status of the transfer identified by referenceId, using the remittance token.
     * On status 1 it keeps the whole response and hands off to inserSendMoneyReviewForMobile,
     * which builds its request from that response.
     */
    private fun remittancePayeeTransferStatus(){

        val id = (activity as SendMoneyActivity).sendMoneyEstimateData.id
        val data = SharedPreferencesUtil(requireActivity()).getUserData()
        val call = Networking.getRetrofitInstance()?.let {

            it.remittancePayeeTransferStatus(
                data.data?.get(0)?.id.toString(),
                data.data?.get(0)?.loginToken.toString(),
                "3",
                referenceId,
                remittanceToken
            )
        }

        call?.enqueue(object : Callback<PayeeTransferStatusResponse>{
            override fun onResponse(
                call: Call<PayeeTransferStatusResponse>,
                response: Response<PayeeTransferStatusResponse>
            ) {
                if (!isAdded) return

                progressDialog.dismiss()
                if(response.code() == 200){
                    val body = response.body()!!
                    if(body.userLogin!=null) {
                        if(body.userLogin==0) {
                            Toast.makeText(requireContext(), body.message, Toast.LENGTH_LONG).show()

                            // logout
                            val intent = Intent(requireContext(), LoginActvity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)

                        }else{
                            CommonMethods().showAlertDialog(requireContext(), getString(
                                R.string.went_wrong_error
                            ))
                            // error
                        }
                    }else{
                        // Done without error
                        if(body.status == 1){

                            progressDialog.show()
                            // The assignment must come before the next call, because
                            // inserSendMoneyReviewForMobile reads this field without an
                            // initialization check.
                            payeeTransferStatusResponse = body
                            inserSendMoneyReviewForMobile()

                        }
                    }
                }
            }

            override fun onFailure(call: Call<PayeeTransferStatusResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(requireContext(), getString(
                        R.string.went_wrong_error
                    )+it.message)
                }
            }

        })
    }

    /**
     * Records a mobile-money transaction using the result of the status check: its financial
     * transaction id, its data serialized by toStringJson, and the reference id. The choice
     * between the plain and discount endpoints follows the same promo-code rule as the cash
     * submission. It also asserts a non-null mobileMoneyType id on the activity.
     */
    private fun inserSendMoneyReviewForMobile(){

        val userData = SharedPreferencesUtil(requireActivity()).getUserData()

        val call = Networking.getRetrofitInstance()?.let {
            if((activity as SendMoneyActivity).promoCodeId.isNullOrEmpty() && (activity as SendMoneyActivity).promoCodeDiscount.isNullOrEmpty()){
                it.inserSendMoneyReviewForMobile(
                    userData.data?.get(0)?.id.toString(),
                    userData.data?.get(0)?.loginToken.toString(),
                    "3",
                    transactionData.id.toString(),
                    (activity as SendMoneyActivity).receiverpaymentTypeId!!,
                    (activity as SendMoneyActivity).mobileMoneyType.id!!,
                    payeeTransferStatusResponse.data?.financialTransactionId!!,
                    "" + payeeTransferStatusResponse.data!!.toStringJson(),
                    referenceId
                )
            }else{
                it.inserSendMoneyReviewForMobileDiscount(
                    userData.data?.get(0)?.id.toString(),
                    userData.data?.get(0)?.loginToken.toString(),
                    "3",
                    transactionData.id.toString(),
                    (activity as SendMoneyActivity).receiverpaymentTypeId!!,
                    (activity as SendMoneyActivity).mobileMoneyType.id!!,
                    payeeTransferStatusResponse.data?.financialTransactionId!!,
                    "" + payeeTransferStatusResponse.data!!.toStringJson(),
                    referenceId,
                    (activity as SendMoneyActivity).promoCodeId!!,
                    (activity as SendMoneyActivity).promoCodeDiscount!!
                )
            }
        }

        call?.enqueue(object : Callback<PayeeTransferStatusResponse>{
            override fun onResponse(
                call: Call<PayeeTransferStatusResponse>,
                response: Response<PayeeTransferStatusResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if(response.code() == 200){
                    val body = response.body()!!
                    if(body.userLogin!=null) {
                        if(body.userLogin==0) {
                            Toast.makeText(requireContext(), body.message, Toast.LENGTH_LONG).show()

                            // logout
                            val intent = Intent(requireContext(), LoginActvity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)

                        }else{
                            CommonMethods().showAlertDialog(requireContext(), getString(
                                R.string.went_wrong_error
                            ))
                            // error
                        }
                    }else{
                        // Done without error
                        if(body.status == 1){
                            //navigation
                            Toast.makeText(requireContext(), getString(R.string.transaction_made_successfully),Toast.LENGTH_LONG).show()
                            // The returned financial transaction id becomes the reference number
                            // shown downstream; if the response has no data it is stored as null.
                            transactionData.transationReferenceNo = body.data?.financialTransactionId
                            (activity as SendMoneyActivity).confirmedTransaction = transactionData
                            (activity as SendMoneyActivity).changeFragment(4)  // success send money

                        }
                    }
                }
            }

            override fun onFailure(call: Call<PayeeTransferStatusResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(requireContext(), getString(
                        R.string.went_wrong_error
                    )+it.message)
                }
            }

        })
    }

    /**
     * Submits a mobile-money transaction without the transfer and status chain, using identifiers
     * generated on the device. The account type becomes a code of "2" or "1", and both generated
     * ids go to the server along with fixed text. On status 1 it finishes in the same way as the
     * cash submission.
     */
    private fun inserSendMoneyReviewForMobileNew(){

        var mobileType = (activity as SendMoneyActivity).reciverAccountTypeSelected
        // The match is case-sensitive: labels that contain the fixed account-type text become "2",
        // and every other label becomes "1".
        mobileType = if(mobileType.contains("Orange Money")) "2" else "1"
        Log.d("testing1", (activity as SendMoneyActivity).promoCodeId.toString())
        Log.d("testing2", (activity as SendMoneyActivity).promoCodeDiscount.toString())
        Log.d("testing3", (activity as SendMoneyActivity).receiverpaymentTypeId!!)
        // Each call to generateRandomCode is independent, so the two ids normally differ, for
        // example "PF12345678F" and "PF87654321". Only the first one carries the trailing "F".
        val transactionReferenceId = "PF" + generateRandomCode()+"F"
        val financialTransactionID = "PF" + generateRandomCode()


        val userData = SharedPreferencesUtil(requireActivity()).getUserData()

        val call = Networking.getRetrofitInstance()?.let {
            if((activity as SendMoneyActivity).promoCodeId.isNullOrEmpty() && (activity as SendMoneyActivity).promoCodeDiscount.isNullOrEmpty()){
                // The two endpoints take these values in different positions. Here the fixed text
                // comes before transactionReferenceId and financialTransactionID, while the
                // discount call below passes financialTransactionID first, so check each service
                // signature before reordering arguments.
                it.inserSendMoneyReviewForMobileNew(
                    userData.data?.get(0)?.id.toString(),
                    userData.data?.get(0)?.loginToken.toString(),
                    "3",
                    transactionData.id.toString(),
                    (activity as SendMoneyActivity).receiverpaymentTypeId!!,
                    mobileType,
                    "Mtn not used yet",
                    transactionReferenceId,
                    financialTransactionID
                )
            }else{
                it.inserSendMoneyReviewForMobileDiscount(
                    userData.data?.get(0)?.id.toString(),
                    userData.data?.get(0)?.loginToken.toString(),
                    "3",
                    transactionData.id.toString(),
                    (activity as SendMoneyActivity).receiverpaymentTypeId!!,
                    mobileType,
                    financialTransactionID,
                    "Mtn not used yet",
                    transactionReferenceId,
                    (activity as SendMoneyActivity).promoCodeId!!,
                    (activity as SendMoneyActivity).promoCodeDiscount!!
                )
            }
        }

        Log.e("inserSendMoneyReview","Data = transactionId = "+transactionData.id+
                " receiverTypeId = "+(activity as SendMoneyActivity).receiverpaymentTypeId!!)

        call?.enqueue(object : Callback<PayeeTransferStatusResponse>{
            override fun onResponse(
                call: Call<PayeeTransferStatusResponse>,
                response: Response<PayeeTransferStatusResponse>
            ) {
                if (!isAdded) return
                progressDialog.dismiss()
                if(response.code() == 200){
                    val body = response.body()!!
                    if(body.userLogin!=null) {
                        if(body.userLogin==0) {
                            Toast.makeText(requireContext(), body.message, Toast.LENGTH_LONG).show()

                            // logout
                            val intent = Intent(requireContext(), LoginActvity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)

                        }else{
                            CommonMethods().showAlertDialog(requireContext(), getString(
                                R.string.went_wrong_error
                            ))
                            // error
                        }
                    }else{
                        // Done without error
                        if(body.status == 1){
                            //navigation
                            Toast.makeText(requireContext(), getString(R.string.transaction_made_successfully),Toast.LENGTH_LONG).show()
                            // The id stored here comes from the server response, not from the
                            // financialTransactionID generated above.
                            transactionData.transationReferenceNo = body.data?.financialTransactionId
                            (activity as SendMoneyActivity).confirmedTransaction = transactionData
                            (activity as SendMoneyActivity).changeFragment(4)  // success send money

                        }
                    }
                }
            }

            override fun onFailure(call: Call<PayeeTransferStatusResponse>, t: Throwable?) {
                if (!isAdded) return
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(requireContext(), getString(
                        R.string.went_wrong_error
                    )+it.message)
                }
            }

        })
    }

    /**
     * Builds an 8-character string, drawing each character uniformly from the ten digits with a
     * SecureRandom wrapped as a Kotlin Random. Leading zeros are kept because the result is text,
     * which gives 10^8 possible values.
     */
    private fun generateRandomCode(): String {
        val characters = "0123456789"
        val random = SecureRandom().asKotlinRandom()
        return (1..8)
            .map { characters.random(random) }
            .joinToString("")
    }
}
