/*
 * Runs a daily check-in screen with a grid of days, progress texts and one action button whose
 * label and background follow a numeric state (0, 1 or 2) kept in the view model. Data comes from
 * mViewModel.requestClockInData, which is called on resume, on pull-to-refresh, after a claimed
 * reward and after a matching EventBus reward event. The clockInResult observer fills the adapter
 * and the derived texts, and it caches the current item id and rule URL that the click handlers
 * read later. A claimed reward shows a dialog, sets the state to 2 and fetches the data again. The
 * reminder checkbox stores its value and calls ReminderHelper, and permission results for request
 * code 39321 come back through onRequestPermissionsResult.
 */
package com.brivalio.v.show.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.common.app.BaseApplication
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.lxj.xpopup.XPopup
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.ClockInAdapter
import com.brivalio.v.show.databinding.FragmentClockInBinding
import com.brivalio.v.show.ui.dialog.ClockInRewardDialog
import com.brivalio.v.show.ui.dialog.ClockInTipsDialog
import com.brivalio.v.show.viewmodel.ClockInViewModel

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.PermissionDeniedHelper
import unnamed.PermissionStateHelper
import unnamed.SpHelper
import unnamed.UiTask
import unnamed.ThreadHelper
import unnamed.MessageHelper
import unnamed.TaskTimeHelper
import unnamed.ReminderHelper

class ClockInFragment : BaseDbFragment<ClockInViewModel, FragmentClockInBinding>() {

    /**
     * Lazy so the same adapter instance is shared by initRecyclerView and the clockInResult
     * observer.
     */
    private val clockInAdapter by lazy { ClockInAdapter() }
    /**
     * Timestamp of the last accepted toSwitch call, compared against clickIntervalMillis to
     * debounce the reminder checkbox.
     */
    private var lastClickTime: Long = 0 // 上一次点击时间

    /**
     * Id of today's entry, taken from isNowId. While it stays -1 (before the first result), both
     * reward paths skip receiveReward.
     */
    private var currentId = -1
    /**
     * Empty until the first result arrives, and onRuleClick does nothing while it is empty.
     */
    private var ruleUrl = ""
    // 点击间隔时间（4秒）
    private var clickIntervalMillis: Long = 4000


    override fun layoutId(): Int {
        return R.layout.fragment_clock_in
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.vm = mViewModel

        // The guard avoids a second EventBus registration if initView runs again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //注册添加提醒点击监听器
        mDatabind.checkbox.apply {
            // The stored value is restored before the listener is attached, so restoring it does
            // not call setReminder.
            isChecked = SpHelper.getBoolean("添加提醒", false)

            setOnCheckedChangeListener { _, isChecked ->
                SpHelper.putBoolean("添加提醒", isChecked)
                // Request code 39321 is the same code onRequestPermissionsResult checks, so a
                // permission prompt raised here is answered there.
                ReminderHelper().setReminder(
                    39321,
                    (this@ClockInFragment),
                    isChecked
                )
            }

        }


        //注册刷新监听器
        mDatabind.smartRefresh.setOnRefreshListener {
            mViewModel.requestClockInData()
        }
        initRecyclerView()
    }


    override fun initData() {
        loadBannerAd()
    }

    /**
     * Unregisters in onDestroy, which pairs with the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    inner class ProxyClick {

        /**
         * Needs both a live fragment and a loaded ruleUrl. The dialog can only be closed from
         * inside it, because back and outside touches are disabled.
         */
        fun onRuleClick() {
            activity?.let {
                if (isFragmentInvalid()) return
                if (TextUtils.isEmpty(ruleUrl)) return
                val builder = XPopup.Builder(it)
                builder.dismissOnBackPressed(false)
                builder.dismissOnTouchOutside(false)
                builder.isDestroyOnDismiss(true)
                builder.asCustom(ClockInTipsDialog(it, ruleUrl)).show()
            }

        }

        /**
         * 签到提醒
         */
        fun toSwitch() {
            // Example: with lastClickTime 0, a click at t=10000 locks the checkbox, stamps the
            // time and schedules an unlock at about 14000. A click at 12000 falls within the 4000
            // ms window and only makes the checkbox clickable again.
            val currentTime = System.currentTimeMillis()
            // 间隔内重复点击时只恢复可点击状态
            if (currentTime - lastClickTime > clickIntervalMillis) {
                mDatabind.checkbox.isClickable = false

                MessageHelper.showToast("正在修改日历提醒，请稍后")

                lastClickTime = currentTime
                if (!mDatabind.checkbox.isClickable) {
                    // Tied to the view, so the unlock after 4 seconds is dropped with it.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(4000)
                        mDatabind.checkbox.isClickable = true
                    }
                }

            } else {
                mDatabind.checkbox.isClickable = true

            }

        }

        fun onActionClick() {
            // Any value other than 0, 1 or 2, including null, falls through without action.
            val value = mViewModel.clockInState().value //操作  0不加油dk  1领取dk   2继续加油
            if (value == 0) {
                //去加油
                val rewardAd = RewardVideoPresenter.getInstance(activity)
                // Placement 1048 and type 19000 are the pair onDpRewardEvent matches. With the
                // listener set to null, completion is handled only through that event.
                rewardAd.setParams(1048, "", "")
                rewardAd.setListener(null)
                rewardAd.show(19000, activity)
            } else if (value == 1) {
                //领取奖励
                if (currentId != -1) {
                    mViewModel.receiveReward(currentId.toString())
                }
            } else if (value == 2) {
                // In state 2 the button only switches the shared tab index to 0.
                appViewModel().tabIndex.setValue(0)
                //继续加油
            }
        }
    }


    private fun loadBannerAd() {
        if (BaseApplication.isAdDisabled()) return
        // Casting context to Activity requires the fragment to be attached to an Activity. The
        // banner is skipped entirely when ads are disabled.
        BannerAdPresenter.getInstance(context as Activity).apply {
            configure(false, "去打卡", "")
        }.showBanner(context as Activity, mDatabind.bannerContainer)
    }

    /**
     * 激励页面的插全屏
     */
    private fun showInterstitialAd(adCode: Int) {
        InterFullSinglePresenter.getInstance(mActivity).show(
            adCode,
            null,
            mActivity
        )
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        mDatabind.rvClockIn.init(GridLayoutManager(context, 4), clockInAdapter, false)
        // The current day's cell follows the same state codes as the button, but it only claims
        // the reward in state 1 and shows a toast otherwise. Other cells go by their own status
        // (2, 0, 3), and any other status does nothing.
        clockInAdapter.setOnItemClickListener { _, _, position ->
            if (clockInAdapter.data[position].isNow) {
                val value = mViewModel.clockInState().value //操作  0不加油dk  1领取dk   2继续加油
                when (value) {
                    0 -> {
                        MessageHelper.showToast("任务未完成，继续加油哦")
                    }

                    1 -> {
                        //领取奖励
                        if (currentId != -1) {
                            mViewModel.receiveReward(currentId.toString())
                        }
                    }

                    2 -> {
                        MessageHelper.showToast("奖励已领取")

                    }

                    else -> {}
                }
            } else {
                val status = clockInAdapter.data[position].status
                when (status) {
                    2 -> {
                        MessageHelper.showToast("奖励已领取")
                    }
                    0 -> {
                        MessageHelper.showToast("打卡天数不足，继续加油哦")
                    }

                    3-> {
                        MessageHelper.showToast("奖励已过期，请及时领取")
                    }

                    else -> {}
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Stops the refresh spinner and then updates the grid and every derived text from the
        // result.
        mViewModel.clockInResult().observe(viewLifecycleOwner) {
            if (isFragmentInvalid()) return@observe
            mDatabind.smartRefresh.finishRefresh()
            // Lists shorter than 2 leave the grid unchanged, while the texts below still update.
            // Otherwise the last item becomes type 1 and spans 2 of the 4 columns. For 7 days, 6
            // single cells fill 4 + 2 columns and the last cell takes the remaining 2, giving two
            // full rows.
            if (it.dakaList.size >= 2) {
                clockInAdapter.setList(it.dakaList)
                clockInAdapter.data[clockInAdapter.data.size - 1].itemType = 1
                clockInAdapter.data[clockInAdapter.data.size - 1].spanSize = 2 //占两个
                clockInAdapter.notifyDataSetChanged()
                // The span lookup reads spanSize from each item, so only the last cell's value of
                // 2 differs from what the adapter already provides.
                clockInAdapter.setGridSpanSizeLookup { _, _, position ->
                    clockInAdapter.data[position].spanSize
                }
            }
            mViewModel.continuousDaysText().value = "已经连续打卡 ${it.getLXDaka()} 天"
            mViewModel.successNumText().value = "今日已有 ${it.successNum} 人打卡成功"
            mViewModel.progressText().value= "${it.jindu.start}/${it.jindu.end}"
            // Integer percentage. For example, start 3 and end 7 give 300 / 7 = 42.
            mViewModel.progressPercent().value = it.jindu.start * 100 / it.jindu.end
            currentId = it.isNowId
            ruleUrl = it.guiZeUrl
        }
        mViewModel.clockInRewardResult().observe(viewLifecycleOwner) {
            if (isFragmentInvalid()) return@observe
            // The refetch is started before the dialog shows. The dialog displays it.gold as text
            // on a dark backdrop.
            mViewModel.requestClockInData() //刷新列表
            activity?.run {
                //展示领取奖励弹框
                val builder = XPopup.Builder(this@run)
                builder.dismissOnBackPressed(false)
                builder.dismissOnTouchOutside(false)
                builder.shadowBgColor(Color.parseColor("#dd000000"))
                builder.isDestroyOnDismiss(true)
                builder.asCustom(
                    ClockInRewardDialog(
                        this@run,
                        it.gold.toString()
                    )
                ).show()
            }
            // Setting state 2 makes the clockInState observer switch the button to its earned
            // label.
            mViewModel.clockInState().value = 2 //已领取
        }


        // Maps the state to the button text and background. States 0 and 2 share the same
        // background, and other values leave the button unchanged.
        mViewModel.clockInState().observe(viewLifecycleOwner) {
            val buttonView = mDatabind.btClockIn
            when (it) {
                0 -> {
                    mViewModel.buttonText().value = "去打卡"
                    buttonView.setBackgroundResource(R.drawable.shape_go_clock_in)

                }

                1 -> {
                    mViewModel.buttonText().value = "领取奖励"
                    buttonView.setBackgroundResource(R.drawable.shape_get_clock_in)
                }

                2 -> {
                    mViewModel.buttonText().value = "赚收益"
                    buttonView.setBackgroundResource(R.drawable.shape_go_clock_in)
                }

                else -> {}
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Data is fetched again on every resume, so returning from the reward video or another
        // screen shows current progress.
        mViewModel.requestClockInData()
        // The interstitial shows when TaskTimeHelper.isAfterHour(15) is false or when no
        // entry date is stored yet; either way the current date is then stored.
        if (!TaskTimeHelper.isAfterHour(15) || TextUtils.isEmpty(
                SpHelper.getString(
                    "KEY_ENTER_DK",
                    ""
                )
            )
        ) {
            //展示插全屏
            showInterstitialAd(1011)
            // The current date is stored under KEY_ENTER_DK after the interstitial is shown, and
            // the check above reads that value.
            SpHelper.putString("KEY_ENTER_DK", TaskTimeHelper.getCurrentDate())
        }
    }

    //收益通知的接收处理
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDpRewardEvent(event: DpRewardEvent) {
        // Returns early when the fragment is no longer usable, before any reward handling.
        if (isFragmentInvalid() || mViewModel == null) {
            return
        }
        // Only reward events of type 19000 for ad 1048 are handled, the same pair passed to setParams
        // and show in onActionClick.
        if (event.type == 19000) {
            when (event.position) {
                1048 -> {
                    // Waits 1000 ms before the refetch and checks fragment validity again inside
                    // the task, since the fragment may be gone by then.
                    ThreadHelper.postDelayed(object :
                        UiTask {
                        override fun run() {
                            if (isFragmentInvalid()) return
                            //获取奖励数据
                            mViewModel?.requestClockInData()
                        }
                    }, 1000)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 39321 is handled, and only the first grant result is inspected. Any
        // other outcome, including an empty array, shows the denied tips.
        if (requestCode == 39321) {
            if (isFragmentInvalid()) return
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Runs requestNotifyPermission on the io scheduler and observes on the main
                // thread. The subscriber ignores the emitted value.
                Observable.create<Boolean> { emitter ->
                    requestNotifyPermission(emitter)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { }

            }else{
                PermissionDeniedHelper.showTips(activity)

            }
        }

    }

    /**
     * Emits true after turning the reminder on when PermissionStateHelper reports the permission
     * as not closed, and emits false otherwise. It emits once and does not complete the stream.
     */
    private fun requestNotifyPermission(emitter: ObservableEmitter<Boolean>) {
        //权限为关闭状态
        val notifyPermissionIsClose = PermissionStateHelper.isPermissionClosed(activity)
        if (!notifyPermissionIsClose) {
            //开启-->开提醒
            ReminderHelper().setReminder(39321, this, true)
            emitter.onNext(true)
        } else {
            //关闭-->关提醒
            emitter.onNext(false)
        }
    }

}
