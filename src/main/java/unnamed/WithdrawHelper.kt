package unnamed

import android.app.Activity
import com.garrilix.common.network.ApiRequest

/**
 * Binds the user's Alipay account for withdrawals: the backend gives the authorization string,
 * Alipay authorizes it, and the backend binds the account with the code Alipay gave back.
 */
class WithdrawHelper(private val activity: Activity?, private val listener: WithdrawBindListener) {

    fun bindAli() {
        // Three steps in order: authorization string, then Alipay, then bind. A failure at any
        // step ends in onBindFailed and stops the steps after it.
        ApiRequest().post<String>("alipay/authInfo", emptyMap(), String::class.java, { authInfo ->
            AuthHelper.get().login(authInfo, activity) { authCode ->
                if (authCode.isNullOrEmpty()) {
                    // An empty or missing code from Alipay counts as a failed authorization.
                    listener.onBindFailed("授权失败")
                } else {
                    ApiRequest().post<Any>("alipay/bind", mapOf("auth_code" to authCode), Any::class.java,
                        { listener.onBindSuccess() }, { _, msg -> listener.onBindFailed(msg) })
                }
            }
        }, { _, msg -> listener.onBindFailed(msg) })
    }
}
