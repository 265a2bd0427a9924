package unnamed

import android.app.Activity
import androidx.core.os.bundleOf
import com.garrilix.common.app.AuthToken
import com.garrilix.common.app.appViewModel
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.QuickLoginTokenListener

/**
 * The phone check before a withdrawal. [verifyPhone] prepares the one-click check (it fetches the
 * SIM's number), [verifyIdentity] runs it and hands the token and access code to the caller, and
 * when one-click cannot be used the SMS page ([startFallbackVerify]) checks the phone instead; it
 * ends with a UserVerifyEvent carrying the caller's tag.
 */
class VerifyManager private constructor() {

    companion object {
        private const val BUSINESS_ID = "withdraw_phone_check"
        /**
         * Created on the first getInstance call.
         */
        private val manager by lazy { VerifyManager() }

        fun getInstance() = manager
    }

    /**
     * Set only by the prefetch callbacks. Until a prefetch succeeds, verifyIdentity goes straight
     * to the SMS page.
     */
    private var prefetched = false

    fun verifyPhone(activity: Activity, showTip: Boolean, tag: String) {
        // Initialised with the application context, so the SDK keeps no reference to the activity.
        QuickLogin.getInstance().init(activity.applicationContext, BUSINESS_ID)
        QuickLogin.getInstance().prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(ydToken: String, mobileNumber: String) {
                VerifyLogger.log(tag, "prefetch ok $mobileNumber")
                prefetched = true
            }

            override fun onGetMobileNumberError(ydToken: String, msg: String) {
                VerifyLogger.log(tag, "prefetch failed $msg")
                prefetched = false
                if (showTip) ToastHelper.show("一键验证不可用：$msg")
            }
        })
    }

    fun verifyIdentity(activity: Activity, callback: (token: String, accessCode: String) -> Unit, tag: String) {
        // No successful prefetch means no one-click attempt.
        if (!prefetched) {
            startFallbackVerify(activity, tag)
            return
        }
        QuickLogin.getInstance().onePass(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(ydToken: String, accessCode: String) {
                callback(ydToken, accessCode)
            }

            override fun onGetTokenError(ydToken: String, msg: String) {
                VerifyLogger.log(tag, "one-click failed $msg")
                // The error may arrive after the activity is gone. The SMS page is opened only
                // while it still exists.
                if (!activity.isDestroyed) startFallbackVerify(activity, tag)
            }
        })
    }

    fun startFallbackVerify(activity: Activity, tag: String) {
        // The tag goes in as launch_sms_position, so the SMS page's result can be matched to its
        // caller.
        BaseReplaceFragmentActivity.start(SMSVerificationFragment(), activity, bundleOf("launch_sms_position" to tag))
    }

    /** Runs the one-click check for a withdraw tab; the token pair goes out as the app's yiDunAuthEvent. */
    fun showVerify(activity: Activity) = verifyIdentity(activity, { token, accessCode ->
        appViewModel().yiDunAuthEvent.value = AuthToken(token, accessCode)
    }, activity.javaClass.simpleName)
}
