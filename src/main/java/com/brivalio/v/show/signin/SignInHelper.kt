/*
 * Drives the newcomer sign-in reward flow: it shows sign-in and balance dialogs, plays reward or
 * full-screen ads, signs the day and takes a withdrawal through bind, phone-verification and
 * captcha gates. showSignIn is the entry point and binds the activity, fragment and result
 * callback; registerLaunchers must have been called for the permission request branch to launch
 * anything. Server results return as LiveData from a shared SignInViewModel observed on the
 * fragment's view lifecycle, while ad, verification and bind results arrive as EventBus events or
 * listener callbacks. Each of these clears one gate flag on withdrawInfo or signInBean and calls
 * submitWithdraw again, so the flow resumes at the next gate. The caller's callback gets 1 after a
 * finished withdrawal, 2 after a successful bind and 3 when an interstitial closes or fails.
 */
package com.brivalio.v.show.signin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.NewerSignInWithdrawInfoBean
import com.garrilix.common.bean.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.reference.KWeakReference
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.ui.dialog.MakePaymentDialog
import com.brivalio.v.show.ui.dialog.NewerSignInDialog
import com.brivalio.v.show.ui.dialog.PartWithdrawDialog
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FeatureSwitch
import unnamed.FullScreenAdListener
import unnamed.PermissionChecker
import unnamed.RewardVideoCallback
import unnamed.SingletonHolder
import unnamed.VerifyLogger
import unnamed.VerifyManager
import unnamed.WithdrawBindListener
import unnamed.WithdrawHelper
import java.util.ArrayList

class SignInHelper private constructor() : WithdrawBindListener {
    /**
     * activity and fragment are property delegates over these holders, so every read below goes
     * through the holder and can return null.
     */
    private val activityRef = KWeakReference<Activity>()
    private val fragmentRef = KWeakReference<Fragment>()
    private var activity by activityRef
    private var fragment by fragmentRef


    private val tag = SignInHelper::class.java.simpleName
    /**
     * True when the bean reports the seven-day sign-in as finished; then balance clicks go
     * straight to submitWithdraw instead of signing a day first.
     */
    private var signedFinished = false
    private var rewardVideoPresenter: RewardVideoPresenter? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Receives result codes 1, 2 and 3 as described for showSignIn; replaced only when the
     * activity or fragment changes.
     */
    private var resultCallback: ((Int) -> Unit)? = null
    private var withdrawInfo: NewerSignInWithdrawInfoBean? = null
    private var userBalanceDialog: BasePopupView? = null
    /**
     * Set when the user picks today's entry in the sign-in dialog; the balance dialog click
     * handler and the SIGN_IN_BALANCE event both do nothing while it is null and signedFinished is
     * false.
     */
    private var todayGold: NewerSevenSignInBean.DailyGold? = null
    private var newerSignInDialog: BasePopupView? = null
    private var bindAliPresenter: WithdrawHelper? = null
    private var captchaListener: CaptchaListener? = null
    /**
     * Latest bean passed to showSignIn; its bind_ali flag is the first gate in submitWithdraw and
     * is set to true after a successful bind.
     */
    private var signInBean: NewerSevenSignInBean? = null

    /**
     * Set when the user clicks withdraw in the balance dialog and reset when a new day is picked;
     * it picks the button type of the part-withdraw follow-up and can let a one-cent first
     * withdrawal skip the captcha.
     */
    private var videoWatched = false
    private var lifecycleOwner: LifecycleOwner? = null

    private var ruleUrl: String? = ""

    /**
     * Stage of the two-step withdrawal: 1 for the first withdraw request, switched to 2 after it
     * succeeds so that the next request, and the success handling, belong to the second step.
     */
    private var withdrawType: Int? = 1

    init {
        VerifyLogger.log("签到调用33", "")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Passing the private constructor here means instances come only through SingletonHolder.
     */
    companion object : SingletonHolder<SignInHelper>(::SignInHelper) {
        /**
         * One SignInViewModel is created on first access and shared through the companion, so its
         * LiveData outlives any single fragment.
         */
        private val viewModelLazy = lazy { SignInViewModel() }
        private val viewModel get() = viewModelLazy.value
    }

    /**
     * Ignores null beans and destroyed activities; otherwise replaces the withdrawal data and
     * restarts the gate chain in submitWithdraw.
     */
    private fun applyWithdrawInfo(bean: NewerSecondSignInWithdrawInfoBean?) {
        if (activity?.isDestroyed == true || bean == null) return
        withdrawInfo = bean.tx_daata
        VerifyLogger.log("签到调用2121", "")
        submitWithdraw()
    }

    /**
     * Observers from the previously stored owner are removed first, so switching fragments never
     * leaves two sets of observers calling the same handlers.
     */
    private fun observeLiveData() {
        lifecycleOwner?.let { oldOwner ->
            viewModel.secondWithdrawInfoLiveData.removeObservers(oldOwner)
            viewModel.withdrawResultLiveData.removeObservers(oldOwner)
            viewModel.phoneVerifyLiveData.removeObservers(oldOwner)
            viewModel.captchaResultLiveData.removeObservers(oldOwner)
            viewModel.captchaErrorLiveData.removeObservers(oldOwner)
        }
        if (fragment == null) return
        // viewLifecycleOwner throws if the fragment has no view yet, so this must run after the
        // fragment's view exists.
        val owner = fragment?.viewLifecycleOwner ?: return
        lifecycleOwner = owner
        viewModel.secondWithdrawInfoLiveData.observe(owner) { onSecondWithdrawInfoChanged(it) }
        viewModel.withdrawResultLiveData.observe(owner) { onWithdrawResultChanged(it) }
        viewModel.phoneVerifyLiveData.observe(owner) { onPhoneVerifyResult(it) }
        viewModel.captchaResultLiveData.observe(owner) { onCaptchaResult(it) }
        viewModel.captchaErrorLiveData.observe(owner) { onCaptchaErrorResult(it) }
    }
    /**
     * A new activity needs a new WithdrawHelper bound to it, with this object as its listener, and
     * starts phone verification; a fragment-only change just re-observes the LiveData.
     */
    private fun onBindStateChanged(isNewActivity: Boolean?) {
        if (isNewActivity == true) {
            bindAliPresenter = WithdrawHelper(activity, this)
            verifyPhone()
        }
        observeLiveData()
    }

    /**
     * The tag lets onUserVerityEvent ignore verification events that belong to other callers.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun verifyPhone() {
        if (activity == null) return

        VerifyManager.getInstance().verifyPhone(activity!!, false, tag)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAllDialog(money: String?) {
        // A null amount is shown as "0.00"; the dialog's callback shows an interstitial, which in
        // turn reports code 3.
        MakePaymentDialog.show(activity!!, money?:"0.00", 0, null, "签到余额全部提现", true, 2, null) {
            showInterstitialAd()
        }
    }

    /**
     * Gates are checked in order: missing data stops the flow, an unbound account starts the bind,
     * pending phone verification starts the permission check, and only then is the withdraw
     * request sent. Each gate's handler clears its flag and calls back here, so one call resumes
     * where the flow stopped.
     */
    private fun submitWithdraw() {
        if (withdrawInfo == null) return

        if (signInBean?.bind_ali == false) {
            VerifyLogger.log("签到调用99", signInBean?.bind_ali.toString())
            bindAliPresenter?.bindAli()
            return
        }

        if (withdrawInfo?.is_verify_phone == true) {
            VerifyLogger.log("签到调用1010", withdrawInfo?.is_verify_phone.toString())
            checkPhonePermission()
            return
        }

        VerifyLogger.log("签到调用1111", "")
        // withdrawType selects the step: 1 for the first request, 2 once onWithdrawResult has
        // switched it. A null withdraw_id becomes the text "null" through toString.
        viewModel.withdraw(withdrawInfo?.money?:"", withdrawInfo?.type?:"", withdrawInfo?.withdraw_id.toString(), withdrawType.toString(), "2")
    }

    /**
     * The presenter is created on first use and reused, while params and listener are reset on
     * every play so that the close handler sees the current position.
     */
    private fun playRewardVideo(param: RewardVideoParam) {
        if (rewardVideoPresenter == null) {
            rewardVideoPresenter = RewardVideoPresenter.getInstance(activity)
        }

        rewardVideoPresenter?.setParams(
            param.position,
            param.taskId.orEmpty(),
            param.did.orEmpty()
        )
        rewardVideoPresenter?.setListener(object : RewardVideoCallback {
            override fun onVideoClose(msg: String) {
                // Only the two sign-in positions follow a closed video with an interstitial.
                if (param.position == AdPosition.NEWER_SIGN_IN || param.position == AdPosition.SIGN_IN_BALANCE) {
                    showInterstitialAd()
                }
            }

            override fun onRewardVerify(amount: Float, msg: String) {}
        })

        // AppConfig.lastRewardPosition is reset to 0 before each play.
        AppConfig.lastRewardPosition = 0
        rewardVideoPresenter?.show(param.type, activity)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showUserBalanceDialog(btnType: Int?, balance: String?, watchVideo: Boolean?, ruleLink: String?) {
        // The balance is shown with two decimals, so "1.5" becomes "1.50".
        val formattedBalance = String.format("%.2f", balance?.toFloat())
        userBalanceDialog = UserSignInBalanceDialog.show(
            activity!!,
            fragment,
            btnType,
            formattedBalance,
            watchVideo,
            ruleLink,
            signInBean?.yue_text,
            { clickType ->
                if (todayGold != null || signedFinished) {
                    // Click type 1 is withdraw and type 3 shows an interstitial; clicks are
                    // ignored until a day is picked or the sign-in is finished.
                    VerifyLogger.log("签到调用1818", clickType.toString());
                    if (clickType == 1) {
                        withdrawType = 1
                        // Marks the video as watched before it is played, so later dialogs see
                        // true even if the ad fails.
                        videoWatched = true
                        if (watchVideo == true) {
                            ADTransitionDialog.show(activity) {
                                val param = RewardVideoParam()
                                param.position = AdPosition.SIGN_IN_BALANCE
                                param.type = 20020
                                playRewardVideo(param)
                            }
                        } else {
                            VerifyLogger.log("签到调用2929", clickType.toString());
                            // A finished sign-in has nothing to sign, so the withdrawal starts
                            // directly; otherwise today's day is signed after a 600 ms delay.
                            if (signedFinished) {
                                submitWithdraw()
                            } else {
                                GlobalScope.launch {
                                    delay(600)
                                    viewModel.signDay(todayGold?.day.toString())
                                }
                            }
                        }
                    } else if (clickType == 3) {
                        showInterstitialAd()
                    }
                }
            },
            { closeType ->
                VerifyLogger.log("签到调用1919", btnType.toString());
                // Close type 1 while the sign-in is unfinished reopens the dialog with the
                // remaining balance, button type 2 without the permission and 3 with it, and the
                // video forced on; a null signed_finish does nothing.
                if (closeType == 1) {
                    if (signInBean?.signed_finish == false) {
                        if (activity != null) {
                            val permission = if (!PermissionChecker.isPermissionGranted(activity!!)) 2 else 3
                            val shengyu = withdrawInfo?.shengyu_money ?: "0.00"
                            showUserBalanceDialog(permission, shengyu, true, ruleLink)
                        }
                    }
                } else if (closeType == 2 || closeType == 3) {
                    showInterstitialAd()
                }
            })
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPartWithdrawDialog(money: String?) {
        PartWithdrawDialog.show(activity, money, withdrawInfo?.jrqdsy_money) {
            // Button type 1 if no video was watched, else 2 without the permission and 3 with it;
            // for example watched with the permission granted gives 3.
            val permission = if (!videoWatched) 1 else if (!PermissionChecker.isPermissionGranted(activity!!)) 2 else 3
            VerifyLogger.log("签到调用1717", "$permission  $signedFinished  $videoWatched")
            // After a finished sign-in the video follows jlsp_num being 1; during the daily
            // sign-in it is always required.
            val isVideo = if (signedFinished) withdrawInfo?.jlsp_num == 1 else true
            VerifyLogger.log("签到调用4848", isVideo.toString())
            val shengyu = withdrawInfo?.shengyu_money ?: "0.00"
            showUserBalanceDialog(permission, shengyu, isVideo, ruleUrl)
        }
    }

    private fun startCaptcha() {
        // AppConfig.captchaShowing is set to true before the listener exists or a captcha id is
        // checked, so it is set even when no captcha starts.
        AppConfig.captchaShowing = true
        // The listener is built once and reused, and it reads withdrawInfo when called, so it
        // always works on the current withdrawal.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    VerifyLogger.log(tag, "Guide 8874 onClose 用户关闭验证码 ")
                    // Any close other than a successful verification falls back to an
                    // interstitial.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        showInterstitialAd()
                    }
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        VerifyLogger.log(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        VerifyLogger.log(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        VerifyLogger.log(tag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    VerifyLogger.log(tag, "YiDunVerify code = $code msg = $msg")
                    showInterstitialAd()
                }

                override fun onReady() {
                    VerifyLogger.log(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    VerifyLogger.log(tag, "YiDunVerify result = $result msg = $msg")
                    // A non-empty validate token is sent to the server with the captcha id; an
                    // empty one reports a failure to the view model.
                    if (!TextUtils.isEmpty(validate)) {
                        VerifyLogger.log(tag, "YiDunVerify 验证成功 ")
                        if (withdrawInfo == null) return
                        VerifyLogger.log("签到调用212111", "")
                        viewModel.verifyCaptcha(validate, withdrawInfo?.captcha_id?:"")
                    } else {
                        VerifyLogger.log(tag, "YiDunVerify 验证失败 ")
                        viewModel.onCaptchaFailed()
                    }
                }
            }
        }
        val captchaId = withdrawInfo?.captcha_id
        // The server's verify_mode is compared with the enum's string form; any other value, null
        // included, selects the intelligent no-sense mode.
        val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawInfo?.verify_mode
        // Without a captcha id nothing is shown, and the flow waits at the captcha step.
        if (!TextUtils.isEmpty(captchaId)) {
            VerifyLogger.log(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(
                    if (!isModeCaptcha) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE else CaptchaConfiguration.ModeType.MODE_CAPTCHA
                )
                .listener(captchaListener)
                .timeout(10000)
                .debug(AppConfig.isDebug())
                .build(activity)
            Captcha.getInstance().init(configuration).validate()
        }
    }

    private fun checkPhonePermission() {
        val permissions = ArrayList<String>()
        if (activity == null) return
        // On Android 11 (API 30) and above READ_PHONE_NUMBERS is requested; below that,
        // READ_PHONE_STATE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE
        try {
            if (ContextCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With the permission already granted, identity is verified at once; the token and access
        // code go to the server only if the activity is still alive.
        if (permissions.isEmpty()) {
            if (activity == null) return
            VerifyManager.getInstance().verifyIdentity(activity!!, { token, accessCode ->
                VerifyLogger.log("签到调用33333333", "")
                if (activity?.isDestroyed == false) {
                    viewModel.verifyPhone(token, accessCode)
                }
            }, tag)
        } else {
            VerifyLogger.log("签到调用1414", "")
            // Does nothing if registerLaunchers was never called; the result arrives in
            // onPermissionResult.
            permissionLauncher?.launch(permissions.toTypedArray())
        }
    }

    /**
     * Returns without reporting if no activity is bound; otherwise the caller gets code 3 both
     * when the ad closes and when it fails.
     */
    private fun showInterstitialAd() {
        val activity = activity ?: return

        val presenter = InterFullSinglePresenter.getInstance(activity)
        val listener = object : FullScreenAdListener {
            override fun onAdShow() {}

            override fun onAdError() {
                resultCallback?.invoke(3)
            }

            override fun onAdClose() {
                resultCallback?.invoke(3)
            }
        }
        presenter.show(10007, listener, activity)
    }

    /**
     * A passing captcha clears the captcha flag and resubmits; withdrawType is already 2 here, so
     * this sends the second-step request.
     */
    private fun onCaptchaResult(result: YiDunVerifyModel.Result) {
        if (activity?.isDestroyed == true) return
        VerifyLogger.log("签到调用1616", "")
        if (result.result == true) {
            val info = withdrawInfo ?: return
            info.is_verify_captcha = false
            submitWithdraw()
        } else {
            ToastHelper.show("验证失败，请重新验证!")
        }
    }

    /**
     * The grant map is not read, so identity verification runs whether or not the permission was
     * granted.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun onPermissionResult(map: Map<String, Boolean>) {
        VerifyLogger.log("签到调用11", "")
        VerifyManager.getInstance().verifyIdentity(activity!!, { token, accessCode ->
            VerifyLogger.log("签到调用222222", "")
            if (activity?.isDestroyed == false) {
                viewModel.verifyPhone(token, accessCode)
            }
        }, tag)
    }

    /**
     * A null bean counts as failure and shows an interstitial.
     */
    private fun onWithdrawResult(success: Boolean?, bean: NewerSignInWithdrawResultBean?) {
        if (activity?.isDestroyed == true) return

        VerifyLogger.log("签到调用2020", "$success  $withdrawType");
        if (success == true) {
            // Step 1 succeeded: the stage moves to 2, then either a captcha runs first or the
            // second request is sent after one second.
            if (withdrawType == 1) {
                withdrawType = 2
                // The captcha is skipped only for today's first entry with no video watched and a
                // money value of 0.01; for example money "0.01", today 1 and videoWatched false
                // sends the second request without a captcha.
                val skipCaptcha = todayGold?.today == 1 && !videoWatched && withdrawInfo?.money?.toFloat() == 0.01f
                if (!skipCaptcha && withdrawInfo?.is_verify_captcha == true) {
                    VerifyLogger.log("签到调用221", "");
                    startCaptcha()
                } else {
                    VerifyLogger.log("签到调用4343", "");
                    GlobalScope.launch {
                        delay(1000)
                        VerifyLogger.log("签到调用45545", "");
                        viewModel.withdraw(withdrawInfo?.money?:"", withdrawInfo?.type?:"", withdrawInfo?.withdraw_id.toString(), withdrawType.toString(), "2")
                    }
                }
            } else if (withdrawType == 2) {
                if (activity?.isDestroyed == true) return

                Log.e("xiaoming","提现成功---")
                // Step 2 succeeded: the caller gets code 1, then a remaining balance of zero or
                // less shows the withdraw-all dialog, while any remainder shows the part-withdraw
                // dialog with the amount returned by the server.
                resultCallback?.invoke(1)
                val shengyu = withdrawInfo?.shengyu_money ?: "0"
                if (shengyu.toFloat() <= 0) {
                    showWithdrawAllDialog(withdrawInfo?.money)
                } else {
                    showPartWithdrawDialog(bean?.money.toString())
                }
            }
        } else {
            showInterstitialAd()
        }
    }

    /**
     * Adapts the LiveData value to onWithdrawResult, treating a null bean as a failed request.
     */
    private fun onWithdrawResultChanged(bean: NewerSignInWithdrawResultBean?) {
        VerifyLogger.log("签到调用2424", "$bean")
        onWithdrawResult(bean != null, bean)
    }

    private fun onSecondWithdrawInfoChanged(bean: NewerSecondSignInWithdrawInfoBean?) {
        VerifyLogger.log("签到调用2525", "$bean")
        bean?.let { applyWithdrawInfo(it) }
    }

    /**
     * On success the phone flag is cleared and the chain resumes; on failure phone verification is
     * started again with the same tag.
     */
    private fun onPhoneVerifyResult(verified: Boolean) {
        if (activity?.isDestroyed == true) return
        VerifyLogger.log("签到调用1515", "$verified")
        if (verified) {
            if (withdrawInfo == null) return
            ToastHelper.show("手机号认证成功")
            withdrawInfo?.is_verify_phone = false
            submitWithdraw()
        } else {
            VerifyManager.getInstance().verifyPhone(activity!!, false, tag)
        }
    }

    private fun onCaptchaErrorResult(result: YiDunVerifyErrorBean.Result?) {
        if (activity?.isDestroyed == true) return
        result?.let {
            // When the server reports that verification is out, the captcha instance is destroyed,
            // and any text it sends is shown as a toast.
            if (it.captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                ToastHelper.show(it.captcha_verify_out_text.toString())
            }
        }
    }

    /**
     * Delivered on the main thread, so dialogs and ads can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuthEvent(event: CloseMessageAuthEvent?) {
        if (activity?.isDestroyed == true) return
        if (event != null && event.isClose) {
            VerifyLogger.log("签到调用2323", "");
            showInterstitialAd()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerifyEvent?) {
        if (activity?.isDestroyed == true) return
        // Only events carrying this helper's tag count, so verifications started by other callers
        // do not resume this withdrawal.
        if (event != null && TextUtils.equals(tag, event.tag)) {
            VerifyLogger.log("签到调用3434", "");
            withdrawInfo?.is_verify_phone = false
            submitWithdraw()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (activity?.isDestroyed == true) return

        // Both sign-in ad positions end in a withdrawal: the sign-in ad closes its dialog and
        // submits, and the balance ad either submits or first signs today's day.
        when (event?.position) {
            AdPosition.NEWER_SIGN_IN -> {
                newerSignInDialog?.dismiss()
                VerifyLogger.log("签到调用3535", "");
                submitWithdraw()
            }
            AdPosition.SIGN_IN_BALANCE -> {
                // Same guard as the balance dialog click: a balance video event before a day is
                // picked is ignored.
                if (todayGold == null && !signedFinished) return
                userBalanceDialog?.dismiss()
                VerifyLogger.log("签到调用3636", "");
                if (signedFinished) {
                    submitWithdraw()
                } else {
                    viewModel.signDay(todayGold?.day.toString())
                }
            }
        }
    }

    /**
     * registerForActivityResult must be called before the fragment is started, so this belongs in
     * the fragment's creation; without it the permission branch in checkPhonePermission launches
     * nothing.
     */
    fun registerLaunchers(fragment: Fragment) {
        permissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            onPermissionResult(map)
        }
    }

    /**
     * A failed bind leaves bind_ali false, so the next submitWithdraw tries binding again.
     */
    override fun onBindFailed(msg: String) {
        if (activity?.isDestroyed == true) return
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
        showInterstitialAd()
    }

    /**
     * Binding is refreshed only when the activity or fragment changes, and only then is the
     * callback replaced. The bean is always stored, so showDialog false just updates the data.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showSignIn(activity: Activity?, fragment: Fragment?, bean: NewerSevenSignInBean?, showDialog: Boolean, callback: ((Int) -> Unit)?) {
        if (this.activity != activity) {
            VerifyLogger.log("签到调用22", "");
            this.activity = activity
            this.fragment = fragment
            this.resultCallback = callback
            this.onBindStateChanged(true)
        } else if (this.fragment != fragment) {
            VerifyLogger.log("签到调用44", "");
            this.fragment = fragment
            this.resultCallback = callback
            this.onBindStateChanged(false)
        }
        this.signInBean = bean
        if (this.activity?.isDestroyed == true) return

        if (!showDialog) return

        // Withdrawal data and rule link are taken from the bean only when a dialog is shown.
        this.withdrawInfo = bean?.tx_daata
        this.ruleUrl = bean?.txgz_url
        if (bean?.signed_finish == true) {
            val shengyu = withdrawInfo?.shengyu_money ?: "0.00"
            // Nothing is left to withdraw when the remainder is zero or less, so only a toast is
            // shown.
            if (shengyu.toFloat() <= 0) {
                ToastHelper.show("签到余额已全部提现")
            } else {
                signedFinished = true
                withdrawType = 1
                val isVideo = withdrawInfo?.jlsp_num == 1
                showUserBalanceDialog(withdrawType, shengyu, isVideo, ruleUrl)
            }
        } else {
            signedFinished = false
            // Only today's entry that is not yet signed (is_signed 0) opens the dialog; if there
            // is none, nothing is shown.
            val dailyGold = bean?.daily_gold?.filter { it.is_today == true && it.is_signed == 0 }
            if (dailyGold.isNullOrEmpty()) return

            VerifyLogger.log("签到调用55", "");
            newerSignInDialog = NewerSignInDialog.show(this.activity!!, bean, { gold ->
                todayGold = gold
                // Picking a day starts a new withdrawal at step 1 with no video watched.
                withdrawType = 1
                videoWatched = false
                val isVideo = todayGold?.jlsp_num == 1
                var isShow = false
                if (isVideo) {
                    // Uses the server's text if present, otherwise builds a title from today's
                    // money.
                    var videoTitle = signInBean?.gdydz_qiandao_text1
                    if (TextUtils.isEmpty(videoTitle)) {
                        videoTitle = "${todayGold?.money}元现金马上到账"
                    }

                    when {
                        // The feature switch picks the ad: a rewarded video when it is off or
                        // overridden, a full-screen ad when it is the alternative, and no ad
                        // otherwise.
                        !FeatureSwitch.isEnabled("zfbqdmrscksp") || FeatureSwitch.isOverride("zfbqdmrscksp") -> {
                            isShow = true
                            VerifyLogger.log("签到调用6060", "")
                            ADTransitionDialog.show(this.activity, videoTitle) {
                                VerifyLogger.log("签到调用6161", "")
                                val param= RewardVideoParam()
                                param.position = AdPosition.NEWER_SIGN_IN
                                param.type = 20010
                                playRewardVideo(param)
                            }
                        }
                        FeatureSwitch.isAlternative("zfbqdmrscksp") -> {
                            isShow = true
                            VerifyLogger.log("签到调用66", "")
                            ADTransitionDialog.show(this.activity, videoTitle) {
                                val presenter = FullScreenPresenter.getInstance(this.activity!!)
                                val listener = object: FullScreenAdListener {
                                    override fun onAdShow() {}

                                    override fun onAdError() {
                                        showInterstitialAd()
                                    }

                                    override fun onAdClose() {
                                        VerifyLogger.log("签到调用77", "")
                                        // Closing the full-screen ad posts the same event
                                        // onWatchVideoEvent handles for the sign-in position, so
                                        // both ad types meet in submitWithdraw.
                                        EventBus.getDefault().post(WatchVideoEvent("", AdPosition.NEWER_SIGN_IN))
                                    }
                                }
                                presenter.show(1053, listener, this.activity!!)
                            }
                        }
                    }
                }

                // When no ad branch ran, the withdrawal is submitted directly.
                if (!isShow) {
                    VerifyLogger.log("签到调用88", "");
                    submitWithdraw()
                }
            }) {
                // Closing the sign-in dialog without picking a day shows an interstitial.
                VerifyLogger.log("签到调用8080", "")
                showInterstitialAd()
            }
        }
    }

    override fun onBindSuccess() {
        if (activity?.isDestroyed == true) return
        ToastHelper.show("绑定支付宝成功")
        if (withdrawInfo == null) return
        // Clearing the bind gate before resubmitting lets submitWithdraw move on to phone
        // verification; the caller gets code 2 first.
        signInBean?.bind_ali = true
        VerifyLogger.log("签到调用2828", "")
        resultCallback?.invoke(2)
        submitWithdraw()
    }
}
