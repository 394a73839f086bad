// Stand-in for Firebase phone sign-in (com.google.firebase:firebase-auth), which is not served here;
// the sign-in service is not rebuilt. Only the members the app calls exist.
//
// How a tester learns the code: verifyPhoneNumber makes a random 6-digit code for the number and
// writes it to the log, tag "FirebaseAuthStandIn", as "code for <number>: <code>" (adb logcat -s
// FirebaseAuthStandIn on a device; ShadowLog under Robolectric). No SMS is sent. signInWithCredential
// succeeds exactly when the credential's code is the one issued for its verification id. Callbacks
// and listeners run on the main thread.
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

private fun onMainThread(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}

class FirebaseAuth private constructor() {

    // Verification id to the code issued for it.
    internal val issuedCodes = HashMap<String, String>()

    fun signInWithCredential(credential: PhoneAuthCredential): Task =
        Task(issuedCodes[credential.verificationId] == credential.code)

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

fun interface OnCompleteListener {
    fun onComplete(task: Task)
}

class Task internal constructor(val isSuccessful: Boolean) {

    fun addOnCompleteListener(listener: OnCompleteListener): Task {
        onMainThread { listener.onComplete(this) }
        return this
    }
}

class PhoneAuthCredential internal constructor(internal val verificationId: String, internal val code: String)

class PhoneAuthOptions private constructor(
    internal val auth: FirebaseAuth,
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
) {

    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phoneNumber = ""
        private lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }

        // No code is retrieved automatically here, so the timeout and the activity are not needed.
        fun setTimeout(timeout: Long, unit: TimeUnit) = this

        fun setActivity(activity: Activity) = this

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) =
            apply { this.callbacks = callbacks }

        fun build() = PhoneAuthOptions(auth, phoneNumber, callbacks)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}

class PhoneAuthProvider private constructor() {

    abstract class OnVerificationStateChangedCallbacks {
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}

        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)

        abstract fun onVerificationFailed(e: FirebaseException)
    }

    class ForceResendingToken internal constructor()

    companion object {
        @JvmStatic
        fun getCredential(verificationId: String, code: String) = PhoneAuthCredential(verificationId, code)

        @JvmStatic
        fun verifyPhoneNumber(options: PhoneAuthOptions) {
            val callbacks = options.callbacks
            if (options.phoneNumber.isBlank()) {
                onMainThread { callbacks.onVerificationFailed(FirebaseException("The phone number is invalid.")) }
                return
            }
            val verificationId = UUID.randomUUID().toString()
            val code = Random.nextInt(100000, 1000000).toString()
            options.auth.issuedCodes[verificationId] = code
            Log.i("FirebaseAuthStandIn", "code for ${options.phoneNumber}: $code")
            onMainThread { callbacks.onCodeSent(verificationId, ForceResendingToken()) }
        }
    }
}
