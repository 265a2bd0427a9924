/*
 * Runs a withdraw screen: a three-column grid of withdraw tiers, where selecting a tier copies its
 * rules into fragment fields and view-model LiveData. onWithdrawClick then walks a chain of gates
 * before tryWithdraw and requestWithdraw call mViewModel.withdraw: tier unlocked, amount within
 * balance, pay count left, payment account bound, video quota met, captcha, then phone
 * verification. Captcha and phone verification are asynchronous, so observers in createObserver
 * resume the chain when their results arrive. Reward-video outcomes come back over EventBus as
 * DpRewardEvent and change the unlock state, the local video count or the gold refresh flag.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.RedPaperAdapter
import com.brivalio.v.show.databinding.FragmentRedPaperBinding
import com.brivalio.v.show.ui.dialog.AddWithDrawNumDialog
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoginManager
import unnamed.MessageHelper
import unnamed.SpHelper
import unnamed.VerifyLogger
import unnamed.VerifyManager
import unnamed.WechatManager

class RedPaperFragment : BaseDbFragment<RedPaperViewModel,FragmentRedPaperBinding>() {
    /**
     * Makes the silent phone-verify call in startPhoneVerify run at most once; a call with showTip
     * set ignores it.
     */
    private var loginDialogShown = false
    /**
     * Set when the selected tier's money was below 0.3, so the next tier at or above it resets
     * loginState.
     */
    private var lowBalance = false
    /**
     * Videos counted toward the selected tier's needVideo quota; a tier click only ever raises it,
     * and ADD_WITHDRAW_NUM events increment it.
     */
    private var dayVideoCount = 0
    /**
     * Server flag from redPaperResult; a captcha is shown only when it is set and captchaId is
     * non-empty.
     */
    private var verifyCaptcha = false
    private var withdrawToday = false
    private var verifyPhone = false
    /**
     * Videos required for the selected tier; zero disables the video gate in tryWithdraw.
     */
    private var needVideo = 0
    /**
     * Created once in initData and passed to every captcha configuration built in showCaptcha.
     */
    private var captchaListener : CaptchaListener? = null
    /**
     * Remaining payment count from the server; zero or less blocks withdrawal with a toast.
     */
    private var payNum = 0

    /**
     * 权限请求结果回调
     */
    private lateinit var permissionLauncher : ActivityResultLauncher<String>



    /**
     * Final step of every withdraw path: it sends the selected tier to the view model with
     * loginType 1 when loginState is true and 2 otherwise.
     */
    private fun requestWithdraw() {
        val loginType = if (mViewModel.loginState.value == true) 1 else 2
        val randomType = if (withdrawType=="random") "random" else ""
        mViewModel.withdraw("1",withdrawId,loginType.toString(),randomType)
        // Clearing the key makes the next redPaperResult rebuild the list and reselect the first
        // tier, even when the list text has not changed.
        lastGoldListKey = ""
    }

    /**
     * The listener's onValidate receives the result and hands the validate token to
     * mViewModel.submitCaptcha; verifyResult then continues the chain.
     */
    private fun showCaptcha() {
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(if (verifyMode == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(captchaListener)
            .size("small")
            .timeout(10000L)
            .debug(AppConfig.isDebug())
            .build(mActivity)
        val captcha = Captcha.getInstance().init(configuration)
        captcha.validate()
    }

    /**
     * Saves the IS_RED_PAPER_WITH_DRAW flag before verifying, so a later loginStateEvent of true
     * can resume the withdraw.
     */
    private fun checkPhonePermission() {
        activity?.let { context ->
            SpHelper.putBoolean("IS_RED_PAPER_WITH_DRAW",true)
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // 有权限则直接发起验证
                startPhoneVerify(true,true)
            } else {
                // 没有权限则申请权限
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    /**
     * With isVerify set, it shows the verify UI directly; otherwise it calls verifyPhone, but a
     * call without showTip runs only until loginDialogShown is set.
     */
    private fun startPhoneVerify(isVerify: Boolean,showTip:Boolean) {
        activity?.let { context ->
            if (isVerify) {
                VerifyManager.getInstance().showVerify(context)
            } else if (showTip || !loginDialogShown) {
                VerifyManager.getInstance().verifyPhone(context,showTip,tag)
                loginDialogShown = true
            }
        }
    }

    /**
     * A locked tier shows its own explText only when that text is the fixed unlock-tomorrow
     * message, and the generic unlock label otherwise.
     */
    private fun updateWithdrawButton() {
        if (mViewModel.canWithdrawNow.value == false) {
            mViewModel.withdrawBtnText.value = if (explText == "明日登录解锁") explText else "立即解锁提现"
        } else {
            mViewModel.withdrawBtnText.value = "去提现"
        }
    }

    /**
     * Assumes the context is an Activity. No listener is set here; the outcome is handled in
     * onDpRewardEvent, which filters on the same 16000 type.
     */
    private fun loadRewardAd(type: Int) {
        context?.let {
            val ad = RewardVideoPresenter.getInstance(it as Activity)
            ad.setParams(type,"", "")
            ad.setListener(null)
            ad.show(16000, it)
        }
    }

    /**
     * Tiers under 0.3 disable withdrawal; for example 0.2 disables it and 0.5 enables it again,
     * also setting loginState to false because the previous tier was low.
     */
    private fun updateBalanceState(money: Double) {
        if (money < 0.3) {
            mViewModel.loginState.value = false
            mViewModel.withdrawEnabled.value = false
            lowBalance = true
        } else {
            if (lowBalance) {
                mViewModel.loginState.value = false
            }
            mViewModel.withdrawEnabled.value = true
            lowBalance = false
        }
    }

    private var selectedMoney = 0.0
    /**
     * Parsed from goldToYuan in redPaperResult and compared against selectedMoney to detect an
     * insufficient balance.
     */
    private var goldToYuan = 0.0
    private val redPaperAdapter: RedPaperAdapter by lazy { RedPaperAdapter() }
    private val tag = "RedPaperFragment"

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvRedPaper.init(GridLayoutManager(context, 3),redPaperAdapter,false)
        // Copies the clicked tier's rules into the same fields that redPaperResult fills for the
        // first tier, so both paths must stay in step.
        redPaperAdapter.setOnItemClickListener { _, _, position ->
            val data = redPaperAdapter.data
            withdrawId = data[position].withdrawId
            withdrawType = data[position].type
            selectedMoney = data[position].money
            mViewModel.canWithdrawNow.value = data[position].showMoney
            explText = data[position].explText
            verifyPhone = data[position].isVerifyPhone == 1
            captchaId = data[position].captchaId
            verifyMode = data[position].verifyMode
            // Keeps a higher local count: with 4 videos counted locally and a tier whose dayVideo
            // is 3, the count stays at 4.
            if (dayVideoCount <= data[position].dayVideo) {
                dayVideoCount = data[position].dayVideo
            }
            needVideo = data[position].needVideo
            updateWithdrawButton()
            updateBalanceState(data[position].money)
            // Only one tier is selected at a time; the whole list is redrawn to move the
            // highlight.
            data.forEach { it.select = false }
            data[position].select = true
            redPaperAdapter.notifyDataSetChanged()
        }
    }

    private fun tryWithdraw() {
        // Integer division: with 2 videos and needVideo 3, 2/3 is 0, so the add-count dialog
        // appears; with 3 of 3 the chain moves on.
        if (needVideo != 0 && dayVideoCount / needVideo < 1) {
            activity?.let {
                XPopup.Builder(it).also { popup ->
                    popup.hasShadowBg(true)
                    AddWithDrawNumDialog(it, dayVideoCount, needVideo).also { dialog ->
                        popup.asCustom(dialog).show()
                    }
                }
            }
        } else if (verifyCaptcha && !TextUtils.isEmpty(captchaId)) {
            // After a successful captcha, verifyResult can still lead to phone verification when
            // the tier requires it.
            showCaptcha()
        } else if (verifyPhone) {
            checkPhonePermission()
        } else {
            requestWithdraw()
        }
    }

    /**
     * Captcha id of the selected tier; an empty value skips the captcha step.
     */
    private var captchaId:String = ""

    private var verifyMode = ""

    /**
     * Text of the last applied gold list, compared so that repeated results with the same list
     * keep the user's current selection.
     */
    private var lastGoldListKey = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        //验证成功
        mViewModel.verifyResult.observe(viewLifecycleOwner, Observer {
            // A passed captcha resumes the same order as tryWithdraw: phone verification if the
            // tier needs it, otherwise the withdraw request.
            if (it.result == true){
                if (verifyPhone){
                    checkPhonePermission()
                }else{
                    requestWithdraw()
                }
            }else{
                MessageHelper.showToast("验证失败")
            }
        })
        //红包列表信息
        appViewModel().redPaperResult.observeInFragment(this, Observer {
            // An empty gold list leaves every field and the grid unchanged.
            if (!isFragmentInvalid()){
                if (it.lList.userGoldList.isNotEmpty()) {
                    verifyCaptcha = it.isVerifyCaptcha
                    mViewModel.goldToYuanText.value = it.goldToYuan
                    goldToYuan = it.goldToYuan.toDouble()
                    mViewModel.userGoldNumText.value = "≈" + it.userGoldNum + "个"
                    mViewModel.glGuiZeUrl.value = it.glGuiZeUrl
                    //今日提现文案展示
                    mViewModel.tiXianTodayText.value = "今日已有${it.tiXianTaDayNum}人提现"
                    mViewModel.sjtxSwitch.value = it.sjtxSwitch
                    // Once sjtxToday is true, for example after an unlock ad, a later server value
                    // of false does not reset it.
                    if (mViewModel.sjtxToday.value != true) {
                        mViewModel.sjtxToday.value = it.sjtxToday
                    }
                    withdrawToday = it.sjtxToday
                    payNum = it.payNum1
                    // A changed list rebuilds the grid and selects the first tier; data[0] exists
                    // because the list was checked as non-empty above.
                    if (lastGoldListKey != it.lList.userGoldList.toString()) {
                        lastGoldListKey = it.lList.userGoldList.toString()

                        redPaperAdapter.setList(it.lList.userGoldList)
                        redPaperAdapter.data[0].select = true
                        redPaperAdapter.notifyDataSetChanged()
                        withdrawId = it.lList.userGoldList[0].withdrawId
                        withdrawType = it.lList.userGoldList[0].type
                        selectedMoney = it.lList.userGoldList[0].money
                        mViewModel.canWithdrawNow.value = it.lList.userGoldList[0].showMoney
                        explText = it.lList.userGoldList[0].explText
                        verifyPhone = it.lList.userGoldList[0].isVerifyPhone == 1
                        captchaId = it.lList.userGoldList[0].captchaId
                        verifyMode = it.lList.userGoldList[0].verifyMode
                        dayVideoCount = it.lList.userGoldList[0].dayVideo
                        needVideo = it.lList.userGoldList[0].needVideo
                        updateWithdrawButton()
                        updateBalanceState(it.lList.userGoldList[0].money)
                    }
                }
            }
        })
        //微信绑定
        appViewModel().wechatAuthCode.observeInFragment(this, Observer{
            if (!isFragmentInvalid()){
                // 请求AccessToken
                mViewModel.requestWechatToken("YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET",it,"authorization_code")
            }
        })
        // 监听登录信息
        mViewModel.loginMessage.observe(viewLifecycleOwner, Observer {
            if (!isFragmentInvalid()){
                LoginManager.instance.loginWithCode(it, activity)
            }
        })
        //第三方登录
        appViewModel().loginEvent.observeInFragment(this, Observer {
            if (!isFragmentInvalid()){
                mViewModel.loginByThird(it.openId,it.unionId,it.nickname)
            }
        })
        //易盾验证结果
        appViewModel().yiDunAuthEvent.observeInFragment(this, Observer {
            if (!isFragmentInvalid()){
                mViewModel.submitYiDunToken(it.token,it.accessToken)
            }
        })
        // A successful login resumes a withdraw only when checkPhonePermission set the flag
        // earlier; a failed login restarts phone verification without the tip.
        appViewModel().loginStateEvent.observeInFragment(this, Observer {
            if (isFragmentInvalid()) return@Observer
            if (it == true){
                if (SpHelper.getBoolean("IS_RED_PAPER_WITH_DRAW")){
                    requestWithdraw()
                }
            }else{
                VerifyManager.getInstance().verifyPhone(mActivity,false,tag)
            }
        })
    }

    override fun initData() {
        // The null check keeps a single listener across repeated initData calls.
        if (captchaListener == null){
            captchaListener =  object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> VerifyLogger.log(tag,"YiDunVerify onClose 用户关闭验证码 ")
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> VerifyLogger.log(tag,"YiDunVerify onClose 校验通过，流程自动关闭 ")
                        Captcha.CloseType.TIP_CLOSE -> VerifyLogger.log(tag,"YiDunVerify onClose loading关闭")
                        else -> {}
                    }
                }

                override fun onError(code: Int, msg: String) {
                    VerifyLogger.log(tag,"YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    VerifyLogger.log(tag,"YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    VerifyLogger.log(tag,"YiDunVerify result = $result validate = $validate msg = $msg")
                    // The token is submitted even when it is empty, and verifyResult decides
                    // whether the chain continues.
                    mViewModel.submitCaptcha(validate,captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        VerifyLogger.log(tag,"YiDunVerify 验证成功 ")
                    } else {
                        VerifyLogger.log(tag,"YiDunVerify 验证失败 ")
                        MessageHelper.showToast("验证失败")
                    }
                }
            }
        }
    }

    private var withdrawId = ""

    private var withdrawType = ""

    private var explText = ""


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ClickHandler()
        mDatabind.vm = mViewModel
        // EventBus throws when the same subscriber registers twice, so registration is guarded
        // here and reversed in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The launcher must be registered here before checkPhonePermission can launch it. Whether
        // the permission is granted or denied, verification starts with the tip shown.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!it){
                MessageHelper.showToast("缺少该权限可能导致一键验证失败!")
            }
            startPhoneVerify(false,true)
        }
        // With the permission already granted, a silent verify runs once when the view is set up.
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startPhoneVerify(false,false)
        }
        initRecyclerView()
    }

    /**
     * Bound to the layout via mDatabind.click; onConfirmClick and onCancelClick set loginState,
     * which picks the WeChat or the Alipay path.
     */
    inner class ClickHandler{
        fun onCancelClick() {
            mViewModel.loginState.value = false
        }

        fun onRewardAdClick( ) {
            if(!withdrawToday) {
                loadRewardAd(AdPosition.GOLD_REWARD)
            }
        }

        fun onConfirmClick() {
            mViewModel.loginState.value = true
        }

        /**
         * Gate order: tier selected, tier unlocked, amount within balance, pay count left, account
         * bound, then tryWithdraw.
         */
        fun onWithdrawClick() {
            if (TextUtils.isEmpty(withdrawId)){
                return
            }
            if (mViewModel.canWithdrawNow.value == false) {
                // A locked tier either shows the unlock-tomorrow text or plays an unlock reward
                // ad, whose event sets sjtxToday.
                if (explText == "明日登录解锁") MessageHelper.showToast(explText) else loadRewardAd(AdPosition.UNLOCK_WITHDRAW)
            } else {
                // For example, a 5.0 tier with a goldToYuan of 3.2 is refused with a toast.
                if (selectedMoney > goldToYuan) {
                    MessageHelper.showToast("红包不足")
                    return
                }
                if (payNum <= 0){
                    //超过付款次数
                    MessageHelper.showToast("今日付款次数超过限制，请明日再来！")
                    return
                }
                // The WeChat path requires a bound WeChat account and the Alipay path an
                // authorised Alipay one; a stored flag or the app view model can each confirm the
                // binding.
                if (mViewModel.loginState.value == true) {
                    if (!SpHelper.getBoolean("IS_SUCCESS_WECHAT") && appViewModel().wechatBound.value != true){
                        WechatManager.instance.bind(activity)
                    }else{
                        tryWithdraw()
                    }
                } else {
                    if (!SpHelper.getBoolean("IS_SUCCESS_ALIPAY") && appViewModel().alipayBound.value != true){
                        mViewModel.alipayAuth()
                    }else{
                        tryWithdraw()
                    }
                }
            }
        }
    }

    override fun layoutId(): Int {
        return com.brivalio.v.show.R.layout.fragment_red_paper
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread in posting order; only events with type 16000, the value
     * loadRewardAd passes, are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(dpEvent: DpRewardEvent) {
        if (isFragmentInvalid()) return
        if (mViewModel != null && dpEvent.type == 16000) {
            when (dpEvent.position) {
                AdPosition.UNLOCK_WITHDRAW -> {
                    mViewModel.sjtxToday.value = true
                    appViewModel().rewardVideoSuccess.value = true
                }
                AdPosition.ADD_WITHDRAW_NUM -> {
                    // This raises the count checked against needVideo in tryWithdraw without
                    // waiting for the server.
                    dayVideoCount++
                }
                AdPosition.GOLD_REWARD -> {
                    appViewModel().goldRefresh.value = true
                }
            }
        }
    }
}
