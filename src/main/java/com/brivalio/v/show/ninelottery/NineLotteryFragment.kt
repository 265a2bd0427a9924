/*
 * Shows a full-screen nine-cell lottery dialog, runs a draw after a reward ad and pays out the
 * prize through one of two withdraw channels. initView sets up the window, loads the lottery data
 * and may start an auto-draw countdown; createObserver sends each view model LiveData to a handler
 * here. A start tap or the end of the countdown shows an ad, its reward verify calls startLottery,
 * a new prizeResult starts the spin, and the stop event either withdraws the prize or reports 0
 * and closes. The withdraw paths loop through account binding, captcha and phone checks, and each
 * passed step retries the channel held in withdrawType. The EventBus registration made in initView
 * is released in onDestroy.
 */
package com.brivalio.v.show.ninelottery

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.BaseApplication
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.bean.YIDunAuthBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.WxBindEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.ApiResult
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentNineLotteryBinding
import com.brivalio.v.show.ui.dialog.MakePaymentDialog
import com.brivalio.v.show.viewmodel.ToolQuizViewModel

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfigCache
import unnamed.ClickUtil
import unnamed.RewardVideoHelper
import unnamed.RunnableTask
import unnamed.ScreenUtil
import unnamed.StatusBarUtil
import unnamed.ThreadHelper
import unnamed.TimeUtil

/**
 * reportCallback gets 0 when the drawn prize has no money and 1 when the success dialog closes
 * with type 0 or 1; it defaults to a no-op.
 */
class NineLotteryFragment(var reportCallback: (lottery: Int) -> Unit = {}) :
    BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    // Stays null until the first lottery list arrives, so the earlier refresh calls do nothing; a
    // new adapter is made for each list.
    private var lotteryAdapter: NineLotteryAdapter? = null

    /** 支付宝绑定 */
    private var payBindPopup: BasePopupView? = null

    /**
     * 记录绑定时间
     */
    private var bindStartTime: Long = 0L

    // Tag shared by the verify, bind and withdraw logs below.
    val logTag = "WithdrawViewModel"


    /**
     * 红包弹窗
     */
    private var rewardDialog: CaigeRewardDialogFragment? = null

    /**
     * 1 微信  2支付宝
     */
    var withdrawType: Int = 2

    override fun layoutId(): Int = R.layout.fragment_nine_lottery

    override fun initView(savedInstanceState: Bundle?) {
        // Registered first so a DpRewardEvent can reach onDpRewardEvent while the dialog is open.
        EventBus.getDefault().register(this)

        mDatabind.lavShouzhi.visible()

        if (dialog != null) {
            StatusBarUtil.setFullScreen(dialog?.window)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = dialog?.window?.attributes!!
            lp.dimAmount = 0f//设置背景灰度
            // The window height is the screen height plus 200, the same value rootLayout gets
            // below, so both reach past the reported screen height.
            lp.height = ScreenUtil.getScreenHeight(activity) + 200
            dialog?.window?.attributes = lp
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        mDatabind.rootLayout.apply {
            val params = layoutParams
            params.width = ScreenUtil.getScreenWidth(activity)
            params.height = ScreenUtil.getScreenHeight(activity) + 200
            layoutParams = params
            // ARGB colour with alpha D9, a mostly opaque black behind the grid.
            setBackgroundColor(Color.parseColor("#D9000000"))
        }


        mViewModel.setup(this)
        mViewModel.requestSetxStatus()
        // This first load passes "1" as the second argument, while startLottery passes "2" after a
        // reward.
        mViewModel.requestNineLottery("0", "1")


        loadBottomAd(mDatabind.adLayout, BottomADParam(false, "九宫格抽奖界面", ""))

        activity?.let {
            StatusBarUtil.setTransparent(it)
            StatusBarUtil.hideNavigationBar(activity)
        }


        // auto_jump_time is in seconds, so 5 becomes 5000 ms; a missing config gives 0, which
        // hides the countdown text and never starts the countdown.
        val jumpTime = (AppConfigCache.appConfig?.auto_jump_time ?: 0) * 1000L

        mDatabind.countDownTv.visibility = if (jumpTime > 0L) View.VISIBLE else View.GONE
        if (jumpTime > 0L) {
            mViewModel.startAutoJumpCountdown()
        }
        mDatabind.startImage.setOnClickListener {
            onStartClick(it)
        }
        mDatabind.startArea.setOnClickListener {
            // Tapping startArea closes the dialog rather than starting a draw.
            onCloseClick(it)
        }
        mViewModel.getWechatLiveData().observe(this) {
            Log.e("devlog", "绑定微信成功---")
            when (it) {
                is WechatBean -> {
                    // The flag is set on the current prize object in place, with nothing posted,
                    // so prizeResult's observer does not fire and no new spin starts.
                    mViewModel.prizeResult.value?.bindWx = true
                    ToastHelper.show("微信绑定成功")
                    withdrawByWx()
                }
                else -> {
                    // Any result other than a WechatBean counts as failure and reopens the bind
                    // dialog so the user can retry.
                    showPayBindDialog()
                    ToastHelper.show("绑定失败，请稍后再试！")
                }
            }
        }
    }

    // Returns true only when it has launched a check, and callers then stop; the captcha is tried
    // before the phone check, and a null prize needs neither. The passed check's flag is cleared
    // later in onWithdrawResult or onVerifyPhoneDone before the withdraw is retried.
    private fun checkIsNeedVerify(): Boolean {
        Log.d(logTag, "checkIsNeedVerify()")
        val value = mViewModel.prizeResult.value ?: return false
        if (value.isVerifyCaptcha == true) {
            Log.d(logTag, "checkIsNeedVerify() called 行为验证")
            mViewModel.startYiDunCaptchaVerify(requireActivity(), value.captchaId, value.verifyMode)
            return true
        }

        if (value.isVerifyPhone == true) {
            Log.d(logTag, "checkIsNeedVerify() called 手机验证")
            mViewModel.requestPhoneVerify(requireActivity())
            return true
        }
        return false
    }

    fun showPayBindDialog() {
        val context = activity ?: return

        // Any popup still showing is dismissed first, so only one bind popup is open at a time.
        if (payBindPopup != null && payBindPopup?.isShow == true) {
            payBindPopup?.dismiss()
        }
        payBindPopup = XPopup
            .Builder(context)
            .asCustom(PayBindDialog(context, withdrawType,
                bindCallBack = { showType ->
                    if (showType == 2) {
                        // The bind start time is kept so onBindZfbResult can turn it into elapsed
                        // milliseconds.
                        bindStartTime = TimeUtil.currentTimeMillis()
                        mViewModel.cancelOneClick()
                    } else {
                        mViewModel.notifyPayStatus(WxBindEvent.REQUEST)
                    }
                }, onDismiss = {
                    setViewInflated(false)
                    dismissWithResult(Any())
                }))
        payBindPopup?.show()

    }

    private fun onBindZfbResult(result: Any) {
        Log.d(logTag, "收到消息it:$result")

        // Only the value 200 counts as success. If the bind started at 10000 ms and the result
        // arrives at 13500 ms, bindStartTime becomes 3500.
        if (result == 200) {
            bindStartTime = TimeUtil.currentTimeMillis() - bindStartTime
            mViewModel.prizeResult.value?.bindZfb = true

            ToastHelper.show("支付宝绑定成功")
            Log.d(logTag, "Nine 支付宝绑定成功")

            submitWithdraw()
        } else {
            showPayBindDialog()
            ToastHelper.show("支付宝绑定失败")
            Log.d(logTag, "Nine 支付宝绑定失败")
        }
    }
    private fun onWithdrawResult(result: Any) {
        // After a passed captcha or phone check, its flag is cleared so checkIsNeedVerify lets
        // the retry through, and the withdraw goes back to the same channel.
        if (result is YiDunVerifyModel.Result) {
            mViewModel.prizeResult.value?.isVerifyCaptcha = false
            Log.d(logTag, "mViewModel.withdrawResultModel.observe 易盾校验成功")
            if (withdrawType == 1) {
                withdrawByWx()
            } else {
                submitWithdraw()
            }
        } else if (result is YIDunAuthBean.Result) {
            mViewModel.prizeResult.value?.isVerifyPhone = false
            if (withdrawType == 1) {
                withdrawByWx()
            } else {
                submitWithdraw()
            }
        } else if (result is WithdrawResult) {
            showWithdrawSuccessDialog(mViewModel.getMoney())
            Log.d(logTag, "mViewModel.withdrawResultModel.observe 提现成功")
            dismissWithResult(Any())
        } else if (result is ApiResult<*>) {
            Log.d(logTag, "mViewModel.withdrawResultModel.observe 失败")
            ToastHelper.show(result.errMsg)
            when (result.requestType) {
                ModelRequestType.NEW_YI_DUN_VERIFY_MODEL.ordinal -> {

                }
                ModelRequestType.NEW_USER_AUTH_MODEL.ordinal -> {

                }
                ModelRequestType.NEW_YI_DUN_VERIFY_ERROR_MODEL.ordinal -> {

                }
                ModelRequestType.NEW_TI_XIAN_MODEL.ordinal -> {

                }
            }
            dismissWithResult(Any())
        }
    }

    private fun onStartClick(view: View) {
        // ClickUtil.canClick drops taps that come too close together, so one tap shows only one
        // ad.
        if (!ClickUtil.canClick()) return
        showRewardAdAndDraw()
    }

    private fun onCloseClick(view: View) {
        if (!ClickUtil.canClick()) return
        dismissWithResult(Any())
    }

    // Redraws the grid so the cell the view model has marked is shown; the value passed in is not
    // read.
    private fun onAdapterRefresh(started: Boolean?) {
        lotteryAdapter?.notifyDataSetChanged()
    }
    // Values of zero or more update the label, and zero hides it: 3 shows "3 S后自动抽奖", 0 hides it,
    // and -1 starts the ad and draw as a tap would.
    private fun onCountdownTick(seconds: Long) {

        if (seconds >= 0) {
            mDatabind.countDownTv.apply {
                text = "${seconds} S后自动抽奖"
                visibility =  if (seconds > 0L)  {
                    View.VISIBLE
                } else   {
                    View.GONE
                }
            }
        } else {
            showRewardAdAndDraw()
        }
    }

    private fun onLotteryFinished(stopped: Boolean?) {
        Log.d("TAG---","mViewModel.lotteryFinish")
        val dataList = mViewModel.nineLotteryData.value?.dataList
        val stopIndex = mViewModel.getStopIndexValue()
        // stopIndex is a ring position; the cell the ring stopped on is ringOrder[stopIndex].
        // A null list just skips the deselect.
        val data = dataList?.get(mViewModel.getRingOrder()[stopIndex])
        data?.select = false
        lotteryAdapter?.notifyDataSetChanged()

        // The rest waits for a main-thread post, and it returns early if the fragment has become
        // invalid in the meantime.
        ThreadHelper.runOnMain(object : RunnableTask() {
            override fun run() {
                if (isFragmentInvalid()) {
                    Log.d(logTag, "run() called")
                    return
                }

                val prize = mViewModel.prizeResult.value

                // A money value that is null or doesn't parse counts as 0. For example "0.5" goes
                // on to a withdraw, while null or "abc" reports 0 and closes after 200 ms.
                val money = prize?.money?.toFloatOrNull() ?: 0f
                if (money > 0f) {
                    // The channel is chosen here and kept in withdrawType, and every later retry
                    // reuses it.
                    withdrawType = if (mViewModel.checkWithdrawAmount(money)) 1 else 2
                    if (withdrawType == 1) {
                        withdrawByWx()
                    }  else {
                        submitWithdraw()
                    }

                } else {
                    ThreadHelper.postDelayed(object : RunnableTask() {
                        override fun run() {
                            reportCallback(0)
                            dismissWithResult(Any())
                        }
                    }, 200L)
                }
            }
        })
    }

    private fun onLotteryBeanLoaded(bean: NineLotteryBean) {
        // A jlspNum that is null or not a number counts as 0 ads and picks the start image for
        // that case.
        val adCount = bean.jlspNum?.toIntOrNull() ?: 0
        mDatabind.startImage.setImageResource(
            if (adCount > 0) R.mipmap.nine_lottery_start else R.mipmap.nine_lottery_start_no_ad
        )
        if (!bean.cjData.isNullOrEmpty()) {
            onLotteryListChanged(bean.dataList!!)
        }
    }

    // Each prizeResult emission starts the spin; the prize itself is read from prizeResult again
    // once the spin stops.
    private fun onLotteryBeanChanged(prize: NineLotteryBean?) {
        mViewModel.startLottery()
    }

    // tokens[1] needs at least two entries. An empty list asks for the permission rationale instead.
    private fun onPhoneTokens(tokens: List<String>) {
        if (tokens.isNotEmpty()) {
            mViewModel.bindPhoneToken(tokens[0], tokens[1])
        } else {
            mViewModel.showPermissionRationale(requireActivity())
        }
    }

    // Same retry as the phone branch in onWithdrawResult: clear the phone flag and withdraw again
    // on the current channel.
    private fun onVerifyPhoneDone(value: Any?) {
        mViewModel.prizeResult.value?.isVerifyPhone = false
        if (withdrawType == 1) {
            withdrawByWx()
        } else {
            submitWithdraw()
        }
    }

    /**
     * 展示红包弹窗
     */
    private fun showCaigeReward(bean: CaigeRedInfoBean) {
        // The dialog is made once; each call binds the callback to the bean it shows, so the
        // result reports the shown bean's red_id.
        if (null == rewardDialog) {
            rewardDialog = CaigeRewardDialogFragment()
        }
        rewardDialog?.setResultCallback {
            onRewardDialogResult(bean, it)
        }
        rewardDialog?.show(childFragmentManager, "首页短视频界面", bean)
    }

    private fun onRewardDialogResult(bean: CaigeRedInfoBean, result: Int) {
        // Only result 1 acts: it stores red_id for ToolQuizViewModel, shows the reward video with
        // the given position and type, and closes this dialog.
        if (result == 1) {
            ToolQuizViewModel.savedRedId = bean.red_id
            val param = RewardVideoParam()
            param.position = 1090
            param.type = 16000
            RewardVideoHelper.showRewardVideo(
                activity,
                param
            )
            dismissWithResult(Any())
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDpRewardEvent(event: DpRewardEvent?) {
        val activity = activity
        if (activity != null && activity.isDestroyed) return
        // Only position 1091 is handled. A null activity still passes the first check; only a
        // destroyed one stops it.
        if (event == null || event.position != 1091) return

        // Sets the same ToolQuizViewModel fields as onRewardVerify, so this event and the ad
        // reward both lead into one draw path.
        ToolQuizViewModel.pageIndex = 2
        ToolQuizViewModel.redId = event.redId
        startLottery()
    }


    private fun startLottery() {
        // The start button is disabled and the countdown cancelled before the request, so neither
        // a tap nor a late tick can start a second draw.
        mDatabind.startImage.isEnabled = false
        mDatabind.startImage.setImageResource(R.mipmap.nine_lottery_start_ad_unable)
        if (mDatabind.countDownTv.visibility == View.VISIBLE) {
            mDatabind.countDownTv.invisible()
        }
        mViewModel.cancelCountDown()
        mViewModel.requestNineLottery("0", "2")
    }

    /**
     * 展示插屏广告然后抽奖
     */
    private fun showRewardAdAndDraw() {
        // The countdown is stopped before the ad so it can't fire during it. The draw starts only
        // from onRewardVerify, so an ad closed without a reward starts nothing.
        mViewModel.cancelCountDown()
        if (mDatabind.countDownTv.visibility == View.VISIBLE) {
            mDatabind.countDownTv.invisible()
        }
        mDatabind.lavShouzhi.gone()
        BestInterFullRewardAdPresenter.getInstance(requireActivity()).showAd(
            requireActivity(),
            "猜歌答题提现抽奖",
            object : BestInterFullRewardAdPresenter.AdListener {
                override fun onRewardVerify(rewardType: Int, redId: String) {
                    super.onRewardVerify(rewardType, redId)
                    ToolQuizViewModel.pageIndex = 2
                    ToolQuizViewModel.redId = redId
                    startLottery()
                }
            })
    }


    private fun onLotteryListChanged(list: List<LotteryData>) {
        lotteryAdapter = NineLotteryAdapter(context, list)
        mDatabind.cjRecycler.adapter = lotteryAdapter
    }

    override fun createObserver() {
        // These observers use the fragment as their lifecycle owner, except redInfo, which uses
        // viewLifecycleOwner.
        mViewModel.nineLotteryData.observe(this) {
            onLotteryBeanLoaded(it)
        }
        mViewModel.prizeResult.observe(this) {
            onLotteryBeanChanged(it)
        }
        mViewModel.redInfo.observe(viewLifecycleOwner) {
            showCaigeReward(it)
        }
        mViewModel.getStartLiveData().observe(this) {
            onAdapterRefresh(it)
        }
        mViewModel.countdown.observe(this) {
            onCountdownTick(it)
        }
        mViewModel.getStopLiveData().observe(this) {
            onLotteryFinished(it)
        }
        mViewModel.getPhoneVerifyLiveData().observe(this) {
            onPhoneTokens(it)
        }
        mViewModel.getExtraLiveData().observe(this) {
            onVerifyPhoneDone(it)
        }

        // The view model can close this dialog through this listener.
        mViewModel.setOnDismissListener(object : WithdrawBaseViewModel.DismissListener {
            override fun onDismiss() {
                Log.e("devlog", "消失了...")
                dismissWithResult(Any())
            }
        })
        mViewModel.getZfbLiveData().observe(this) {
            onBindZfbResult(it)
        }
        mViewModel.withdrawResultLiveData.observe(this) {
            onWithdrawResult(it)
        }
    }

    override fun shouldSkipDismiss(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        Log.e("devlog", "销毁了nine:----")
        // Pairs with the register call in initView, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    fun loadBottomAd(layout: FrameLayout?, param: BottomADParam) {
        // When ads are disabled the slot is hidden and no presenter is created.
        if (BaseApplication.isAdDisabled()) {
            layout?.gone()
            return
        }
        val presenter = BottomAdPresenter.getInstance(activity)
        presenter.setAdParams(param.isDialog, param.module_type, param.did)
        presenter.showAd(activity, layout)
    }

    private fun withdrawByWx() {
        val value = mViewModel.prizeResult.value
        // An unbound account asks the view model for a bind; the result comes back through
        // getWechatLiveData, which calls this method again.
        if (value?.bindWx == false) {
            mViewModel.notifyPayStatus(WxBindEvent.REQUEST)
            return
        }
        // withdrawType is set to 1 only when no check is pending; otherwise the retry after the
        // check returns here.
        if (!checkIsNeedVerify()) {
            withdrawType = 1
            mViewModel.startWithdraw(
                value?.money.toString(),
                value?.withdrawId.toString(),
                value?.type.toString(),
                "2",
                withdrawType.toString()
            )
        }
    }

    private fun submitWithdraw() {
        // The dialog window is dismissed before any branch runs, including the ones that open the
        // bind popup.
        dialog?.dismiss()

        val data = mViewModel.prizeResult.value
        // A bind is asked for only when the parsed money is below 0.1 and bindZfb is false; for
        // example "0.05" with bindZfb false opens the bind popup.
        var needBindZfb = (data?.money!!.toFloatOrNull() ?: 0f) < 0.1 && data?.bindZfb == false
        if (needBindZfb) {//请求绑定支付宝

            showPayBindDialog()
        } else if (mViewModel.getMoney() < 0.1) {
            //检测是否需要验证
            if (checkIsNeedVerify()) {
                return
            }
            withdrawType = 2
            mViewModel.startWithdraw(
                data?.money!!,
                data?.withdrawId.toString(),
                data?.type.toString(),
                "2",
                withdrawType.toString()
            )
            return
        }


        // For example "1.5" with bindZfb true reaches here when getMoney() is 0.1 or more, and
        // withdraws on channel 2 after any pending check.
        if (data?.bindZfb == true) {//有绑定支付宝信息
            //检测是否需要验证
            if (checkIsNeedVerify()) {
                return
            }

            withdrawType = 2
            mViewModel.startWithdraw(
                data.money!!,
                data.withdrawId.toString(),
                data.type.toString(),
                "2",
                withdrawType.toString()
            )
        } else if (withdrawType == 2 && data?.bindZfb == false || withdrawType == 1 && data?.bindWx == false) {
            //请求绑定
            showPayBindDialog()

        }

    }

    /**
     * 展示提现成功弹窗
     */
    private fun showWithdrawSuccessDialog(money: Double?) {
        // The dialog gets 0 for channel 2 and 1 for any other channel; closing it always closes
        // this fragment, and only types 0 and 1 report 1.
        val context = activity ?: return
        val popup = XPopup
            .Builder(context)
            .shadowBgColor(Color.parseColor("#cc000000"))
            .asCustom(
                MakePaymentDialog(
                    context,
                    money.toString(),
                    if (withdrawType == 2) 0 else 1,
                    "",
                    "九宫格提现成功",
                    true, onDismiss = { type ->
                        if (type == 0 || type == 1) {
                            reportCallback(1)
                        }
                        dismissWithResult(Any())
                    }
                )
            )
        popup.show()
    }


}
