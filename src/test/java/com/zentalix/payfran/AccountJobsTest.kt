/*
 * Robolectric tests drive the account flows through the real screens against the backend inherited
 * from JobTest: sign-up, log-in, PIN creation and unlock, biometric unlock, background lock,
 * password reset and sign-out. The small helpers below fill fields, tap views, answer the latest
 * dialog and advance the main looper. Several tests then check the stored session token and PIN
 * through SharedPreferencesUtil and the backend's user records. Where the app expects a result
 * from EnterPin, the test builds that activity from the captured intent and feeds the result back
 * itself.
 */
package com.zentalix.payfran

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.hbb20.CountryCodePicker
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.EnterPin
import com.zentalix.payfran.ui.activities.FirstScreen
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.createaccount.CreatePin
import com.zentalix.payfran.ui.activities.createaccount.GetUserDetails
import com.zentalix.payfran.ui.activities.login.ForgotPassword
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.ui.activities.login.ResetPassword
import com.zentalix.payfran.utils.PasscodeView
import com.zentalix.payfran.utils.SharedPreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : JobTest() {
    /**
     * A getter, so each use reads what is stored at that moment.
     */
    private val prefs get() = SharedPreferencesUtil(context)
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).click()
    private fun Activity.pin(id: Int = R.id.passcode) = findViewById<PasscodeView>(id)
    /**
     * Clicks a button inside the most recently shown dialog.
     */
    private fun answer(button: Int) = ShadowDialog.getLatestDialog().findViewById<View>(button).click()
    /**
     * Moves the main looper's clock forward by the given seconds and runs what falls due. With 0
     * it only runs pending tasks.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    /**
     * Peeks without consuming, so a later check can still read the same started activity.
     */
    private fun started(from: Activity) = shadowOf(from).peekNextStartedActivity() != null

    /** From the launcher, logged out: FirstScreen, then its log-in button. */
    private fun loginScreen(): LoginActvity {
        val first = next(launch(), FirstScreen::class.java)
        // The view with id btn_send_money is the one that leads to LoginActvity here.
        first.tap(R.id.btn_send_money)
        return next(first, LoginActvity::class.java)
    }

    private fun LoginActvity.logIn(email: String, password: String) {
        type(R.id.et_email, email)
        type(R.id.et_pass, password)
        tap(R.id.btn_sign_in)
    }

    @Test fun biometricUnlockOpensHome() {
        signIn()
        // With fingerprint turned on, EnterPin opens a biometric prompt. The shadow below fails it
        // once, then passes it.
        prefs.turnFingerPrint(true)
        val pin = next(launch(), EnterPin::class.java)
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        // A failed attempt only shows a toast and leaves the user on the PIN screen.
        assertEquals(pin.getString(R.string.biometric_failed), ShadowToast.getTextOfLatestToast())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        next(pin, HomeActivity::class.java)
    }

    @Test fun twoMinutesInTheBackgroundLockTheApp() {
        // Android starts the manifest's providers with the process; Robolectric leaves that to the test. It also keeps
        // the process-wide ProcessLifecycleOwner across tests, so this one starts from a new process's counts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val owner = ProcessLifecycleOwner.get()
        // Private fields are set through reflection to zero counters with pause and stop already
        // sent, which is the state of a new process.
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (f, v) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(f).apply { isAccessible = true }.set(owner, v)
        }
        signIn(pin = "1234")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // One minute in the background, then three minutes in front. No lock may follow, which
        // shows that only background time counts.
        home.pause().stop()
        idle(60)
        home.restart().resume()
        idle(180)
        assertNull(shadowOf(home.get()).peekNextStartedActivity())
        home.pause().stop()
        // Just over two minutes in the background.
        idle(121)
        // Android 10 and later start no activity from the background: the PIN screen waits for the return.
        assertNull(shadowOf(home.get()).peekNextStartedActivity())
        home.restart().resume()
        val lock = next(home.get(), EnterPin::class.java)
        // Only the two task flags are compared; any other flags on the intent are masked away.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, lock.intent.flags and
            (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        lock.pin().type("1234")
        // Typing the right PIN raises a dialog; cancelling it still opens home.
        answer(R.id.btn_cancel)
        next(lock, HomeActivity::class.java)
    }

    @Test fun signUpCreatesTheAccountAndItsPin() {
        val first = next(launch(), FirstScreen::class.java)
        first.tap(R.id.btn_sign_in)
        val form = next(first, GetUserDetails::class.java)
        fillSignUp(form)
        form.tap(R.id.rb_female)
        form.tap(R.id.tv_dob)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(1990, 4, 12); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        form.tap(R.id.tv_cob)
        // The country list fills asynchronously, so the test waits until its RecyclerView has
        // rows.
        waitFor("the countries") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_countries)?.childCount ?: 0 > 0 }
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_countries)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_country).text == "Belgium" }.click()
        form.tap(R.id.btn_next)
        waitFor("sign-up and login") { started(form) }
        val create = next(form, CreatePin::class.java)
        create.pin().type("2468")
        // A mismatched confirmation shows code_not_matched. The test then types the matching PIN
        // into the confirm view again.
        create.pin(R.id.passcode_confirm).type("2469")
        assertEquals(create.getString(R.string.code_not_matched), ShadowToast.getTextOfLatestToast())
        create.pin(R.id.passcode_confirm).type("2468")
        // Answering the dialog with its confirm button is followed by biometric being on, as the
        // last assertion checks.
        answer(R.id.btn_confirm)
        next(create, HomeActivity::class.java)
        val user = backend.user("nina@payfran.test")!!
        // The backend record must hold the form's values, with "33" from the FR country picker and
        // the gender and country codes the app sends.
        assertEquals(listOf("Nina", "Moreau", "33", "611223344", "2", "1990-05-12", "3"),
            listOf("name", "last_name", "mobile_country_code", "mobile_no", "gender", "date_of_birth", "country_of_birth").map { user[it] })
        assertEquals(user["login_token"], prefs.getUserData().data!![0]!!.loginToken)
        assertTrue(prefs.isPasscode("2468"))
        assertTrue(prefs.isBiometricOn())
    }

    private fun fillSignUp(form: Activity, email: String = "nina@payfran.test", password: String = "Secret123", phone: String = "611223344") {
        form.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("FR")
        mapOf(R.id.et_fname to "Nina", R.id.et_lname to "Moreau", R.id.et_email to email, R.id.et_confirm_email to email,
            R.id.et_phone to phone, R.id.et_pass to password, R.id.et_confirm_pass to password).forEach { (id, text) -> form.type(id, text) }
    }

    @Test fun signUpRefusesHarmlessMistakes() {
        val form = start(GetUserDetails::class.java)
        val cases = listOf<Pair<(Activity) -> Unit, Int>>(
            { f: Activity -> f.type(R.id.et_lname, "") } to R.string.empty_fields_error,
            { f: Activity -> f.type(R.id.et_confirm_email, "nina@payfran.tst") } to R.string.email_not_matched,
            { f: Activity -> f.type(R.id.et_confirm_pass, "Secret124") } to R.string.passwords_not_matched,
            { f: Activity -> fillSignUp(f, password = "Short12") } to R.string.pass_length,
            { f: Activity -> fillSignUp(f, email = "demo@payfran.test") } to R.string.emails_already_exists,
            { f: Activity -> fillSignUp(f, phone = "612345678") } to R.string.phone_already_exists)
        // Each case refills the whole form first, so exactly one mistake is present per
        // submission.
        for ((mistake, message) in cases) {
            fillSignUp(form)
            mistake(form)
            form.tap(R.id.btn_next)
            waitFor("alert ${form.getString(message)}") { alertText() == form.getString(message) }
            // Dismissing lets the next case's alert become the latest dialog.
            ShadowDialog.getLatestDialog().dismiss()
        }
        // None of the mistakes may create the account or leave the form.
        assertNull(backend.user("nina@payfran.test"))
        assertFalse(started(form))
    }

    @Test fun logInThenCreateThePin() {
        val login = loginScreen()
        login.logIn("demo@payfran.test", "Demo12345x")
        waitFor("refusal") { alertText() == login.getString(R.string.invalid_email_password) }
        login.logIn("demo@payfran.test", "Demo12345")
        waitFor("login") { started(login) }
        // The login result is requested through startActivityForResult. The test starts EnterPin
        // itself from that intent and later delivers its result to login.
        val request = shadowOf(login).nextStartedActivityForResult
        val pin = Robolectric.buildActivity(EnterPin::class.java, request.intent).setup().get()
        pin.pin().type("1357")
        // Typing the same PIN in both views creates it, and the cancel answer then finishes
        // EnterPin with a result for login.
        pin.pin(R.id.passcode_confirm).type("1357")
        answer(R.id.btn_cancel)
        shadowOf(login).receiveResult(request.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)
        next(login, HomeActivity::class.java)
        assertTrue(prefs.isPasscode("1357"))
        assertEquals(backend.user("demo@payfran.test")!!["login_token"], prefs.getUserData().data!![0]!!.loginToken)
    }

    @Test fun neitherThePasswordNorThePinIsKeptInPlainText() {
        val login = Networking.getRetrofitInstance()!!.login("demo@payfran.test", "Demo12345", "3", "x", "user").execute().body()!!
        // The password is set on the response before saving, so the assertion below checks that
        // saveUserData drops it.
        login.data!![0]!!.password = "Demo12345" // as a server that echoes it would answer
        prefs.saveUserData(login)
        assertFalse(context.getSharedPreferences("UserData", Context.MODE_PRIVATE).contains("password"))
        prefs.setPasscode("1234")
        // The stored value contains ':', so it is not the bare PIN. It still matches the right PIN
        // and rejects one with two digits swapped.
        assertTrue(prefs.getPasscode()!!.contains(':') && prefs.isPasscode("1234") && !prefs.isPasscode("1243"))
        // A PIN an earlier version kept in plain text still unlocks, and is then kept hashed.
        context.getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putString("pass_code", "2580").commit()
        val pin = next(launch(), EnterPin::class.java)
        pin.pin().type("2580")
        answer(R.id.btn_cancel)
        next(pin, HomeActivity::class.java)
        assertTrue(prefs.getPasscode()!!.contains(':') && prefs.isPasscode("2580"))
    }

    @Test fun secondLoginOnADeviceWithAPinAsksForThatPin() {
        signIn(pin = "1234")
        prefs.deleteUserData() // the session ends as the expiry paths end it; the device keeps its PIN
        val login = loginScreen()
        login.logIn("demo@payfran.test", "Demo12345")
        waitFor("login") { started(login) }
        val request = shadowOf(login).nextStartedActivityForResult
        val pin = Robolectric.buildActivity(EnterPin::class.java, request.intent).setup().get()
        pin.pin().type("1234")
        answer(R.id.btn_cancel)
        next(pin, HomeActivity::class.java)
        // Login gets a cancel while EnterPin has already opened home. The session saved by this
        // login must remain.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(backend.user("demo@payfran.test")!!["login_token"], prefs.getUserData().data!![0]!!.loginToken)
    }

    @Test fun forgotPasswordThenResetItWithTheMailedCode() {
        val login = loginScreen()
        login.tap(R.id.tv_forgot_pass)
        val forgot = next(login, ForgotPassword::class.java)
        forgot.type(R.id.et_email, "nobody@payfran.test")
        forgot.tap(R.id.btn_submit)
        // The alert shows the server's own message for an unknown address.
        waitFor("refusal") { alertText() == "Email not registered" }
        forgot.type(R.id.et_email, "demo@payfran.test")
        forgot.tap(R.id.btn_submit)
        waitFor("reset code") { started(forgot) }
        val reset = next(forgot, ResetPassword::class.java)
        // The code comes from the backend's record of the last code sent to that address.
        reset.type(R.id.et_verification_code, backend.lastCode("demo@payfran.test")!!)
        reset.type(R.id.et_pass, "NewPass123")
        reset.type(R.id.et_confirm_pass, "NewPass124")
        reset.tap(R.id.btn_submit)
        // Checked right after the tap with no wait, because the mismatch is caught before any
        // request.
        assertEquals(reset.getString(R.string.passwords_not_matched), alertText())
        reset.type(R.id.et_confirm_pass, "NewPass123")
        reset.tap(R.id.btn_submit)
        waitFor("reset") { started(reset) }
        val again = next(reset, LoginActvity::class.java)
        again.logIn("demo@payfran.test", "NewPass123")
        waitFor("login with the new password") { started(again) }
        next(again, EnterPin::class.java)
    }

    @Test fun logOutFromTheProfile() {
        signIn()
        val home = start(HomeActivity::class.java)
        home.tap(R.id.rvProfile)
        home.tap(R.id.signOut)
        // Cancelling the confirmation keeps the session.
        answer(R.id.btn_cancel)
        assertTrue(prefs.isLoggedIn())
        home.tap(R.id.signOut)
        answer(R.id.btn_confirm)
        next(home, FirstScreen::class.java)
        assertFalse(prefs.isLoggedIn())
        // After sign-out the test expects getPasscode to return "-".
        assertEquals("-", prefs.getPasscode())
    }
}
