/*
 * Robolectric tests of the wallet screens inside HomeActivity, run against the test backend. Each
 * test seeds that backend, either directly or through the app's own Retrofit API, then signs in,
 * opens the wallet from Home and drives the views of the nav host's current page. page() looks
 * that page up again on every call, so helpers keep working after navigation. Work that the app
 * does off the main thread is awaited with waitFor on what the screen or a dialog shows. Each
 * outcome is checked both on screen and in the backend's balances, where Demo starts at 1000.00
 * and Friend at 200.00.
 */
package com.zentalix.payfran

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import backend.Req
import backend.ok
import com.google.android.material.tabs.TabLayout
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HistoryDetails
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.fragments.SendToPayfran
import com.zentalix.payfran.ui.fragments.WalletFragment
import com.zentalix.payfran.ui.fragments.home.HomeFragment
import com.zentalix.payfran.utils.CustomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalletJobsTest : JobTest() {
    /**
     * Set by openWallet, or reassigned when a test builds or follows its own HomeActivity; page()
     * and the string lookups read whichever is current.
     */
    private lateinit var home: HomeActivity

    /**
     * The visible destination is the primary navigation fragment of the NavHostFragment's child
     * manager, not a fragment of the activity's own manager.
     */
    private fun page() = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!
    /**
     * Looks the id up in the current page only, so a view of the same id on an earlier page is
     * never found.
     */
    private fun <T : View> v(id: Int): T = page().requireView().findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Appends one character at a time so that text watchers see each keystroke; the 5000 cap check
     * in sendToPayfranRefusesBadEntries depends on this.
     */
    private fun EditText.typeIn(s: String) = s.forEach { text.append(it.toString()) }
    private fun okAlert() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).click()
    /**
     * Reads the stored balance straight from the backend, bypassing the screen; toPlainString
     * keeps the two decimals, e.g. "989.90".
     */
    private fun balance(email: String) = backend.balance(email).toPlainString()

    /** A wallet transfer made beforehand through the app's own API, as [email] (call before signIn). */
    private fun transfer(email: String, password: String, to: String, amount: Double) {
        val api = Networking.getRetrofitInstance()!!
        // Logs in the same way the app does and takes the first user record of the reply; its id
        // and login token authorize the transfer below.
        val me = api.login(email, password, "3", "x", "user").execute().body()!!.data!![0]!!
        val receiver = backend.userByEmail(to)!!.id
        api.walletToWalletTransfer(me.id!!, me.loginToken!!, "3", me.id!!, receiver, "1", amount, "3", "", "").execute()
    }

    /** Signs in as the demo user, opens Home and taps "My wallet" there. */
    private fun openWallet() {
        signIn()
        home = start(HomeActivity::class.java)
        v<View>(R.id.rvWallet).click()
        // The balance arrives asynchronously, so the wait lasts until the page is the wallet and
        // its balance text carries the currency.
        waitFor("wallet balance") { page() is WalletFragment && text(R.id.tv_balance).endsWith("EUR") }
    }

    /** Selects wallet tab [tab] and waits for its list of [rows] rows, laid out. */
    private fun tab(tab: Int, list: Int, rows: Int): RecyclerView {
        v<TabLayout>(R.id.tabs_w).getTabAt(tab)!!.select()
        // The tab's list gets its adapter only once the page has its data, so the wait is on the
        // adapter and not just on the view.
        waitFor("wallet tab $tab") { page().requireView().findViewById<RecyclerView>(list)?.adapter != null }
        val rv = v<RecyclerView>(list)
        // The row count proves which transfers the tab lists; for example, the card remittance
        // must not add a row.
        assertEquals(rows, rv.adapter!!.itemCount)
        // A RecyclerView creates view holders only during layout, so without this measure and
        // layout pass, findViewHolderForAdapterPosition returns null in row() and
        // openSentTransfer.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv
    }

    /**
     * Only valid for a list returned by tab(), which has already been laid out.
     */
    private fun row(rv: RecyclerView, i: Int, id: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()

    /** Wallet → Sent tab → the first row opens HistoryDetails. */
    private fun openSentTransfer(): HistoryDetails {
        // Tab 2 is Sent; it must hold exactly one transfer, whose row opens the details.
        tab(2, R.id.rv_history_sent, 1).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.main_layout_constraint_history).click()
        return next(home, HistoryDetails::class.java)
    }

    @Test fun walletShowsBalanceAndOnlyWalletActivityPerTab() {
        // Two wallet transfers: Friend sends 40 to Demo, then Demo sends 25 back. Demo's balance
        // becomes 1000 + 40 − 25 − 0.25 fee = 1014.75.
        transfer("friend@payfran.test", "Friend12345", "demo@payfran.test", 40.0)
        transfer("demo@payfran.test", "Demo12345", "friend@payfran.test", 25.0)
        // A remittance paid by card: sent, but not through the wallet, so no wallet tab lists it.
        val demo = backend.userByEmail("demo@payfran.test")!!.id
        // The record carries Demo's sender_id, so only its payment type can keep it out of the
        // tabs; the row counts of 2, 1 and 1 below show that it is left out.
        backend.transactions += linkedMapOf("id" to backend.newId("transactions"), "kind" to "send", "sender_id" to demo,
            "name" to "Jean", "last_name" to "Cash", "email" to "", "sender_amount" to "50.00", "sending_fees" to "2.00",
            "send_total_amount" to "52.00", "payment_type_id" to "1", "payment_by" to "Debit/Credit Card",
            "sender_exchange_rate_code" to "EUR", "receiver_exchange_rate_code" to "XAF",
            "transation_reference_no" to backend.newReference(), "created_at" to "2024-05-01 10:00:00")
        openWallet()
        // The balance is shown with a space between thousands: 1014.75 appears as "1 014.75 EUR".
        assertEquals("1 014.75 EUR", text(R.id.tv_balance))
        // All lists both transfers, the newest first: row 0 is the 25 that Demo sent.
        val all = tab(0, R.id.rv_history, 2)
        assertEquals("Fanny Friend", row(all, 0, R.id.tv_name))
        assertEquals("25.00 EUR", row(all, 0, R.id.tv_amount))
        assertEquals("Fanny Friend", row(tab(1, R.id.rv_history_received, 1), 0, R.id.tv_name))
        val details = openSentTransfer()
        assertEquals("Fanny Friend", details.findViewById<TextView>(R.id.tv_receiver_name).text.toString())
        // The total is the 25 sent plus the 0.25 fee.
        assertEquals("25.25 EUR", details.findViewById<TextView>(R.id.tv_total_amount).text.toString())
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.btn_repeat_transaction).visibility)
    }

    @Test fun addMoneyAndWithdrawShowTheServersInstructions() {
        openWallet()
        // Each button must show the text that the backend holds for its type.
        for ((button, type) in listOf(R.id.add_money to "addmoney", R.id.withdraw to "withdraw")) {
            v<View>(button).click()
            val expected = backend.instructions.first { it["type"] == type }["value"]
            waitFor("$type instructions") { alertText() == expected }
            okAlert()
        }
        // With no instructions stored, the same button gets the generic error alert instead.
        backend.instructions.clear()
        v<View>(R.id.add_money).click()
        waitFor("refused instructions") { alertText() == home.getString(R.string.went_wrong_error) }
    }

    /** Wallet → "Send to a Payfran user", then looks up [account]. */
    private fun openSend() {
        v<View>(R.id.send_to_payfran).click()
        waitFor("send screen") { page() is SendToPayfran && text(R.id.tv_balance).endsWith("EUR") }
    }

    /**
     * Waits for "Fanny Friend" to appear, so this helper only suits searches for Friend's account.
     */
    private fun searchReceiver(account: String) {
        v<EditText>(R.id.et_account).setText(account)
        v<View>(R.id.ib_search).click()
        waitFor("receiver") { text(R.id.tv_searched_acc) == "Fanny Friend" }
    }

    private fun next() {
        v<View>(R.id.btn_request).click()
        // The button reads "validate" only once the fee quote has come back, so this text marks
        // the end of the request.
        waitFor("fee quote") { text(R.id.btn_request) == home.getString(R.string.validate) }
    }

    @Test fun sendToPayfranUserMovesTheAmountAndFee() {
        openWallet()
        openSend()
        searchReceiver("friend@payfran.test")
        v<EditText>(R.id.et_amount).typeIn("10")
        v<EditText>(R.id.et_message).setText("Lunch")
        next()
        // A send of 10 costs 0.10 in fees, so 10.10 in total.
        assertEquals("0.10", text(R.id.tv_transaction_fee))
        assertEquals("10.10", text(R.id.tv_send_total))
        v<CheckBox>(R.id.cb_user).isChecked = true
        v<View>(R.id.btn_request).click()
        waitFor("transfer") { alertText() == home.getString(R.string.transaction_made_successfully) }
        // 1000 − 10.10 = 989.90 leaves Demo's balance, and Friend gets the 10 alone: 200 + 10 =
        // 210.00.
        assertEquals("989.90", balance("demo@payfran.test"))
        assertEquals("210.00", balance("friend@payfran.test"))
        okAlert()
        // After OK, the wallet reloads and shows the balance without the trailing zero.
        waitFor("wallet again") { page() is WalletFragment && text(R.id.tv_balance) == "989.9 EUR" }
    }

    @Test fun sendToPayfranRefusesBadEntries() {
        openWallet()
        openSend()
        v<View>(R.id.ib_search).click()
        // An empty account field is refused on the spot without a request, so no wait is needed.
        assertEquals(home.getString(R.string.enter_account_info), alertText())
        okAlert()
        v<EditText>(R.id.et_account).setText("nobody@payfran.test")
        v<View>(R.id.ib_search).click()
        waitFor("refused search") { alertText() == "No Payfran account found" }
        okAlert()
        searchReceiver("friend@payfran.test")
        // No amount: the fee quote is refused, so the button stays at "next" and no summary shows.
        v<View>(R.id.btn_request).click()
        // The latest dialog closing marks that the refused quote has been answered.
        waitFor("refused quote") { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(home.getString(R.string.next), text(R.id.btn_request))
        assertEquals(View.GONE, v<View>(R.id.tv_send_total).visibility)
        v<EditText>(R.id.et_amount).typeIn("5001")
        // The fourth digit pushes the amount above 5000; the toast appears and the field is set
        // back to 5000.
        assertEquals("Maximum amount is 5000", ShadowToast.getTextOfLatestToast())
        assertEquals("5000", v<EditText>(R.id.et_amount).text.toString())
        next()
        v<View>(R.id.btn_request).click()
        // Validating without ticking the checkbox is refused before any request is made.
        assertEquals(home.getString(R.string.select_account_first), alertText())
        okAlert()
        v<CheckBox>(R.id.cb_user).isChecked = true
        v<View>(R.id.btn_request).click()
        waitFor("refused transfer") { alertText() == "Insufficient balance" }
        // 5000 plus its fee is more than the 1000 balance, so neither balance moves.
        assertEquals("1000.00", balance("demo@payfran.test"))
        assertEquals("200.00", balance("friend@payfran.test"))
        okAlert()
        // A later search that finds nobody takes the found account off the screen: nothing can go to it.
        v<EditText>(R.id.et_account).setText("nobody@payfran.test")
        v<View>(R.id.ib_search).click()
        waitFor("refused search") { alertText() == "No Payfran account found" }
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.cb_user, R.id.btn_request).map { v<View>(it).visibility })
    }

    @Test fun aRepeatThatFailsOrFindsNoTransferStaysOnTheDetails() {
        transfer("demo@payfran.test", "Demo12345", "friend@payfran.test", 25.0)
        openWallet()
        val details = openSentTransfer()
        // Two backend answers to the detail request: a bare success message that carries no
        // transfer, which shows no alert, and the broken answer, which shows the generic error. In
        // both cases the details screen stays open.
        for ((answer, alert) in listOf({ _: Req -> ok("Transaction detail") } to null, broken to home.getString(R.string.went_wrong_error))) {
            backend.post("getTransactionDetailId", answer)
            details.findViewById<View>(R.id.btn_repeat_transaction).click()
            // No CustomDialog showing means the request has been answered.
            waitFor("the answer") { ShadowDialog.getShownDialogs().none { it is CustomDialog && it.isShowing } }
            if (alert != null) waitFor("the alert") { alertText() == alert }
            assertFalse(details.isFinishing)
        }
    }

    @Test fun leavingTheWalletBeforeItsAnswersArriveIsHarmless() {
        signIn()
        for (answer in lateAnswers) {
            val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
            home = controller.get()
            // Both wallet requests are held until release, so their answers come only after the
            // activity has been paused, stopped and destroyed. The test passes as long as nothing
            // throws.
            val gate = hold("getMyPayfranBalanceById", "getMyWalletById", answer = answer)
            v<View>(R.id.rvWallet).click()
            assertTrue(page() is WalletFragment)
            controller.pause().stop().destroy()
            release(gate)
        }
    }

    @Test fun repeatWalletTransferFromItsDetails() {
        transfer("demo@payfran.test", "Demo12345", "friend@payfran.test", 25.0)
        openWallet()
        val details = openSentTransfer()
        details.findViewById<View>(R.id.btn_repeat_transaction).click()
        waitFor("transfer detail") { details.isFinishing }
        // Repeat closes the details and starts Home with the send screen prefilled from the
        // earlier transfer.
        home = next(details, HomeActivity::class.java)
        waitFor("prefilled send screen") { page() is SendToPayfran && text(R.id.tv_searched_acc) == "Fanny Friend" }
        assertEquals("friend@payfran.test", text(R.id.et_account))
        assertEquals("25.00", text(R.id.et_amount))
        next()
        v<CheckBox>(R.id.cb_user).isChecked = true
        v<View>(R.id.btn_request).click()
        waitFor("repeated transfer") { alertText() == home.getString(R.string.transaction_made_successfully) }
        // Each of the two transfers costs 25.25: 1000 − 50.50 = 949.50. Friend gets 25 twice: 200
        // + 50 = 250.00.
        assertEquals("949.50", balance("demo@payfran.test"))
        assertEquals("250.00", balance("friend@payfran.test"))
        okAlert()
        // After the success alert, Home's own page is shown again.
        assertTrue(page() is HomeFragment)
        // The send screen leaves Home's "Menu" button working: it opens the drawer.
        v<View>(R.id.rvMenu).click()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would.
        repeat(20) { drawer.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }
}
