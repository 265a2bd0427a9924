/*
 * Shows the withdraw page: a header with the user ID, nickname and avatar, and a child area that
 * switches between RedPaperFragment (index 0) and GoldCoinFragment (index 1). Many app-wide view
 * model events end in mViewModel.refreshData(), while user-info results and updates rewrite the
 * nickname and reload the avatar. Pull-to-refresh reloads the data and the user info, and the
 * spinner is stopped only when a red-paper result arrives. Each resume refreshes the data and may
 * show an interstitial ad, depending on the hour and a stored date. Selecting a tab updates the
 * child fragment, the switch background and tabState together.
 */
package com.brivalio.v.show.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.userbean.MeFragmentResult
import com.garrilix.common.model.videoshow.RedPaperModel
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.magic.NavHelper
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentWithdrawDepositBinding
import com.brivalio.v.show.ui.dialog.DepositSuccessDialog
import com.brivalio.v.show.viewmodel.WithdrawDepositViewModel
import unnamed.AppConfigCache
import unnamed.ImageLoader
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.TaskTimeHelper
import unnamed.UserInfo
import unnamed.UserSession

/**
 * 提现页面
 */
class WithdrawDepositFragment : BaseDbFragment<WithdrawDepositViewModel, FragmentWithdrawDepositBinding>(),
    NavHelper.OnTabChangedListener<String> {

    /** Tab 切换辅助类 */
    private lateinit var mNavHelper: NavHelper<String>

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏适配
        StatusBarUtil.setupStatusBar(activity)
        mDatabind.click = ClickProxy()
        mDatabind.vm = mViewModel

        // 初始化 Tab 切换器
        mNavHelper = NavHelper(
            activity, R.id.flFragment,
            childFragmentManager,
            this
        )
        // 添加红包 Tab 和金币 Tab
        mNavHelper.add(0, NavHelper.Tab(RedPaperFragment::class.java, ""))
        mNavHelper.add(1, NavHelper.Tab(GoldCoinFragment::class.java, ""))
        // Tab 1 is selected before tab 0, so the page opens on the red paper tab.
        mNavHelper.selectTab(1)
        mNavHelper.selectTab(0)

        // The listener starts loading but does not end the spinner. finishRefresh is called in
        // onRedPaperResult.
        mDatabind.refreshLayout.setOnRefreshListener { onRefresh(it) }

        // 加载头像
        var avatarUrl = AppConfigCache.appConfig?.userData?.pic ?: ""
        ImageLoader.loadImage(activity, avatarUrl, mDatabind.ivHead)
    }

    override fun initData() {
        // 设置用户 ID 显示文本
        mViewModel.idText.value = "ID: ${UserSession.getInstance().getUserId()}"
        mViewModel.loadUserInfo()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_withdraw_deposit
    }

    override fun createObserver() {
        // Tab 切换事件
        appViewModel().tabSwitch.observeInFragment(this) { onTabSwitch(it) }
        // 红包结果
        appViewModel().redPaperResult.observeInFragment(this) { onRedPaperResult(it) }
        // 刷新加载事件
        appViewModel().refreshLoad.observeInFragment(this) { onLoadRequested(it) }
        // 余额刷新事件
        appViewModel().balanceRefresh.observeInFragment(this) { onBalanceRefresh(it) }
        // 用户信息更新事件
        appViewModel().userInfoUpdate.observeInFragment(this) { onUserInfoUpdated(it) }
        // 用户信息结果
        mViewModel.userInfoResult.observe(viewLifecycleOwner) { onMeResult(it) }
        // 提现成功事件
        appViewModel().depositSuccess.observeInFragment(this) { showDepositSuccess(it) }
        // 刷新请求事件
        appViewModel().refreshRequest.observeInFragment(this) { onRefreshRequested(it) }
    }

    /**
     * 回调时刷新数据与用户信息
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refreshData()
        mViewModel.loadUserInfo()
    }

    /**
     * 用户信息加载完成
     */
    private fun onMeResult(result: MeFragmentResult) {
        if (isFragmentInvalid()) {
            return
        }
        // 更新用户名
        mViewModel.nickname.value = "昵称：${result.user.uname}"
        // 加载用户头像
        ImageLoader.loadImage(activity, result.user.pic, mDatabind.ivHead)
    }

    /**
     * Tab 切换事件
     */
    private fun onTabSwitch(tabIndex: Int?) {
        // Only 0 and 1 are handled; null or any other index is ignored. ClickProxy has no fields,
        // so a new instance behaves the same as the one bound to the layout.
        when (tabIndex) {
            0 -> {
                ClickProxy().onRedPaperTabClick()
            }

            1 -> {
                ClickProxy().onGoldCoinTabClick()
            }
        }
    }

    /**
     * 加载插屏广告
     */
    private fun showInterstitialAd(position: Int) {
        // The position comes from the caller. In this class, onResume is the only caller.
        InterFullSinglePresenter.getInstance(mActivity).show(position, null, mActivity)
    }

    /**
     * 余额刷新事件
     */
    private fun onBalanceRefresh(flag: Boolean) {
        // The flag value is ignored and every emission triggers a refresh. onLoadRequested and
        // onRefreshRequested do the same.
        mViewModel.refreshData()
    }

    /**
     * 提现成功回调
     */
    private fun showDepositSuccess(flag: Boolean) {
        if (isFragmentInvalid()) {
            return
        }
        // 刷新数据并显示成功弹窗
        mViewModel.refreshData()
        // The data is refreshed before the dialog opens. Back press and outside touch cannot
        // dismiss the dialog, and it is destroyed on dismiss, so each success event builds a new
        // DepositSuccessDialog.
        activity?.let {
            XPopup.Builder(it)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    DepositSuccessDialog(it)
                )
                .show()
        }
    }

    /**
     * 红包结果回调
     */
    private fun onRedPaperResult(result: RedPaperModel.Result?) {
        if (isFragmentInvalid()) {
            return
        }
        // This is the only place that stops the pull-to-refresh indicator. A refresh therefore
        // ends whenever a red-paper result arrives, including a null one.
        mDatabind.refreshLayout.finishRefresh()
    }

    /**
     * 加载请求回调
     */
    private fun onLoadRequested(flag: Boolean) {
        mViewModel.refreshData()
    }

    /**
     * 刷新请求回调
     */
    private fun onRefreshRequested(flag: Boolean) {
        mViewModel.refreshData()
    }

    /**
     * 用户信息更新回调
     */
    private fun onUserInfoUpdated(info: UserInfo) {
        if (isFragmentInvalid()) {
            return
        }
        // 更新用户名和头像
        mViewModel.nickname.value = "昵称：${info.name}"
        ImageLoader.loadImage(activity, info.pic, mDatabind.ivHead)
    }

    override fun onResume() {
        super.onResume()
        // 刷新数据
        mViewModel.refreshData()

        // 检查是否需要加载插屏广告
        if (!TaskTimeHelper.isAfterHour(16)
            || SpHelper.getString("KEY_ENTER_WITHDRAW", "") != TaskTimeHelper.getCurrentDate()) {
            // This is reached when isAfterHour(16) is false, or when the stored date differs from
            // getCurrentDate(). For example, resumes before that hour show the ad every time.
            // After it, the first resume of a day shows the ad, and later resumes that day skip
            // it.
            showInterstitialAd(1012)
            // The current date is recorded right after showing the ad, which suppresses it on
            // later resumes of the same day.
            SpHelper.putString("KEY_ENTER_WITHDRAW", TaskTimeHelper.getCurrentDate())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The callback is left empty because ClickProxy updates the tab visuals itself.
     */
    override fun onTabChanged(fromTabEntity: NavHelper.Tab<String>?, toTabEntity: NavHelper.Tab<String>?) {
    }

    inner class ClickProxy {
        /**
         * 点击查看收益说明
         */
        fun onIncomeStatementClick() {
            val url = SpHelper.getString("INCOME_STATEMENT_URL")
            // TextUtils.isEmpty also covers null, so a missing URL makes the click do nothing.
            if (TextUtils.isEmpty(url)) {
                return
            }
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("Url", url)
            bundle.putString("Title", "收益说明")
            bundle.putString("Task", "Login")
            bundle.putBoolean("isShowClose", false)
            // The extras are packed in a Bundle and attached with putExtras, so they arrive as
            // top-level intent extras.
            intent.putExtras(bundle)
            startActivity(intent)
        }

        /**
         * 点击设置按钮
         */
        fun onSettingClick() {
            BaseReplaceFragmentActivity.start(
                UserSettingFragment(),
                activity
            )
        }

        /**
         * 点击金币 Tab
         */
        fun onGoldCoinTabClick() {
            // These three steps must stay together. A tabState of false marks the gold coin tab,
            // and true marks the red paper tab.
            mNavHelper.selectTab(1)
            mDatabind.switchView.setBackgroundResource(R.drawable.switch_gold_coin_bg)
            mViewModel.tabState.value = false
        }

        /**
         * 点击红包 Tab
         */
        fun onRedPaperTabClick() {
            mNavHelper.selectTab(0)
            mDatabind.switchView.setBackgroundResource(R.drawable.switch_red_paper_bg)
            mViewModel.tabState.value = true
        }
    }
}
