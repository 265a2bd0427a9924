package unnamed

import android.os.SystemClock

/** Guards taps against repeats: each check is true when the tap may go on. */
object SportRedChecker {
    private const val DEFAULT_KEY = "click"
    private const val DEFAULT_INTERVAL = 800
    private val lastTimes = HashMap<String, Long>()

    /** True unless the same [key] passed less than [intervalMs] ago. */
    @JvmStatic
    @JvmOverloads
    fun check(key: String = DEFAULT_KEY, intervalMs: Int = DEFAULT_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastTimes[key]
        // Blocked when 0 <= gap < interval. With 800 ms, taps at 1000 and 1700 give one pass; 1800
        // passes again. A blocked tap doesn't move the window.
        if (last != null && now - last in 0 until intervalMs) return false
        lastTimes[key] = now
        return true
    }
}
