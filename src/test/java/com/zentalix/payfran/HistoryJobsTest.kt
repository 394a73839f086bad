/*
 * Drives the history, receipt and tracking screens after creating transfers through the app's own
 * Retrofit calls. sendMoney logs the demo user in, then runs the estimate, receiver and review
 * calls in that order, each step needing the id the previous one produced, and reads the new
 * reference from backend's transaction list. drawerTo opens Home's drawer and returns the view of
 * the destination it navigates to, while details opens the details screen directly with the detail
 * call's data. Each test compares what the screens show with the records backend holds, and
 * waitFor idles the main looper while answers arrive from other threads.
 */
package com.zentalix.payfran

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.SendMoneyHistoryDetails
import com.zentalix.payfran.ui.activities.login.LoginActvity
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Transfer history and its details, the receipt PDF and tracking a transfer. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest : JobTest() {

    /**
     * A transfer of the demo user to a new receiver in Cameroon, paid from the wallet, made through the app's own
     * send-money calls (estimate → receiver → review; call before signIn). Returns its reference number.
     */
    private fun sendMoney(amount: String, mobile: Boolean): String {
        // The calls run synchronously with execute(), so the transfer exists on the backend before
        // any screen starts; a null body or missing field throws here through the !! chains.
        val api = Networking.getRetrofitInstance()!!
        // Takes the first user entry of the login answer; its id and login token are passed to
        // every later call.
        val me = api.login("demo@payfran.test", "Demo12345", "3", "x", "user").execute().body()!!.data!![0]!!
        val (id, token) = me.id!! to me.loginToken!!
        // The receiver is created first so that backend.receivers.last() below is this receiver;
        // this call's answer is not checked.
        api.createReceiver(id, token, "3", "Amina", "Receiver", "237", "677001122", "", "Douala", "1", "237", "677001122").execute()
        val type = if (mobile) "2" else "1"
        val mtn = if (mobile) "1" else "" // the mobile money type
        // The estimate call returns the transaction id that ties the receiver and review steps to
        // the same transfer.
        val transactionId = api.getSendMoneyEstimateForMobile(id, "2", "1", "1", "2", "1", "", type, "4", amount, "", "", "", "3", mtn, "", "")
            .execute().body()!!.data!!.id!!
        // Uses the newest receiver's id, which is the one created above as long as nothing else
        // adds receivers in between.
        api.inserSendMoneyReceiverForMobile(id, token, "3", transactionId, backend.receivers.last()["id"]!!, "Amina", "Receiver", type,
            "237", "677001122", "", "", mtn).execute()
        // The review step comes last; the reference is then read from the newest transaction
        // record on the backend rather than from this call's answer.
        api.inserSendMoneyReviewForMobileNew(id, token, "3", transactionId, type, mtn, "", "", "").execute()
        return backend.transactions.last()["transation_reference_no"]!!
    }

    /** Opens the drawer from Home's menu button and taps its entry [label]. */
    private fun HomeActivity.drawerTo(label: Int): View {
        // The menu button lives in the fragment the navigation host shows, not in the activity's
        // own layout, so it is reached through the host's child fragment manager.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
            .requireView().findViewById<View>(R.id.rvMenu).click()
        // The drawer slides in as frames are drawn: let the slide's time pass, draw the screen once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
        val drawer = findViewById<ExpandableListView>(R.id.left_drawer)
        // Only children currently laid out are searched, by their group header text; rows without
        // a header are skipped through the safe call, and first throws when no label matches.
        val i = (0 until drawer.childCount).first { drawer.getChildAt(it).findViewById<TextView>(R.id.lblListHeader)?.text == getString(label) }
        // getChildAt counts from the first visible row while performItemClick takes a list
        // position, hence the offset: with the list scrolled by 2, child 3 is position 5.
        drawer.performItemClick(drawer.getChildAt(i), drawer.firstVisiblePosition + i, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the root view of whichever fragment the tap navigated to, so callers look up
        // that screen's views directly.
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.row(i: Int): View {
        // Lets 100 ms of looper time pass so the list binds its rows; a row not yet laid out or
        // off screen gives a null holder and the !! throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The details screen of the transfer [ref], as History opens it after the app's detail call. */
    private fun details(ref: String): SendMoneyHistoryDetails {
        // Skips the History list: the detail call's data is fetched synchronously and handed over
        // in the history_data extra.
        val data = Networking.getRetrofitInstance()!!.getTransactionDetailId(ref).execute().body()!!.data
        return start(SendMoneyHistoryDetails::class.java, Intent(context, SendMoneyHistoryDetails::class.java).putExtra("history_data", data))
    }

    /**
     * Reads only the first page's text, so every check that uses it needs the reference on page 1.
     */
    private fun pdfText(pdf: ByteArray) = PdfTextExtractor(PdfReader(pdf)).getTextFromPage(1)

    @Test fun historyListsTransfersAndOpensTheirDetails() {
        val pickup = sendMoney("100", mobile = false)
        // Sent second, the mobile transfer is the newest of the two.
        val mobile = sendMoney("50", mobile = true)
        val activity = unlockHome().get()
        val list = activity.drawerTo(R.string.history).findViewById<RecyclerView>(R.id.rv_history)
        waitFor("history") { list.adapter != null }
        // sent holds the records in the order History is expected to list them, newest first;
        // single fails if a reference is missing or repeated.
        val sent = listOf(mobile, pickup).map { ref -> backend.transactions.single { it["transation_reference_no"] == ref } }
        // Row numbers start at 1; date and amount are compared with the backend's created_at and
        // send_total_amount strings exactly as stored.
        assertEquals(sent.mapIndexed { i, t -> listOf("${i + 1}", "Amina Receiver", t["created_at"], t["send_total_amount"]) },
            (0..1).map { i -> list.row(i).run { listOf(text(R.id.tv_numbering), text(R.id.tv_name), text(R.id.tv_date), text(R.id.tv_amount)) } })

        val user = backend.user("demo@payfran.test")!!
        // Row 0 is the mobile transfer, expected as Completed, and row 1 the pickup transfer,
        // expected as Ready for pickup.
        for ((i, status) in listOf("Completed", "Ready for pickup").withIndex()) {
            list.row(i).click()
            // The details activity starts only after the tap's detail call answers, hence the wait
            // for a started intent.
            waitFor("details $i") { shadowOf(activity).peekNextStartedActivity() != null }
            val screen = next(activity, SendMoneyHistoryDetails::class.java).window.decorView
            val t = sent[i]
            // All fourteen fields are compared in one list so a failure shows every mismatch at
            // once; the discount is expected as 0 and the sender's name joins name and last_name
            // with a space.
            assertEquals(listOf(t["transation_reference_no"], status, t["created_at"], "Cameroon", "Payfran Wallet", t["receiver_type"],
                t["sender_amount"], t["sending_fees"], "0", t["send_total_amount"], t["receiver_exchange_rate"], t["receiver_amount"],
                "${user["name"]} ${user["last_name"]}", "Amina Receiver"),
                listOf(R.id.transaction_id_text, R.id.status_text, R.id.sent_date_text, R.id.receiver_country_text, R.id.payment_method_text,
                    R.id.receive_method_text, R.id.send_amt_text, R.id.sending_fee_text, R.id.discount_text, R.id.total_paid_text,
                    R.id.exchange_rate_text, R.id.recevied_gets_text, R.id.agent_sender_name_text, R.id.agent_received_name_text)
                    .map { screen.text(it) })
            // The received date shows only for a completed transfer.
            assertEquals(if (i == 0) View.VISIBLE else View.GONE, screen.findViewById<View>(R.id.received_date_text).visibility)
            // The received date is expected to be the record's updated_at.
            if (i == 0) assertEquals(t["updated_at"], screen.text(R.id.received_date_text))
        }
    }

    /**
     * A token changed on the backend makes the history call answer as an expired session; the
     * screen is expected to show the toast and start the login activity.
     */
    @Test fun historyOfAnExpiredSessionLeadsToLogin() {
        val activity = unlockHome().get()
        backend.userByEmail("demo@payfran.test")!!.token = "signed-in-elsewhere"
        activity.drawerTo(R.string.history)
        waitFor("refusal") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("Session expired, please login again", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActvity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * For each late answer the history call is held, Home is opened on History and destroyed, then
     * the answer is released; no assertion follows, so the test passes when the answers reach the
     * destroyed screens without an exception.
     */
    @Test fun leavingTheHistoryBeforeItsAnswerArrivesIsHarmless() {
        sendMoney("100", mobile = false)
        for (answer in lateAnswers) {
            val home = unlockHome()
            val gate = hold("getHistoryById", answer = answer)
            home.get().drawerTo(R.string.history)
            home.pause().stop().destroy()
            release(gate)
        }
    }

    @Test fun receiptIsSharedAndDownloadedAsThePdfOfTheTransfer() {
        val ref = sendMoney("100", mobile = false)
        // The newest transaction is the one just sent; its id, not its reference, names the
        // receipt file.
        val id = backend.transactions.last()["id"]
        val screen = details(ref)
        screen.findViewById<View>(R.id.btn_share).click()
        waitFor("share") { shadowOf(screen).peekNextStartedActivity() != null }
        // The share button starts a chooser that wraps the actual send intent.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", share.action to share.type)
        // The app receiving the share can read the file only if the read grant flag is set on the
        // inner intent.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file is served through the app's FileProvider, whose authority is the package name
        // plus .provider.
        assertEquals("${context.packageName}.provider", uri.authority)
        // Reading the shared URI back through the content resolver shows the PDF was written and
        // is reachable.
        assertTrue(ref in pdfText(context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }))

        // The download becomes a new Downloads entry (MediaStore, stood in by Robolectric's resolver) holding the PDF.
        val saved = ByteArrayOutputStream()
        // Robolectric's resolver numbers its inserts from 1.
        shadowOf(context.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved)
        screen.findViewById<View>(R.id.btn_download).click()
        // Waits for any toast starting with PDF, then checks the whole text, so a different PDF
        // message fails on the assertion rather than timing out.
        waitFor("download") { ShadowToast.getTextOfLatestToast()?.startsWith("PDF") == true }
        assertEquals("PDF saved to Downloads: receipt_$id.pdf", ShadowToast.getTextOfLatestToast())
        // single fails unless the download made exactly one insert.
        val entry = shadowOf(context.contentResolver).insertStatements.single().contentValues
        assertEquals("receipt_$id.pdf application/pdf", entry.getAsString(MediaStore.Downloads.DISPLAY_NAME) + " " +
            entry.getAsString(MediaStore.Downloads.MIME_TYPE))
        assertTrue(ref in pdfText(saved.toByteArray()))

        // A transfer the server no longer has: the code's error toast with the server's code.
        backend.transactions.clear()
        screen.findViewById<View>(R.id.btn_download).click()
        // Waits until the toast differs from the success text, since that text is still the latest
        // toast.
        waitFor("error") { ShadowToast.getTextOfLatestToast() != "PDF saved to Downloads: receipt_$id.pdf" }
        assertEquals("Error: 404", ShadowToast.getTextOfLatestToast())
    }

    @Test fun trackATransferByItsReference() {
        val ref = sendMoney("100", mobile = false)
        val activity = unlockHome().get()
        val page = activity.drawerTo(R.string.track_a_transfer)
        val field = page.findViewById<EditText>(R.id.et_submit)
        val submit = page.findViewById<View>(R.id.btn_sibmit)
        submit.click()
        // An empty field is refused before any request, so the alert already shows right after the
        // click.
        assertEquals(activity.getString(R.string.empty_fields_error), alertText())

        // A well-formed reference that no transfer has; the refusal comes from the backend and the
        // progress stroke stays hidden.
        field.setText("PF00000000")
        submit.click()
        waitFor("the stand-in's refusal") { alertText() == "Invalid transfer ID" }
        assertEquals(View.GONE, page.findViewById<View>(R.id.stroke_money_sent).visibility)

        field.setText(ref)
        submit.click()
        // A known reference fills the status line; a pickup transfer is expected as Ready for
        // pickup with its check mark and stroke shown.
        waitFor("status") { page.findViewById<View>(R.id.tv_money_sent).visibility == View.VISIBLE }
        assertEquals("Ready for pickup", page.text(R.id.tv_money_sent))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.checked_money_sent, R.id.stroke_money_sent).map {
            page.findViewById<View>(it).visibility })
    }
}
