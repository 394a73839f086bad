/*
 * Exercises the Home screen: the balance that stays hidden until tapped, the recent-activity tabs,
 * the drawer's entries, the verification gate and the notifications, against a backend seeded anew
 * for each test. transfer moves money between seeded wallets through the app's Retrofit calls
 * before Home opens, so its screens load real records. The drawer helpers open the drawer by
 * drawing a frame and tap rows by their label, while shown and at read the fragment and
 * destination the navigation host currently shows. Some tests swap one backend route through
 * backend.post to shape an answer, or hold routes and destroy Home before the answers return.
 */
package com.zentalix.payfran

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.fail
import backend.ok
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HistoryDetails
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.UpdateUser
import com.zentalix.payfran.ui.activities.ui.FindAnAgentActivity
import com.zentalix.payfran.ui.fragments.AboutFragment
import com.zentalix.payfran.ui.fragments.MoneyRequests.RequestMoneyFragment
import com.zentalix.payfran.ui.fragments.NotificationsFragment
import com.zentalix.payfran.ui.fragments.RecentActivities.AllRecentActivities
import com.zentalix.payfran.ui.fragments.RecentActivities.ReceivedRecentActivities
import com.zentalix.payfran.ui.fragments.RecentActivities.SentRecentActivities
import com.zentalix.payfran.ui.fragments.home.HomeFragment
import com.zentalix.payfran.utils.SharedPreferencesUtil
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

/** On a common phone screen (360x800dp) the dashboard's lists and every drawer entry fit without scrolling. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : JobTest() {
    /**
     * Email of the seeded account that unlockHome signs in with by default.
     */
    private val demo = "demo@payfran.test"

    /** Moves money between two seeded wallets through the app's own transfer call. */
    private fun transfer(from: String, password: String, to: String, amount: Double, message: String) {
        // Runs synchronously: login as the sender, then the wallet-to-wallet call from the
        // sender's id to the receiver's id looked up on the backend; the transfer's answer is not
        // checked, so a refusal only shows later as wrong balances or lists.
        val api = Networking.getRetrofitInstance()!!
        val sender = api.login(from, password, "3", "asdsadasd", "user").execute().body()!!.data!![0]!!
        api.walletToWalletTransfer(sender.id!!, sender.loginToken!!, "3", sender.id!!, backend.user(to)!!["id"]!!, "1", amount, "1", "", message).execute()
    }

    /** Lets the main looper run its pending layout and animation frames. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The fragment shown inside the navigation host; the !! throws while the host shows nothing.
     */
    private fun HomeActivity.shown(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Destination id of the current navigation entry, compared against the nav_ ids of the
     * navigation graph.
     */
    private fun HomeActivity.at() = findNavController(R.id.nav_host_fragment).currentDestination!!.id

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.row(i: Int): View { settle(); return findViewHolderForAdapterPosition(i)!!.itemView }

    /** Taps the drawer's group or child row that shows [label]. */
    private fun ExpandableListView.tap(label: String) {
        // Settles first so rows added by an expanding group are laid out before the search.
        settle()
        // A row matches by its group header or, when it has none, by its child item label; a row
        // with neither throws on the null text, and first throws when nothing matches.
        val i = (0 until childCount).first { (getChildAt(it).findViewById<TextView>(R.id.lblListHeader)
            ?: getChildAt(it).findViewById(R.id.lblListItem)).text == label }
        // getChildAt counts visible rows only, so firstVisiblePosition turns the child index into
        // a list position.
        performItemClick(getChildAt(i), firstVisiblePosition + i, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun HomeActivity.openDrawer(): ExpandableListView {
        // The menu button sits in the shown fragment's view, so it is reached through shown().
        shown().requireView().findViewById<View>(R.id.rvMenu).click()
        // The drawer slides in as frames are drawn: let the slide's time pass, draw the screen once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
        return findViewById(R.id.left_drawer)
    }

    @Test fun dashboardShowsBalanceRecentActivityAndItsDetails() {
        transfer("friend@payfran.test", "Friend12345", demo, 30.0, "Lunch")
        transfer(demo, "Demo12345", "friend@payfran.test", 12.5, "Taxi")
        val activity = unlockHome().get()
        val dash = activity.shown() as HomeFragment
        val view = dash.requireView()
        // The amount text is filled when the balance call answers, while the view itself stays
        // hidden.
        waitFor("balance") { view.text(R.id.tv_amount).isNotEmpty() }
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_amount).visibility)
        // Tapping the filled circle reveals the balance.
        view.findViewById<View>(R.id.view_circle_filled).click()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_amount).visibility)
        // 1000 + 30 received - 12.50 sent - 0.13 fee.
        assertEquals("1 017.37 EUR", view.text(R.id.tv_amount) + " " + view.text(R.id.tv_currency))

        // The recent activity shows once, in the tabs' pages: the dashboard's own list stays hidden.
        val pager = view.findViewById<View>(R.id.view_pager)
        // Looks up the dashboard's own list among the pager's siblings; isShown is false when it
        // or any parent is not visible.
        assertFalse((pager.parent as ViewGroup).children.first { it.id == R.id.rv_history }.isShown)
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        // Each tab's fragment class with the id of its list: all, received, sent.
        val pages = listOf(AllRecentActivities::class.java to R.id.rv_history, ReceivedRecentActivities::class.java to R.id.rv_history_received,
            SentRecentActivities::class.java to R.id.rv_history_sent)
        // Expected amounts per tab, newest first: the 12.50 sent after the 30.00 received leads
        // the all list.
        val expected = listOf(listOf("12.50 EUR", "30.00 EUR"), listOf("30.00 EUR"), listOf("12.50 EUR"))
        lateinit var list: RecyclerView
        for ((i, page) in pages.withIndex()) {
            tabs.getTabAt(i)!!.view.click()
            // The tab fragments are children of the dashboard; list keeps the last one found, the
            // sent tab's, once the loop ends.
            list = dash.childFragmentManager.fragments.first { page.first.isInstance(it) }.requireView().findViewById(page.second)
            waitFor("tab $i") { list.adapter != null }
            assertEquals(expected[i], (0 until list.adapter!!.itemCount).map { list.row(it).text(R.id.tv_amount) })
        }
        // Row 0 of the sent tab is the 12.50 transfer, whose amount is expected in red.
        val sent = list.row(0)
        assertEquals(ContextCompat.getColor(activity, R.color.red), sent.findViewById<TextView>(R.id.tv_amount).currentTextColor)
        sent.click()
        // next fails if the tap started an activity other than HistoryDetails.
        val details = next(activity, HistoryDetails::class.java).window.decorView
        // The newest transaction is the second transfer; the expected total 12.63 is 12.50 plus
        // the 0.13 fee.
        val ref = backend.transactions.last()["transation_reference_no"]
        assertEquals(listOf("Fanny Friend", "Internal Payfran", ref, "12.50 EUR", "0.13 EUR", "12.63 EUR", "Taxi"),
            listOf(R.id.tv_receiver_name, R.id.tv_way_of_receiver, R.id.tv_reference_no, R.id.tv_receiver_amount,
                R.id.tv_fee_amount, R.id.tv_total_amount, R.id.tv_message).map { details.text(it) })
    }

    /**
     * The fr qualifier sets a French locale for this test alone; JobTest's teardown puts the
     * default locale back.
     */
    @Config(qualifiers = "fr-w360dp-h800dp")
    @Test fun balanceKeepsItsDecimalPointOnADeviceInFrench() {
        transfer("friend@payfran.test", "Friend12345", demo, 30.0, "Lunch")
        transfer(demo, "Demo12345", "friend@payfran.test", 12.5, "Taxi")
        val view = unlockHome().get().shown().requireView()
        waitFor("balance") { view.text(R.id.tv_amount).isNotEmpty() }
        // The expected text matches the English one: a space between thousands and a point before
        // the cents, not a decimal comma.
        assertEquals("1 017.37", view.text(R.id.tv_amount))
    }

    @Test fun answersWithoutTheWalletListsLeaveTheListsEmpty() {
        // The wallet route answers ok("Wallet") in place of its seeded handler; the screens are
        // expected to cope with an answer that has no wallet lists.
        backend.post("getMyWalletById") { ok("Wallet") }
        val activity = unlockHome().get()
        val dash = activity.shown().requireView()
        waitFor("balance") { dash.text(R.id.tv_amount).isNotEmpty() }
        // Clicks all three tabs so each page loads with that answer.
        for (i in 0..2) dash.findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.view.click()
        dash.findViewById<View>(R.id.rvWallet).click()
        // No view state marks the late answers as done, so a fixed second of real time passes with
        // the looper run between sleeps.
        repeat(20) { Thread.sleep(50); settle() }
        assertEquals(R.id.nav_mywallet, activity.at())
        // Either an adapter with no rows or no adapter at all counts as empty.
        assertEquals(0, activity.shown().requireView().findViewById<RecyclerView>(R.id.rv_history).adapter?.itemCount ?: 0)
    }

    @Test fun leavingHomeBeforeItsAnswersArriveIsHarmless() {
        signIn()
        for (answer in lateAnswers) {
            // Holds each of the four calls Home makes when it opens, so their answers arrive only
            // after the activity is destroyed.
            val gate = hold("getMyPayfranBalanceById", "getMyWalletById", "user_data", "get_notification_by_user", answer = answer)
            // setup moves the activity through create, start and resume, which sends the requests;
            // it is torn down before any answer returns.
            Robolectric.buildActivity(HomeActivity::class.java).setup().pause().stop().destroy()
            // No assertion follows: the test passes if the released answers reach the destroyed
            // Home without throwing.
            release(gate)
        }
    }

    @Test fun unverifiedUserGetsTheVerifyAlertsUntilApproved() {
        // The state read back below as 0 is unverified; 2 and 1 set later are expected to mean
        // under review and approved.
        backend.userByEmail(demo)!!.profile["account_verify_by_admin"] = "0"
        val controller = unlockHome()
        val activity = controller.get()
        val dash = activity.shown().requireView()
        // The menu, send-money and wallet entries are each gated by the same alert.
        for (entry in listOf(R.id.rvMenu, R.id.rvSendMoney, R.id.rvWallet)) {
            dash.findViewById<View>(entry).click()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(activity.getString(R.string.verify_accountwallet), alertText())
            // Its OK leads to the profile form, where the ID is uploaded.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).click()
            // Reading nextStartedActivity consumes the intent, so the next entry's check sees only
            // its own start.
            assertEquals(UpdateUser::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // None of the gated entries navigated away from Home.
        assertEquals(R.id.nav_home, activity.at())

        // Back on Home the server's state is read again: first under review, then approved.
        fun resumeWith(state: String) {
            backend.userByEmail(demo)!!.profile["account_verify_by_admin"] = state
            // Pausing and resuming makes Home read the user data again; the wait ends once the
            // saved profile carries the new state.
            controller.pause().resume()
            waitFor("user data") { SharedPreferencesUtil(context).getUserData().data!![0]!!.verify == state }
        }
        resumeWith("2")
        dash.findViewById<View>(R.id.rvWallet).click()
        assertEquals(activity.getString(R.string.account_under_review), alertText())
        resumeWith("1")
        // Once approved, the menu button opens the drawer instead of the alert, which openDrawer
        // asserts.
        activity.openDrawer()
        dash.findViewById<View>(R.id.rvWallet).click()
        // The wallet entry now navigates instead of alerting.
        assertEquals(R.id.nav_mywallet, activity.at())
    }

    @Test fun drawerEntriesReachTheirDestinations() {
        val activity = unlockHome().get()
        val user = backend.user(demo)!!
        val header = activity.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("${user["name"]} ${user["last_name"]}", header.text(R.id.tv_username_side_menu))
        assertEquals("PF ID = ${user["user_payfran_no"]}", header.text(R.id.tv_payfran_nmber_side_menu))
        val drawer = activity.openDrawer()
        // Each drawer label paired with the destination it is expected to reach; the home entry
        // brings navigation back to the start before the referral pair.
        val entries = listOf(R.string.my_receivers to R.id.nav_my_receivers, R.string.history to R.id.nav_history,
            R.string.track_a_transfer to R.id.nav_track_transfer, R.string.action_settings to R.id.nav_settings,
            R.string.support to R.id.nav_support, R.string.menu_home to R.id.nav_home,
            R.string.enter_referral_code to R.id.nav_refer_friend, R.string.redeem to R.id.nav_redeeem)
        for ((label, destination) in entries) {
            // The referral code entry is a child under the refer group, so that group is tapped
            // first to expand it.
            if (label == R.string.enter_referral_code) drawer.tap(activity.getString(R.string.refer))
            drawer.tap(activity.getString(label))
            // The label string is the failure message, naming the entry that reached the wrong
            // destination.
            assertEquals(activity.getString(label), destination, activity.at())
        }
        // Money requests: the drawer menu's own item, wired by setupWithNavController.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_request_money, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shown() is RequestMoneyFragment)
    }

    @Test fun notificationsAreListedMarkedReadAndDeletedAndTheBadgeClears() {
        transfer("friend@payfran.test", "Friend12345", demo, 30.0, "Lunch")
        transfer(demo, "Demo12345", "friend@payfran.test", 12.5, "Taxi")
        // Two transfers leave two notifications; marking the first one read leaves one unread,
        // which the badge is expected to count.
        backend.notificationsOf(demo).first()["status"] = "1"
        val activity = unlockHome().get()
        val badge = activity.findViewById<TextView>(R.id.cart_badge)
        waitFor("badge") { badge.visibility == View.VISIBLE }
        assertEquals("1", badge.text.toString())

        activity.findViewById<View>(R.id.ib_notifications).click()
        val page = activity.shown() as NotificationsFragment
        // The badge hides as soon as the page opens, before any answer.
        assertEquals(View.GONE, badge.visibility)
        val list = page.requireView().findViewById<RecyclerView>(R.id.notification_rv)
        // The page marks every notification read on the backend; the wait ends when both the list
        // and the statuses are in.
        waitFor("all marked read") { list.adapter != null && backend.notificationsOf(demo).all { it["status"] == "1" } }
        // Newest first: the notification of the demo user's own 12.50 transfer comes before the
        // one for money received.
        assertEquals(listOf("Money sent", "Money received"),
            (0 until list.adapter!!.itemCount).map { list.row(it).text(R.id.tv_name_notification) })

        page.requireView().findViewById<View>(R.id.deleteAll).click()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).click()
        waitFor("deleted") { ShadowToast.getTextOfLatestToast() == "Deleted successfully" }
        assertTrue(backend.notificationsOf(demo).isEmpty())
        // The adapter is expected to empty in place, without the page being rebuilt.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test fun notificationsShowOnceAfterABackAndDeleteAllNeedsNoList() {
        transfer("friend@payfran.test", "Friend12345", demo, 30.0, "Lunch")
        transfer(demo, "Demo12345", "friend@payfran.test", 12.5, "Taxi")
        val activity = unlockHome().get()
        activity.findViewById<View>(R.id.ib_notifications).click()
        val page = activity.shown() as NotificationsFragment
        // Null until the list has its adapter.
        fun rows() = page.requireView().findViewById<RecyclerView>(R.id.notification_rv).adapter?.itemCount
        waitFor("the list") { rows() == 2 }
        // Another screen from the drawer, then Back: the same screen builds its view again.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        activity.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
        activity.findViewById<ExpandableListView>(R.id.left_drawer).tap(activity.getString(R.string.about))
        activity.findViewById<View>(R.id.btn_back).click()
        // Back returns to the very same fragment instance, which builds its view and loads the
        // list again.
        assertTrue(activity.shown() === page)
        waitFor("the list again") { rows() != null }
        // Still two rows means the reload did not add the same notifications a second time.
        assertEquals(2, rows())

        // A list the server would not give: "delete all" still deletes.
        backend.post("get_notification_by_user") { fail("No notifications found") }
        activity.findViewById<View>(R.id.btn_back).click()
        activity.findViewById<View>(R.id.ib_notifications).click()
        val empty = activity.shown() as NotificationsFragment
        waitFor("the refusal") { !ShadowDialog.getLatestDialog().isShowing }
        // Delete all is expected to work on a page whose list never loaded.
        empty.requireView().findViewById<View>(R.id.deleteAll).click()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).click()
        waitFor("deleted") { ShadowToast.getTextOfLatestToast() == "Deleted successfully" }
        assertTrue(backend.notificationsOf(demo).isEmpty())
    }

    @Test fun aboutAndFindAnAgentOpenFromTheDrawer() {
        val activity = unlockHome().get()
        activity.openDrawer().tap(activity.getString(R.string.about))
        assertTrue(activity.shown() is AboutFragment)
        activity.findViewById<View>(R.id.btn_back).click()
        // Back from About returns to Home.
        assertEquals(R.id.nav_home, activity.at())

        activity.openDrawer().tap(activity.getString(R.string.find_an_agent))
        val agent = next(activity, FindAnAgentActivity::class.java)
        // The agent locator page is loaded in the activity's WebView.
        assertEquals("https://locator.example/app_find_agent.php", shadowOf(agent.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        agent.findViewById<View>(R.id.back_arrow).click()
        // The back arrow finishes the activity.
        assertTrue(agent.isFinishing)
    }
}
