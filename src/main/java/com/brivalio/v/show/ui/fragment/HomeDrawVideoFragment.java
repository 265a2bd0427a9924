/*
 * Drives a home screen that shows a short-video feed alongside gold and yb balances, two
 * countdowns, a scrolling barrage of avatars, reward fly animations, reward and interstitial ads,
 * and a chain of popups. Results from the ViewModel's LiveData feed observers that write display
 * text back into the ViewModel and start playRewardAnimation. A one-second Timer counts down, adds
 * barrage items and asks for the task state again when a countdown ends. Ad outcomes return as
 * EventBus events that send reward requests. Shared flags (isFirstCall, isRtaChecking,
 * isInterrupted, canShowPopups, pendingDpReward) decide when tryShowPopup, the dp dialog and the
 * task manager may act.
 */
package com.brivalio.v.show.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrilix.ad.msdk.presenter.AdLoader;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.bean.FailedTypeBean;
import com.garrilix.common.bean.HomeCircleRedBean;
import com.garrilix.common.bean.HomePageBean;
import com.garrilix.common.bean.NewerSevenSignInBean;
import com.garrilix.common.bean.NoticeBean;
import com.garrilix.common.bean.RedPacketBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.event.VideoRewardEvent;
import com.garrilix.common.event.YbVerifyEvent;
import com.garrilix.common.event.AdPosition;
import com.garrilix.common.event.RefreshEvent;
import com.garrilix.common.event.DpRewardEvent;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.FragmentDrawVideoBinding;
import com.brivalio.v.show.signin.SignInHelper;
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment;
import com.brivalio.v.show.ui.dialog.TargetWithdrawDialog;
import com.brivalio.v.show.ui.dialog.WithdrawSuccessDialog;
import com.brivalio.v.show.ui.dialog.YbRewardDialogFragment;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DpInitEvent;
import unnamed.ViewAnimHelper;
import unnamed.FullScreenAdListener;
import unnamed.VerifyLogger;
import unnamed.SportRedChecker;
import unnamed.SpHelper;
import unnamed.PermissionManager;
import unnamed.TaskManager;
import unnamed.RewardVideoCallback;
import unnamed.AdSwitchConfig;
import unnamed.UiTask;
import unnamed.ThreadHelper;
import unnamed.StatisticsHelper;
import unnamed.MessageHelper;
import unnamed.HomeVideoListener;
import unnamed.AdFragmentHelper;
import unnamed.TimeFormatter;
import unnamed.PopupManager;
import unnamed.NumberFormatter;
import unnamed.RewardVideoLoader;

public class HomeDrawVideoFragment extends BaseDbFragment<HomeDrawVideoViewModel, FragmentDrawVideoBinding>
        implements HomeVideoListener {

    /**
     * Seconds left on the yb countdown, reset from getYbjl_time on each refresh and lowered once
     * per timer tick while is_view is 1; a negative value stops showYbRewardDialog from opening.
     */
    private int ybCountdown;
    /**
     * Second countdown, used only while is_view is not 1; when it reaches zero the task state is
     * requested again with "0".
     */
    private int ybjlcxTime;
    /**
     * Last HomePageBean delivered by getHomePageLive; it stays null until the first delivery, and
     * most UI methods return early while it is null.
     */
    private HomePageBean homePageBean;
    /**
     * True between onResume and onPause; setAdVisible, reward submission from the task system and
     * barrage ticks depend on it.
     */
    private boolean isResumed;

    private Timer countdownTimer;
    /**
     * Keeps startCountdownTimer, which runs on every refresh, from starting a second Timer;
     * stopCountdown clears it.
     */
    private boolean timerRunning;

    /**
     * Last value from getCircleRedLive; showDpRewardDialog and handleDpRewardChoice read it
     * without a null check, so they may only run after one delivery.
     */
    private HomeCircleRedBean circleRedBean;
    /**
     * Id of the red packet offered in the dp dialog: set in showDpRewardDialog and cleared when a
     * circle red result arrives with no reward pending; claimRedPacket does nothing while it is
     * empty.
     */
    private String redId;

    /**
     * Type of the latest playRewardAnimation call, read by that call's 900 ms task; a second call
     * within 900 ms overwrites it.
     */
    private int rewardType;

    /**
     * Created lazily in initTaskFlow; the states this class sets or checks are -1, 0, 1, 3 and 4.
     */
    private TaskManager taskManager;

    private ScaleAnimation scaleAnimation;

    /**
     * Position in the tan list for the next barrage item; it wraps to 0 past the end.
     */
    private int tanIndex;
    /**
     * Counts timer ticks taken while resumed; every 15th tick, starting with the first, adds a
     * barrage item.
     */
    private int tickCount;

    private DpRewardDialogFragment dpRewardDialog;
    private YbRewardDialogFragment ybRewardDialog;

    private SignInHelper signInHelper;

    /**
     * Read once at construction, so later config changes are not seen; onAdCounterTick shows an
     * interstitial every sspCpRate ticks, and 0 turns this off.
     */
    private final int sspCpRate;
    private int adCounter;

    private InterFullSinglePresenter interstitialPresenter;

    /**
     * Position of the last reward video load; YbVerifyEvent is acted on only when its position
     * matches this value.
     */
    private int adPosition;

    private AdFragmentHelper adFragmentHelper;
    /**
     * True from a reward video load until its reward event or close; while true, onResume skips
     * its task state request.
     */
    private boolean isAdLoading;
    /**
     * Set by tab switch code 2 and cleared by code 3 or by a red packet result; while set, the dp
     * dialog is deferred and a freshly bound task is not started.
     */
    private boolean isInterrupted;
    /**
     * Lets the sign-pop withdraw check in tryShowPopup run once per fragment creation; onCreate
     * resets it.
     */
    private boolean isSignPopShown;
    /**
     * True while the rta target request is outstanding; any tryShowPopup call clears it, and while
     * it is set the dp dialog is deferred and refreshes do not start the popup chain.
     */
    private boolean isRtaChecking;
    /**
     * Makes the rta check in refreshHomeData run once per instance.
     */
    public boolean zfbRtaChecked;
    /**
     * False until the first tryShowPopup call, which only posts a RefreshEvent; later calls walk
     * the popup chain.
     */
    public boolean isFirstCall;
    /**
     * Set when the task system reports a finished reward video, so the next circle red result
     * opens the dp dialog instead of playing an animation.
     */
    private boolean rewardPending;
    /**
     * Marks a dp dialog held back by an rta check, an interruption or blocked popups; the next
     * tryShowPopup shows it and clears the flag.
     */
    private boolean pendingDpReward;
    /**
     * Records onTaskPaused so initTaskFlow, run on each refresh, does not restart a paused task.
     */
    private boolean isTaskPaused;
    /**
     * Set by onBonusStart so the next yb red result goes to the task manager instead of an
     * animation; only claimRedPacket clears it.
     */
    private boolean isBonusMode;
    /**
     * False while a withdraw check or sign-in flow is open; it defers the dp dialog until
     * onSevenSignInResult gets null or the sign-in dialog returns 3.
     */
    private boolean canShowPopups;

    public HomeDrawVideoFragment() {
        this.sspCpRate = AdSwitchConfig.instance.getSsp_cp_rate();
        isSignPopShown = false;
        isRtaChecking = false;
        zfbRtaChecked = false;
        isFirstCall = false;
        pendingDpReward = false;
        canShowPopups = true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_draw_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Lets LiveData used by the layout's bindings update the views for this fragment's
        // lifecycle.
        getMDatabind().setLifecycleOwner(this);
        getMDatabind().setVm(mViewModel);

        // 初始化签到助手
        signInHelper = SignInHelper.Companion.getInstance();
        signInHelper.registerLaunchers(this);

        // 设置点击监听
        bindClickListeners();
        // Shows the ad child fragment in drawVideoLay; a successful DpInitEvent repeats this with
        // the same helper.
        initAdFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate means EventBus events reach this fragment for its
        // whole life, hidden or not, until onDestroy unregisters it.
        isSignPopShown = false;
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    // ==================== 公开方法 ====================
    public void selectTabZero() {
        // Both tab methods fetch the title the same way and differ only in the index set on the
        // app ViewModel.
        AppKTKt.appViewModel().getTabTitle().setValue(com.garrilix.common.helper.TabHelper.getTitle());
        AppKTKt.appViewModel().getTabIndex().setValue(0);
    }

    public void selectTabOne() {
        AppKTKt.appViewModel().getTabTitle().setValue(com.garrilix.common.helper.TabHelper.getTitle());
        AppKTKt.appViewModel().getTabIndex().setValue(1);
    }

    @Override
    public void onBonusStart() {
        // The flag must be set before the request so the yb red result it leads to is routed to
        // the task manager.
        isBonusMode = true;
        mViewModel.requestRedPacket("0");
    }

    @Override
    public void onVideoBonusRequest() {
        mViewModel.requestVideoBonus();
    }

    // 任务系统回调 收益
    @Override
    public void onRewardVideoComplete() {
        // Only acts while resumed; rewardPending makes the next circle red result open the dp
        // dialog.
        if (isResumed) {
            rewardPending = true;
            mViewModel.submitRewardVideo("0.9", "0");
        }
    }

    @Override
    public void onAdCounterTick() {
        if (isFragmentInvalid()) return;
        // The counter grows only while the switch is on, and it is checked before it grows, so the
        // first tick shows an ad. With sspCpRate 3, ticks at counts 0, 3, 6 load interstitial
        // 1005. A rate of 0 skips the modulo, which would throw ArithmeticException.
        if (AdSwitchConfig.instance.isSsp_cp_switch()) {
            if (sspCpRate != 0 && adCounter % sspCpRate == 0) {
                loadInterstitialAd(1005);
            }
            adCounter++;
        }
    }

    @Override
    public void onTaskResumed() {
        if (taskManager != null) {
            // The paused flag is stored even though the state change goes to the task manager,
            // because initTaskFlow reads it on later refreshes.
            isTaskPaused = false;
            taskManager.setState(1);
        }
    }

    @Override
    public void onTaskPaused() {
        if (taskManager != null) {
            isTaskPaused = true;
            taskManager.setState(0);
        }
    }

    /**
     * Shows tan entries in round-robin order, one per call; with three entries the indexes run 0,
     * 1, 2, 0. A null entry leaves tanIndex unchanged, so the same slot is read again on the next
     * call.
     */
    private void showNextTan() {
        if (isFragmentInvalid() || homePageBean == null) return;
        if (homePageBean.getTan() == null || homePageBean.getTan().isEmpty()) return;
        try {
            List<HomePageBean.TanBean> tanList = homePageBean.getTan();
            // Also covers a list that shrank between refreshes, so the index never reads past the
            // end.
            if (tanIndex >= tanList.size()) {
                tanIndex = 0;
            }
            HomePageBean.TanBean tanBean = tanList.get(tanIndex);
            if (tanBean != null) {
                addBarrageItem(tanBean.getName(), tanBean.getPic());
                tanIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the item to the barrage only once its avatar bitmap, sized head_size on both sides, is
     * ready; a failed load goes to the error path instead of onResourceReady, so no item is added.
     */
    private void addBarrageItem(String name, String headUrl) {
        if (isFragmentInvalid() || TextUtils.isEmpty(headUrl)) return;
        try {
            View itemView = View.inflate(mActivity, R.layout.item_barrage, null);
            TextView tvName = itemView.findViewById(R.id.tvBarrageName);
            CircleImageView avatar = itemView.findViewById(R.id.imgBarrageHead);
            tvName.setText(name);

            int headSize = (int) getResources().getDimension(R.dimen.head_size);
            Glide.with(mActivity)
                    .asBitmap()
                    .load(headUrl)
                    .error(R.mipmap.ic_launcher)
                    .into(new CustomTarget<Bitmap>(headSize, headSize) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap can arrive after the view is gone or the barrage has no
                            // controller, so the check is repeated here.
                            if (isFragmentInvalid() || avatar == null || getMDatabind().barrageView.getController() == null)
                                return;
                            avatar.setImageBitmap(resource);
                            getMDatabind().barrageView.getController().addBarrage(itemView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdFragment() {
        // The helper is made once and reused; attach and show run on every call, including the
        // repeat after DpInitEvent.
        if (adFragmentHelper == null) {
            adFragmentHelper = new AdFragmentHelper();
        }
        adFragmentHelper.attach(this);
        adFragmentHelper.show(getChildFragmentManager(), R.id.drawVideoLay);
    }

    @Override
    public void initData() {
    }

    /**
     * 创建 ViewModel 请求 LiveData 的 UI 组件实体，LiveData 响应结果
     */
    @Override
    public void createObserver() {
        // Most observers use the view lifecycle; the tab switch and tx guide streams are tied to
        // the activity, and the seven sign and rta streams use the fragment itself as owner.
        if (mViewModel == null || isFragmentInvalid()) return;

        mViewModel.getFailedLive().observe(getViewLifecycleOwner(),
                new Observer<FailedTypeBean>() {
                    @Override
                    public void onChanged(FailedTypeBean failedTypeBean) {
                        if (TextUtils.equals("requestHomeXiaoERed", failedTypeBean.getCallType())
                                || TextUtils.equals("requestHomeCircleRed", failedTypeBean.getCallType())
                                || TextUtils.equals("requestCircleYuanBao", failedTypeBean.getCallType())) {
                        } else if (TextUtils.equals("requestPageData", failedTypeBean.getCallType())) {
                        }
                    }
                });

        mViewModel.getHomePageLive().observe(getViewLifecycleOwner(),
                new Observer<HomePageBean>() {
                    @Override
                    public void onChanged(HomePageBean homePageBean) {
                        // Stored before refreshHomeData, which reads the field and not the
                        // argument.
                        HomeDrawVideoFragment.this.homePageBean = homePageBean;
                        refreshHomeData();
                    }
                });

        mViewModel.getCircleRedLive().observe(getViewLifecycleOwner(),
                new Observer<HomeCircleRedBean>() {
                    @Override
                    public void onChanged(HomeCircleRedBean circleRedBean) {
                        if (isFragmentInvalid() || circleRedBean == null || mViewModel == null)
                            return;
                        HomeDrawVideoFragment.this.circleRedBean = circleRedBean;
                        // With a reward pending, the dp dialog opens now, or pendingDpReward
                        // defers it while an rta check, an interruption or a popup block is
                        // active. Otherwise the task is reset to -1, redId is cleared and the
                        // combined gold and yb animation (type 2) runs.
                        if (rewardPending) {
                            if (isRtaChecking || isInterrupted || !canShowPopups) {
                                pendingDpReward = true;
                            } else {
                                showDpRewardDialog();
                            }
                        } else {
                            if (taskManager != null) {
                                taskManager.setState(-1);
                            }
                            redId = "";
                            mViewModel.getGoldGainText().setValue("+" + circleRedBean.getGold());
                            mViewModel.getYbGainText().setValue("+" + circleRedBean.getYb());
                            playRewardAnimation(2);
                        }
                    }
                });

        mViewModel.getYbRedLive().observe(getViewLifecycleOwner(),
                new Observer<HomeCircleRedBean>() {
                    @Override
                    public void onChanged(HomeCircleRedBean circleRedBean) {
                        if (isFragmentInvalid() || circleRedBean == null || mViewModel == null)
                            return;
                        // Outside bonus mode this plays the gold-only animation (type 0). In bonus
                        // mode the gold goes to the task manager in state 4, and the task state is
                        // requested again after 300 ms.
                        if (!isBonusMode) {
                            if (taskManager != null) {
                                taskManager.setState(-1);
                            }
                            mViewModel.getGoldGainText().setValue("+" + circleRedBean.getGold());
                            playRewardAnimation(0);
                        } else {
                            if (taskManager != null) {
                                taskManager.setState(4);
                                taskManager.setGold(circleRedBean.getGold());
                            }
                            ThreadHelper.postDelayed(new UiTask() {
                                @Override
                                public void run() {
                                    if(isFragmentInvalid())return;
                                    requestCircleRedState("0");
                                }
                            }, 300);
                        }
                    }
                });

        mViewModel.getCircleYbLive().observe(getViewLifecycleOwner(),
                new Observer<HomeCircleRedBean>() {
                    @Override
                    public void onChanged(HomeCircleRedBean circleRedBean) {
                        if (isFragmentInvalid() || circleRedBean == null || mViewModel == null)
                            return;
                        // Yb-only gain, shown with animation type 1.
                        mViewModel.getYbGainText().setValue("+" + circleRedBean.getYb());
                        playRewardAnimation(1);
                    }
                });

        AppKT.Companion.getTabSwitch().observeInActivity(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                if (isFragmentInvalid() || mViewModel == null) return;
                // Codes: 0 plays the sign-in reward video, 1 requests the sign-in reward, 2 marks
                // an interruption and hides the ad, 3 ends it and continues the popup chain, 4
                // only continues the chain.
                if (code == 0) {
                    loadRewardVideoAd(AdPosition.SIGN_IN);
                } else if (code == 1) {
                    mViewModel.requestSignInReward();
                } else if (code == 2) {
                    isInterrupted = true;
                    setAdVisible(false);
                } else if (code == 3) {
                    isInterrupted = false;
                    setAdVisible(true);
                    tryShowPopup(1);
                } else if (code == 4) {
                    tryShowPopup(2);
                }
            }
        });

        mViewModel.getRedPacketLive().observe(getViewLifecycleOwner(), new Observer<RedPacketBean>() {
            @Override
            public void onChanged(RedPacketBean redPacketBean) {
                // Even on a missing result the popup chain moves on, so it does not stall here.
                if (isFragmentInvalid() || mViewModel == null || redPacketBean == null) {
                    tryShowPopup(3);
                    return;
                }
                isInterrupted = false;
                setAdVisible(true);
                // On success the new-user flag is saved, and animation type 3 later calls
                // tryShowPopup(14) and shows the tx guide.
                SpHelper.putBoolean("KEY_NEW_USER_RED", true);
                mViewModel.getGoldGainText().setValue("+" + redPacketBean.getHongbao_gold());
                playRewardAnimation(3);
            }
        });

        AppKT.Companion.getTxGuideEvent().observeInActivity(mActivity,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer code) {
                        if (isFragmentInvalid()) return;
                        // Code 1 hides the tx guide and records it as seen, so it is not shown
                        // again.
                        if (code == 1) {
                            showTxGuide(false);
                        }
                    }
                });

        mViewModel.getSevenSignLive().observe(this, bean -> onSevenSignInResult(bean));

        mViewModel.getRtaTargetLive().observe(this, bean -> onRtaTargetResult(bean));
    }

    // ==================== 广告视频 ====================

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFullRewardEvent(VideoRewardEvent event) {
        // Only code 6000 is handled: type 2 submits the reward with the current redId and clears
        // rewardPending, other types claim the red packet. isAdLoading is cleared only for this
        // code.
        if (event == null) return;
        if (event.getCode() == 6000) {
            if (event.getType() == 2) {
                rewardPending = false;
                mViewModel.submitRewardVideo(event.getReward(), redId);
            } else {
                claimRedPacket();
            }
            isAdLoading = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDpRewardEvent(DpRewardEvent event) {
        if (isFragmentInvalid() || mViewModel == null || event == null) return;
        // Only type 16000 events, the code passed to show, are handled; the ad position
        // picks which reward request is sent.
        if (event.getType() == 16000) {
            if (event.getPosition() == AdPosition.DP_GOLD) {
                rewardPending = false;
                mViewModel.submitRewardVideo(event.getReward(), redId);
            } else if (event.getPosition() == AdPosition.YB_GOLD) {
                mViewModel.requestYbReward(event.getReward());
            } else if (event.getPosition() == AdPosition.SIGN_IN) {
                mViewModel.requestSignInReward();
            }
            // Clearing this lets the next onResume request the task state again.
            isAdLoading = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDPInitEvent(DpInitEvent event) {
        // The ad child fragment is shown again only after a successful init; failed or null events
        // are ignored.
        if (event != null && event.isSuccess()) {
            initAdFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onYDVerifyEvent(YbVerifyEvent event) {
        // Events for other ad positions are ignored; a successful check hides the ad and a failed
        // one shows it again.
        if (event != null && event.position == adPosition) {
            setAdVisible(!event.success);
        }
    }

    /**
     * The dialog is made once and reused; other popups are dismissed and the ad hidden before it
     * opens with ybjl_num and the current countdown.
     */
    private void showYbRewardDialog() {
        if (homePageBean == null || isFragmentInvalid() || ybCountdown < 0) {
            return;
        }
        if (ybRewardDialog == null) {
            ybRewardDialog = YbRewardDialogFragment.newInstance();
            ybRewardDialog.setListener(result -> onYbRewardDialogResult(result));
        }
        if (!ybRewardDialog.isShowing()) {
            setAdVisible(false);
            PopupManager.getInstance().dismissAll();
            ybRewardDialog.show(getChildFragmentManager(), "首页短视频界面",
                    homePageBean.getYbjl_num(), ybCountdown);
        }
    }

    private void onYbRewardDialogResult(int result) {
        // The ad comes back for any result; result 1 shows tips and plays the YB_GOLD reward
        // video, whose DpRewardEvent then calls requestYbReward.
        setAdVisible(true);
        if (result == 1) {
            showRewardTips(1);
            loadRewardVideoAd(AdPosition.YB_GOLD);
        }
    }

    private void refreshHomeData() {
        if (isFragmentInvalid()) return;
        if (homePageBean == null) return;

        String goldNum = NumberFormatter.format(homePageBean.getGold());
        String ybNum = NumberFormatter.format(homePageBean.getYbgold());
        // Each balance text is the formatted number followed by its unit string from the server.
        mViewModel.getGoldText().setValue(goldNum + homePageBean.getGold_dan_wei());
        mViewModel.getYbText().setValue(ybNum + homePageBean.getYbgold_dan_wei());

        mViewModel.getViewFlag().setValue(homePageBean.getIs_view() == 1);
        mViewModel.getZfbTxVisible().setValue(!TextUtils.isEmpty(homePageBean.getGl_tixian()));
        mViewModel.getGlTixianText().setValue(!TextUtils.isEmpty(homePageBean.getGl_tixian())
                ? homePageBean.getGl_tixian() : "");

        mViewModel.getYbTxVisible().setValue(!TextUtils.isEmpty(homePageBean.getYb_tixian()));
        mViewModel.getYbTixianText().setValue(!TextUtils.isEmpty(homePageBean.getYb_tixian())
                ? homePageBean.getYb_tixian() : "");

        // 检测剩余倒计时时间是否变化
        if (ybCountdown != homePageBean.getYbjl_time()) {
            ybCountdown = homePageBean.getYbjl_time();
        }
        if (ybjlcxTime != homePageBean.getYbjlcx_time()) {
            ybjlcxTime = homePageBean.getYbjlcx_time();
        }

        if (homePageBean.getIs_view() == 1) {
            mViewModel.getCountdownText().setValue(TimeFormatter.format(ybCountdown));
        }
        // Does nothing while the timer already runs, so repeated refreshes keep one Timer.
        startCountdownTimer();
        // The task flow runs only when both zqj values are zero or more; otherwise any task
        // manager is released.
        if (homePageBean.getZqj_time() >= 0 && homePageBean.getZqj_num() >= 0) {
            initTaskFlow();
        } else {
            if (taskManager != null) taskManager.release();
        }

        getMDatabind().signInLay.setVisibility(homePageBean.isSign_icon_switch() ? View.VISIBLE : View.GONE);
        getMDatabind().tvSignMoney.setText(homePageBean.getSign_total_money() + "元");

        // Sends the formatted balances and units to other EventBus subscribers.
        EventBus.getDefault().post(new NoticeBean(goldNum, ybNum,
                homePageBean.getGold_dan_wei(), homePageBean.getYbgold_dan_wei()));

        // Starts the popup chain once: with the rta switch on, the first refresh requests the rta
        // target, answered in onRtaTargetResult, or goes straight to tryShowPopup(8) when
        // rta_is_tx is set. Later refreshes call tryShowPopup(9) only until isFirstCall is set and
        // while no rta check is running.
        boolean rtaSwitch = AdSwitchConfig.instance.isZfb_rta_switch();
        if (!zfbRtaChecked && rtaSwitch) {
            isRtaChecking = true;
            zfbRtaChecked = true;
            boolean skipRta = AdSwitchConfig.instance.isRta_is_tx();
            if (!skipRta) {
                mViewModel.requestRtaTarget();
            } else {
                tryShowPopup(8);
            }
        } else if (!isFirstCall && !isRtaChecking) {
            tryShowPopup(9);
        }
    }

    @Override
    public void onPause() {
        // The task manager and barrage pause with the fragment and resume in onResume.
        isResumed = false;
        if (taskManager != null) taskManager.pause();
        super.onPause();
        setAdVisible(false);
        if (getMDatabind().barrageView.getController() != null) {
            getMDatabind().barrageView.getController().pause();
        }
    }

    @Override
    public void onResume() {
        // Set first so the setAdVisible(true) call below takes effect.
        isResumed = true;
        // Skipped while a reward ad is loading, so the state request waits for the ad result.
        if (!isAdLoading) {
            requestCircleRedState("0");
        }
        if (taskManager != null) taskManager.resume(mActivity);
        super.onResume();
        setAdVisible(true);
        if (getMDatabind().barrageView.getController() != null) {
            getMDatabind().barrageView.getController().resume();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer first keeps its main-thread ticks from touching a destroyed fragment.
        stopCountdown();
        if (taskManager != null) {
            taskManager.release();
        }
        super.onDestroy();
        // The ad child fragment is told of destruction through the helper directly.
        if (adFragmentHelper != null && adFragmentHelper.getFragment() != null) {
            adFragmentHelper.getFragment().onDestroy();
        }
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
        PopupManager.getInstance().clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes are forwarded to the ad child fragment too.
        if (adFragmentHelper != null && adFragmentHelper.getFragment() != null) {
            adFragmentHelper.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code goes to PermissionManager; other results get just the default
        // handling.
        if (requestCode == 39321) {
            PermissionManager.instance.onRequestResult(mActivity, this, grantResults);
        }
    }

    private void onWithdrawClick(View view) {
        // Popups are blocked before the withdraw check; they reopen only when onSevenSignInResult
        // gets null or the sign-in dialog returns 3.
        if (!SportRedChecker.check()) {
            return;
        }
        canShowPopups = false;
        mViewModel.requestWithdrawCheck();
    }

    private void bindClickListeners() {
        getMDatabind().withdrawBtn.setOnClickListener(view -> onWithdrawClick(view));
        getMDatabind().ybTotalLay.setOnClickListener(view -> showYbRewardDialog());
    }

    /**
     * Choice 1 plays the DP_GOLD reward video. Choice 2 follows vedio_type: 0 claims at once, 1
     * shows interstitial 1006 whose close claims, 2 loads ad 6000 whose VideoRewardEvent claims or
     * submits. Choice 3 shows interstitial 1009 only when ad_type_control is 1. Other values only
     * show the ad again.
     */
    private void handleDpRewardChoice(int choice) {
        setAdVisible(true);
        if (choice == 1) {
            showRewardTips(0);
            loadRewardVideoAd(AdPosition.DP_GOLD);
        } else if (choice == 2) {
            if (circleRedBean.getVedio_type() == 0) {
                claimRedPacket();
            } else if (circleRedBean.getVedio_type() == 1) {
                loadInterstitialAd(1006);
            } else if (circleRedBean.getVedio_type() == 2) {
                showRewardTips(0);
                loadRewardVideo(6000);
            }
        } else if (choice == 3) {
            if (circleRedBean.getAd_type_control() == 1) {
                loadInterstitialAd(1009);
            }
        }
    }

    private void showSevenSignIn(NewerSevenSignInBean bean) {
        signInHelper.showSignIn(mActivity,
                this,
                bean,
                true,
                (result) -> onSignInDialogResult(result));
    }

    /**
     * From state -1 the task is bound to fresh data and started unless interrupted or paused; from
     * 3 or 4 it is restarted unless paused; other states are left alone.
     */
    private void initTaskFlow() {
        if (homePageBean == null) {
            return;
        }
        if (taskManager == null) {
            taskManager = new TaskManager(mActivity, this);
        }
        if (taskManager.getState() == -1) {
            taskManager.bindData(homePageBean);
            if (!isInterrupted && !isTaskPaused) {
                taskManager.setState(1);
            }
        } else if (!isTaskPaused && (taskManager.getState() == 3 || taskManager.getState() == 4)) {
            taskManager.setState(1);
        }
    }

    /**
     * Ticks once per second with the first tick at once, and passes each tick to the main thread
     * because Timer runs its own thread. With ybCountdown 2 and is_view 1, ticks give 1, then 0,
     * where the text becomes 00:00, the view flag turns off and state "1" is requested 500 ms
     * later.
     */
    private void startCountdownTimer() {
        if (timerRunning) return;
        stopCountdown();
        timerRunning = true;
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadHelper.runOnMain(new UiTask() {
                    @Override
                    public void run() {
                        // The timer stops itself if the fragment is gone.
                        if (isFragmentInvalid() || homePageBean == null) {
                            stopCountdown();
                            return;
                        }
                        if (isResumed) {
                            if (tickCount % 15 == 0) {
                                showNextTan();
                            }
                            tickCount++;
                        }
                        if (ybCountdown > 0 && homePageBean.getIs_view() == 1) {
                            ybCountdown--;
                            mViewModel.getCountdownText().setValue(TimeFormatter.format(ybCountdown));
                            if (ybCountdown <= 0) {
                                mViewModel.getCountdownText().setValue("00:00");
                                mViewModel.getViewFlag().setValue(false);
                                ThreadHelper.postDelayed(new UiTask() {
                                    @Override
                                    public void run() {
                                        requestCircleRedState("1");
                                    }
                                }, 500);
                            }
                        } else if (ybjlcxTime > 0 && homePageBean.getIs_view() != 1) {
                            ybjlcxTime--;
                            if (ybjlcxTime <= 0) {
                                ThreadHelper.postDelayed(new UiTask() {
                                    @Override
                                    public void run() {
                                        requestCircleRedState("0");
                                    }
                                }, 1000);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * The result returns as a VideoRewardEvent; adPosition is recorded for YbVerifyEvent matching.
     */
    private void loadRewardVideo(int position) {
        if (isFragmentInvalid()) return;
        adPosition = position;
        isAdLoading = true;
        AdLoader.getInstance(mActivity).load(mActivity, position);
    }

    private void loadRewardVideoAd(int position) {
        if (isFragmentInvalid()) return;
        adPosition = position;
        isAdLoading = true;
        RewardVideoLoader loader = RewardVideoPresenter.getInstance(mActivity);
        // On close the ad is no longer loading, even without a reward; for the sign-in position
        // the close also continues the popup chain.
        loader.setParams(position, "", "");
        loader.setListener(new RewardVideoCallback() {
            @Override
            public void onVideoClose(String msg) {
                isAdLoading = false;
                if (position == AdPosition.SIGN_IN) {
                    tryShowPopup(10);
                }
            }

            @Override
            public void onRewardVerify(float amount, String msg) {
            }
        });
        // The reward itself is handled in onDpRewardEvent, which accepts only type 16000;
        // onRewardVerify stays empty.
        loader.show(16000, mActivity);
    }

    /**
     * Returns Unit, as the Kotlin callback requires; once the success dialog closes, the popup
     * chain continues with 4.
     */
    private Unit onTargetWithdrawSuccess(String amount) {
        WithdrawSuccessDialog.show(mActivity, amount,
                4, 0,
                (didWithdraw) -> onWithdrawSuccessResult(didWithdraw));
        return null;
    }

    private Unit onWithdrawSuccessResult(Boolean didWithdraw) {
        tryShowPopup(4);
        return null;
    }

    /**
     * Type 0 uses the HTML string resource and 1 a fixed text; other values keep the layout's
     * default text.
     */
    private void showRewardTips(int sourceType) {
        View view = View.inflate(mActivity, R.layout.dialog_reward_tips, null);
        TextView tipsTv = view.findViewById(R.id.tipsTextTv);
        if (sourceType == 0) {
            tipsTv.setText(Html.fromHtml(
                    getString(R.string.home_reward_tips_des),
                    Html.FROM_HTML_MODE_COMPACT));
        } else if (sourceType == 1) {
            tipsTv.setText("看视频得元宝\n立即提现");
        }
        MessageHelper.showCustomView(mActivity, view);
    }

    private void setAdVisible(boolean visible) {
        // Does nothing before the helper exists or while the fragment is not resumed.
        if (adFragmentHelper != null && isResumed) {
            adFragmentHelper.setVisible(visible);
        }
    }

    private void loadInterstitialAd(int position) {
        // The presenter is fetched once; the ad is hidden while the interstitial shows and
        // restored on close or error, and only a close at position 1006 claims the red packet.
        if (interstitialPresenter == null) {
            interstitialPresenter = InterFullSinglePresenter.getInstance(mActivity);
        }
        interstitialPresenter.show(position,
                new FullScreenAdListener() {
                    @Override
                    public void onAdClose() {
                        setAdVisible(true);
                        if (position == 1006) {
                            claimRedPacket();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        setAdVisible(false);
                    }

                    @Override
                    public void onAdError() {
                        setAdVisible(true);
                    }
                },
                mActivity);
    }

    private void onSevenSignInResult(NewerSevenSignInBean signInBean) {
        if (isFragmentInvalid()) return;
        // A null result ends the sign-in flow and lets popups show again.
        if (signInBean != null) {
            showSevenSignIn(signInBean);
        } else {
            canShowPopups = true;
        }
    }

    private Unit onSignInDialogResult(Integer result) {
        // Result 1 hides the sign-in entry, 3 reopens popups and continues the chain; other
        // results are ignored.
        switch (result) {
            case 1:
                getMDatabind().signInLay.setVisibility(View.GONE);
                break;
            case 3:
                canShowPopups = true;
                tryShowPopup(13);
                break;
        }
        return null;
    }

    private void claimRedPacket() {
        // Without a redId nothing is sent and bonus mode stays on; the reply arrives at
        // getRedPacketLive and plays animation type 3.
        if (!TextUtils.isEmpty(redId)) {
            isBonusMode = false;
            mViewModel.requestRedPacket(redId);
        }
    }

    private Unit onTargetWithdrawDismiss() {
        // Closing the target dialog without a withdraw still continues the popup chain, at
        // position 5.
        tryShowPopup(5);
        return null;
    }

    private void onRtaTargetResult(RtaIsTargetBean rtaBean) {
        if (isFragmentInvalid()) return;
        if (rtaBean != null) {
            // The dialog opens when either the server result or local config marks the user as a
            // target; otherwise the chain continues at 6, or at 7 when the result is null.
            if (Boolean.TRUE.equals(rtaBean.is_rta_target())
                    || AdSwitchConfig.instance.isIs_rta_target()) {
                TargetWithdrawDialog.show(mActivity,
                        (amount) -> onTargetWithdrawSuccess(amount),
                        () -> onTargetWithdrawDismiss());
            } else {
                tryShowPopup(6);
            }
        } else {
            tryShowPopup(7);
        }
    }

    // ==================== 弹窗调度 ====================

    private void tryShowPopup(int position) {
        VerifyLogger.log("调用位置", position + "");
        isRtaChecking = false;
        if (!isFirstCall) {
            isFirstCall = true;
            EventBus.getDefault().post(new RefreshEvent(true));
            return;
        }
        if (homePageBean != null && homePageBean.isSign_pop_switch() && !isSignPopShown) {
            isSignPopShown = true;
            canShowPopups = false;
            mViewModel.requestWithdrawCheck();
        } else if (pendingDpReward) {
            pendingDpReward = false;
            showDpRewardDialog();
        }
    }

    private void animateYbFly() {
        ViewAnimHelper.play(getMDatabind().ybFlyStart, getMDatabind().ybFlyEnd, mActivity,
                getMDatabind().rewardAnimLay, 1.0F);
    }

    /**
     * Starts one gold and one yb fly together; playRewardAnimation posts this eight times.
     */
    private void animateGoldAndYbFly() {
        ViewAnimHelper.play(getMDatabind().goldFlyStart, getMDatabind().goldFlyEnd, mActivity,
                getMDatabind().rewardAnimLay, 1.0F);
        ViewAnimHelper.play(getMDatabind().ybFlyStart, getMDatabind().ybFlyEnd, mActivity,
                getMDatabind().rewardAnimLay, 1.0F);
    }

    private void showPopupDelayed() {
        // Posted with a delay after the red packet animation, so validity is checked again before
        // continuing the chain.
        if (isFragmentInvalid()) return;
        tryShowPopup(14);
    }

    private void animateGoldFly() {
        ViewAnimHelper.play(getMDatabind().goldFlyStart, getMDatabind().goldFlyEnd, mActivity,
                getMDatabind().rewardAnimLay, 1.0F);
    }

    private void showDpRewardDialog() {
        // redId is taken before the validity check, so claimRedPacket later uses this packet's id
        // even if the dialog does not open.
        redId = circleRedBean.getRed_id();
        if (mViewModel == null || isFragmentInvalid()) {
            return;
        }
        // Created once and reused; a dialog already showing is not reopened.
        if (dpRewardDialog == null) {
            dpRewardDialog = DpRewardDialogFragment.newInstance();
            dpRewardDialog.setListener(choice -> handleDpRewardChoice(choice));
        }
        if (!dpRewardDialog.isShowing()) {
            setAdVisible(false);
            PopupManager.getInstance().dismissAll();
            StatisticsHelper.getInstance().reportEvent(AppConfig.ZQ_HONGBAO, "zqhongbao_show");
            dpRewardDialog.show(getChildFragmentManager(), "首页短视频界面", circleRedBean);
        }
    }

    // ==================== 收益动画 ====================

    private void playRewardAnimation(int type) {
        // Types 0 and 3 animate gold, 1 yb, any other both. Eight flies are posted 200 ms apart at
        // 0 through 1400 ms, leaving totalDelay at 1600; the mask hides at 1600 ms, and at 2600 ms
        // the totals pulse and the task state is requested.
        rewardType = type;
        getMDatabind().rewardAnimLay.setVisibility(View.VISIBLE);
        getMDatabind().rewardMaskView.setVisibility(View.VISIBLE);
        int totalDelay;
        if (type == 0 || type == 3) {
            getMDatabind().goldRewardLay.setVisibility(View.VISIBLE);
            getMDatabind().ybRewardLay.setVisibility(View.GONE);
            if (type == 3) {
                // Only the red packet animation continues the popup chain, 1600 ms after it
                // starts.
                getMDatabind().goldRewardLay.postDelayed(() -> showPopupDelayed(), 1600);
            }
            totalDelay = 0;
            for (int i = 0; i < 8; i++) {
                getMDatabind().rewardAnimLay.postDelayed(() -> animateGoldFly(), totalDelay);
                totalDelay += 200;
            }
        } else if (type == 1) {
            getMDatabind().goldRewardLay.setVisibility(View.GONE);
            getMDatabind().ybRewardLay.setVisibility(View.VISIBLE);
            totalDelay = 0;
            for (int i = 0; i < 8; i++) {
                getMDatabind().rewardAnimLay.postDelayed(() -> animateYbFly(), totalDelay);
                totalDelay += 200;
            }
        } else {
            getMDatabind().goldRewardLay.setVisibility(View.VISIBLE);
            getMDatabind().ybRewardLay.setVisibility(View.VISIBLE);
            totalDelay = 0;
            for (int i = 0; i < 8; i++) {
                getMDatabind().rewardAnimLay.postDelayed(() -> animateGoldAndYbFly(), totalDelay);
                totalDelay += 200;
            }
        }
        ThreadHelper.postDelayed(new UiTask() {
            @Override
            public void run() {
                if (isFragmentInvalid()) return;
                getMDatabind().rewardMaskView.setVisibility(View.GONE);
            }
        }, totalDelay);
        // Runs 900 ms in and reads the rewardType field, so the latest animation decides; types
        // other than 0 to 3 show no pending popups.
        ThreadHelper.postDelayed(new UiTask() {
            @Override
            public void run() {
                if (rewardType == 0 || rewardType == 3) {
                    PopupManager.getInstance().showPending();
                } else if (rewardType == 1) {
                    PopupManager.getInstance().showPending();

                } else if (rewardType == 2) {
                    PopupManager.getInstance().showPending();
                }
            }
        }, 900);
        ThreadHelper.postDelayed(new UiTask() {
            @Override
            public void run() {
                if (isFragmentInvalid()) return;
                getMDatabind().rewardMaskView.setVisibility(View.GONE);
                requestCircleRedState("0");
                // The tx guide appears only after the red packet animation.
                if (type == 3) {
                    showTxGuide(true);
                }
                if (type == 0 || type == 3) {
                    scaleView(getMDatabind().goldTotalLay);
                } else if (type == 1) {
                    scaleView(getMDatabind().ybTotalLay);
                } else {
                    scaleView(getMDatabind().goldTotalLay);
                    scaleView(getMDatabind().ybTotalLay);
                }
            }
        }, totalDelay + 1000);
    }

    private void requestCircleRedState(String state) {
        // Sends the state string to the task state request; callers use "0", and "1" when the yb
        // countdown ends.
        if (isFragmentInvalid()) return;
        if (mViewModel != null) {
            mViewModel.requestTaskState(state);
        }
    }

    private void showTxGuide(boolean show) {
        // Once the guide has been hidden and recorded, later calls neither show nor hide it.
        if (SpHelper.getBoolean("KEY_SHOW_TX_GUIDE", false)) {
            return;
        }
        if (show) {
            getMDatabind().txGuideView.startGuideAnim();
            getMDatabind().txGuideView.setVisibility(View.VISIBLE);
        } else {
            SpHelper.putBoolean("KEY_SHOW_TX_GUIDE", true);
            getMDatabind().txGuideView.stopGuideAnim();
            getMDatabind().txGuideView.setVisibility(View.GONE);
        }
    }

    // ==================== 倒计时 ====================

    private void stopCountdown() {
        // Cleared first so a later startCountdownTimer can start again; it can also be called from
        // inside a tick.
        timerRunning = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    // ==================== 缩放动画 ====================

    private void scaleView(View view) {
        if (isFragmentInvalid()) return;
        if (view == null) return;
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setDuration(200);
        view.startAnimation(scaleAnimation);
    }
}
