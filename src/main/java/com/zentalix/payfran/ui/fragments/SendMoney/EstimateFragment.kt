package com.zentalix.payfran.ui.fragments.SendMoney

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.zentalix.payfran.Adapters.SenderWalletTypesAdapter
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSendMoneyBinding
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.GetReceiverWalletTypeResponse
import com.zentalix.payfran.models.SenderPaymentTypesData
import com.zentalix.payfran.models.TransactionDataRes
import com.zentalix.payfran.utils.SharedPreferencesUtil

class EstimateFragment : Fragment() {
    private lateinit var _binding: FragmentSendMoneyBinding
    private val SENDER="sender"
    private val RECEIVER="receiver"
    private var receiverWalletsTypeId:String?=null
    private var senderWalletsTypeId:String?=null

    private var sendFromCountryList: ArrayList<CountryData>? =null
    private lateinit var senderCountry:String
    private var receiverCountry:String?=null
    private var senderCountryExchange:String?=null
    private var senderCountryExchangeId:String?=null
    private var receiverCountryExchangeId:String?=null
    private var receiverCountryExchange:String?=null
    private var sendAmount:String?=null
    private var receiverAmount:String?=null
    private var fee:String?=null
    private var sendTotal:String?=null
    private var mobilePaymnetType:String?=null
    private  var lessAmount:String=""
    private  var promoCodeDiscounted:String=""
    private  var promoCodeId:String=""

    private var transactionData:TransactionDataRes?=null
    private var exchangeRate:Double=0.0
    /**
     * -1 means no wallet selected yet.
     */
    private var lastSelectedReceiverWallet:Int = -1
    private var lastSelectedSenderWallet:Int = -1
    private var progressDialog: ProgressDialog? = null
    private var receiverWalletResponse:GetReceiverWalletTypeResponse?=null
    private var countriesAdapter:SenderWalletTypesAdapter?=null
    private var walletsData=arrayListOf<SenderPaymentTypesData>()
    lateinit var receiverAmountApi:String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSendMoneyBinding.inflate(inflater, container, false)
        progressDialog= ProgressDialog(requireContext())
        // Arguments mean a repeated payment prefilled from earlier data; without them a fresh flow
        // starts by loading send-from countries.
        if (arguments!=null){
            repeatPayment()
        }else{
            setListeners()
            callSendFromCountriesApi()
        }
        // Runs on both paths, so the balance shows either way.
        getBalance()

        _binding.root.setOnTouchListener { _, _ ->
            // Clear focus from a focused text field on any touch within the root layout
            val focusedView = activity?.currentFocus
            if (focusedView is EditText) {
                focusedView.clearFocus()
            }
            // Returning false leaves the touch unconsumed, so the root's normal touch handling
            // still runs.
            false
        }


        val user = SharedPreferencesUtil(requireActivity()).userData
        // Requires a stored user whose data list has a non-null first entry; a null or empty list
        // throws here.
        val userData = user.data!![0]!!

        // With a profile country the sender side is fixed: the field is locked and its exchange
        // data loaded. Otherwise senderCountry stays unset until chosen.
        if (userData.country!=""){
            _binding.tvCountryFrom.text=userData.countryName
            senderCountry=userData.country.toString()
            _binding.tvCountryFrom.isClickable=false
            _binding.tvCountryFrom.isEnabled=false
            _binding.tvCountryFrom.setBackgroundResource(R.drawable.bg_edit_text_filled_dark)
            getCountryExchange(senderCountry,SENDER)

        }

        return _binding.root
    }



}
