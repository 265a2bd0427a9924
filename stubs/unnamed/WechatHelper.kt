// Stand-in for the WeChat authorization (the WeChat SDK and its callback activity are not
// available here): the user is taken to have agreed at once, and the authorization code comes back
// app-wide as a WechatAuthEvent and as the app's wechatAuthCode, as the SDK's callback activity
// would post it.
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.EventCodes
import org.greenrobot.eventbus.EventBus

class WechatHelper private constructor() {
    companion object {
        private val helper = WechatHelper()
        private var count = 0

        @JvmStatic
        fun get() = helper
    }

    /** Asks WeChat to authorize binding the user's account. */
    fun bind(activity: Activity?) {
        if (activity == null) return
        // Codes only count up here; WeChat issues real codes.
        val code = "wx-code-${++count}"
        Handler(Looper.getMainLooper()).post {
            EventBus.getDefault().post(WechatAuthEvent(code, EventCodes.WX_BIND.toString()))
            appViewModel().wechatAuthCode.value = code
        }
    }
}
