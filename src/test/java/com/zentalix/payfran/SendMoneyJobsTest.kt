/*
 * Walks the send-money flow of SendMoneyActivity through its four fragment steps (estimate,
 * receiver, review and confirmation) and checks the screens against the transactions, receivers
 * and balances held by backend. A flow starts with a tap on Send Money on Home, or on repeat in a
 * past transfer's details, and open builds SendMoneyActivity from the intent that tap started,
 * keeping its controller in flow. Every helper acts on the fragment currently in
 * fragment_container_view, so each must be called while its step is shown; estimate, toReceivers,
 * pickReceiver, toReview and confirm run in that order. Individual backend answers are replaced
 * with backend.post to drive failures.
 */
package com.zentalix.payfran

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.fail
import com.hbb20.CountryCodePicker
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.SendMoneyActivity
import com.zentalix.payfran.ui.activities.SendMoneyHistoryDetails
import com.zentalix.payfran.ui.activities.UpdateReceiver
import com.zentalix.payfran.ui.fragments.SendMoney.ConfirmationFragment
import com.zentalix.payfran.ui.fragments.SendMoney.ReviewPaymentFragment
import com.zentalix.payfran.ui.fragments.SendMoney.SelectReceiverFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.util.Locale

/** Send money and its repeat: estimate → receiver → review → confirmation. */
@RunWith(RobolectricTestRunner::class)
class SendMoneyJobsTest : JobTest() {
    // Rows of the estimate lists, in the stand-in's seed order.
    private val cash = 0; private val mobile = 1; private val bank = 2
    /**
     * Positions in the payment-method list; the wallet sits at 2 for the mobile payout, as the
     * mobile-money test checks by name.
     */
    private val card = 0; private val bankTransfer = 1; private val walletForMobile = 2 // Cash Deposit is hidden for mobile money
    /**
     * Positions in the mobile-money type dialog; the stored transactions carry mtn as
     * mobile_money_type "1" and orange as "2".
     */
    private val mtn = 0; private val orange = 1
    /**
     * Set by open; every step helper reads the activity from it.
     */
    private lateinit var flow: ActivityController<SendMoneyActivity>

    /**
     * The fragment currently in the container; it throws if none has been added.
     */
    private fun step() = flow.get().supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
    /**
     * The cast to the requested view type is unchecked, so a wrong type fails only where the value
     * is used.
     */
    private fun <T : View> v(id: Int): T = step().requireView().findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun type(id: Int, s: String) = v<EditText>(id).run { requestFocus(); setText(s) }
    private fun okAlert() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).click()
    /**
     * Exactly one backend transaction must carry the reference, or single throws; the key is
     * spelled as the server stores it.
     */
    private fun sent(ref: String) = backend.transactions.single { it["transation_reference_no"] == ref }

    /** Row [i] of the list [id] (on the current step, or under [root]), laid out so that it can be tapped. */
    private fun row(id: Int, i: Int, root: View = step().requireView()): View {
        val rv = root.findViewById<RecyclerView>(id)
        // RecyclerView binds rows only during layout, so the list is measured with AT_MOST 1920
        // and laid out at its measured height; only rows within that height get a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** A saved receiver of the demo user in Cameroon, added through the app's API (call before signIn). */
    private fun addReceiver(name: String, mtn: String = "", om: String = "") {
        val api = Networking.getRetrofitInstance()!!
        // Signs in through the API itself to get the demo user's id and login token, because
        // signIn has not run yet.
        val me = api.login("demo@payfran.test", "Demo12345", "3", "x", "user").execute().body()!!.data!![0]!!
        // The 8 digits after the leading 6 are random, so repeated calls do not reuse one fixed
        // number; mtn and om stay empty unless given.
        api.createReceiver(me.id!!, me.loginToken!!, "3", name, "Receiver", "237", "6" + (10000000..99999999).random(),
            "", "Douala", "1", "237", mtn, "237", om).execute()
    }

    /** The send-money flow [from] started, once both countries' rates are in. */
    private fun open(from: Activity) {
        // Takes the intent that the previous tap started and asserts that it targets
        // SendMoneyActivity before running it through setup().
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(SendMoneyActivity::class.java.name, intent.component!!.className)
        flow = Robolectric.buildActivity(SendMoneyActivity::class.java, intent).setup()
        // The estimate step is ready once the balance, the sender's exchange line and the payout
        // list have all arrived.
        waitFor("rates") { text(R.id.tv_balance).isNotEmpty() && text(R.id.tv_sender_exchange).isNotEmpty() && v<RecyclerView>(R.id.rv_receiver_wallets).adapter != null }
    }

    /** Signs in as the verified demo user and taps Send Money on Home. */
    private fun openSendMoney() {
        signIn()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val home = start(HomeActivity::class.java)
        // The Send Money tile belongs to the navigation host's current fragment, not to the
        // activity layout.
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
            .requireView().findViewById<View>(R.id.rvSendMoney).click()
        open(home)
    }

    /** Step 1: types [amount], picks the payout (and for mobile money the [wallet]) and the payment method. */
    private fun estimate(amount: String, payout: Int, payment: Int, wallet: Int? = null) {
        type(R.id.et_send_amount, amount)
        row(R.id.rv_receiver_wallets, payout).findViewById<View>(R.id.main_layout).click()
        if (wallet != null) {
            // The mobile payout opens a dialog of wallet types; its list is taken from the
            // dialog's window because it is not in the step's view.
            waitFor("mobile money types") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rv_countries) != null }
            row(R.id.rv_countries, wallet, ShadowDialog.getLatestDialog().window!!.decorView).click()
        }
        // The payment methods become visible only after a payout has been chosen.
        waitFor("payment methods") { v<View>(R.id.rv_sender_wallets).visibility == View.VISIBLE }
        row(R.id.rv_sender_wallets, payment).findViewById<View>(R.id.main_layout).click()
    }

    /** Step 1 → 2: the estimate is sent and the saved receivers listed. */
    private fun toReceivers() {
        v<View>(R.id.btn_confirm).click()
        // Step 2 is ready once the fragment is SelectReceiverFragment and its receivers list has
        // an adapter.
        waitFor("receivers") { step() is SelectReceiverFragment && v<RecyclerView>(R.id.rv_receivers_list).adapter != null }
    }

    /**
     * Selects the receiver through its radio button inside the laid-out row.
     */
    private fun pickReceiver(i: Int) = row(R.id.rv_receivers_list, i).findViewById<View>(R.id.rb_select).click()

    private fun toReview() {
        v<View>(R.id.btn_proceed_to_confirmation).click()
        // Review is ready once the total to pay has been filled.
        waitFor("review") { step() is ReviewPaymentFragment && text(R.id.tv_total_amount_to_pay).isNotEmpty() }
    }

    /** Step 3 → 4; returns the reference number the confirmation shows. */
    private fun confirm(): String {
        v<View>(R.id.btn_proceed_to_confirmation).click()
        waitFor("confirmation") { step() is ConfirmationFragment }
        // The reference is read from the confirmation screen, and sent() looks the transaction up
        // by it.
        return text(R.id.tv_reference_number)
    }

    @Test fun cashPickupFromHomeToConfirmation() {
        addReceiver("Amina")
        openSendMoney()
        // The 1000 EUR balance is shown with a space as the thousands separator.
        assertEquals("1 000 EUR", text(R.id.tv_balance))
        assertEquals("France → Cameroon", text(R.id.tv_country_from) + " → " + text(R.id.tv_country_to))
        estimate("100", cash, card)
        // 100 EUR becomes 65 595.7, that is 655.957 per euro, the same rate as the repeat test's
        // 80 × 655.957 = 52 476.56.
        assertEquals("65 595.7", text(R.id.et_receiver_amount))
        // A card payment of 100 adds a 2.50 fee: 100 + 2.50 = 102.5.
        assertEquals("2.50 / 102.5", text(R.id.tv_transaction_fee) + " / " + text(R.id.tv_send_total))
        toReceivers()
        // Proceeding with no receiver picked is refused on the device with please_add_receiver.
        v<View>(R.id.btn_proceed_to_confirmation).click()
        assertEquals(flow.get().getString(R.string.please_add_receiver), alertText())
        pickReceiver(0)
        assertEquals("Cash Pickup", text(R.id.tv_way_of_receiver))
        toReview()
        assertEquals("Amina Receiver", text(R.id.tv_fname))
        assertEquals("102.50 EUR", text(R.id.tv_total_amount_to_pay))
        val ref = confirm()
        assertEquals(flow.get().getString(R.string.transaction_made_successfully), ShadowToast.getTextOfLatestToast())
        // A card payment leaves the transfer awaiting payment, while the wallet payment in the
        // mobile-money test comes out completed.
        assertEquals(listOf("send", "Cash Pickup", "65595.70", "Awaiting payment"),
            listOf("kind", "receiver_type", "receiver_amount", "transaction_status").map { sent(ref)[it] })
        v<View>(R.id.btn_share).click()
        // Share starts a chooser, and the test waits until the chooser activity has been started.
        waitFor("receipt") { shadowOf(flow.get()).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(flow.get()).nextStartedActivity.action)
        v<View>(R.id.btn_download).click()
        waitFor("download") { ShadowToast.getTextOfLatestToast().startsWith("PDF") }
        // The PDF name uses the transaction's backend id, not its reference.
        assertEquals("PDF saved to Downloads: receipt_${sent(ref)["id"]}.pdf", ShadowToast.getTextOfLatestToast())
        v<View>(R.id.btn_go_home).click()
        next(flow.get(), HomeActivity::class.java)
    }

    @Test fun bankAccountNeedsAllBankDetails() {
        addReceiver("Bruno")
        openSendMoney()
        estimate("250", bank, bankTransfer)
        toReceivers()
        pickReceiver(0)
        type(R.id.et_bank_name, "Afriland First Bank")
        type(R.id.et_acc_name, "Bruno Receiver")
        // Bank name and account name alone are refused; the IBAN/SWIFT field is required too.
        v<View>(R.id.btn_proceed_to_confirmation).click()
        assertEquals(flow.get().getString(R.string.enter_all_bank_details), alertText())
        type(R.id.et_iban_swift_code, "CCEICMCX")
        toReview()
        val ref = confirm()
        assertEquals("Afriland First Bank / CCEICMCX", text(R.id.tv_bank_name) + " / " + text(R.id.tv_iban_swift_code))
        // 250 sent by bank transfer costs 252.25 in total, a fee of 2.25, and bank_code holds the
        // IBAN/SWIFT value.
        assertEquals(listOf("Bank Account", "Afriland First Bank", "Bruno Receiver", "CCEICMCX", "252.25"),
            listOf("receiver_type", "bank_name", "account_name", "bank_code", "send_total_amount").map { sent(ref)[it] })
    }

    @Test fun mobileMoneyAfterAddingTheReceiversNumber() {
        addReceiver("Chloe")
        openSendMoney()
        estimate("50", mobile, walletForMobile, wallet = mtn)
        // For the mobile payout the three methods are card, bank transfer and the wallet.
        assertEquals(listOf("Debit/Credit Card", "Bank Transfer", "Payfran Wallet"), (0..2).map {
            row(R.id.rv_sender_wallets, it).findViewById<TextView>(R.id.tv_wallet_name).text.toString() })
        toReceivers()
        pickReceiver(0)
        // Chloe has no mtn number, so proceeding asks for the payment phone, and OK on that alert
        // opens UpdateReceiver.
        v<View>(R.id.btn_proceed_to_confirmation).click()
        assertEquals(flow.get().getString(R.string.enter_payment_phone), alertText())
        okAlert()
        waitFor("receiver") { shadowOf(flow.get()).peekNextStartedActivity() != null }
        val edit = next(flow.get(), UpdateReceiver::class.java)
        edit.findViewById<EditText>(R.id.mtn_mobile_number).setText("677001122")
        edit.findViewById<View>(R.id.btn_add).click()
        waitFor("receiver saved") { edit.isFinishing }
        // Pausing and resuming the flow makes the receiver step reload, and the saved number then
        // appears in et_phone.
        flow.pause().resume()
        waitFor("receivers reloaded") { text(R.id.et_phone) == "677001122" }
        toReview()
        assertEquals("677001122", text(R.id.tv_receiver_type_number))
        val ref = confirm()
        assertEquals(listOf("Mobile Money", "677001122", "1", "Completed"),
            listOf("receiver_type", "mobile_no", "mobile_money_type", "transaction_status").map { sent(ref)[it] })
        // Paid from the wallet, the transfer completes, and its full send_total_amount is taken
        // from the 1000.00 balance.
        assertEquals(BigDecimal("1000.00") - BigDecimal(sent(ref)["send_total_amount"]), backend.balance("demo@payfran.test"))
    }

    @Test fun promoCodeTakesItsShareOffTheFee() {
        addReceiver("Dina", om = "699001122")
        openSendMoney()
        estimate("200", mobile, card, wallet = orange)
        type(R.id.et_promo_code, "NOPE10")
        v<View>(R.id.tv_apply).click()
        // A non-null alertText() means some alert is showing; its exact message is checked next.
        waitFor("promo refused") { alertText() != null }
        assertEquals("Invalid promo code", alertText())
        type(R.id.et_promo_code, "WELCOME10")
        v<View>(R.id.tv_apply).click()
        waitFor("promo") { text(R.id.tv_apply) == flow.get().getString(R.string.applied) }
        // 10 % of the 3.50 fee is 0.35, the promo_discounted value stored below.
        assertTrue(text(R.id.tv_send_total).startsWith("203.15 ")) // 200 + 3.50 fee − 10 % of the fee
        toReceivers()
        pickReceiver(0)
        // Picking the orange type fills the phone field from the receiver's om number.
        assertEquals("699001122", text(R.id.et_phone))
        toReview()
        assertEquals(View.VISIBLE, v<View>(R.id.tv_discounted).visibility)
        val ref = confirm()
        assertEquals(View.VISIBLE, v<View>(R.id.tv_discount_amount).visibility)
        assertEquals(listOf("0.35", "203.15", "2"), listOf("promo_discounted", "send_total_amount", "mobile_money_type").map { sent(ref)[it] })
        // The promo's id "1" is recorded as used by the demo user.
        assertTrue("1" in backend.userByEmail("demo@payfran.test")!!.usedPromos)
    }

    @Test fun repeatAPastTransferFromItsDetails() {
        addReceiver("Emma", mtn = "677554433")
        openSendMoney()
        estimate("80", mobile, card, wallet = mtn)
        toReceivers(); pickReceiver(0); toReview()
        val first = confirm()
        // The past transfer's details are fetched by reference through the API and passed to the
        // details screen as history_data.
        val data = Networking.getRetrofitInstance()!!.getTransactionDetailId(first).execute().body()!!.data
        val details = start(SendMoneyHistoryDetails::class.java, Intent(context, SendMoneyHistoryDetails::class.java).putExtra("history_data", data))
        details.findViewById<View>(R.id.btn_repeat_transaction).click()
        open(details)
        // The repeat pre-fills 80.00 and 80 × 655.957 = 52 476.56, shown with a space as the
        // thousands separator.
        assertEquals("80.00 / 52 476.56", text(R.id.et_send_amount) + " / " + text(R.id.et_receiver_amount))
        // The payment methods list must have an adapter before a method can be tapped.
        waitFor("payment methods") { v<RecyclerView>(R.id.rv_sender_wallets).adapter != null }
        // The mobile payout is pre-selected.
        assertTrue(row(R.id.rv_receiver_wallets, mobile).findViewById<RadioButton>(R.id.rb_wallet).isChecked)
        row(R.id.rv_sender_wallets, card).findViewById<View>(R.id.main_layout).click()
        toReceivers(); pickReceiver(0); toReview()
        // A second transaction goes out with the same amount, payout, number and wallet type.
        val again = sent(confirm())
        assertEquals(listOf("80.00", "Mobile Money", "677554433", "1"),
            listOf("sender_amount", "receiver_type", "mobile_no", "mobile_money_type").map { again[it] })
    }

    @Test fun receiverStepWithoutTheGatewayTokenInAFrenchLocaleAndAfterAReceiverIsGone() {
        addReceiver("Fanta", mtn = "677001100")
        addReceiver("Gina", mtn = "677001199")
        // Every request for the gateway token fails throughout this test.
        backend.post("generateRemittanceAccessToken") { fail("Gateway unavailable") }
        openSendMoney()
        estimate("50", mobile, card, wallet = mtn)
        toReceivers()
        // The stored country names are English: a French device still finds the receiver's country.
        Locale.setDefault(Locale("fr"))
        pickReceiver(1)
        // The receiver's country resolves to CM even under the French default locale set just
        // before picking.
        assertEquals("CM", v<CountryCodePicker>(R.id.ccp).selectedCountryNameCode)
        // Without the gateway's token the mobile-money number cannot be checked.
        v<View>(R.id.btn_proceed_to_confirmation).click()
        assertEquals(flow.get().getString(R.string.went_wrong_error), alertText())
        // The picked receiver is deleted meanwhile: the shorter list drops the selection.
        backend.receivers.last()["status"] = "0"
        flow.pause().resume()
        // The reload after resume returns one receiver, and proceeding is then refused as if none
        // were picked.
        waitFor("the shorter list") { v<RecyclerView>(R.id.rv_receivers_list).adapter!!.itemCount == 1 }
        v<View>(R.id.btn_proceed_to_confirmation).click()
        assertEquals(flow.get().getString(R.string.please_add_receiver), alertText())
    }

    @Test fun aTransactionTheServerWillNotGiveStopsEachStepWithItsMessage() {
        addReceiver("Hawa")
        // served keeps the normal handler so the override can fall back to it when refuse is
        // false.
        val real = served("getTransactionEstimateById")
        var refuse = true
        // The override reads refuse on every request, so flipping it changes the answers in the
        // middle of a flow.
        backend.post("getTransactionEstimateById") { r -> if (refuse) fail("Transaction not found") else real(r) }
        openSendMoney()
        estimate("100", cash, card)
        toReceivers()
        // With refusal on, the estimate call made on entering the receivers step is refused there.
        waitFor("the refusal") { alertText() == "Transaction not found" }
        pickReceiver(0)
        v<View>(R.id.btn_proceed_to_confirmation).click()
        // Proceeding after that refusal gives went_wrong_error and stays on the receivers step.
        assertEquals(flow.get().getString(R.string.went_wrong_error), alertText())
        assertTrue(step() is SelectReceiverFragment)

        // A second flow is opened with normal answers until the receiver is picked; refusal is
        // then switched back on, so only the review's call fails.
        refuse = false
        openSendMoney()
        estimate("100", cash, card)
        toReceivers()
        pickReceiver(0)
        refuse = true
        v<View>(R.id.btn_proceed_to_confirmation).click()
        waitFor("the review's refusal") { step() is ReviewPaymentFragment && alertText() == "Transaction not found" }
        v<View>(R.id.btn_proceed_to_confirmation).click()
        // Proceeding from the refused review stays on review with went_wrong_error.
        assertEquals(flow.get().getString(R.string.went_wrong_error), alertText())
        assertTrue(step() is ReviewPaymentFragment)
    }

    @Test fun leavingTheFlowBeforeItsAnswersArriveIsHarmless() {
        addReceiver("Ines")
        // For each late answer, three steps are left while their calls are held: the estimate
        // step, the receivers step and the review step. Each gate is released only after its
        // activity is destroyed, and the test passes if nothing throws.
        for (answer in lateAnswers) {
            // The estimate step, left before its answers.
            signIn()
            val home = start(HomeActivity::class.java)
            // Holds the balance and exchange calls that the estimate step makes when it starts.
            var gate = hold("getMyPayfranBalanceById", "getCountryExchange", answer = answer)
            home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
                .requireView().findViewById<View>(R.id.rvSendMoney).click()
            // The activity is built from Home's intent and destroyed at once, before any held
            // answer is released.
            Robolectric.buildActivity(SendMoneyActivity::class.java, shadowOf(home).nextStartedActivity).setup().pause().stop().destroy()
            release(gate)
            // The receivers step, then the review step.
            openSendMoney()
            estimate("100", cash, card)
            gate = hold("getReceiverList", "getTransactionEstimateById", "generateRemittanceAccessToken", answer = answer)
            v<View>(R.id.btn_confirm).click()
            waitFor("the receivers step") { step() is SelectReceiverFragment }
            flow.pause().stop().destroy()
            release(gate)
            openSendMoney()
            estimate("100", cash, card)
            toReceivers()
            pickReceiver(0)
            gate = hold("getTransactionEstimateById", "generateRemittanceAccessToken", answer = answer)
            v<View>(R.id.btn_proceed_to_confirmation).click()
            waitFor("the review step") { step() is ReviewPaymentFragment }
            flow.pause().stop().destroy()
            release(gate)
        }
    }

    @Test fun estimateKeepsTheAmountWithinItsLimits() {
        openSendMoney()
        type(R.id.et_send_amount, "6000")
        // 6000 is brought down to 5000.00 as it is typed.
        assertEquals("5000.00", text(R.id.et_send_amount))
        estimate("5", cash, card)
        // 5 is below the minimum, so confirming gives minume_sending_amount, and no transaction is
        // stored.
        v<View>(R.id.btn_confirm).click()
        assertEquals(flow.get().getString(R.string.minume_sending_amount), alertText())
        assertTrue(backend.transactions.isEmpty())
    }
}
