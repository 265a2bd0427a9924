/*
 * Lets the user enter a phone number, request a code and bind that number with the code. A valid
 * number is stored in phoneNumber when the send button is pressed. The submit click reuses that
 * stored number, not the current text, together with the typed code. The view model answers
 * through codeSent, which starts a 60-second countdown on the send button, and through bindResult,
 * which on success either posts UserVerifyEvent or sets the app-wide login state, then closes the
 * activity. launchPosition comes from the arguments, falls back to saved state, and is saved again
 * in onSaveInstanceState.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.FinishEvent
import com.garrilix.common.event.UserVerifyEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentSmsVerificationBinding
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.CountDownHelper
import unnamed.MessageHelper
import unnamed.PhoneValidator
import unnamed.StatusBarUtil

/**
 * 短信验证 Fragment
 */
class SMSVerificationFragment : BaseDbFragment<SMSVerificationViewModel, FragmentSmsVerificationBinding>() {

    /** 验证码倒计时 */
    private var countDownTimer: CountDownHelper? = null
    /** 当前请求验证码的手机号 */
    private var phoneNumber: String = ""
    /** 进入位置来源 */
    private var launchPosition: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // 获取进入位置参数
        launchPosition = arguments?.getString("launch_sms_position", "") ?: ""
        // The saved value is read only when the arguments gave an empty string, so the arguments
        // take priority when the fragment is recreated.
        if (TextUtils.isEmpty(launchPosition) && savedInstanceState != null) {
            launchPosition = savedInstanceState.getString("launch_sms_position", "")
        }

        // 设置点击代理和 ViewModel
        mDatabind.click = ClickProxy()
        mDatabind.vm = mViewModel

        // 状态栏适配
        StatusBarUtil.setTransparent(activity)
        StatusBarUtil.setupStatusBar(activity)

        // 初始化验证码倒计时（60 秒）
        countDownTimer = CountDownHelper(mDatabind.sendCodeButton, 60)

        // 标题栏返回点击
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // Only the left title bar button is handled. The activity is finished before the
            // FinishEvent is posted.
            override fun onLeftClick(titleBar: TitleBar?) {
                // 关闭页面并发送返回事件
                activity?.finish()
                EventBus.getDefault().post(FinishEvent(true))
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sms_verification
    }

    override fun createObserver() {
        // 绑定结果
        mViewModel.bindResult.observe(viewLifecycleOwner) { handleBindResult(it) }
        // 验证码发送结果
        mViewModel.codeSent.observe(this) { handleCodeSent(it) }
    }

    private fun handleBindResult(success: Boolean) {
        // A false result is dropped without a message, which leaves the page open so the user can
        // submit again.
        if (isFragmentInvalid() || !success) {
            return
        }
        // 绑定成功提示
        MessageHelper.showToast("绑定手机号成功")
        // 发送用户验证事件
        if (!TextUtils.isEmpty(launchPosition)) {
            // Exactly one of two things happens. With a non-empty position, subscribers get
            // UserVerifyEvent carrying that position. With an empty one, loginState is set to true
            // instead.
            EventBus.getDefault().post(UserVerifyEvent(true, launchPosition))
        } else {
            appViewModel().loginState.value = true
        }
        // 关闭页面
        activity?.finish()
    }

    private fun handleCodeSent(sent: Boolean) {
        if (isFragmentInvalid()) {
            return
        }
        if (sent) {
            // 验证码发送成功，开始倒计时
            countDownTimer?.start()
        }
    }

    override fun onDestroyView() {
        // The countdown is cancelled before super, so it stops driving sendCodeButton once the
        // view goes away.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("launch_sms_position", launchPosition)
        super.onSaveInstanceState(outState)
    }

    inner class ClickProxy {
        /**
         * 发送验证码
         */
        fun onSendCodeClick() {
            val phone = mDatabind.phoneEdit.text.toString()
            if (PhoneValidator.isValid(phone)) {
                // Only a number that passed validation is stored. A later invalid attempt keeps
                // the earlier number, and that number is what gets submitted.
                phoneNumber = mDatabind.phoneEdit.text.toString()
                mViewModel.sendCode(phoneNumber)
            } else {
                MessageHelper.showToast("请输入正确的手机号")
            }
        }

        /**
         * 提交验证码
         */
        fun onSubmitClick() {
            // phoneNumber stays empty until a code has been requested for a valid number.
            // Submitting before that, or with an empty code field, shows the incomplete-info
            // toast.
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(mDatabind.codeEdit.text.toString())) {
                mViewModel.bindPhone(phoneNumber, mDatabind.codeEdit.text.toString())
            } else {
                MessageHelper.showToast("请填写完整信息")
            }
        }
    }
}
