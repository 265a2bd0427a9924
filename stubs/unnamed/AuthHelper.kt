// Stand-in for the Alipay authorization (the Alipay SDK is not available here): the user is taken
// to have agreed to the backend's authorization string at once, and Alipay's auth code is handed
// back on the main thread, as the SDK's auth task returns it.
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garrilix.common.app.ThirdLoginInfo
import com.garrilix.common.app.appViewModel

class AuthHelper private constructor() {
    companion object {
        private val helper = AuthHelper()
        private var count = 0

        @JvmStatic
        fun get() = helper
    }

    /** Authorizes [authInfo]; [callback] gets the auth code (null when there was nothing to authorize). */
    @JvmOverloads
    fun login(authInfo: String?, activity: Activity?, callback: ((authCode: String?) -> Unit)? = null) {
        // Codes here only count up per call; Alipay issues real codes.
        val code = if (authInfo.isNullOrEmpty() || activity == null) null else "ali-code-${++count}"
        Handler(Looper.getMainLooper()).post {
            // Without a callback the signed-in Alipay user goes out app-wide, to the page that binds it.
            if (callback != null) callback(code) else if (code != null) appViewModel().loginEvent.value = ThirdLoginInfo(code, "", "支付宝用户")
        }
    }
}
