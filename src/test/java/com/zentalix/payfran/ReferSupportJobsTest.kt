/*
 * Checks the refer-a-friend, Redeem and Support screens of HomeActivity, each reached by opening
 * the drawer from the menu button of the fragment currently shown and tapping its labels. The
 * tests assert what the screens show, the clipboard text and share intents they produce, the
 * toasts and alerts, and what backend stores for the demo user. That user's code starts as
 * DEMO2024, and the user has 1000.00 EUR and 250 active points. Answers arrive off the main
 * thread, so the tests either poll with waitFor or sleep briefly and then drain the main looper
 * with settle before asserting.
 */
package com.zentalix.payfran

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.json
import backend.now
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.fragments.Refer.Redeem
import com.zentalix.payfran.ui.fragments.Refer.ReferFriendFragment
import com.zentalix.payfran.ui.fragments.SupportFragment
import com.zentalix.payfran.ui.fragments.home.HomeFragment
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Helpers as in HomeJobsTest: from the launcher to Home on a common phone screen, then through the drawer. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class ReferSupportJobsTest : JobTest() {
    /**
     * E-mail of the signed-in demo account, used to read its row, points and balance from backend.
     */
    private val demo = "demo@payfran.test"
    /**
     * Download link expected in both the copied and the shared text, between the opening message
     * and the code suffix.
     */
    private val link = "https://www.appsite.example/app/app_12.apk"

    /**
     * Advances the main looper's clock by ms and runs everything due by then, so posted and
     * delayed work has happened before an assertion.
     */
    private fun settle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The current destination of the navigation host, taken as its child fragment manager's
     * primary navigation fragment; it throws if either is missing.
     */
    private fun HomeActivity.shown(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens the drawer and taps the rows showing [labels] in turn (a group, then its child); returns the screen shown. */
    private fun HomeActivity.open(vararg labels: Int): Fragment {
        // The menu button belongs to the shown fragment, not to the activity layout, so it is
        // found through shown().
        shown().requireView().findViewById<View>(R.id.rvMenu).click()
        // One second of looper time lets the drawer's opening run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Draws the whole window once into an off-screen bitmap, so any work the drawer does while
        // being drawn has run before the open check below.
        window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
        val drawer = findViewById<ExpandableListView>(R.id.left_drawer)
        for (label in labels) {
            // Settling before each label lets a group tapped on the previous pass expand its
            // children into the list.
            settle()
            // getChildAt counts only visible rows, so the match is sought among the headers
            // (lblListHeader) or children (lblListItem) on screen, and first throws if the label
            // is not visible.
            val i = (0 until drawer.childCount).first { (drawer.getChildAt(it).findViewById<TextView>(R.id.lblListHeader)
                ?: drawer.getChildAt(it).findViewById(R.id.lblListItem)).text == getString(label) }
            // The adapter position passed is firstVisiblePosition plus the child index, since the
            // two differ once the list has scrolled.
            drawer.performItemClick(drawer.getChildAt(i), drawer.firstVisiblePosition + i, 0)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return shown()
    }

    /**
     * The suffix that every shared text ends with: a new line, the promo-code message, a space and
     * the code.
     */
    private fun HomeActivity.share(code: String) = "\n" + getString(R.string.share_msg_promocode) + " " + code

    @Test fun referAFriendShowsTheCodeCopiesItWithTheLinkAndSharesIt() {
        val activity = unlockHome().get()
        val page = activity.open(R.string.refer, R.string.enter_referral_code) as ReferFriendFragment
        val view = page.requireView()
        // The field starts with the demo user's stored code.
        assertEquals("DEMO2024", view.text(R.id.et_referal))

        view.findViewById<View>(R.id.btn_get_link).click()
        assertEquals(activity.getString(R.string.code_copied), ShadowToast.getTextOfLatestToast())
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The clipboard holds share_msg_t, a blank line, the link and then the code suffix, which
        // for DEMO2024 ends in a space followed by DEMO2024.
        assertEquals(activity.getString(R.string.share_msg_t) + "\n\n" + link + activity.share("DEMO2024"), clip)

        view.findViewById<View>(R.id.btn_invite_now).click()
        // Invite starts a chooser wrapping a plain-text ACTION_SEND whose text uses
        // share_msg_share where the copied text uses share_msg_t.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        assertEquals(activity.getString(R.string.share_msg_share) + "\n\n" + link + activity.share("DEMO2024"),
            send.getStringExtra(Intent.EXTRA_TEXT))
        // Back leaves the page and reopens the drawer, where Refer was chosen.
        activity.findViewById<View>(R.id.btn_back).click()
        // One second of looper time lets the back navigation and the reopening of the drawer
        // finish.
        settle(1000)
        assertTrue(activity.shown() is HomeFragment)
        assertTrue(activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
    }

    @Test fun changingTheReferralCodeStoresAndSharesTheNewOne() {
        val activity = unlockHome().get()
        val view = activity.open(R.string.refer, R.string.enter_referral_code).requireView()
        view.findViewById<EditText>(R.id.et_referal).setText("DEMOFRIENDS")
        view.findViewById<View>(R.id.btn_verify_code).click()
        // Only the alert shows that the change is done; after it, the new code is checked in
        // backend, in the user stored by SharedPreferencesUtil and in the field.
        waitFor("changed") { alertText() == activity.getString(R.string.change_successfully) }
        assertEquals("DEMOFRIENDS", backend.user(demo)!!["referral_code"])
        assertEquals("DEMOFRIENDS", SharedPreferencesUtil(context).getUserData().data!![0]!!.referralCodeNew)
        assertEquals("DEMOFRIENDS", view.text(R.id.et_referal))
        view.findViewById<View>(R.id.btn_invite_now).click()
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The invite sent after the change carries the new code at its end.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(activity.share("DEMOFRIENDS")))
    }

    @Test fun aShortCodeIsRefusedAtOnceAndATakenOneByTheServer() {
        val activity = unlockHome().get()
        val view = activity.open(R.string.refer, R.string.enter_referral_code).requireView()
        val field = view.findViewById<EditText>(R.id.et_referal)
        field.setText("AB12 ")
        view.findViewById<View>(R.id.btn_verify_code).click()
        // "AB12 " with its trailing space is refused at once, without waitFor, so this check runs
        // on the device before any request.
        assertEquals(activity.getString(R.string.referral_code_alert), alertText())

        field.setText(backend.user("friend@payfran.test")!!["referral_code"])
        view.findViewById<View>(R.id.btn_verify_code).click()
        // The friend's code is already taken, so the server refuses it, and the demo user's code
        // stays DEMO2024 both on the server and in the stored user.
        waitFor("refused") { alertText() == "Referral code already taken" }
        assertEquals("DEMO2024", backend.user(demo)!!["referral_code"])
        assertEquals("DEMO2024", SharedPreferencesUtil(context).getUserData().data!![0]!!.referralCodeNew)
    }

    @Test fun redeemingActivePointsCreditsTheWalletOnce() {
        val activity = unlockHome().get()
        val view = (activity.open(R.string.refer, R.string.redeem) as Redeem).requireView()
        // tv_converter is filled once the reward answer is in.
        waitFor("points") { view.text(R.id.tv_converter).isNotEmpty() }
        settle(2500)
        // 250 active points at 0.01 EUR each give 250 × 0.01 = 2.5 EUR, as the converter line
        // shows.
        assertEquals(listOf("250", "0", activity.getString(R.string.reward_convert_rate) + " 0.01 EUR", "Redeem 250 active points for 2.5 EUR"),
            listOf(R.id.tv_points, R.id.tv_pending_points, R.id.tv_point_covert_rate, R.id.tv_converter).map { view.text(it) })

        // A quick second tap sends nothing more.
        view.findViewById<View>(R.id.btn_redeem).run { performClick(); performClick() }
        val message = "250 points redeemed: 2.50 EUR added to your wallet"
        waitFor("redeemed") { alertText() == message && view.text(R.id.tv_converter).startsWith("Redeem 0 ") }
        // The sleep gives answers arriving on other threads time to post before settle runs them.
        Thread.sleep(300)
        settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<TextView>(R.id.tv_alert_message)?.text == "No active points to redeem" })
        settle(2500)
        assertEquals("0", view.text(R.id.tv_points))
        // 1000.00 plus 2.50 for the 250 points, added only once.
        assertEquals(BigDecimal("1002.50"), backend.balance(demo))
        // With no active points left, another tap sends nothing.
        val alert = ShadowDialog.getLatestDialog()
        view.findViewById<View>(R.id.btn_redeem).click()
        Thread.sleep(300)
        settle()
        assertTrue(alert === ShadowDialog.getLatestDialog())
        assertEquals(BigDecimal("1002.50"), backend.balance(demo))
    }

    @Test fun pointsRedeemedElsewhereGetTheServersRefusal() {
        val activity = unlockHome().get()
        val view = activity.open(R.string.refer, R.string.redeem).requireView()
        waitFor("points") { view.text(R.id.tv_converter).isNotEmpty() }
        // Active points are zeroed only in backend, so the screen still shows points and sends the
        // request, which the server refuses.
        backend.userByEmail(demo)!!.activePoints = 0
        view.findViewById<View>(R.id.btn_redeem).click()
        waitFor("refused") { alertText() == "No active points to redeem" }
        assertEquals(BigDecimal("1000.00"), backend.balance(demo))
    }

    @Test fun aRewardAnswerWithoutActivePointsShowsNone() {
        // This answer has no active-points field at all, and the screen must show 0 for it.
        backend.post("getRewardPoints") { json(mapOf("status" to 1, "message" to "Reward points", "pending_points" to "0", "reward_cto_euro_rate" to "0.01")) }
        val view = unlockHome().get().open(R.string.refer, R.string.redeem).requireView()
        waitFor("points") { view.text(R.id.tv_converter).isNotEmpty() }
        settle(2500)
        assertEquals(listOf("0", "0"), listOf(R.id.tv_points, R.id.tv_pending_points).map { view.text(it) })
    }

    @Test fun supportChatShowsTheRepliesAndSendsAQuestion() {
        val demoId = backend.user(demo)!!["id"]!!
        // Two history rows for the demo user: one answered, and one with no reply key.
        backend.support += linkedMapOf("id" to "1", "user_id" to demoId, "question" to "Fees?", "reply" to "1% of the amount", "date" to now())
        backend.support += linkedMapOf("id" to "2", "user_id" to demoId, "question" to "Limits?", "date" to now()) // not answered yet
        val activity = unlockHome().get()
        val view = (activity.open(R.string.support) as SupportFragment).requireView()
        view.findViewById<EditText>(R.id.et_type_subject).setText("Fees")
        view.findViewById<View>(R.id.iv_send_subject).click()
        // Sending a subject hides the subject block.
        assertEquals(View.GONE, view.findViewById<View>(R.id.v_subject).visibility)
        val list = view.findViewById<RecyclerView>(R.id.support_rv)
        // The history holds both seeded questions.
        waitFor("history") { list.adapter?.itemCount == 2 }

        view.findViewById<EditText>(R.id.et_type_message).setText("How long does a transfer take?")
        view.findViewById<View>(R.id.iv_send_message).click()
        waitFor("sent") { list.adapter?.itemCount == 3 }
        assertEquals("How long does a transfer take?", backend.support.last()["question"])
        settle()
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Rows keep the order in which questions were stored, with the new one last.
        assertEquals(listOf("Fees?", "Limits?", "How long does a transfer take?"), rows.map { it.text(R.id.sender_message) })
        assertEquals("1% of the amount", rows[0].text(R.id.receiver_message))
        // The reply part, constraintLayout2, is visible only for the answered question.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), rows.map { it.findViewById<View>(R.id.constraintLayout2).visibility })
        // The message field is cleared once the question is sent.
        assertEquals("", view.text(R.id.et_type_message))
    }

    @Test fun leavingSupportOrRedeemBeforeTheirAnswersArriveIsHarmless() {
        signIn()
        // For every late answer, each of the two screens is opened while its own call is held,
        // then destroyed, and only then is the gate released; the test passes if nothing throws.
        for (answer in lateAnswers) for ((path, labels) in listOf("getSupportuser" to intArrayOf(R.string.support),
                "getRewardPoints" to intArrayOf(R.string.refer, R.string.redeem))) {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            val gate = hold(path, answer = answer)
            home.get().open(*labels)
            home.pause().stop().destroy()
            release(gate)
        }
    }

    @Test fun supportRefusesAnEmptySubjectAndAnEmptyQuestion() {
        val activity = unlockHome().get()
        val view = activity.open(R.string.support).requireView()
        val subject = view.findViewById<EditText>(R.id.et_type_subject)
        view.findViewById<View>(R.id.iv_send_subject).click()
        // An empty subject is refused as an error on the field rather than as an alert, and the
        // message field stays hidden.
        assertEquals(activity.getString(R.string.empty_fields_error), subject.error.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.et_type_message).visibility)

        subject.setText("Help")
        view.findViewById<View>(R.id.iv_send_subject).click()
        val message = view.findViewById<EditText>(R.id.et_type_message)
        view.findViewById<View>(R.id.iv_send_message).click()
        Thread.sleep(300)
        settle()
        // An empty question only moves focus to the message field, and nothing reaches backend;
        // both are checked after a short sleep and settle.
        assertTrue(message.isFocused)
        assertTrue(backend.support.isEmpty())
    }
}
