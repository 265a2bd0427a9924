/*
 * Runs a withdrawal flow that first verifies the user, either through the NetEase captcha or a
 * one-click phone-number check, and reports every outcome through LiveData. setup(fragment) must
 * come first: it registers with EventBus and creates the presenter, the helpers and the permission
 * launcher, and onCleared undoes the EventBus registration. The helpers are given this view model
 * as their callback, so server results come back through onLoadDataSuccess and onRequestFailed
 * into withdrawResultLiveData. WeChat and Alipay binding results go into their own LiveData.
 * LiveData.value setters must run on the main thread, which the EventBus subscriber asks for.
 */
package com.brivalio.v.show.ninelottery

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.ApiResult
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.LogUtil
import com.brivalio.v.show.ninelottery.OneClickHelper
import com.garrilix.common.helper.ToastHelper
import com.brivalio.v.show.ninelottery.WithdrawCallback
import com.brivalio.v.show.ninelottery.YiDunManager
import com.garrilix.common.event.ZfbBindEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.WechatAuthEvent

/**
 * Acts as the callback for PayPresenter, OneClickHelper and WithdrawHelper, turning their results
 * into LiveData values.
 */
open class WithdrawBaseViewModel : BaseViewModel() , WechatCallback,WithdrawCallback,LoadCallback<Any?>{

    /**
     * Stays null until setup runs, so calls made through it before then do nothing.
     */
    var payPresenter: PayPresenter? = null
        private set

    private var oneClickHelper: OneClickHelper? = null

    private var withdrawHelper: WithdrawHelper? = null

    /**
     * Assigned only in setup. If requestPhoneVerify reaches the launch call before setup, reading
     * this lateinit throws.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    // Never-asked and denied-for-good both give no rationale; only after a request is it the latter.
    private var permissionRequested = false

    // wechat
    private val wechatLiveData = MutableLiveData<Any>()

    /**
     * Holds 200 after a successful Alipay bind, or the error message string after a failed one.
     */
    private val zfbLiveData = MutableLiveData<Any>()

    /**
     * Holds an ApiResult carrying the error and request type when a request fails, or the raw
     * success payload.
     */
    val withdrawResultLiveData = MutableLiveData<Any>()

    /**
     * Holds an empty list when the phone check fails, or exactly two entries, ydToken then
     * accessCode, when it succeeds.
     */
    private val phoneVerifyLiveData = MutableLiveData<List<String>>()

    private val extraLiveData = MutableLiveData<Any>()

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Observers get the bean here or an error string from onWechatAuthFail, so they must check the
     * type. A null bean throws from the !! operator.
     */
    override fun onWechatBean(wechatBean: WechatBean?) {
        wechatLiveData.value = wechatBean!!
    }

    private val logTag = "WithdrawViewModel"

    /**
     * The requestType is copied into the result so observers can tell which request failed. A null
     * errMsg throws from !!.
     */
    override fun onRequestFailed(errMsg: String?, requestType: Int) {
        LogUtil.d(logTag,"==接口请求失败，errMsg:$errMsg;requestType:$requestType")
        val apiResult = ApiResult<String?>()
        apiResult.requestType = requestType
        apiResult.errMsg = errMsg!!
        withdrawResultLiveData.value = apiResult
    }

    override fun onZfbBound() {
        Log.d(logTag, "绑定支付宝bindZfbSuccess() called")
        zfbLiveData.value = 200
    }

    /** A WeChat authorization code arrived; NineLotteryViewModel binds it. */
    open fun onBindWxEvent(event: WechatAuthEvent?) {}

    /** The Alipay bind started from PayBindDialog ended. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbBindEvent(event: ZfbBindEvent) = if (event.isSuccess) onZfbBound() else onZfbBindFail(event.msg)

    fun notifyPayStatus(status: Int) {
        // The status is passed on as its decimal string. Nothing happens if setup has not created
        // the presenter yet.
        payPresenter?.updatePayStatus(status.toString())
    }

    fun cancelOneClick() {
        oneClickHelper?.cancel()
    }

    fun getWechatLiveData(): MutableLiveData<Any> {
        return wechatLiveData
    }

    private var captchaListener: CaptchaListener? = null

    // The captcha id of the latest startYiDunCaptchaVerify, which the reused listener submits.
    private var verifyCaptchaId: String? = null


    var dismissListener : DismissListener ? =null
        private set

    fun setOnDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }


    // 启动验证码校验
    fun startYiDunCaptchaVerify(activity: Activity, captchaId: String?,captchaType:String?) {
        LogUtil.d(logTag, "==易盾验证码校验=====开始======yiDunCaptchaVerify:")
        AppConfig.captchaShowing = true
        verifyCaptchaId = captchaId
        // The listener is built once and then reused. It reads dismissListener and verifyCaptchaId
        // through this view model each time, so later calls see the current ones.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {

                override fun onClose(closeType: Captcha.CloseType) {
                    LogUtil.d(logTag, "易盾验证码校验=====onClose ---$closeType")
                    // Only a user close and a tip close call dismissListener. A verify-success
                    // close only logs, because the flow goes on through onValidate.
                    if(closeType == Captcha.CloseType.USER_CLOSE) {
                        dismissListener?.onDismiss()
                        LogUtil.d(logTag, "YiDunVerify onClose 用户关闭验证码 " )
                    }else if(closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE){
                        LogUtil.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 " )
                    }else if(closeType == Captcha.CloseType.TIP_CLOSE){
                        LogUtil.d(logTag, "YiDunVerify onClose loading关闭" )
                        dismissListener?.onDismiss()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.d(logTag, "==易盾验证码校验=====onError YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtil.d(logTag, "==易盾验证码校验===== onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(logTag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        //验证成功
                        LogUtil.d(logTag, "==易盾验证码校验=====onValidate 验证成功 调用服务端Yidun/verify接口进行校验")
                        // Uses the field rather than this call's captchaId parameter, because the
                        // listener object outlives the call that created it.
                        submitYiDunVerify(validate, verifyCaptchaId)
                    } else {
                        LogUtil.d(logTag, "==易盾验证码校验=====onValidate 验证失败 ")
                        //验证失败
                        reportVerifyError()
                    }
                }
            }
        }
        // With a null or empty id the listener is still built, but no captcha is shown.
        if (captchaId.isNullOrEmpty()) {
            LogUtil.d(logTag, "==易盾验证码校验=====captchaId 为empty 无法启动")
            return
        }
        // The mode is chosen by comparing captchaType with the enum's toString. A match gives the
        // visible captcha, and anything else, including null, gives the no-sense mode.
        val isModeCaptcha =
            CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == captchaType
        LogUtil.d(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

        val builder = CaptchaConfiguration.Builder()
            .captchaId(captchaId) //申请的captchaId
            .size("small")
            .mode(
                if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA
                else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .timeout(10000)
            .debug(AppConfig.isDebug())
        val configuration = builder.build(activity)
        // Each call initializes the shared Captcha instance with the new configuration before
        // starting validation.
        Captcha.getInstance().init(configuration).validate()
    }


    // 请求手机验证
    fun requestPhoneVerify(activity: Activity) {
        var error = 0
        val permissionList: MutableList<String> = ArrayList()
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS //手机号
        } else Manifest.permission.READ_PHONE_STATE
        try {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // When the permission is not granted, was asked for before and no rationale should
                // be shown, error becomes -1. The request is then routed to showPermissionRationale,
                // not back to the system dialog.
                if (permissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    )
                ) {
                    error = -1 // 已经禁止提示了
                }
                permissionList.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 是否有未授权的权限
        if (permissionList.size == 0) {
            LogUtil.d(logTag, "==易盾手机号校验===== 开始校验")
            // An empty ydToken or accessCode is reported as an empty list, the same form as a
            // failure.
            YiDunManager.getInstance().requestPhoneToken(activity, { ydToken: String, accessCode: String ->
                val result: MutableList<String> = ArrayList()
                if (ydToken.isEmpty() || accessCode.isEmpty()) {
                    LogUtil.d(logTag, "==易盾手机号校验===== 成功 但 YDToken||accessCode为空，相当于失败")
                    phoneVerifyLiveData.setValue(result)
                } else {
                    LogUtil.d(logTag, "==易盾手机号校验===== 成功")
                    result.add(ydToken)
                    result.add(accessCode)
                    phoneVerifyLiveData.setValue(result)
                }
            }, TAG)
        } else {
            if (error == 0) {
                LogUtil.d(logTag, "==易盾手机号校验===== Manifest.permission.READ_PHONE_STATE未授权，开始申请权限")
                // 申请权限
                permissionRequested = true
                permissionLauncher.launch(permission)
            } else {
                LogUtil.d(
                    logTag,
                    "==易盾手机号校验===== Manifest.permission.READ_PHONE_STATE未授权，且已经禁止询问"
                )
                showPermissionRationale(activity)
            }
        }
    }

    // 绑定手机号
    fun bindPhoneToken(ydToken: String, accessToken: String) {
        // withdrawHelper received this view model as its callback in setup, so the server reply
        // comes back through onLoadDataSuccess or onRequestFailed.
        LogUtil.d(logTag, "==易盾手机号校验===== 调用服务端接口( Yidun/oneclick)绑定信息")
        withdrawHelper?.bindPhone(ydToken,accessToken)
    }


    override fun onWechatAuthFail(errMsg: String?) {
        wechatLiveData.value = errMsg!!
    }

    fun getZfbLiveData(): MutableLiveData<Any> {
        return zfbLiveData
    }

    /**
     * AndroidX only allows registerForActivityResult before the fragment is started, so this
     * belongs in the fragment's early initialization. Calling it again creates new helpers and a
     * new launcher.
     */
    fun setup(fragment: Fragment) {
        // The isRegistered check keeps repeated setup calls from registering twice. onCleared does
        // the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        payPresenter = PayPresenter(fragment.activity, this)

        oneClickHelper = OneClickHelper(fragment.activity,this)

        withdrawHelper = WithdrawHelper(fragment.activity,this)

        permissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) {
                ToastHelper.show("缺少该权限可能导致一键验证失败!")
            }
            // Runs again whether or not the permission was granted. A grant leads to the token
            // request, and a denial is sorted out by the rationale check.
            fragment.activity?.let { requestPhoneVerify(it) }
        }

        fragment.activity?.let {
            prepareOneClick(it)
        }
    }


    fun prepareOneClick(activity: Activity) {
        YiDunManager.getInstance().preloadOneClick(activity, false)
    }

    /**
     * A WithdrawResult gets its status set to the requestType. Every branch passes data through
     * unchanged, except requestType 211 with null data: that becomes an empty
     * YIDunAuthBean.Result, so observers get a non-null value.
     */
    override fun onLoadDataSuccess(data: Any?, requestType: Int) {
        val isWithdraw = data is WithdrawResult
        if(isWithdraw){
            // The smart cast from the isWithdraw check applies here, so status is set on the
            // WithdrawResult itself.
            data.status = requestType
        }
        val className = data?.javaClass?.name
        LogUtil.d(logTag, "==onLoadDataSuccess:className:$className")

        var result = if(data is YIDunAuthBean.Result){
            LogUtil.d(logTag,"==易盾手机号校验======服务端接口调用成功，开始提现$className")
            data
        }else if(requestType == 211){
            LogUtil.d(logTag, "==易盾手机号校验======服务端接口调用成功，开始提现$className")
            data ?: YIDunAuthBean.Result()
        } else if(data is YiDunVerifyModel.Result){
            LogUtil.d(logTag,"==易盾验证码校验======服务端接口调用成功，开始提现$className")
            data
        }else if(data is YiDunVerifyErrorBean.Result){
            LogUtil.d(logTag, "==易盾验证码校验======失败原因服务端接口调用成功$className")
            data
        }else if(isWithdraw){
            LogUtil.d(logTag, "==易盾提现======服务端接口调用成功$className")
            data
        }else{
            data
        }
        withdrawResultLiveData.value = result
    }


    /**
     * Called from the captcha listener with the captcha id saved by the latest
     * startYiDunCaptchaVerify.
     */
    fun submitYiDunVerify(validate: String, captchaId: String?) {
        LogUtil.d(logTag, "==易盾验证码校验======调用服务端接口(Yidun/verify)")
        withdrawHelper?.verifyYiDun(validate,captchaId)
    }


    fun getExtraLiveData(): MutableLiveData<Any> {
        return extraLiveData
    }

    override fun onZfbBindFail(errMsg: String?) {
        Log.d(logTag, "绑定支付宝bindZfbFail() called with: errMsg = $errMsg")
        zfbLiveData.value = errMsg!!
    }

    /**
     * The strings are passed to WithdrawHelper.withdraw unchanged and in the same order. Nothing
     * happens before setup.
     */
    fun startWithdraw(money: String,withdraw_id: String,type: String,prepay: String,pay_type: String) {
        LogUtil.i(logTag, "==易盾校验通过后======开始提现了。。。")
        withdrawHelper?.withdraw(money,withdraw_id,type,prepay,pay_type)
    }

    fun showPermissionRationale(activity: Activity) {
        // TAG, not logTag, identifies these YiDunManager calls.
        YiDunManager.getInstance().showRationale(activity, TAG)
    }

    fun getPhoneVerifyLiveData():MutableLiveData<List<String>>{
        return phoneVerifyLiveData
    }

    /**
     * Called when the captcha returns an empty validate string. Nothing is sent before setup
     * creates withdrawHelper.
     */
    fun reportVerifyError() {
        LogUtil.i(logTag, "==易盾验证码校验======失败调用服务端接口(Yidun/errRecord)")
        withdrawHelper?.reportError()
    }

    /**
     * Gets called when the captcha is closed by the user or by its tip, but not after a successful
     * verification.
     */
    interface DismissListener{
        fun onDismiss()
    }

    companion object{
        private const val TAG = "NineLotteryWithdraw"
    }
}
