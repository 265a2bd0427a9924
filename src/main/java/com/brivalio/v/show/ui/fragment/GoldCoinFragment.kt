/*
 * Runs a gold-coin withdrawal page. It shows coin items in a three-column grid and keeps the
 * chosen item's id, amount, captcha id, verify mode and phone-verify flag in fields. A pay click
 * checks the selection, the balance and the remaining pay count, and makes sure the chosen WeChat
 * or Alipay account is bound. It then goes through dispatchVerify to a captcha, a phone verify or
 * straight to requestPayment. Observers in createObserver carry results back, either paying or
 * reselecting the first item. Throughout, loginState true means WeChat and false means Alipay.
 */
package com.brivalio.v.show.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.GoldCoinAdapter
import com.brivalio.v.show.databinding.FragmentGoldCoinBinding
import com.brivalio.v.show.viewmodel.RedPaperViewModel
import unnamed.AuthHelper
import unnamed.VerifyLogger
import unnamed.VerifyManager
import unnamed.WechatHelper
import unnamed.SpHelper
import unnamed.MessageHelper

class GoldCoinFragment : BaseDbFragment<RedPaperViewModel, FragmentGoldCoinBinding>() {
    /**
     * Copied from the selected item (isVerifyPhone == 1); after a passed check it decides whether
     * phone verification still follows.
     */
    private var verifyPhone = false
    private var captchaListener: CaptchaListener? = null
    /**
     * Set from every non-empty redPaperResult, not per item; when true, every pay goes to the
     * captcha first.
     */
    private var verifyCaptcha = false

    private var money = 0.0
    /**
     * Remembers that the previous selection was under 0.3, so updateVerifyState can reset the
     * channel when the user moves to a larger item.
     */
    private var lowMoney = false

    /**
     * With phone true, the permission is already granted and the verify UI is shown directly; with
     * phone false, verifyPhone runs instead and first is passed through.
     */
    private fun startPhoneVerify(phone: Boolean, first: Boolean) {
        val activity = activity ?: return

        if (phone) {
            VerifyManager.getInstance().showVerify(activity)
            return
        }

        // permissionRequested makes the silent reward verify start at most once per fragment
        // instance; one after a permission request (first true) always starts.
        if (first || !permissionRequested) {
            VerifyManager.getInstance().verifyPhone(activity, first, logTag)
            permissionRequested = true
        }
    }

    /**
     * The selected item's captchaId and verifyMode are read here, and results go to
     * captchaListener, so initData must have built the listener first. Any verifyMode other than
     * exactly MODE_CAPTCHA yields the no-sense mode.
     */
    private fun startCaptcha() {
        val configurationBuilder = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(
                if ("MODE_CAPTCHA" == verifyMode)
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA
                else
                    CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .timeout(10000)
            .debug(AppConfig.isDebug())

        // validate starts the check; its outcome is reported only through captchaListener.
        val captcha = Captcha.getInstance().init(configurationBuilder.build(mActivity))
        captcha.validate()
    }

    /**
     * Both branches end in startPhoneVerify with first true: directly when granted, or from the
     * launcher callback after the request.
     */
    private fun checkPhonePermission() {
        val activity = activity ?: return
        // Clearing this flag before verification lets the next loginStateEvent call
        // requestPayment.
        SpHelper.putBoolean("IS_RED_PAPER_WITH_DRAW", false)
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startPhoneVerify(true, true)
            return
        }
        // The launcher result calls startPhoneVerify(false, true) whether or not permission was
        // granted; denial only adds a tip.
        permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * The captcha takes priority over phone verification; after it, the verifyResult observer
     * sends a pass on to checkPhonePermission or requestPayment.
     */
    private fun dispatchVerify() {
        when {
            verifyCaptcha -> startCaptcha()
            verifyPhone -> checkPhonePermission()
            else -> requestPayment()
        }
    }

    /**
     * Items under 0.3 force Alipay and disable withdrawal. For example, going from 0.1 to 1.0 sets
     * loginState false twice, while going from 1.0 to 2.0 leaves the chosen channel as it was.
     */
    private fun updateVerifyState(money: Double) {
        if (money < 0.3) {
            mViewModel.loginState.value = false
            mViewModel.withdrawEnabled.value = false
            lowMoney = true
        } else {
            if (lowMoney) {
                mViewModel.loginState.value = false
            }
            mViewModel.withdrawEnabled.value = true
            lowMoney = false
        }
    }

    private val goldCoinAdapter: GoldCoinAdapter by lazy { GoldCoinAdapter() }
    /**
     * Shared with startPhoneVerify; once true, startup calls with first false no longer start a
     * verify.
     */
    private var permissionRequested = false
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * The channel argument is "1" for WeChat (loginState true) and "2" otherwise, including when
     * loginState is null.
     */
    private fun requestPayment() {
        mViewModel.withdraw(
            "2", selectedId, if (mViewModel.loginState.value == true) "1" else "2", ""
        )
        // Clearing the key makes the next redPaperResult rebuild the grid and reselect its first
        // item, even if the list is unchanged.
        lastYbListKey = ""
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvRedPaper.init(GridLayoutManager(context, 3), goldCoinAdapter, false)
        // Copies the tapped item's fields into the selection state, then keeps exactly one item
        // marked as selected.
        goldCoinAdapter.setOnItemClickListener { _, _, position ->
            val data = goldCoinAdapter.data
            selectedId = data[position].id.toString()
            money = data[position].money
            captchaId = data[position].captchaId
            verifyMode = data[position].verifyMode
            verifyPhone = data[position].isVerifyPhone == 1
            updateVerifyState(data[position].money)

            for (index in data.indices) {
                data[index].setSelect(false)
            }

            data[position].setSelect(true)
            goldCoinAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Bound to the layout through mDatabind.click in initView.
     */
    inner class ClickHandler {
        fun selectAlipay() {
            mViewModel.loginState.value = false
        }

        fun selectWechat() {
            mViewModel.loginState.value = true
        }

        /**
         * The checks run in order: no selection does nothing silently, then balance, then the
         * daily pay count, then account binding for the chosen channel.
         */
        fun onPayClick() {
            if (TextUtils.isEmpty(selectedId)) return

            // For example, with money 1.5 and ybToYuan 1.2, the pay is refused with a toast.
            if (money > ybToYuan) {
                MessageHelper.showToast("元宝不足")
                return
            }

            if (payNum <= 0) {
                MessageHelper.showToast("今日付款次数超过限制，请明日再来！")
                return
            }

            if (mViewModel.loginState.value ?: false) {
                // Binding is needed only when neither the stored success flag nor the shared bound
                // state is true; a bind attempt ends this click without paying.
                if (!SpHelper.getBoolean("IS_SUCCESS_WECHAT", false)) {
                    if (appViewModel().wechatBound.value != true) {
                        WechatHelper.get().bind(activity)
                        return
                    }
                }
                dispatchVerify()
                return
            }

            if (!SpHelper.getBoolean("IS_SUCCESS_ALIPAY", false)) {
                if (appViewModel().alipayBound.value != true) {
                    mViewModel.alipayAuth()
                    return
                }
            }
            dispatchVerify()
        }
    }

    /**
     * Both are refreshed from each non-empty redPaperResult and default to zero, so payNum 0
     * blocks paying until data arrives.
     */
    private var ybToYuan = 0.0
    private var payNum = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Any result other than true, including null, shows the failure toast.
        mViewModel.verifyResult.observe(viewLifecycleOwner) {
            if (it.result == true) {
                if (verifyPhone) {
                    checkPhonePermission()
                } else {
                    requestPayment()
                }
            } else {
                MessageHelper.showToast("验证失败")
            }
        }
        appViewModel().redPaperResult.observeInFragment(this) {
            if (isFragmentInvalid()) return@observeInFragment
            // An empty list leaves every field and the texts from the previous result untouched.
            val hasRows = it.getLList().getUserYbList().isNotEmpty()
            if (!hasRows) return@observeInFragment

            val vm = mViewModel
            verifyCaptcha = it.isVerifyCaptcha()
            vm.userGoldNumText.value = it.getUserYbNum()
            vm.goldToYuanText.value = "≈" + it.getYbToYuan() + "元"
            vm.glGuiZeUrl.value = it.getYbGuiZeUrl()

            ybToYuan = it.getYbToYuan().toDouble()
            payNum = it.getPayNum2()

            // The list's toString is used as a change key, so an identical result does not reset
            // the user's current selection.
            val key = it.getLList().getUserYbList().toString()
            if (lastYbListKey != key) {
                lastYbListKey = key
                goldCoinAdapter.setList(it.getLList().getUserYbList())

                // Assumes setList keeps the list order, so the first adapter item and the first
                // list element are the same entry.
                val firstItem = goldCoinAdapter.data.get(0)
                firstItem.setSelect(true)
                goldCoinAdapter.notifyDataSetChanged()

                val highlightedItem = it.getLList().getUserYbList().get(0)
                selectedId = highlightedItem.id.toString()
                money = highlightedItem.money
                captchaId = highlightedItem.captchaId
                verifyMode = highlightedItem.verifyMode
                verifyPhone = highlightedItem.isVerifyPhone == 1
                updateVerifyState(highlightedItem.money)
            }
        }

        // Exchanges the WeChat auth code for a token through the view model.
        appViewModel().wechatAuthCode.observeInFragment(this) {
            if (isFragmentInvalid()) return@observeInFragment
            mViewModel.requestWechatToken(
                "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET",
                it,
                "authorization_code"
            )
        }

        // Each login message is handed to AuthHelper together with the hosting activity.
        mViewModel.loginMessage.observe(viewLifecycleOwner) {
            if (isFragmentInvalid()) return@observe
            AuthHelper.get().login(it, activity)
        }
        appViewModel().loginEvent.observeInFragment(this) {
            if (isFragmentInvalid()) return@observeInFragment
            mViewModel.loginByThird(it.getOpenId(), it.getUnionId(), it.getNickname())
        }
        appViewModel().yiDunAuthEvent.observeInFragment(this) {
            if (isFragmentInvalid()) return@observeInFragment
            mViewModel.submitYiDunToken(it.getToken(), it.getAccessToken())
        }

        appViewModel().loginStateEvent.observeInFragment(this) {
            // While IS_RED_PAPER_WITH_DRAW is true, loginStateEvent values are ignored so they do not
            // start a second payment.
            if (SpHelper.getBoolean("IS_RED_PAPER_WITH_DRAW", false)) return@observeInFragment
            requestPayment()
        }
    }

    override fun initData() {
        // Guards against building a second listener when initData runs again on the same instance.
        if (captchaListener != null) return
        captchaListener = object : CaptchaListener {
            override fun onReady() {
                VerifyLogger.log(logTag, "YiDunVerify onReady")
            }

            override fun onValidate(result: String, validate: String, message: String) {
                VerifyLogger.log(
                    logTag,
                    "YiDunVerify result = " + result + " validate = " + validate + " msg = " + message
                )

                // The token is submitted even when validate is empty; only the log and the toast
                // depend on its emptiness.
                mViewModel.submitCaptcha(validate, captchaId)
                if (!TextUtils.isEmpty(validate)) {
                    VerifyLogger.log(logTag, "YiDunVerify 验证成功 ")
                    return
                }

                VerifyLogger.log(logTag, "YiDunVerify 验证失败 ")
                MessageHelper.showToast("验证失败")
            }

            override fun onError(code: Int, message: String) {
                VerifyLogger.log(logTag, "YiDunVerify code = " + code + " msg = " + message)
            }

            // Close events are only logged; none of them changes state or triggers a payment.
            override fun onClose(closeType: Captcha.CloseType) {
                when (closeType) {
                    Captcha.CloseType.USER_CLOSE -> VerifyLogger.log(
                        logTag,
                        "YiDunVerify onClose 用户关闭验证码 "
                    )

                    Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> VerifyLogger.log(
                        logTag,
                        "YiDunVerify onClose 校验通过，流程自动关闭 "
                    )

                    Captcha.CloseType.TIP_CLOSE -> VerifyLogger.log(
                        logTag,
                        "YiDunVerify onClose loading关闭"
                    )

                    else -> {}
                }
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ClickHandler()
        mDatabind.vm = mViewModel

        // Registration has to happen here, before the fragment is started, as the Activity Result
        // API requires; denial still continues to verification.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) {
                MessageHelper.showToast("缺少该权限可能导致一键验证失败!")
            }
            startPhoneVerify(false, true)
        }

        // When the permission is already granted, a quiet verify is started once per instance at
        // page creation.
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startPhoneVerify(false, false)
        }

        initRecyclerView()
    }






    private val logTag = "GoldCoinFragment"

    /**
     * Holds the toString of the last list shown; requestPayment resets it to force a refresh.
     */
    private var lastYbListKey = ""

    private var selectedId = ""

    private var captchaId = ""

    private var verifyMode = ""

    override fun layoutId(): Int = R.layout.fragment_gold_coin

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared captcha would otherwise keep this page's activity and listener.
        Captcha.getInstance().destroy()
    }
}
