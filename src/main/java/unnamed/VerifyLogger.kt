package unnamed

import android.util.Log

/** Debug log. */
object VerifyLogger {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
