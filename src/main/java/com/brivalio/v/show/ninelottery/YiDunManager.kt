/*
 * A single, lazily created wrapper around the quick-login library. preloadOneClick initializes it
 * with a fixed business id and prefetches the number. requestPhoneToken asks for the token pair
 * and passes it to the callback, or passes empty strings on failure. showRationale logs, shows a
 * toast and opens the app's settings page.
 */
package com.brivalio.v.show.ninelottery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.garrilix.common.helper.ToastHelper
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.QuickLoginTokenListener
import unnamed.VerifyLogger

/** NetEase one-click phone check for a prize withdraw; a failed check hands back empty strings. */
class YiDunManager private constructor() {

    companion object {
        private const val BUSINESS_ID = "lottery_phone_check"
        /**
         * Created on the first getInstance call; Kotlin's lazy guards this across threads by
         * default.
         */
        private val manager by lazy { YiDunManager() }

        fun getInstance() = manager
    }

    fun preloadOneClick(activity: Activity, showTip: Boolean) {
        // Uses the application context, so the library does not hold the activity.
        QuickLogin.getInstance().init(activity.applicationContext, BUSINESS_ID)
        QuickLogin.getInstance().prefetchMobileNumber(object : QuickLoginPreMobileListener {
            // Success is ignored; the prefetch only prepares a later onePass.
            override fun onGetMobileNumberSuccess(ydToken: String, mobileNumber: String) {}

            override fun onGetMobileNumberError(ydToken: String, msg: String) {
                // showTip lets the caller silence the error toast.
                if (showTip) ToastHelper.show(msg)
            }
        })
    }

    /**
     * Does not initialize the library itself; that happens only in preloadOneClick.
     */
    fun requestPhoneToken(activity: Activity, callback: (ydToken: String, accessCode: String) -> Unit, tag: String) {
        QuickLogin.getInstance().onePass(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(ydToken: String, accessCode: String) {
                // A destroyed activity gets no callback, so a late answer never reaches a closed
                // screen.
                if (!activity.isDestroyed) callback(ydToken, accessCode)
            }

            override fun onGetTokenError(ydToken: String, msg: String) {
                VerifyLogger.log(tag, "one-click failed $msg")
                // Callers must treat empty strings as a failed check.
                if (!activity.isDestroyed) callback("", "")
            }
        })
    }

    /** The phone permission was refused for good: explains why it is needed and opens the app's settings. */
    fun showRationale(activity: Activity, tag: String) {
        VerifyLogger.log(tag, "phone permission refused")
        ToastHelper.show("请在设置中允许读取手机号，以完成一键验证")
        // The package URI opens this app's own details page in the system settings.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
