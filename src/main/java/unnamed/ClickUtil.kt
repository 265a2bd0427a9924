package unnamed

import android.os.SystemClock

/**
 * Guards against double taps: a tap counts only when the last counted one is 500 ms back. A clock
 * that went back (Robolectric starts it again for each test) counts as a new start.
 */
object ClickUtil {
    private const val INTERVAL_MS = 500L
    /**
     * Shared across the whole app: a counted tap anywhere blocks every other caller for 500 ms.
     */
    private var lastClick = 0L

    @JvmStatic
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A negative gap fails the range test, so the tap counts.
        if (lastClick != 0L && now - lastClick in 0 until INTERVAL_MS) return false
        lastClick = now
        return true
    }
}
