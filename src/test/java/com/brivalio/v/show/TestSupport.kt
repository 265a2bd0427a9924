package com.brivalio.v.show

import android.os.Looper
import com.garrilix.common.app.AppConfig
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The backend stand-in that the tests share; [start] points the app's setting at it. */
object Backend {
    /**
     * Port 0 lets the system pick a free port. Being lazy, the server starts on the first [start]
     * and is reused by every later call.
     */
    private val server by lazy { BackendServer.start(0) }

    fun start() {
        AppConfig.baseUrl = server.baseUrl()
    }
}

/** Runs the main looper until [condition] holds (network answers arrive from other threads). */
fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // The condition is checked before the deadline, so one that already holds returns even
        // with a zero timeout.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}
