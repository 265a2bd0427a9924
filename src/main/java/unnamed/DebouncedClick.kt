package unnamed

import android.os.SystemClock
import android.view.View

/** Sets a click listener that ignores taps coming within half a second of the last one it took. */
fun View.setDebouncedClick(action: () -> Unit) {
    // Each call keeps its own last-tap time, so views do not block one another.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500) {
            lastClick = now
            action()
        }
    }
}
