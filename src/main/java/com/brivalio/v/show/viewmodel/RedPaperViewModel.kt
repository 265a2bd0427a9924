package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.ThirdLoginInfo
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.ApiRequest
import com.google.gson.JsonObject
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MessageHelper
import unnamed.SpHelper

/** The state and requests of both withdraw tabs, red packets (gold) and gold coins (yb). */
class RedPaperViewModel : BaseViewModel() {

    /** The payout path: true is WeChat ("1"), false is Alipay ("2"). */
    val loginState = MutableLiveData(false)

    /** False while the selected amount is under 0.3, which only Alipay pays out. */
    val withdrawEnabled = MutableLiveData(true)

    /** Whether the selected amount can be withdrawn now, or must first be unlocked. */
    val canWithdrawNow = MutableLiveData(true)

    val withdrawBtnText = MutableLiveData("去提现")

    val goldToYuanText = MutableLiveData<String>()

    val userGoldNumText = MutableLiveData<String>()

    val glGuiZeUrl = MutableLiveData<String?>()

    val tiXianTodayText = MutableLiveData<String>()

    val sjtxSwitch = MutableLiveData<Boolean>()

    val sjtxToday = MutableLiveData<Boolean>()

    /** The server's answer to a captcha check. */
    val verifyResult = MutableLiveData<YiDunVerifyModel.Result>()

    /** The Alipay authorization string to sign in with. */
    val loginMessage = MutableLiveData<String>()

    private val api = ApiRequest()

    /** [type] "1" red packets, "2" gold coins; [payType] "1" WeChat, "2" Alipay; [randomType] "random" or "". */
    fun withdraw(type: String, withdrawId: String, payType: String, randomType: String) {
        val params = mapOf("type" to type, "withdraw_id" to withdrawId, "pay_type" to payType, "random_type" to randomType)
        // Success sets the app-wide depositSuccess flag rather than a field here, so any page
        // observing it reacts.
        api.post<Any>("tixian/withdraw", params, Any::class.java,
            { appViewModel().depositSuccess.value = true }, { _, msg -> MessageHelper.showToast(msg) })
    }

    fun submitCaptcha(validate: String, captchaId: String) {
        api.post<YiDunVerifyModel.Result>("Yidun/verify", mapOf("validate" to validate, "captcha_id" to captchaId),
            YiDunVerifyModel.Result::class.java,
            { verifyResult.value = it ?: YiDunVerifyModel.Result() }, { _, _ -> verifyResult.value = YiDunVerifyModel.Result() })
    }

    /** Hands the one-click phone token to the server; the answer goes out as the app's login state. */
    fun submitYiDunToken(token: String, accessToken: String) {
        api.post<Any>("Yidun/oneclick", mapOf("token" to token, "access_token" to accessToken), Any::class.java,
            { appViewModel().loginStateEvent.value = true },
            { _, msg ->
                MessageHelper.showToast(msg)
                // Failure posts false, so observers of the login state hear failures as well as
                // success.
                appViewModel().loginStateEvent.value = false
            })
    }

    fun alipayAuth() {
        api.post<String>("alipay/authInfo", emptyMap(), String::class.java,
            { if (!it.isNullOrEmpty()) loginMessage.value = it }, { _, msg -> MessageHelper.showToast(msg) })
    }

    /** Trades the WeChat authorization code for the user's WeChat identity, which goes out as the app's login event. */
    fun requestWechatToken(appId: String, secret: String, code: String, grantType: String) {
        val params = mapOf("appid" to appId, "secret" to secret, "code" to code, "grant_type" to grantType)
        // Only a non-null answer produces a login event; a failure just shows a toast.
        api.post<JsonObject>("wechat/accessToken", params, JsonObject::class.java, {
            if (it != null) {
                appViewModel().loginEvent.value =
                    ThirdLoginInfo(it.get("openid").asString, it.get("unionid").asString, it.get("nickname").asString)
            }
        }, { _, msg -> MessageHelper.showToast(msg) })
    }

    /** Binds the third-party account of the chosen payout path (WeChat or Alipay) to the user. */
    fun loginByThird(openId: String, unionId: String, nickname: String) {
        // Read once when the call is made, so the endpoint, the stored flag and the bound event
        // all follow the same path.
        val wechat = loginState.value == true
        val params = mapOf("openid" to openId, "unionid" to unionId, "nickname" to nickname)
        api.post<Any>(if (wechat) "wechat/bind" else "alipay/bind", params, Any::class.java, {
            // Kept through SpHelper under a key per path, and also posted app-wide.
            SpHelper.putBoolean(if (wechat) "IS_SUCCESS_WECHAT" else "IS_SUCCESS_ALIPAY", true)
            (if (wechat) appViewModel().wechatBound else appViewModel().alipayBound).value = true
            MessageHelper.showToast("绑定成功")
        }, { _, msg -> MessageHelper.showToast(msg) })
    }
}
