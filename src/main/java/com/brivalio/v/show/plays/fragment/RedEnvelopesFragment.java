/*
 * Hosts a red-envelope list view that a presenter builds, and drives three flows from it. Opening
 * an envelope leads either to a confirm dialog and a coupon reward, or to an ad followed by an
 * award request. A claimed coupon can be doubled by watching a rewarded video. A withdrawal passes
 * through payout-account binding, phone verification and captcha gates before a two-step withdraw
 * call. The mutable fields currentHongBao, withdrawInfo, withdrawStep and doubleRewardPending
 * carry state between these asynchronous steps. EventBus events and listener callbacks re-enter
 * submitWithdraw or the award requests once each gate is passed, and interstitial ads are shown at
 * several positions along the way.
 */
package com.brivalio.v.show.plays.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.FullScreenPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean;
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawResultBean;
import com.garrilix.common.bean.redenvelope.GlobBean;
import com.garrilix.common.bean.redenvelope.HongBaoBean;
import com.garrilix.common.dialog.ADTransitionDialog;
import com.garrilix.common.event.UserVerifyEvent;
import com.garrilix.common.event.AdPosition;
import com.garrilix.common.event.YiDunVerifyEvent;
import com.garrilix.common.event.YiDunPhoneVerifyEvent;
import com.garrilix.common.event.WatchVideoEvent;
import com.garrilix.common.helper.ToastHelper;
import com.lxj.xpopup.XPopup;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.brivalio.v.show.R;
import com.brivalio.v.show.plays.dialog.RedCouponResultDialog;
import com.brivalio.v.show.plays.dialog.SportRedDialogFragment;
import com.brivalio.v.show.ui.dialog.MakePaymentDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RedEnvelopesPresenter;
import unnamed.FullScreenAdListener;
import unnamed.RedCouponRequest;
import unnamed.VerifyManager;
import unnamed.HongBaoClickListener;
import unnamed.VerifyLogger;
import unnamed.SportRedChecker;
import unnamed.PopupBuilderUtil;
import unnamed.SpHelper;
import unnamed.RewardVideoCallback;
import unnamed.StatisticsHelper;
import unnamed.MessageHelper;
import unnamed.TaskTimeHelper;
import unnamed.RedCouponCallback;
import unnamed.ScreenUtil;
import unnamed.DoubleRewardRequest;
import unnamed.WithdrawBindListener;
import unnamed.WithdrawHelper;

/**
 * Acts as the envelope-click and bind listener passed to the presenter and withdraw helper. The
 * public on...Result and on...Loaded methods take results and update the shared withdraw and
 * reward state.
 */
public class RedEnvelopesFragment extends BaseFragment implements HongBaoClickListener, WithdrawBindListener {

    private RewardVideoPresenter rewardVideoPresenter;
    private Activity activity;
    private SportRedDialogFragment sportDialog;
    private RedEnvelopesPresenter presenter;
    private WithdrawHelper withdrawHelper;

    private com.netease.nis.captcha.CaptchaListener captchaListener;


    /**
     * Set by onWithdrawInfoLoaded. Each verification handler clears its own flag on this object,
     * so the next pass through submitWithdraw skips the gate already passed.
     */
    private EnvelopeWithdrawInfoBean withdrawInfo;
    /**
     * Set by onHongBaoClick. The award, withdraw-info and video handlers read its id without a
     * null check, so a click must come before them.
     */
    private HongBaoBean currentHongBao;

    /**
     * Step of the two-call withdrawal: onWithdrawInfoLoaded resets it to 1, and the first
     * successful result moves it to 2. It is sent to the presenter as a string, e.g. "1" or "2".
     */
    private int withdrawStep = 1;
    /**
     * Passed to RedCouponResultDialog. onSportRedConfirm sets it to false before a single-reward
     * fetch, and a DOUBLE_REWARD video event sets it to true before the double-reward fetch.
     */
    private boolean doubleRewardPending = false;

    /**
     * Stores the flag under the "hideBack" argument key, so it survives fragment recreation
     * through the arguments bundle.
     */
    public static RedEnvelopesFragment newInstance(boolean hide) {
        Bundle args = new Bundle();
        args.putBoolean("hideBack", hide);
        RedEnvelopesFragment fragment = new RedEnvelopesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because onViewCreated registers again for a view recreated on the same instance,
        // after onDestroyView unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept in a field because the ad, dialog and permission helpers below all need it, and
        // several of them return early when it is null.
        activity = getActivity();
        setupStatusBar();
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_tool_red_envelopes, container, false);
        presenter = new RedEnvelopesPresenter(activity, this, this);
        // Forwards the saved state before createView, so the presenter is initialised before it
        // builds its view.
        presenter.onCreate(savedInstanceState);
        withdrawHelper = new WithdrawHelper(activity, this);

        initVerifier();

        // Also used in onUserVerityEvent to post a delayed resubmit, so that event must not arrive
        // before this assignment.
        presenterView = presenter.createView();

        if (presenterView != null) {
            root.addView(presenterView);
        }
        return root;
    }

    private View presenterView;

    /**
     * Applies white status and navigation bars with dark icons. onVisible calls it again, so
     * returning to this page restores these colours after another page changed them.
     */
    @Override
    public void setupStatusBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.fitsSystemWindows(false);
        bar.statusBarDarkFont(true);
        bar.navigationBarDarkIcon(true);
        bar.statusBarColor("#ffffff");
        bar.navigationBarColor("#ffffff");
        bar.autoDarkModeEnable(true, 0.2f);
        bar.init();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Together with onViewCreated, this limits event delivery to the period when a view exists.
     * Events posted while the view is gone are not received.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        setupStatusBar();
        if (presenter != null) {
            // Reloads the envelope list every time the page becomes visible, before the
            // interstitial check.
            presenter.refresh();
        }
        // The daily interstitial is skipped only when it is after hour 13 and it was shown today.
        // Before that hour it shows on every visible call and overwrites the stored day.
        if (TaskTimeHelper.isAfterHour(13) && TaskTimeHelper.getCurrentDate().equals(SpHelper.getString("KEY_ENTER_TCHBQ", ""))) {
            return;
        }
        // The date is stored only after the ad is shown. For example, a second visit after hour 13
        // on the same day returns early, while a first visit that day still shows position 1007.
        showInterstitialAd(1007);
        SpHelper.putString("KEY_ENTER_TCHBQ", TaskTimeHelper.getCurrentDate());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsHelper.getInstance().onPageEnd(null, "hongbaoqunpage_view");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsHelper.getInstance().onEvent(AppConfig.instance, "hbqpage_show");
        StatisticsHelper.getInstance().onPageStart(null, "hongbaoqunpage_view");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 matches the request made in requestPhonePermission. Identity verification
        // proceeds whatever grantResults hold.
        if (requestCode == 1000) {
            VerifyManager.Companion.getInstance().verifyIdentity(activity, (token,
                                           accessCode) -> onPhoneAuthResult(token, accessCode), "ToolRedEnvelopesFragment");
        }
    }

    /**
     * Handles only events tagged with this page's tag. It clears the phone flag and resubmits
     * after 300 ms through presenterView, so it needs withdrawInfo already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerifyEvent event) {
        if (isInvalid()) {
            return;
        }
        if (event == null) {
            return;
        }
        if (withdrawInfo == null) {
            return;
        }
        if (TextUtils.equals(event.getTag(), "ToolRedEnvelopesFragment")) {
            withdrawInfo.getTixian_gui_ze().set_verify_phone(false);
            presenterView.postDelayed(() -> submitWithdraw(), 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunPhoneVerifyEvent(YiDunPhoneVerifyEvent event) {
        if (event == null) {
            return;
        }
        if (isInvalid()) {
            return;
        }
        // On success, clearing the phone flag lets submitWithdraw move on to the withdraw call. On
        // failure, code 657226 shows the event's own message, any other code shows a generic
        // toast, and both start the fallback verification under the same tag.
        if (event.isSuccess()) {
            if (withdrawInfo == null) {
                return;
            }
            withdrawInfo.getTixian_gui_ze().set_verify_phone(false);
            submitWithdraw();
        } else {
            if (event.getCode() == 657226) {
                ToastHelper.show(event.getMessage());
            } else {
                ToastHelper.show("一键验证失败！");
            }
            VerifyManager.Companion.getInstance().startFallbackVerify(activity, "ToolRedEnvelopesFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunVerifyEvent(YiDunVerifyEvent event) {
        if (event == null) {
            return;
        }
        if (isInvalid()) {
            return;
        }
        // On success only the captcha flag is cleared. For example, after step 1 moved
        // withdrawStep to 2 and opened the captcha, this resubmits with step "2".
        if (event.isSuccess()) {
            if (withdrawInfo == null) {
                return;
            }
            withdrawInfo.getTixian_gui_ze().set_verify_captcha(false);
            submitWithdraw();
        } else {
            ToastHelper.show("验证失败，请重新验证!");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchVideoEvent(WatchVideoEvent event) {
        if (isInvalid()) {
            return;
        }
        // HONGBAO_REWARD requests the envelope award after its video. DOUBLE_REWARD marks the
        // double-reward state and fetches the doubled coupon. Other positions are ignored.
        if (event.getPosition() == AdPosition.HONGBAO_REWARD) {
            presenter.requestAward(currentHongBao.getHongbao_id());
        } else if (event.getPosition() == AdPosition.DOUBLE_REWARD) {
            doubleRewardPending = true;
            fetchDoubleReward(currentHongBao.getHongbao_id());
        }
    }

    /**
     * Handles the result of presenter.reportCaptchaError. When the server sets captcha_verify_out,
     * the shared Captcha instance is destroyed, and any exception from that is only printed. A
     * non-empty tip text is toasted either way.
     */
    public void onCaptchaErrorReported(YiDunVerifyErrorBean.Result result) {
        VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isInvalid()) {
            return;
        }
        if (result == null) {
            return;
        }
        boolean captchaVerifyOut = result.getCaptcha_verify_out();
        if (captchaVerifyOut) {
            try {
                Captcha.getInstance().destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(result.getCaptcha_verify_out_text())) {
            MessageHelper.showToast(result.getCaptcha_verify_out_text());
        }
        VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify isCaptchaVerifyOut = " + captchaVerifyOut + " tips = " + result.getCaptcha_verify_out_text());
    }

    @Override
    public void onBindFailed(String message) {
        if (isInvalid()) {
            return;
        }
        ToastHelper.show("绑定支付宝失败！");
    }

    @Override
    public void onBindSuccess() {
        if (isInvalid()) {
            return;
        }
        if (withdrawInfo == null) {
            return;
        }
        // Marks the account bound locally, so the resubmit passes the bind gate and continues to
        // the phone check or the withdraw call.
        withdrawInfo.setBind_zfb(true);
        submitWithdraw();
        ToastHelper.show("绑定支付宝成功");
    }

    public void onAwardResult(@Nullable EnvelopeAwardResultBean result) {
        if (isInvalid()) {
            return;
        }
        if (result == null) {
            return;
        }
        if (currentHongBao == null) {
            return;
        }
        // Type 0 opens the confirm dialog for the clicked envelope. Type 1 shows a transition
        // dialog and then picks an ad by hongbao_ad_type. Any other type does nothing.
        switch (result.getHongbao_type()) {
            case 0:
                showSportRedDialog(currentHongBao);
                break;
            case 1:
                ADTransitionDialog.show(activity, activity.getString(R.string.sending_award_for_you),
                        () -> handleAwardAdType(result));
                break;
        }
    }

    public void onWithdrawInfoLoaded(@Nullable EnvelopeWithdrawInfoBean info) {
        if (isInvalid()) {
            return;
        }
        if (info == null) {
            return;
        }
        // Refreshes the clicked envelope before storing the new info. The withdraw sequence then
        // restarts at step 1 through the gates in submitWithdraw.
        presenter.refreshHongBao(currentHongBao.getHongbao_id());
        this.withdrawInfo = info;
        this.withdrawStep = 1;
        submitWithdraw();
    }

    /**
     * Acts only when isWithdrawStep is true. Step 1 advances to 2 and either opens the captcha or
     * calls withdraw directly with step "2", without repeating the bind and phone gates. Step 2
     * shows the payout dialog with the returned money, e.g. 0.3 becomes "0.3".
     */
    public void onWithdrawResult(Boolean isWithdrawStep, EnvelopeWithdrawResultBean withdrawResult) {
        if (isInvalid()) {
            return;
        }
        if (withdrawResult == null) {
            return;
        }
        if (isWithdrawStep) {
            if (withdrawStep == 1) {
                withdrawStep = 2;
                // After step 1 a required captcha interrupts the flow. Its success event resubmits
                // through submitWithdraw with withdrawStep already 2.
                if (Boolean.TRUE.equals(withdrawInfo.getTixian_gui_ze().is_verify_captcha())) {
                    startCaptchaVerify();
                    return;
                }
                presenter.withdraw(withdrawInfo.getMoney(), withdrawInfo.getTixian_gui_ze().getType(), "0", withdrawStep + "");
            } else if (withdrawStep == 2) {
                if (isInvalid()) {
                    return;
                }
                StatisticsHelper.getInstance().onEvent(AppConfig.instance, "daozhang_show");
                showPaymentDialog(withdrawResult.getMoney() + "");
            }
        }
    }

    @Override
    public void onHongBaoClick(HongBaoBean item) {
        currentHongBao = item;
        StatisticsHelper.getInstance().onEvent(AppConfig.instance, "hongbao_click");
        presenter.openHongBao();
    }

    /**
     * Checks its gates in a fixed order: payout-account binding, then phone verification, then the
     * withdraw call with the current step. Each gate returns early, and its completion handler
     * clears the matching flag and calls this method again. A null withdrawInfo makes it a no-op.
     */
    private void submitWithdraw() {
        if (withdrawInfo == null) {
            return;
        }
        if (!withdrawInfo.getBind_zfb()) {
            withdrawHelper.bindAli();
            return;
        }
        if (Boolean.TRUE.equals(withdrawInfo.getTixian_gui_ze().is_verify_phone())) {
            requestPhonePermission();
            return;
        }
        presenter.withdraw(withdrawInfo.getMoney(), withdrawInfo.getTixian_gui_ze().getType(), "0", withdrawStep + "");
    }

    /**
     * Marks the captcha as showing, then validates with the captcha id from the withdraw rules. If
     * that id is empty, no captcha is started. The listener is built once and reused on later
     * calls.
     */
    private void startCaptchaVerify() {
        AppConfig.setCaptchaShowing(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onReady() {
                    VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify result = " + result + " validate = " + validate + " msg = " + msg);
                    // A non-empty validate token is sent with the captcha id for server checking.
                    // An empty one is reported as an error, which leads to onCaptchaErrorReported.
                    if (!TextUtils.isEmpty(validate)) {
                        VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify 验证成功 ");
                        if (withdrawInfo != null) {
                            presenter.verifyCaptcha(validate, withdrawInfo.getTixian_gui_ze().getCaptcha_id());
                        }
                    } else {
                        VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify 验证失败 ");
                        presenter.reportCaptchaError();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify code = " + code + " msg = " + msg);
                }

                @Override
                public void onClose(Captcha.CloseType closeType) {
                    VerifyLogger.log("ToolRedEnvelopesFragment", "Guide 8874 onClose 用户关闭验证码 ");
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify onClose loading关闭");
                    }
                }
            };
        }
        String captchaId = withdrawInfo.getTixian_gui_ze().getCaptcha_id();
        // Its only caller opens the captcha when is_verify_captcha is true, so from that path the
        // mode is always MODE_CAPTCHA. The timeout is 10000 ms.
        boolean isModeCaptcha = Boolean.TRUE.equals(withdrawInfo.getTixian_gui_ze().is_verify_captcha());
        if (!TextUtils.isEmpty(captchaId)) {
            VerifyLogger.log("ToolRedEnvelopesFragment", "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
            CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(AppConfig.isDebug())
                    .build(activity);
            Captcha.getInstance().init(configuration).validate();
        }
    }

    /**
     * Called after a DOUBLE_REWARD video, with doubleRewardPending already true. The dialog's
     * first action is a no-op, and its second shows interstitial 1008. Success also refreshes the
     * envelope. Failure only toasts, and only while the fragment is usable.
     */
    private void fetchDoubleReward(String hongbaoId) {
        DoubleRewardRequest doubleRewardRequest = new DoubleRewardRequest(new RedCouponCallback<GlobBean>() {
            @Override
            public void onSuccess(GlobBean globBean, int requestType) {
                if (!isUnavailable() && globBean != null) {
                    StatisticsHelper.getInstance().onEvent(AppConfig.instance, "doublereward_click");
                    RedCouponResultDialog.show(activity, doubleRewardPending, globBean.getList(), () -> null, () -> {
                        showInterstitialAd(1008);
                        return null;
                    });
                    if (presenter != null) {
                        presenter.refreshHongBao(hongbaoId);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int requestType) {
                if (isUnavailable()) {
                    return;
                }
                MessageHelper.showToast(errorMsg);
            }
        });
        doubleRewardRequest.request(hongbaoId);
    }

    /**
     * Fetches the coupon reward after the confirm dialog. The result dialog's first action starts
     * the double-reward video, and its second shows interstitial 1008. Failure toasts the server
     * message.
     */
    private void fetchRedCouponReward(String hongbaoId) {
        RedCouponRequest request = new RedCouponRequest(new RedCouponCallback<GlobBean>() {
            @Override
            public void onSuccess(GlobBean globBean, int requestType) {
                if (isUnavailable() || globBean == null) {
                    return;
                }
                RedCouponResultDialog.show(activity, doubleRewardPending, globBean.getList(), () -> playDoubleRewardVideo(), () -> {
                    showInterstitialAd(1008);
                    return null;
                });
                if (presenter != null) {
                    presenter.refreshHongBao(hongbaoId);
                }
            }

            @Override
            public void onFailure(String errorMsg, int requestType) {
                if (isUnavailable()) {
                    return;
                }
                MessageHelper.showToast(errorMsg);
            }

            // Plays a rewarded video at DOUBLE_REWARD with type 20070. onWatchVideoEvent matches
            // that position to fetch the doubled reward. It returns null to satisfy the
            // Unit-returning lambda.
            private Unit playDoubleRewardVideo() {
                RewardVideoParam param = new RewardVideoParam();
                param.setPosition(AdPosition.DOUBLE_REWARD);
                param.setType(20070);
                playRewardVideo(param);
                return null;
            }
        });
        request.request(hongbaoId);
    }

    private void showSportRedDialog(HongBaoBean item) {
        if (isInvalid()) {
            return;
        }
        // The dialog appears only when SportRedChecker allows it. One dialog instance is cached
        // and is not shown again while already showing. Its confirm callback passes in the same
        // envelope.
        if (SportRedChecker.check()) {
            if (sportDialog == null) {
                sportDialog = SportRedDialogFragment.newInstance();
            }
            if (!sportDialog.isShowing()) {
                sportDialog.showDialog(getChildFragmentManager(), "SportRedDialogFragment", item, () -> onSportRedConfirm(item));
            }
        }
    }

    private void onSportRedConfirm(HongBaoBean item) {
        // Cleared so the coupon result dialog opens with false, meaning no double reward has
        // happened yet for this claim.
        doubleRewardPending = false;
        fetchRedCouponReward(item.getHongbao_id());
    }


    /**
     * Ad type 1 plays a rewarded video at HONGBAO_REWARD with type 20060, and its WatchVideoEvent
     * leads to requestAward. Type 0 shows a full-screen ad. Any other type shows nothing and
     * requests no award.
     */
    private Unit handleAwardAdType(EnvelopeAwardResultBean result) {
        switch (result.getHongbao_ad_type()) {
            case 1:
                RewardVideoParam param = new RewardVideoParam();
                param.setPosition(AdPosition.HONGBAO_REWARD);
                param.setType(20060);
                playRewardVideo(param);
                break;
            case 0:
                showFullScreenAd();
                break;
        }
        return null;
    }

    private void showFullScreenAd() {
        if (activity == null) {
            return;
        }
        FullScreenPresenter.Companion.getInstance(activity).show(10006, new FullScreenAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                // The award is requested on close rather than on show, so the ad at position 10006
                // must be dismissed before the envelope pays out.
                presenter.requestAward(currentHongBao.getHongbao_id());
            }

            @Override
            public void onAdClick() {
            }
        }, activity);
    }


    /**
     * Forwards the identity token and access code to the presenter for phone verification. Its
     * result arrives later as a YiDunPhoneVerifyEvent or UserVerifyEvent.
     */
    private Unit onPhoneAuthResult(String token, String accessCode) {
        if (isInvalid()) {
            return null;
        }
        presenter.verifyPhone(token, accessCode);
        return null;
    }

    private void showPaymentDialog(String amount) {
        if (activity == null) {
            return;
        }
        if (isInvalid()) {
            return;
        }
        // An empty or null amount is shown as "0.00".
        if (TextUtils.isEmpty(amount)) {
            amount = "0.00";
        }
        XPopup.Builder popupBuilder = PopupBuilderUtil.newBuilder(activity);
        popupBuilder.maxWidth(ScreenUtil.getScreenWidth(activity));
        popupBuilder.maxHeight(ScreenUtil.getScreenHeight(activity));
        // The popup is limited to the full screen size and uses a black background with cc (about
        // 80%) alpha.
        popupBuilder.shadowBgColor(Color.parseColor("#cc000000"));
        MakePaymentDialog dialog = new MakePaymentDialog(activity, amount, 0, "开心收下", "同城红包群提现打款", true, 1, false, (id) -> {
            onPaymentDialogResult(id);
            return null;
        });
        popupBuilder.asCustom(dialog);
        dialog.show();
    }

    private Unit onPaymentDialogResult(Integer id) {
        // Result ids 0 and 1 both lead to interstitial 1009. Other ids close without an ad.
        if (id == 1 || id == 0) {
            showInterstitialAd(1009);
        }
        return null;
    }

    private void initVerifier() {
        // Starts phone verification with false as soon as the view is built, under the same tag
        // that the event handlers match.
        VerifyManager.Companion.getInstance().verifyPhone(activity, false, "ToolRedEnvelopesFragment");
    }

    private void playRewardVideo(RewardVideoParam param) {
        if (activity == null) {
            return;
        }
        // The presenter instance is fetched lazily once and reused. Its listener and parameters
        // are replaced on each call.
        if (rewardVideoPresenter == null) {
            rewardVideoPresenter = RewardVideoPresenter.getInstance(activity);
        }
        String taskId = param.getTaskId();
        String did = param.getDid();
        // Null or empty task and did values are both sent as "", so the presenter never receives
        // null.
        rewardVideoPresenter.setParams(param.getPosition(), TextUtils.isEmpty(taskId) ? "" : taskId, TextUtils.isEmpty(did) ? "" : did);
        rewardVideoPresenter.setListener(new RewardVideoCallback() {
            @Override
            public void onRewardVerify(float progress, String viewUrl) {
            }

            @Override
            public void onVideoClose(String url) {
                // After a DOUBLE_REWARD video closes, interstitial 1008 follows. Videos at
                // HONGBAO_REWARD close without an extra ad.
                if (param.getPosition() == AdPosition.DOUBLE_REWARD) {
                    showInterstitialAd(1008);
                }
            }
        });
        // Resets the stored last reward position to 0 before each show.
        AppConfig.setLastRewardPosition(0);
        rewardVideoPresenter.show(param.getType(), activity);
    }

    private void showInterstitialAd(int position) {
        // Passes no listener, so nothing here reacts to this ad's show or close.
        InterFullSinglePresenter.Companion.getInstance(activity).show(position, null, activity);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPhonePermission() {
        List<String> permissions = new ArrayList<>();
        if (activity == null) {
            return;
        }
        // API 30 and above checks READ_PHONE_NUMBERS, and lower levels check READ_PHONE_STATE. For
        // example, on API 33 without the grant the list holds one entry, and request code 1000
        // leads to onRequestPermissionsResult.
        String phonePermission = Manifest.permission.READ_PHONE_STATE;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            phonePermission = Manifest.permission.READ_PHONE_NUMBERS;
        }
        try {
            int result = ContextCompat.checkSelfPermission(activity, phonePermission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissions.add(phonePermission);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the permission already granted, verification starts immediately. Otherwise it waits
        // for the permission dialog result.
        if (permissions.size() == 0) {
            VerifyManager.Companion.getInstance().verifyIdentity(activity, (token,
                                           accessCode) -> onPhoneAuthResult(token, accessCode), "ToolRedEnvelopesFragment");
        } else {
            requestPermissions(permissions.toArray(new String[]{}), 1000);
        }
    }

    /**
     * Used by network callbacks to drop results once the activity is null, finishing or destroyed,
     * or the fragment is not added or is detached.
     */
    private boolean isUnavailable() {
        return activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded() || isDetached();
    }
}
