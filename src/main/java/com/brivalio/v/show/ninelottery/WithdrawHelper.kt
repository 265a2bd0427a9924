/*
 * Four POST requests share request, which reports to a single LoadCallback and tells the answers
 * apart by the ModelRequestType ordinal. A null answer is replaced by an empty bean of the
 * expected type. Results are dropped once activity is destroyed.
 */
package com.brivalio.v.show.ninelottery

import android.app.Activity
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.ApiRequest

/** The withdraw requests of a prize: phone binding, captcha check and report, and the withdraw itself. */
class WithdrawHelper(private val activity: Activity?, private val callback: LoadCallback<Any?>) {

    /**
     * Sends the token pair produced by the one-click phone check.
     */
    fun bindPhone(ydToken: String, accessToken: String) =
        request("Yidun/oneclick", mapOf("token" to ydToken, "accessToken" to accessToken),
            YIDunAuthBean.Result::class.java, ModelRequestType.NEW_USER_AUTH_MODEL) { it ?: YIDunAuthBean.Result() }

    fun verifyYiDun(validate: String, captchaId: String?) =
        request("Yidun/verify", mapOf("validate" to validate, "captcha_id" to captchaId),
            YiDunVerifyModel.Result::class.java, ModelRequestType.NEW_YI_DUN_VERIFY_MODEL) { it ?: YiDunVerifyModel.Result() }

    fun withdraw(money: String, withdraw_id: String, type: String, prepay: String, pay_type: String) =
        request("tixian/withdraw",
            mapOf("money" to money, "withdraw_id" to withdraw_id, "type" to type, "prepay" to prepay, "pay_type" to pay_type),
            WithdrawResult::class.java, ModelRequestType.NEW_TI_XIAN_MODEL) { it ?: WithdrawResult() }

    /**
     * Sends no parameters.
     */
    fun reportError() =
        request("Yidun/errRecord", emptyMap(), YiDunVerifyErrorBean.Result::class.java,
            ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL) { it ?: YiDunVerifyErrorBean.Result() }

    /**
     * orEmpty turns a null answer into the empty bean given by each caller.
     */
    private fun <T> request(path: String, params: Map<String, Any?>, type: Class<T>, request: ModelRequestType, orEmpty: (T?) -> T) {
        ApiRequest().post<T>(path, params, type, {
            // With a null activity, null != true holds, so the result is still reported. Only a
            // non-null destroyed activity stops it.
            if (activity?.isDestroyed != true) callback.onLoadDataSuccess(orEmpty(it), request.ordinal)
        }, { _, msg ->
            if (activity?.isDestroyed != true) callback.onRequestFailed(msg, request.ordinal)
        })
    }
}
