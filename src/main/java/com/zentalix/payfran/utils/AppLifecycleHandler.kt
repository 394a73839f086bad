package com.zentalix.payfran.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * `timeout` is in milliseconds. Process-level ON_STOP means the whole app went to the background.
 */
class AppLifecycleHandler(private val timeout: Long, private val onTimeout: () -> Unit) : LifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    // Android 10 and later block activity starts from the background, so the timeout only marks the
    // app as locked, and onTimeout runs when it comes back to the foreground.
    private var timedOut = false
    private val timeoutRunnable = Runnable { timedOut = true }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        handler.postDelayed(timeoutRunnable, timeout)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // Returning before the timeout cancels the pending lock. The runnable is posted to the
        // main looper, so it runs on the UI thread.
        handler.removeCallbacks(timeoutRunnable)
        if (timedOut) {
            timedOut = false
            onTimeout()
        }
    }
}
