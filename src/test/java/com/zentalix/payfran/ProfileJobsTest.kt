/*
 * Drives the profile, edit-profile, verification, settings, password, language and biometric
 * screens against the test backend from JobTest, as the demo user. server and serverSet read and
 * write that user's stored fields, so a test can preset a state before signIn and check what the
 * app saved afterwards. Screens are reached the way a user reaches them, and each started activity
 * is taken with next. Results that the system would hand back between activities are passed on by
 * hand with returnTo. The main looper is drained with idle after each step so that posted work
 * runs.
 */
package com.zentalix.payfran

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zentalix.payfran.ui.activities.ChangePassword
import com.zentalix.payfran.ui.activities.EnterPin
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.UpdateUser
import com.zentalix.payfran.ui.activities.VerifyPhoneInsideApp
import com.zentalix.payfran.ui.activities.createaccount.EmailVerify
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.AppControler
import com.zentalix.payfran.utils.PasscodeView
import com.zentalix.payfran.utils.SharedPreferencesUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : JobTest() {
    private val demo = "demo@payfran.test"
    /**
     * Reads a field through backend.user, the same record shape the tests compare against.
     * serverSet writes into the stored profile that the server answers from.
     */
    private fun server(key: String) = backend.user(demo)!![key]
    private fun serverSet(key: String, value: String) { backend.userByEmail(demo)!!.profile[key] = value }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).click()

    /** The screen the nav host of [home] shows now. */
    private fun shown(home: HomeActivity) =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last().requireView()

    /** Home, then the profile as the home screen's profile button opens it, loaded. */
    private fun openProfile(home: HomeActivity = start(HomeActivity::class.java)): HomeActivity {
        home.tap(R.id.rvProfile)
        // The profile counts as loaded only once its number field is filled, which needs the
        // user-data answer.
        waitFor("the profile") { home.findViewById<TextView>(R.id.tv_payfran_number)?.text?.isNotEmpty() == true }
        return home
    }

    private fun openEditProfile(): UpdateUser = openProfile().let { it.tap(R.id.tv_edit_profile); next(it, UpdateUser::class.java) }

    /** Home, the menu button, then Settings in the drawer. */
    private fun openSettings(home: HomeActivity): View {
        home.tap(R.id.rvMenu)
        val drawer = home.findViewById<ExpandableListView>(R.id.left_drawer)
        // Finds the drawer row by its label in the current locale, so the row's position is never
        // hard-coded.
        val row = (0 until drawer.count).first { drawer.getItemAtPosition(it) == home.getString(R.string.action_settings) }
        drawer.performItemClick(null, row, row.toLong())
        idle()
        return shown(home)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Hands the result this finished activity set back to [parent], as the system does. */
    private fun Activity.returnTo(parent: Activity) {
        assertTrue(isFinishing)
        // Passes this activity's own intent as the request, together with its result code and
        // data, as the system would on finish. The activity must already be finishing.
        shadowOf(parent).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        idle()
    }

    /** Types [code] into this verify screen and confirms; with a [parent], the screen ends after the server's answer. */
    private fun Activity.enterCode(code: String, parent: Activity? = null) {
        // Each character goes into its own digit field. Codes are six digits; a longer one runs
        // past the list of fields.
        code.forEachIndexed { i, c -> type(listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6)[i], "$c") }
        tap(R.id.btn_confirm)
        // Without a parent, the screen is expected to stay open, as on a refused code.
        if (parent != null) waitFor("the server's answer") { isFinishing }.also { returnTo(parent) }
    }

    /** The code the Firebase stand-in "texted" for the number VerifyPhoneInsideApp was given. */
    private fun textedCode(verify: Activity): String {
        waitFor("the code") { verify.findViewById<View>(R.id.btn_confirm).isEnabled }
        // The confirm button only enables once a code has been sent. The code is the last word of
        // the latest message logged under that tag.
        return ShadowLog.getLogsForTag("FirebaseAuthStandIn").last().msg.substringAfterLast(' ')
    }

    /**
     * Adds one to each digit modulo 10, so the result always differs from the real code. For
     * example, 123459 becomes 234560.
     */
    private fun wrong(code: String) = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")

    @Test fun seeProfile() {
        signIn()
        val home = openProfile()
        assertEquals(listOf("Demo User", demo, "+33 612345678", "(Verified)", "(Verified)", "France", "Verified", server("user_payfran_no")),
            listOf(R.id.tv_fanme, R.id.tv_email, R.id.tv_mobile_number, R.id.tv_mobile_status, R.id.tv_email_status,
                R.id.tv_birth_country, R.id.tv_id_card_status, R.id.tv_payfran_number).map { home.text(it) })
        // The rate line and the currency answer both write tv_currency; whichever comes last shows.
        val rate = backend.currencyJson(backend.currencies.first { it["id"] == server("exchange_rate_id") })["exchange_rate"]
        assertTrue(home.text(R.id.tv_currency) in setOf(rate, "EUR"))
    }

    @Test fun editProfileWithDatePickerAndCountryDialog() {
        serverSet("account_verify_by_admin", "0") // not yet verified: the identity fields are open
        signIn()
        val edit = openEditProfile()
        edit.tap(R.id.et_dob)
        val picker = (edit.supportFragmentManager.findFragmentByTag("DatePickerDialogFragment") as DialogFragment).requireView()
        // DatePicker months start at 0, so month 2 is March, stored as 1991-03-05.
        picker.findViewById<DatePicker>(R.id.dayPicker_dialog).updateDate(1991, 2, 5)
        picker.findViewById<View>(R.id.btn_dialog_date_decide).click()
        edit.tap(R.id.tv_country)
        waitFor("the countries") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_countries)?.childCount ?: 0 > 0 }
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_countries)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_country).text == "Belgium" }.click()
        edit.type(R.id.et_town, "Namur")
        edit.tap(R.id.btn_confirm)
        waitFor("the update") { shadowOf(edit).peekNextStartedActivity() != null }
        // The country is saved on the server as its id, "3" here, and shown again by name on the
        // profile.
        assertEquals(listOf("1991-03-05", "3", "Namur"), listOf(server("date_of_birth"), server("country"), server("town")))
        val home = openProfile(next(edit, HomeActivity::class.java))
        assertEquals("1991-03-05", home.text(R.id.tv_birth_date))
        assertEquals("Belgium", home.text(R.id.tv_residence))
    }

    @Test fun editProfileRefusesEmptyRequiredFields() {
        signIn()
        val edit = openEditProfile()
        for (field in listOf(R.id.et_residence_address, R.id.et_postal_code, R.id.et_town)) {
            val before = edit.text(field)
            // Each field is blanked alone and restored afterwards, so every alert comes from that
            // one field.
            edit.type(field, "")
            edit.tap(R.id.btn_confirm)
            assertEquals(edit.getString(R.string.empty_fields_error), alertText())
            edit.type(field, before)
        }
        // No refused submit may leave the edit screen.
        assertEquals(null, shadowOf(edit).peekNextStartedActivity())
    }

    @Test fun verifyPhoneNumberWithTheTextedCode() {
        serverSet("mobile_verified", "0")
        serverSet("mobile_no", "633445566") // the country code's digits come again inside the number
        signIn()
        val edit = openEditProfile()
        edit.tap(R.id.tv_phone_status)
        val verify = next(edit, VerifyPhoneInsideApp::class.java)
        verify.enterCode(wrong(textedCode(verify)))
        assertEquals("OTP verification failed", ShadowToast.getTextOfLatestToast())
        // A new code after a confirm goes to the same full number.
        verify.tap(R.id.tv_resend_code)
        // The resend adds a second logged message, and it goes to +33 followed by the stored
        // number.
        waitFor("the new code") { ShadowLog.getLogsForTag("FirebaseAuthStandIn").size == 2 }
        assertTrue(ShadowLog.getLogsForTag("FirebaseAuthStandIn").last().msg.startsWith("code for +33633445566:"))
        verify.enterCode(textedCode(verify), edit)
        assertEquals(edit.getString(R.string.verified), edit.text(R.id.tv_phone_status))
        // The country code is saved apart from the local number.
        assertEquals(listOf("1", "33", "633445566"), listOf("mobile_verified", "mobile_country_code", "mobile_no").map { server(it) })
    }

    @Test fun changedVerifiedNumberIsVerifiedBeforeTheProfileIsSaved() {
        signIn()
        val edit = openEditProfile()
        edit.type(R.id.et_phone, "612345679")
        edit.tap(R.id.btn_confirm)
        val verify = next(edit, VerifyPhoneInsideApp::class.java)
        // A new number on a verified account must pass the texted code before the edit screen goes
        // on to save.
        verify.enterCode(textedCode(verify), edit)
        waitFor("the update") { shadowOf(edit).peekNextStartedActivity() != null }
        next(edit, HomeActivity::class.java)
        assertEquals(listOf("612345679", "1"), listOf(server("mobile_no"), server("mobile_verified")))
    }

    @Test fun verifyEmailWithTheMailedCode() {
        serverSet("email_verified", "0")
        signIn()
        val edit = openEditProfile()
        edit.tap(R.id.tv_email_status)
        val verify = next(edit, EmailVerify::class.java)
        // The mailed code is read from the backend once it has sent it, so the wait covers the
        // send.
        waitFor("the mailed code") { backend.lastCode(demo) != null }
        val code = backend.lastCode(demo)!!
        verify.enterCode(wrong(code))
        waitFor("the refusal") { alertText() == "Invalid verification code" }
        verify.enterCode(code, edit)
        assertEquals(edit.getString(R.string.verified), edit.text(R.id.tv_email_status))
        assertEquals("1", server("email_verified"))
    }

    @Test fun uploadIdCardPutsTheAccountUnderReview() {
        serverSet("account_verify_by_admin", "0")
        signIn()
        val home = openProfile()
        assertEquals("Unverified", home.text(R.id.tv_id_card_status))
        home.tap(R.id.tv_id_card)
        // The user allows the gallery access the screen asks for; the picker opens at once.
        val asked = shadowOf(home).lastRequestedPermission
        // The screen asks only for READ_MEDIA_IMAGES. The grant is set in the shadow and then
        // reported back to the activity.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The gallery answers with an image of the MediaStore.
        val image = byteArrayOf(1, 2, 3, 4)
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, "id_card.jpg") })!!
        // A MediaStore row alone has no content, so the bytes are written to the file path the row
        // reports, and reading the URI then yields them.
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use {
            it.moveToFirst(); java.io.File(it.getString(0)).apply { parentFile!!.mkdirs() }.writeBytes(image)
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        waitFor("the upload") { alertText() == "Identification document uploaded, your account is under review" }
        waitFor("the new status") { home.text(R.id.tv_id_card_status) == "In review" }
        assertEquals("2", server("account_verify_by_admin"))
        // The account goes to review status "2", and the server holds exactly the picked bytes.
        assertArrayEquals(image, backend.userByEmail(demo)!!.idFile!!.bytes)
        // A picker whose provider gives no file path, as most do on recent Android: the image is read through its URI.
        home.tap(R.id.tv_id_card)
        val again = shadowOf(home).nextStartedActivityForResult.intent
        val card = java.io.File(context.filesDir, "card.png").apply { writeBytes(byteArrayOf(5, 6, 7)) }
        // A FileProvider URI has no data path, so this upload only works if the image is read
        // through the content resolver.
        shadowOf(home).receiveResult(again, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(context, "com.zentalix.payfran.provider", card)))
        // The second upload replaces the stored file, so the wait ends when the new three bytes
        // are on the server.
        waitFor("the second upload") { backend.userByEmail(demo)!!.idFile!!.bytes.contentEquals(byteArrayOf(5, 6, 7)) }
    }

    @Test fun anExpiredSessionLeadsFromTheProfileToLoginInANewTask() {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        openProfile(home.get())
        // A new token on the server makes the app's stored token stale. The resume reloads the
        // profile, and that load is refused.
        backend.userByEmail(demo)!!.token = "signed-in-elsewhere"
        home.pause().resume()
        waitFor("the refusal") { shadowOf(home.get()).peekNextStartedActivity() != null }
        val login = shadowOf(home.get()).nextStartedActivity
        assertEquals(LoginActvity::class.java.name, login.component!!.className)
        val task = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with both flags shows that NEW_TASK and CLEAR_TASK are each set, whatever other
        // flags the intent carries.
        assertEquals(task, login.flags and task)
    }

    @Test fun leavingTheProfileBeforeItsAnswersArriveIsHarmless() {
        signIn()
        for (answer in lateAnswers) {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            // The profile's user data and exchange rates are held at the gate until after the
            // activity is destroyed, once for each answer in lateAnswers.
            val gate = hold("user_data", "getExchangeRates", answer = answer)
            home.get().tap(R.id.rvProfile)
            home.pause().stop().destroy()
            release(gate)
        }
    }

    @Test fun changePassword() {
        signIn()
        val home = start(HomeActivity::class.java)
        openSettings(home).findViewById<View>(R.id.tv_edit).click()
        val change = next(home, ChangePassword::class.java)
        change.fill("Wrong12345", "NewPass123", "NewPass123")
        change.tap(R.id.btn_submit)
        waitFor("the refusal") { alertText() == "Current password is incorrect" }
        // Only the current password is retyped; the new ones typed earlier stay in their fields.
        change.type(R.id.et_current_pass, "Demo12345")
        change.tap(R.id.btn_submit)
        waitFor("the change") { change.isFinishing }
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast())
        // Signing in with the new password shows that the change reached the server.
        signIn(password = "NewPass123")
    }

    private fun ChangePassword.fill(vararg passwords: String) =
        listOf(R.id.et_current_pass, R.id.et_new_pass, R.id.et_new_confirm_pass).zip(passwords).forEach { (id, v) -> type(id, v) }

    @Test fun changePasswordChecksTheFieldsFirst() {
        signIn()
        val change = start(ChangePassword::class.java)
        for ((fields, error) in listOf(
            listOf("Demo12345", "", "") to R.string.empty_fields_error,
            listOf("Demo12345", "NewPass123", "NewPass124") to R.string.passwords_not_matched,
            listOf("Demo12345", "Short12", "Short12") to R.string.pass_length)) {
            change.fill(*fields.toTypedArray())
            change.tap(R.id.btn_submit)
            assertEquals(change.getString(error), alertText())
        }
        // Each case is refused locally, and the old password still signs in.
        signIn(password = "Demo12345")
    }

    @Test fun changeLanguageToFrench() {
        signIn()
        val home = start(HomeActivity::class.java)
        val settings = openSettings(home)
        assertEquals("en", settings.findViewById<TextView>(R.id.tv_selected_language).text)
        settings.findViewById<View>(R.id.tv_selected_language).click()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.cbSpanish).click()
        dialog.findViewById<View>(R.id.btnSave).click()
        // Saving a language finishes Home and starts a new Home in that language.
        assertTrue(home.isFinishing)
        val french = next(home, HomeActivity::class.java)
        assertEquals("Activité récente", shown(french).findViewById<TextView>(R.id.tv_heading_history).text)
        // A restart: the process comes back in English, the application starts, then the launcher.
        Locale.setDefault(Locale.US)
        context.resources.configuration.setLocale(Locale.US)
        // Resets the process locale to English and reruns the application's onCreate. The French
        // PIN prompt then shows that the saved choice is reapplied at startup.
        context.resources.updateConfiguration(context.resources.configuration, context.resources.displayMetrics)
        (context as AppControler).onCreate()
        assertEquals("Saisissez votre code de sécurité à 4 chiffres", next(launch(), EnterPin::class.java).text(R.id.tv_passcode))
    }

    @Test fun biometricSwitchTurnsOnAfterThePin() {
        signIn(pin = "1234")
        val home = start(HomeActivity::class.java)
        val switch = openSettings(home).findViewById<SwitchCompat>(R.id.switch_biometric)
        switch.click()
        // Turning the switch on needs a biometric match first, then the PIN on EnterPin. Only
        // after the PIN screen's result returns is the switch checked and the preference stored.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        val pin = next(home, EnterPin::class.java)
        pin.findViewById<PasscodeView>(R.id.passcode).type("1234")
        pin.returnTo(home)
        assertTrue(switch.isChecked)
        assertTrue(SharedPreferencesUtil(context).isBiometricOn())
        // The next unlock offers biometrics at once, and a match opens Home.
        val lock = start(EnterPin::class.java)
        // With the preference on, the lock screen shows the biometric option and starts a prompt.
        // A successful match leads on to Home without the PIN.
        assertEquals(View.VISIBLE, lock.findViewById<View>(R.id.biometricOption).visibility)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        next(lock, HomeActivity::class.java)
    }
}
