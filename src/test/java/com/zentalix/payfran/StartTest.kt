/*
 * Robolectric checks of where a launch leads. With no stored session, the launcher opens
 * FirstScreen. After signIn with PIN 1234, the launch opens EnterPin, which lets only that PIN
 * through to HomeActivity. Each test drives the screens and then asserts which activity was
 * started next.
 */
package com.zentalix.payfran

import com.zentalix.payfran.ui.activities.EnterPin
import com.zentalix.payfran.ui.activities.FirstScreen
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.utils.PasscodeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest : JobTest() {
    @Test fun loggedOutLaunchOpensFirstScreen() {
        next(launch(), FirstScreen::class.java)
    }

    @Test fun storedSessionUnlocksWithItsPinOnly() {
        signIn(pin = "1234")
        val pin = next(launch(), EnterPin::class.java)
        val passcode = pin.findViewById<PasscodeView>(R.id.passcode)
        // A wrong PIN keeps EnterPin open and shows the invalid-code toast, so only the second
        // entry can lead on.
        passcode.type("9999")
        assertEquals(pin.getString(R.string.invalid_code), ShadowToast.getTextOfLatestToast())
        passcode.type("1234")
        // The device has biometrics, so EnterPin first offers to turn them on; "No" goes on to Home.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_cancel).click()
        next(pin, HomeActivity::class.java)
    }
}
