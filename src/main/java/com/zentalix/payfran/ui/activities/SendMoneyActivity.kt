package com.zentalix.payfran.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.HeaderBinding
import com.zentalix.payfran.models.MobilePaymentTypesData
import com.zentalix.payfran.models.SendMoneyEstimateData
import com.zentalix.payfran.models.TransactionByIdData
import com.zentalix.payfran.ui.fragments.SendMoney.ConfirmationFragment
import com.zentalix.payfran.ui.fragments.SendMoney.EstimateFragment
import com.zentalix.payfran.ui.fragments.SendMoney.ReviewPaymentFragment
import com.zentalix.payfran.ui.fragments.SendMoney.SelectReceiverFragment

/**
 * Hosts the four send-money steps in one container. Steps replace each other without a back
 * stack, so Back leaves the flow and never returns from the confirmation to the review. The
 * fragments share the state below; they set it through the setX functions.
 */
class SendMoneyActivity : AppCompatActivity() {

    lateinit var sendMoneyEstimateData: SendMoneyEstimateData
    /** The reviewed transaction with its reference number, set by ReviewPaymentFragment for step 4. */
    lateinit var confirmedTransaction: TransactionByIdData
    var receiverpaymentTypeId: String? = null; private set
    var receiverpaymentType: String? = null; private set
    var reciverAccountTypeSelected: String = ""; private set
    lateinit var mobileMoneyType: MobilePaymentTypesData; private set
    var paymentNumber: String? = null; private set
    var promoCodeId: String? = null; private set
    var promoCodeDiscount: String? = null; private set

    fun setReceiverpaymentTypeId(id: String?) { receiverpaymentTypeId = id }
    fun setReceiverpaymentType(type: String?) { receiverpaymentType = type }
    fun setReciverAccountTypeSelected(type: String) { reciverAccountTypeSelected = type }
    fun setMobileMoneyType(type: MobilePaymentTypesData) { mobileMoneyType = type }
    fun setPaymentNumber(number: String) { paymentNumber = number }
    fun setPromoCodeId(id: String) { promoCodeId = id }
    fun setPromoCodeDiscount(discount: String) { promoCodeDiscount = discount }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_money)
        val header = HeaderBinding.bind(findViewById(R.id.header))
        header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        header.ibNotifications.visibility = View.GONE
        header.cartBadge.visibility = View.GONE
        header.btnMenu.setOnClickListener { finish() }
        findViewById<View>(R.id.view1).background = getDrawable(R.drawable.circle_stroke_green)
        changeFragment(1)
    }

    /** Shows step 1 to 4 in the container, replacing the current step. */
    fun changeFragment(step: Int) {
        val fragment = when (step) {
            2 -> SelectReceiverFragment()
            3 -> ReviewPaymentFragment()
            4 -> ConfirmationFragment()
            // A fresh flow must leave the arguments null; a repeat passes the earlier transaction.
            else -> EstimateFragment().apply {
                if (intent.hasExtra("history_data")) arguments = Bundle().apply {
                    putSerializable("history_data", intent.getSerializableExtra("history_data"))
                }
            }
        }
        // The steps move on from network callbacks, which may arrive after the state was saved.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment)
            .commitAllowingStateLoss()
    }
}
