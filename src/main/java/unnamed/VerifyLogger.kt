package unnamed

import android.util.Log

/** The log of the withdraw checks (binding, phone check, captcha). */
object VerifyLogger {
    @JvmStatic
    fun log(tag: String, msg: String) {
        // Logged at debug level under the caller's tag.
        Log.d(tag, msg)
    }
}
