package com.zentalix.payfran

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.Reply
import backend.Req
import backend.sessionExpired
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.EnterPin
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.PasscodeView
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.util.Locale
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Base of the job tests: a fresh backend stand-in per test, the app pointed at it, and waits for its answers. */
abstract class JobTest {
    lateinit var backend: Backend
    val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun startBackend() {
        backend = Backend.start(0)
        System.setProperty("payfran.api", "http://127.0.0.1:${backend.port}/")
    }

    @After fun stopBackend() {
        backend.stop()
        // The JVM outlives the test's "process": a language picked in one test must not become the next app start's system locale.
        Locale.setDefault(startLocale)
        // Nor may FileProvider's cached roots, which point into this test's data folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    companion object { private val startLocale: Locale = Locale.getDefault() }

    /** Runs the main looper until [done] holds: Retrofit's answers come from OkHttp threads, posted to it. */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Signs in through the app's own login call and stores the session and a PIN, as LoginActvity and EnterPin do. */
    fun signIn(email: String = "demo@payfran.test", password: String = "Demo12345", pin: String = "1234") {
        val login = Networking.getRetrofitInstance()!!.login(email, password, "3", "asdsadasd", "user").execute().body()!!
        SharedPreferencesUtil(context).saveUserData(login)
        SharedPreferencesUtil(context).setPasscode(pin)
    }

    /** The manifest's launcher activity, started as the home screen would start it. */
    fun launch(): Activity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Signs in, starts from the launcher, types the PIN, declines biometrics and builds the Home it opens. */
    fun unlockHome(): ActivityController<HomeActivity> {
        signIn()
        val pin = next(launch(), EnterPin::class.java)
        pin.findViewById<PasscodeView>(R.id.passcode).type("1234")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).click()
        val intent = shadowOf(pin).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
    }

    /**
     * Makes the stand-in hold its answers to requests for [paths] until the returned gate is [release]d, then give them
     * [answer]; later requests get its own answers. It serves one request at a time, so every request after a held one
     * waits too.
     */
    fun hold(vararg paths: String, answer: (Req) -> Reply = { sessionExpired() }): CountDownLatch {
        val gate = CountDownLatch(1)
        for (path in paths) {
            val own = served(path)
            backend.post(path) { r -> if (gate.count > 0) { gate.await(); answer(r) } else own(r) }
        }
        return gate
    }

    /** The stand-in's handler for POST [path], to answer through it after a test replaced it. */
    @Suppress("UNCHECKED_CAST")
    fun served(path: String) =
        (Backend::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(backend) as Map<String, (Req) -> Reply>)["POST /$path"]!!

    /** Opens [gate] and lets the held answers reach the app. */
    fun release(gate: CountDownLatch) {
        gate.countDown()
        repeat(25) { Thread.sleep(40); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** An answer that is no JSON, as a cut connection leaves it: the app's calls fail. */
    val broken = { _: Req -> Reply(200, "application/json", "{".toByteArray()) }

    /** Answers that make a screen's callbacks reach for it: the session ended, and a failed call. */
    val lateAnswers get() = listOf({ _: Req -> sessionExpired() }, broken)

    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The activity the given one started last, built and resumed. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing started from ${from.javaClass.simpleName}")
        if (intent.component?.className != type.name) error("started ${intent.component?.className}, not ${type.name}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun PasscodeView.type(code: String) = code.forEach {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0')))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun View.click() { performClick(); shadowOf(Looper.getMainLooper()).idle() }

    /** The text of the alert that CommonMethods shows last (dialog_alert). */
    fun alertText(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_alert_message)?.text?.toString()
}
