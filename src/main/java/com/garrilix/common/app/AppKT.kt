package com.garrilix.common.app

import com.garrilix.common.model.videoshow.RedPaperModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import unnamed.UserInfo

/** The app's signals that pages send one another; all live in the one app-level [AppViewModel]. */
class AppKT {
    /**
     * Getters, not stored fields: each access goes through AppConfig.instance, so they work only
     * after BaseApplication.onCreate has set it.
     */
    companion object {
        /** Home-page signals: 0 sign-in video, 1 sign-in reward, 2 interrupt, 3 resume, 4 popup. */
        val tabSwitch: EventLiveData<Int>
            get() = appViewModel().tabSwitch

        /** 1 hides the withdraw guide for good. */
        val txGuideEvent: EventLiveData<Int>
            get() = appViewModel().txGuideEvent
    }
}

/** The app-level holder; one per running app. */
fun appViewModel(): AppViewModel = AppConfig.instance.appViewModel

/**
 * A plain holder with no logic. The one instance lives in BaseApplication.appViewModel, so its
 * values outlast any page.
 */
class AppViewModel : BaseViewModel() {
    /** The bottom tab that MainActivity shows, by index, and the title that goes with it. */
    val tabIndex = EventLiveData<Int>()
    val tabTitle = EventLiveData<String>()
    val tabSwitch = EventLiveData<Int>()
    val txGuideEvent = EventLiveData<Int>()

    /**
     * Account bind states and the login results that pages pass along (third-party user, one-click
     * token).
     */
    val wechatBound = EventLiveData<Boolean>()
    val alipayBound = EventLiveData<Boolean>()
    val wechatAuthCode = EventLiveData<String>()
    val loginEvent = EventLiveData<ThirdLoginInfo>()
    val yiDunAuthEvent = EventLiveData<AuthToken>()
    val loginStateEvent = EventLiveData<Boolean>()
    val loginState = EventLiveData<Boolean>()
    val redPaperResult = EventLiveData<RedPaperModel.Result>()
    val rewardVideoSuccess = EventLiveData<Boolean>()
    val goldRefresh = EventLiveData<Boolean>()
    val refreshLoad = EventLiveData<Boolean>()
    val balanceRefresh = EventLiveData<Boolean>()
    val userInfoUpdate = EventLiveData<UserInfo>()
    val depositSuccess = EventLiveData<Boolean>()
    val refreshRequest = EventLiveData<Boolean>()
}
