package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread after a delay. */
object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Returns false when the task could not be queued, for example while the main looper is
     * quitting.
     */
    fun postDelayed(task: Runnable, delayMs: Long) = handler.postDelayed(task, delayMs)
}
