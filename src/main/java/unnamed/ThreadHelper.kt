/*
 * Posts work through one shared main-looper Handler, either at once or after a delay.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread. */
object ThreadHelper {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnMain(task: UiTask) {
        // On the main thread the task runs before this returns; from any other thread it is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: UiTask, delayMs: Long) {
        // Always queued, even when called from the main thread.
        handler.postDelayed(task, delayMs)
    }
}
