package unnamed

import android.os.CountDownTimer
import android.widget.TextView

/** Counts [seconds] down on a button ("59s"), keeping it disabled until the time is up. */
class CountDownHelper(private val view: TextView, private val seconds: Int) {
    /**
     * Taken at construction and put back when the count ends.
     */
    private val text = view.text
    private var timer: CountDownTimer? = null

    fun start() {
        cancel()
        view.isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(left: Long) {
                // Rounded up: 59 400 ms left shows "60s".
                view.text = "${(left + 999) / 1000}s"
            }

            override fun onFinish() {
                view.isEnabled = true
                view.text = text
            }
        }.start()
    }

    fun cancel() {
        // The button stays disabled and keeps showing the count. Only onFinish enables it again.
        timer?.cancel()
        timer = null
    }
}
