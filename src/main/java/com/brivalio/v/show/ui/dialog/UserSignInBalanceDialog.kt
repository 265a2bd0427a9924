/*
 * Shows a centered sign-in balance popup whose layout, button label and behaviour depend on
 * signType: 1 shows a continue button with an optional auto-jump countdown, 2 asks for a calendar
 * reminder, and 3 asks the user to come back tomorrow. Callers go through the companion's show,
 * which keeps one static reference so that a new popup dismisses the one still showing. onCreate
 * binds the layout and registers with EventBus, onShow starts the countdown and sends statistics,
 * and onDismiss unregisters. Taps arrive through the bound ClickProxy and report back to
 * clickBtnListener or closeListener with an int code.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.garrilix.common.app.AppConfig
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogUserSignInBalanceBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigCache
import unnamed.CalendarRemindHelper
import unnamed.ClickUtil
import unnamed.DensityUtil
import unnamed.LogUtil
import unnamed.PopupBuilderUtil
import unnamed.ScreenUtil
import unnamed.StatisticsHelper

@SuppressLint("ViewConstructor")
class UserSignInBalanceDialog(
    private val mActivity: Activity,
    private val fragment: Fragment?,
    private val signType: Int?,
    private val balance: String?,
    private val showClose: Boolean?,
    private val ruleUrl: String?,
    extra: String?,
    private val clickBtnListener: ((clickType: Int) -> Unit),
    private val closeListener: ((closeType: Int) -> Unit),
) : CenterPopupView(mActivity) {

    /**
     * Created in startCountDown and cleared by cancelCountDown. It stays null for types other than
     * 1 or when no auto-jump time is set, so every use goes through a safe call.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {

        /**
         * Shared by all instances and holds the last popup shown, so each call to show leaves at
         * most one of these popups showing.
         */
        private var popupView: BasePopupView? = null

        fun show(
            activity: Activity?,
            fragment: Fragment?,
            signType: Int?,
            balance: String?,
            showClose: Boolean?,
            ruleUrl: String?,
            extra: String?,
            clickBtnListener: ((clickType: Int) -> Unit),
            closeListener: ((closeType: Int) -> Unit),
        ): BasePopupView? {
            // A null or destroyed activity yields null instead of a popup, so callers must handle
            // a null return.
            activity ?: return null
            if (activity.isDestroyed) {
                return null
            }
            if (popupView?.isShow() == true) {
                popupView?.dismiss()
            }
            val builder = PopupBuilderUtil.newBuilder(activity)
            // Caps the width at the screen width less 50 dp, while the height may use the whole
            // screen.
            builder.maxWidth(ScreenUtil.getScreenWidth(activity) - DensityUtil.dpToPx(50))
            builder.maxHeight(ScreenUtil.getScreenHeight(activity))
            val view = UserSignInBalanceDialog(
                activity,
                fragment,
                signType,
                balance,
                showClose,
                ruleUrl,
                extra,
                clickBtnListener,
                closeListener
            )
            builder.asCustom(view)
            view.show()
            // Stored only after show, so the next call can find this popup and dismiss it.
            popupView = view
            return popupView
        }
    }

    private var binding: DialogUserSignInBalanceBinding? = null

    /**
     * Set by either button so that the countdown's finish path does not invoke clickBtnListener a
     * second time.
     */
    private var isBtnClicked = false

    /**
     * 倒计时结束后自动关闭弹框
     */
    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        // The configured time is in seconds, so 5 becomes 5000 ms. A missing config, a missing
        // value, or a value of zero or below disables the countdown.
        val waitMillis = AppConfigCache.appConfig?.auto_jump_time?.times(1000L) ?: 0L
        if (waitMillis <= 0) {
            return
        }
        //绑定时间view
        binding?.tvCountDownNum?.run {
            text = (waitMillis / 1000).toString() + "s自动跳转"
            visible()
        }
        // Cancels any earlier timer so that two countdowns never write to the same label.
        cancelCountDown()
        countDownTimer = object : CountDownTimer(waitMillis, 1000L) {
            override fun onFinish() {
                // The timer can outlive the popup, and once the popup is dismissed neither
                // callback touches the views or the listeners.
                if (isDismiss()) {
                    return
                }
                binding?.tvCountDownNum?.gone()
                //手动关闭弹框
                dismiss()
                cancelCountDown()
                // Only an expiry with no tap reports code 1. After a tap, the tap handler has
                // already reported its own code.
                if (!isBtnClicked) {
                    clickBtnListener.invoke(1)
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (isDismiss()) {
                    return
                }
                // A tap made between ticks ends the countdown at the next tick instead of updating
                // the label.
                if (isBtnClicked) {
                    onFinish()
                    return
                }
                binding?.tvCountDownNum?.run {
                    // Integer division truncates, so 4,999 ms left shows as 4.
                    text = (millisUntilFinished / 1000).toString() + "s自动跳转"
                }
            }
        }
        countDownTimer?.start()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    @SuppressLint("SetTextI18n")
    private fun setAmountText() {
        // The span covers index 0 only. With a balance of "12.50", only the "¥" of "¥12.50" is
        // drawn at 39 dp, and the digits keep the layout's size.
        val amountText = SpannableString("¥$balance")
        amountText.setSpan(AbsoluteSizeSpan(39, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.tvAmount?.text = amountText
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_sign_in_balance
    }

    override fun onFocusChanged(
        hasFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
        // Both focus overrides only log and pass the call on to the superclass.
        LogUtil.d("焦点状态111", "onFocusChanged  $hasFocus")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        if (event == null) {
            return
        }
        // Either outcome closes the popup and reports close code 2, the same code the close button
        // sends for signType 2.
        ToastHelper.show(if (event.isSuccess()) "已成功添加至日历" else "添加失败！")
        closeListener.invoke(2)
        dismiss()
    }

    // A closed popup stops listening, or its closeListener would run again on a later popup's
    // calendar result.
    override fun onDismiss() {
        super.onDismiss()
        EventBus.getDefault().unregister(this)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        LogUtil.d("焦点状态222", "onWindowFocusChanged  $hasWindowFocus")
    }

    override fun onCreate() {
        super.onCreate()
        // The check avoids a second registration of the same instance, which EventBus refuses with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.showClose = showClose
            it.signType = signType
            it.tvBtn.text = when (signType) {
                2 -> "提醒我"
                3 -> "明日再来"
                else -> "继续提现"
            }

            //隐藏关闭
            if (signType != 1) {
                // Reached for every signType other than 1, including null. It switches to a
                // different background with a fixed 466:73 aspect ratio, hides the rule link and
                // countdown label, and shows the second close button.
                it.ivCloseOne.gone()
                val view = it.ivBg
                view.setBackgroundResource(R.mipmap.icon_my_tomorrow_sign_balance)

                val params = view.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "466:73"
                view.layoutParams = params

                it.tvGoRule.gone()
                it.tvCountDownNum.gone()
                it.ivCloseTwo.visible()
            }

            val animation =
                AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            it.ivBtn.setAnimation(animation)

            // Hands the layout this ClickProxy through its click variable.
            it.click = ClickProxy()
        }
        setAmountText()

    }


    override fun onShow() {
        super.onShow()

        // The auto-jump countdown runs only for the continue type.
        if (signType == 1) {
            startCountDown()
        }

        if (signType != 2) {
            // Type 1 and type 3 each send their own show event, and type 2 sends none.
            StatisticsHelper.getInstance().onEvent(
                AppConfig.appContext,
                if (signType == 1) "continue_show"
                else if (signType == 3) "tomorrow_show"
                else ""
            )
        }

    }

    private var hasOpenedRule = false

    //点击
    inner class ClickProxy {
        fun onClickBtn() {
            // When ClickUtil.canClick returns false, the tap is ignored entirely.
            if (!ClickUtil.canClick()) {
                return
            }
            when (signType) {

                2 -> {
                    // Type 2 does not dismiss here. The popup closes in onSignCalendarRemindEvent
                    // when a CalendarRemindEvent arrives.
                    CalendarRemindHelper().addRemind(
                        39321,
                        mActivity,
                        fragment,
                        true
                    )
                }
                //明天再来
                3 -> {
                    //明天再来
                    dismiss()
                    // The listener receives the signType itself, which here is 3.
                    clickBtnListener.invoke(signType!!)
                }

                else -> {
                    //点击继续
                    StatisticsHelper.getInstance().onEvent(AppConfig.appContext, "continue_click")
                    // This runs the countdown's finish path at once, which dismisses the popup and
                    // stops the timer. If the countdown never started, the safe call does nothing
                    // and the click listener below still fires. The flag keeps the finish path from
                    // firing it as well.
                    isBtnClicked = true
                    countDownTimer?.onFinish()
                    clickBtnListener.invoke(signType!!)
                }
            }

        }

        fun onClickClose() {
            if (signType == 1) {
                // For type 1 the countdown is stopped first, so it cannot report code 1 after the
                // user has closed the popup.
                isBtnClicked = true
                cancelCountDown()//如果有关闭就停止计时器
            }
            // Reports the signType as the close code, so closing from type 1 gives 1 and closing
            // from type 3 gives 3.
            closeListener.invoke(signType!!)
            dismiss()
        }

        fun onClickRuleBtn() {
            hasOpenedRule = true
            // TextUtils.isEmpty treats null and "" alike, so either one shows a toast instead of
            // opening the rule page.
            if (!TextUtils.isEmpty(ruleUrl)) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "Url" to ruleUrl,
                        "Title" to "签到提现规则",
                        "isShowClose" to true
                    )
                )
                mActivity.startActivity(intent)
            } else {
                ToastHelper.show("暂无链接")
            }

        }
    }


}
