/*
 * Drives the money-request screens end to end against the test backend from JobTest, as the demo
 * user and a second demo user. Requests are seeded straight through the app's own API client
 * before any screen opens. The helpers then sign in, open the Request money screen from the
 * drawer, and read list rows and alert texts. Outcomes are checked both on screen and in the
 * backend's stored requests, balances and transactions. The main looper is advanced by hand with
 * settle after each step, so views and answers only appear once the clock has moved.
 */
package com.zentalix.payfran

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import backend.Reply
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.RequestDetails
import com.zentalix.payfran.ui.activities.RequestsHistory
import com.zentalix.payfran.utils.CustomDialog
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Money requests between the two demo users, on a common phone screen (360x800dp, as HomeJobsTest). */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class MoneyRequestJobsTest : JobTest() {
    private val demo = "demo@payfran.test"
    private val friend = "friend@payfran.test"

    /** [from] asks [to] for [amount] through the app's own request call (before the app signs in). */
    private fun request(from: String, password: String, to: String, amount: Double) {
        // Signs in as [from] through the API and uses the first user record's id and token for the
        // request call. The target's id is read from the backend, so no app screen or saved
        // session is needed.
        val api = Networking.getRetrofitInstance()!!
        val u = api.login(from, password, "3", "asdsadasd", "user").execute().body()!!.data!![0]!!
        api.requestPaymentTransfer(u.id!!, u.loginToken!!, "3", u.id!!, backend.user(to)!!["id"]!!, "1", amount, "3").execute()
    }

    /** Demo signs in, unlocks with the PIN (no biometrics), opens Home and the drawer menu's Request money item. */
    private fun requestMoney(): Pair<HomeActivity, View> {
        // Takes the running HomeActivity from unlockHome, then opens the request screen by firing
        // the drawer menu item directly instead of tapping a row.
        val home = unlockHome().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_request_money, 0)
        settle()
        // The request screen is the nav host's primary navigation fragment, not the host itself,
        // so its view is fetched one fragment manager down.
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return home to host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /**
     * Moves the main looper's clock forward by 100 ms, running every task due by then, including
     * posted answers and short animations.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * getLocationInWindow fills [x, y], so index 0 is the left edge. For example, a view at (16,
     * 40) that is 48 px high gives left 16 and bottom 40 + 48 = 88.
     */
    private fun View.leftInWindow() = IntArray(2).also { getLocationInWindow(it) }[0]
    private fun View.bottomInWindow() = IntArray(2).also { getLocationInWindow(it) }[1] + height
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The rows of the request list [id] once the server's answer fills it. */
    private fun View.rows(id: Int): List<View> {
        // The adapter is only attached once the list answer arrives, so this polls until it is
        // non-null. One more settle lets the rows lay out.
        waitFor("list") { settle(); findViewById<RecyclerView>(id)?.adapter != null }
        settle()
        val list = findViewById<RecyclerView>(id)
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the !! requires
        // every row to fit on screen.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Every alert shown so far (the request lists may add "No requests found" ones at any time). */
    private fun alerts() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.tv_alert_message)?.text?.toString() }

    /** The requests pending for [email] as the app's list calls return them: received and sent. */
    private fun pending(email: String) = Networking.getRetrofitInstance()!!.run {
        // Returns two lists of request amounts: received first, then sent. For example, after demo
        // asks friend for 25, pending(friend) is [["25.00"], []].
        val id = backend.user(email)!!["id"]!!
        listOf(getRecievedRequest(id), getSentRequest(id)).map { it.execute().body()!!.data.orEmpty().map { q -> q.requestAmount } }
    }

    @Test fun demoRequestsMoneyFromFriend() {
        val (home, view) = requestMoney()
        view.type(R.id.et_account, friend)
        view.findViewById<View>(R.id.ib_search).click()
        // The select checkbox only becomes visible once the account search has answered, which
        // makes it the signal that the lookup is done.
        waitFor("account") { view.findViewById<View>(R.id.cb_user).visibility == View.VISIBLE }
        assertEquals("Fanny Friend", view.text(R.id.tv_searched_acc))
        // On the phone screen the found account leaves the Request button on screen, and the header's title stands right of its back arrow.
        settle()
        val button = view.findViewById<View>(R.id.btn_request)
        // Checks that the button has a real height and that its bottom edge lies within the
        // window's decor view height.
        assertTrue(button.height > 0 && button.bottomInWindow() <= home.window.decorView.height)
        assertTrue(home.findViewById<View>(R.id.tv_pay_title).leftInWindow() >= home.findViewById<View>(R.id.btn_back).run { leftInWindow() + width })
        view.findViewById<View>(R.id.cb_user).click()
        view.type(R.id.et_amount, "25")
        view.findViewById<View>(R.id.btn_request).click()
        waitFor("request sent") { "Request sent successfully" in alerts() }
        // A successful request clears the account field, and the backend then shows one pending
        // request on friend's received side.
        assertEquals("", view.text(R.id.et_account))
        assertEquals(listOf(listOf("25.00"), listOf()), pending(friend))
        // Back on Home, its "Menu" button still opens the drawer.
        home.onBackPressed()
        settle()
        home.findViewById<View>(R.id.rvMenu).click()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer slides by scroller animation: 20 rounds of computeScroll plus 50 ms of idle
        // drive about a second of it, after which the drawer counts as open.
        repeat(20) { drawer.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test fun requestMoneyRefusesAnEmptyOrUnknownAccountAnUnconfirmedAccountAndAnEmptyAmount() {
        val (home, view) = requestMoney()
        view.findViewById<View>(R.id.ib_search).click()
        // With the account field empty, the search is refused locally at once, so no waitFor is
        // needed here; the unknown account below does need one for the server's answer.
        assertTrue(home.getString(R.string.enter_account_info) in alerts())
        view.type(R.id.et_account, "nobody@payfran.test")
        view.findViewById<View>(R.id.ib_search).click()
        waitFor("refusal") { "No Payfran account found" in alerts() }
        view.type(R.id.et_account, friend)
        view.findViewById<View>(R.id.ib_search).click()
        waitFor("account") { view.findViewById<View>(R.id.cb_user).visibility == View.VISIBLE }
        view.type(R.id.et_amount, "25")
        view.findViewById<View>(R.id.btn_request).click()
        // The account was found but its checkbox is not ticked yet, so the request is refused
        // before any call.
        assertTrue(home.getString(R.string.select_account_first) in alerts())
        view.findViewById<View>(R.id.cb_user).click()
        view.type(R.id.et_amount, "")
        view.findViewById<View>(R.id.btn_request).click()
        assertTrue(home.getString(R.string.enter_amount_first) in alerts())
        // A lone point is no amount either.
        view.type(R.id.et_amount, ".")
        view.findViewById<View>(R.id.btn_request).click()
        // The empty amount and the lone point each add one "enter amount" alert, hence exactly
        // two. The backend never receives a request.
        assertEquals(2, alerts().count { it == home.getString(R.string.enter_amount_first) })
        assertTrue(backend.requests.isEmpty())
    }

    @Test fun receivedAndSentRequestsAreListedInTheTabsAndTheHistoryAndOpenTheirDetails() {
        request(friend, "Friend12345", demo, 20.0)
        request(demo, "Demo12345", friend, 7.5)
        val (home, view) = requestMoney()
        // friend asks demo for 20 and demo asks friend for 7.5, so each tab holds exactly one row;
        // single() fails on any other count.
        val received = view.rows(R.id.rv_received_requests).single()
        assertEquals(listOf("Fanny Friend", friend, "20.00 EUR"), listOf(R.id.tv_name, R.id.tv_email, R.id.tv_amount).map { received.text(it) })
        received.click()
        val details = next(home, RequestDetails::class.java)
        assertEquals(listOf("Fanny Friend", friend, "698765432", "20.00 EUR"),
            listOf(R.id.tv_fname, R.id.tv_email, R.id.tv_phone, R.id.tv_requested_money).map { details.text(it) })
        // A received request offers validate and reject, and hides cancel. The sent request below
        // shows the reverse set.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.btn_validate, R.id.btn_reject, R.id.btn_cancel).map { details.findViewById<View>(it).visibility })

        view.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val sent = view.rows(R.id.rv_sent_requests).single()
        assertEquals("7.50 EUR", sent.text(R.id.tv_amount))
        sent.click()
        assertEquals("7.50 EUR", next(home, RequestDetails::class.java).text(R.id.tv_requested_money))

        view.findViewById<View>(R.id.tv_requests_history).click()
        val historyScreen = next(home, RequestsHistory::class.java)
        val history = historyScreen.window.decorView
        // The history screen is an activity, so its rows are read from the window's decor view
        // through the same rows helper.
        assertEquals("20.00 EUR", history.rows(R.id.rv_received_requests).single().text(R.id.tv_amount))
        history.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        history.rows(R.id.rv_sent_requests).single().click()
        assertEquals("7.50 EUR", next(historyScreen, RequestDetails::class.java).text(R.id.tv_requested_money))
    }

    @Test fun payingAReceivedRequestMovesTheMoneyAndClosesTheRequest() {
        request(friend, "Friend12345", demo, 20.0)
        val (home, view) = requestMoney()
        view.rows(R.id.rv_received_requests).single().click()
        val details = next(home, RequestDetails::class.java)
        details.findViewById<View>(R.id.btn_validate).click()
        waitFor("paid") { details.isFinishing }
        assertEquals("Request accepted", ShadowToast.getTextOfLatestToast())
        // 20 to friend, plus the 1% fee.
        assertEquals(listOf(BigDecimal("979.80"), BigDecimal("220.00")), listOf(backend.balance(demo), backend.balance(friend)))
        assertEquals("20.00", backend.transactions.single()["send_total_amount"])
        assertEquals(listOf(listOf<String>(), listOf()), pending(demo))
        assertEquals(listOf(listOf<String>(), listOf()), pending(friend))
    }

    @Test fun rejectingAReceivedAndCancellingASentRequestCloseThemAndMoveNoMoney() {
        request(friend, "Friend12345", demo, 20.0)
        request(demo, "Demo12345", friend, 7.5)
        val (home, view) = requestMoney()
        view.rows(R.id.rv_received_requests).single().click()
        val received = next(home, RequestDetails::class.java)
        received.findViewById<View>(R.id.btn_reject).click()
        waitFor("rejected") { received.isFinishing }
        assertEquals("Request rejected", ShadowToast.getTextOfLatestToast())

        view.rows(R.id.rv_sent_requests).single().click()
        val sent = next(home, RequestDetails::class.java)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE),
            listOf(R.id.btn_validate, R.id.btn_reject, R.id.btn_cancel).map { sent.findViewById<View>(it).visibility })
        sent.findViewById<View>(R.id.btn_cancel).click()
        waitFor("cancelled") { sent.isFinishing }
        assertEquals("Request cancelled", ShadowToast.getTextOfLatestToast())
        // Rejecting and cancelling both leave status "2" on the stored request, and neither one
        // changes the starting balances.
        assertEquals(listOf("2", "2"), backend.requests.map { it["status"] })
        assertEquals(listOf(BigDecimal("1000.00"), BigDecimal("200.00")), listOf(backend.balance(demo), backend.balance(friend)))
    }

    @Test fun leavingTheRequestsBeforeTheirAnswersArriveIsHarmless() {
        signIn()
        for (answer in lateAnswers) {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            // The two list calls are held at the gate while the screen opens and the activity is
            // destroyed, and only then released. Each answer in lateAnswers therefore reaches a
            // dead screen, and the test passes if nothing throws.
            val gate = hold("getRecievedRequest", "getSendRequest", answer = answer)
            home.get().findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_request_money, 0)
            settle()
            home.pause().stop().destroy()
            release(gate)
        }
    }

    @Test fun requestDetailsShowsTheServersRefusalAndStaysOpen() {
        request(friend, "Friend12345", demo, 1500.0)
        request(friend, "Friend12345", demo, 10.0)
        val (home, view) = requestMoney()
        // The list shows the later request first, so rows[1] is the 1500 request, which demo's
        // balance of 1000 cannot cover.
        val rows = view.rows(R.id.rv_received_requests)
        rows[1].click()
        val tooMuch = next(home, RequestDetails::class.java)
        tooMuch.findViewById<View>(R.id.btn_validate).click()
        waitFor("refusal") { "Insufficient balance" in alerts() }
        assertFalse(tooMuch.isFinishing)
        assertEquals(BigDecimal("1000.00"), backend.balance(demo))
        // A server error: the spinner goes and the error shows.
        backend.post("walletToWalletTransfer") { Reply(500, "text/plain", "Server error".toByteArray()) }
        tooMuch.findViewById<View>(R.id.btn_validate).click()
        waitFor("the error") { tooMuch.getString(R.string.went_wrong_error) in alerts() }
        // Once the error shows, no progress dialog may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it is CustomDialog && it.isShowing })

        rows[0].click()
        val gone = next(home, RequestDetails::class.java)
        // The backend marks the 10 request closed behind the app's back, so rejecting it is
        // refused and the details screen stays open.
        backend.requests.last()["status"] = "2"  // friend cancels it meanwhile
        gone.findViewById<View>(R.id.btn_reject).click()
        waitFor("refusal") { "Request not found" in alerts() }
        assertFalse(gone.isFinishing)
        assertEquals(listOf(listOf("1500.00"), listOf()), pending(demo))
    }
}
