/*
 * Drives the receivers screens under Robolectric: My Receivers is opened from HomeActivity's
 * drawer, and ReceiverDetails, AddNewReceiver and UpdateReceiver are started from it. Each test
 * checks both what the screens show and the receiver rows held by backend. Every test runs after
 * signIn, and seed adds rows through the app's own Retrofit call using the stored user, so seeding
 * depends on that sign-in. The helpers share the home controller: openList sets it, and list,
 * names, backToList and openDetails read it, so openList, or a test that sets home itself, must
 * come first. A receiver counts as present only while live finds it with status "1".
 */
package com.zentalix.payfran

import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hbb20.CountryCodePicker
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.AddNewReceiver
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.ReceiverDetails
import com.zentalix.payfran.ui.activities.UpdateReceiver
import com.zentalix.payfran.utils.SharedPreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReceiversJobsTest : JobTest() {
    /**
     * Set by openList or directly by a test; every list helper reads it and fails if it was never
     * set.
     */
    private lateinit var home: ActivityController<HomeActivity>

    @Before fun session() = signIn()

    /** Adds a receiver for the signed-in demo user through the app's own call, as AddNewReceiver sends it. */
    private fun seed(name: String, last: String) {
        // Takes the first stored user record, so it fails on a null if signIn saved no user data;
        // execute() sends the call synchronously, so the row exists before the test goes on.
        val u = SharedPreferencesUtil(context).getUserData().data!![0]!!
        Networking.getRetrofitInstance()!!.createReceiverWithoutEmail(u.id.toString(), u.loginToken.toString(), "3",
            name, last, "237", "", "", "1", "237", "", "237", "").execute()
    }

    /**
     * Only rows whose status is "1" count, so a deleted receiver drops out even while its row
     * stays in backend.receivers.
     */
    private fun live(name: String) = backend.receivers.filter { it["name"] == name && it["status"] == "1" }

    /** Opens My Receivers from the drawer and waits for the list. */
    private fun openList(): RecyclerView {
        // setup() takes the activity through create, start and resume before the drawer row is
        // tapped.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val drawer = home.get().findViewById<ExpandableListView>(R.id.left_drawer)
        drawer.performItemClick(null, 1, 1) // visible group 1 is My Receivers
        return list()
    }

    private fun list(): RecyclerView {
        // The list counts as loaded once rv_receivers has an adapter; the view is looked up again
        // on each check because the fragment may not exist yet.
        waitFor("the receivers list") { home.get().findViewById<RecyclerView>(R.id.rv_receivers)?.adapter != null }
        return home.get().findViewById(R.id.rv_receivers)
    }

    /**
     * Reads the name of every row in adapter order, laying the list out through row so each
     * position has a view holder; a row falling outside the 1920-pixel layout would have none and
     * make row fail.
     */
    private fun names(): List<String> = list().let { rv -> (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(R.id.tv_name).text.toString() } }

    /** Back on the list: the fragment fetches it again in onResume. */
    private fun backToList(): List<String> {
        // Pausing and resuming the same activity runs the fragment's onResume, which fetches the
        // list again.
        home.pause().resume()
        val before = list().adapter
        // Waits on object identity, not content: the reload is seen because a new adapter object
        // replaces the old one, so even an unchanged list is detected as reloaded.
        waitFor("the list to reload") { list().adapter !== before }
        return names()
    }

    private fun row(rv: RecyclerView, position: Int): View {
        // RecyclerView creates view holders only during layout, and Robolectric does no layout by
        // itself, so the list is measured and laid out at a fixed 1080×1920 before
        // findViewHolderForAdapterPosition can return a row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openDetails(position: Int): ReceiverDetails {
        // Taps the row's main layout, then next takes the activity that tap started and checks
        // that it is ReceiverDetails.
        row(list(), position).findViewById<View>(R.id.main_layout_constraint_receivers).click()
        return next(home.get(), ReceiverDetails::class.java)
    }

    /** Taps the country field and picks the [position]th country of the dialog (sorted: 1 Cameroon, 7 Senegal). */
    private fun pickCountry(screen: android.app.Activity, position: Int) {
        screen.findViewById<View>(R.id.tv_cob).click()
        // The country picker is a dialog; its list is ready once its rv_countries has an adapter,
        // and the row is then taken from that same latest dialog.
        waitFor("the countries") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_countries)?.adapter != null }
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_countries), position).click()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Taps confirm or cancel on whichever dialog was shown last, so it must follow the delete tap
     * that opens the confirmation.
     */
    private fun confirm(yes: Boolean) = ShadowDialog.getLatestDialog().findViewById<View>(if (yes) R.id.btn_confirm else R.id.btn_cancel).click()

    @Test fun leavingTheListBeforeItsAnswerArrivesIsHarmless() {
        // Runs once per entry of lateAnswers: the screen is destroyed while the getReceiverList
        // gate is held, and the gate is released only after that, so anything held for that call
        // is let go once the screen is gone; the test passes if nothing throws.
        for (answer in lateAnswers) {
            home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            val gate = hold("getReceiverList", answer = answer)
            home.get().findViewById<ExpandableListView>(R.id.left_drawer).performItemClick(null, 1, 1)
            home.pause().stop().destroy()
            release(gate)
        }
    }

    @Test fun listOpensReceiverDetails() {
        seed("Amina", "Ngo")
        // The seeded row comes back through getReceiverList, and the details screen shows its
        // name, surname and Cameroon as the country.
        assertEquals(listOf("Amina Ngo"), openList().let { names() })
        val details = openDetails(0)
        assertEquals("Amina", details.findViewById<TextView>(R.id.tv_receiver_name).text.toString())
        assertEquals("Ngo", details.findViewById<TextView>(R.id.tv_surname).text.toString())
        assertEquals("Cameroon", details.findViewById<TextView>(R.id.tv_country).text.toString())
    }

    @Test fun addReceiversWithAndWithoutEmail() {
        openList()
        home.get().findViewById<View>(R.id.tv_add_new_receiver).click()
        val add = next(home.get(), AddNewReceiver::class.java)
        val form = add.window.decorView
        val save = add.findViewById<View>(R.id.btn_add)
        // The form checks its fields in order, one alert per tap: empty fields, then the
        // mtn_mobile_number (8 digits, 67123456, are refused and 9 accepted), then om_mobilenumber
        // (a letter is refused), then the country.
        save.click()
        assertEquals(add.getString(R.string.empty_fields_error), alertText())
        form.type(R.id.et_name, "Paul")
        save.click()
        assertEquals(add.getString(R.string.empty_fields_error), alertText())
        form.type(R.id.et_surname, "Biya")
        form.type(R.id.mtn_mobile_number, "67123456")
        save.click()
        assertEquals(add.getString(R.string.mtn_mobile_number_valid), alertText())
        form.type(R.id.mtn_mobile_number, "671234567")
        form.type(R.id.om_mobilenumber, "69123456a")
        save.click()
        assertEquals(add.getString(R.string.om_mobile_number_valid), alertText())
        form.type(R.id.om_mobilenumber, "691234567")
        save.click()
        assertEquals(add.getString(R.string.select_country), alertText())
        // The country dialog: Cameroon also moves the MTN and Orange pickers to +237.
        pickCountry(add, 1)
        assertEquals("Cameroon", add.findViewById<TextView>(R.id.tv_cob).text.toString())
        assertEquals("237", add.findViewById<CountryCodePicker>(R.id.mtn_country_code).selectedCountryCode)
        assertEquals("237", add.findViewById<CountryCodePicker>(R.id.om_country_code).selectedCountryCode)
        save.click()
        waitFor("the receiver to be added") { add.isFinishing }
        // Saved without an e-mail, so email is stored as an empty string; single() also proves
        // that exactly one active Paul exists.
        assertEquals(mapOf("email" to "", "mtn_mobile_no" to "671234567", "om_mobile_no" to "691234567", "mtn_country_code" to "237"),
            live("Paul").single().filterKeys { it in setOf("email", "mtn_mobile_no", "om_mobile_no", "mtn_country_code") })
        // After the add screen finishes, the list must reload on resume and show the new receiver
        // as name and surname.
        assertEquals(listOf("Paul Biya"), backToList())

        // With an e-mail it goes through the other call; the same name again is refused by the server.
        home.get().findViewById<View>(R.id.tv_add_new_receiver).click()
        val addWithEmail = next(home.get(), AddNewReceiver::class.java)
        val formWithEmail = addWithEmail.window.decorView
        formWithEmail.type(R.id.et_name, "Paul")
        formWithEmail.type(R.id.et_surname, "Biya")
        formWithEmail.type(R.id.et_email, "marie@example.test")
        pickCountry(addWithEmail, 1)
        addWithEmail.findViewById<View>(R.id.btn_add).click()
        // The same name and surname sent with an e-mail is refused by the server, and the form
        // stays open so the name can be changed and saved again.
        waitFor("the refusal") { alertText() == "Receiver already exists" }
        formWithEmail.type(R.id.et_name, "Marie")
        addWithEmail.findViewById<View>(R.id.btn_add).click()
        waitFor("the receiver to be added") { addWithEmail.isFinishing }
        assertEquals("marie@example.test", live("Marie").single()["email"])
        // Marie, added last, is listed first, as in the delete test where Jean, seeded second,
        // comes first.
        assertEquals(listOf("Marie Biya", "Paul Biya"), backToList())
    }

    @Test fun editReceiverFromDetails() {
        seed("Amina", "Ngo")
        openList()
        val details = openDetails(0)
        details.findViewById<View>(R.id.ib_edit).click()
        val edit = next(details, UpdateReceiver::class.java)
        val form = edit.window.decorView
        assertEquals("Amina", edit.findViewById<EditText>(R.id.et_name).text.toString())
        // Clearing only the name is enough to get the empty-fields alert on the update form.
        form.type(R.id.et_name, "")
        edit.findViewById<View>(R.id.btn_add).click()
        assertEquals(edit.getString(R.string.empty_fields_error), alertText())
        form.type(R.id.et_name, "Aminata")
        form.type(R.id.mtn_mobile_number, "771234567")
        // Position 7, Senegal, also moves the mtn_country_code picker to 221, and the update
        // stores country, code and number together.
        pickCountry(edit, 7)
        assertEquals("221", edit.findViewById<CountryCodePicker>(R.id.mtn_country_code).selectedCountryCode)
        edit.findViewById<View>(R.id.btn_add).click()
        waitFor("the update") { edit.isFinishing }
        assertEquals(listOf("Senegal", "221", "771234567"), live("Aminata").single().let { listOf(it["country"], it["mtn_country_code"], it["mtn_mobile_no"]) })
        assertEquals(listOf("Aminata Ngo"), backToList())
    }

    @Test fun deleteReceiverFromDetailsAndFromTheList() {
        seed("Amina", "Ngo")
        seed("Jean", "Mbarga")
        // Jean, seeded after Amina, is row 0, so the details opened next are Jean's.
        assertEquals(listOf("Jean Mbarga", "Amina Ngo"), openList().let { names() })
        val details = openDetails(0)
        details.findViewById<View>(R.id.ib_delete).click()
        // Confirming the delete finishes ReceiverDetails, and Jean is no longer live.
        confirm(true)
        waitFor("the receiver to be deleted") { details.isFinishing }
        assertTrue(live("Jean").isEmpty())
        assertEquals(listOf("Amina Ngo"), backToList())

        row(list(), 0).findViewById<View>(R.id.ib_delete).click()
        // Cancelling the row's delete dialog leaves Amina live.
        confirm(false)
        assertEquals(1, live("Amina").size)
        // The adapter is captured before the confirmed delete because the list reloads without a
        // pause, and the change of adapter object is what shows the reload.
        val before = list().adapter
        row(list(), 0).findViewById<View>(R.id.ib_delete).click()
        confirm(true)
        waitFor("the list to reload") { list().adapter !== before }
        assertTrue(live("Amina").isEmpty())
        // After the last delete the list is empty but still has an adapter.
        assertEquals(0, list().adapter!!.itemCount)
    }
}
