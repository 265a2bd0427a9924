package com.brivalio.v.show.signin

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.garrilix.common.bean.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The new-user sign-in's requests: sign a day, withdraw the balance, and the phone and captcha checks. */
class SignInViewModel : BaseViewModel() {

    /**
     * Null when the sign-in failed or the answer had no body.
     */
    val secondWithdrawInfoLiveData = ResultLiveData<NewerSecondSignInWithdrawInfoBean?>()

    /** The withdraw's answer; null when it failed. */
    val withdrawResultLiveData = ResultLiveData<NewerSignInWithdrawResultBean?>()

    val phoneVerifyLiveData = ResultLiveData<Boolean>()

    val captchaResultLiveData = ResultLiveData<YiDunVerifyModel.Result>()

    val captchaErrorLiveData = ResultLiveData<YiDunVerifyErrorBean.Result?>()

    private val api = ApiRequest()

    /** [step] is the withdraw's step, "1" then "2". */
    fun withdraw(money: String, type: String, withdrawId: String, step: String, payType: String) {
        // [step] is sent as tx_type. A success never posts null (an empty bean instead), so null
        // always means failure.
        api.post<NewerSignInWithdrawResultBean>("sign/newerWithdraw",
            mapOf("money" to money, "type" to type, "withdraw_id" to withdrawId, "tx_type" to step, "pay_type" to payType),
            NewerSignInWithdrawResultBean::class.java,
            { withdrawResultLiveData.value = it ?: NewerSignInWithdrawResultBean() },
            { _, _ -> withdrawResultLiveData.value = null })
    }

    fun signDay(day: String) {
        api.post<NewerSecondSignInWithdrawInfoBean>("sign/newerSignDay", mapOf("day" to day),
            NewerSecondSignInWithdrawInfoBean::class.java,
            { secondWithdrawInfoLiveData.value = it }, { _, _ -> secondWithdrawInfoLiveData.value = null })
    }

    /**
     * A failure posts an empty Result too, so observers cannot tell it from an empty answer.
     */
    fun verifyCaptcha(validate: String, captchaId: String) {
        api.post<YiDunVerifyModel.Result>("Yidun/verify", mapOf("validate" to validate, "captcha_id" to captchaId),
            YiDunVerifyModel.Result::class.java,
            { captchaResultLiveData.value = it ?: YiDunVerifyModel.Result() },
            { _, _ -> captchaResultLiveData.value = YiDunVerifyModel.Result() })
    }

    /** Reports a captcha that gave no validate token; the answer says whether the captcha is used up. */
    fun onCaptchaFailed() {
        // Failures are dropped, and the LiveData keeps its old value.
        api.post<YiDunVerifyErrorBean.Result>("Yidun/errRecord", emptyMap(), YiDunVerifyErrorBean.Result::class.java,
            { captchaErrorLiveData.value = it }, { _, _ -> })
    }

    fun verifyPhone(token: String, accessCode: String) {
        // The body is ignored; only success or failure is posted, as true or false.
        api.post<Any>("Yidun/oneclick", mapOf("token" to token, "accessToken" to accessCode), Any::class.java,
            { phoneVerifyLiveData.value = true }, { _, _ -> phoneVerifyLiveData.value = false })
    }
}

/**
 * A request's answer: an observer gets only answers set after it began observing, so the shared
 * view model does not hand the last one again to a helper bound to a new page.
 */
class ResultLiveData<T> : MutableLiveData<T>() {
    /**
     * Counts the values set. The counter is registered in init, before any page observes.
     */
    private var version = 0

    init {
        observeForever { version++ }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Example: at version 3 the page starts observing, and LiveData replays the current value.
        // The version is still 3, so it is skipped. The next set makes 4 and is delivered.
        val seen = version
        super.observe(owner) { if (version != seen) observer.onChanged(it) }
    }
}
