package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.FailedTypeBean
import com.garrilix.common.bean.HomeCircleRedBean
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.bean.RedPacketBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The home video page's requests and the texts its layout shows. */
class HomeDrawVideoViewModel : BaseViewModel() {

    val failedLive = MutableLiveData<FailedTypeBean>()
    val homePageLive = MutableLiveData<HomePageBean>()
    /** The red packet of a finished task round (or of its reward video). */
    val circleRedLive = MutableLiveData<HomeCircleRedBean>()
    /** A claimed red packet (or the bonus of a bonus round). */
    val ybRedLive = MutableLiveData<HomeCircleRedBean>()
    /** The yb of the yb reward video. */
    val circleYbLive = MutableLiveData<HomeCircleRedBean>()
    /** The new-user (sign-in) red packet. */
    val redPacketLive = MutableLiveData<RedPacketBean>()
    /** The new-user 7-day sign-in; null when there is nothing to show. */
    val sevenSignLive = MutableLiveData<NewerSevenSignInBean?>()
    val rtaTargetLive = MutableLiveData<RtaIsTargetBean?>()

    val goldText = MutableLiveData<String>()
    val ybText = MutableLiveData<String>()
    val viewFlag = MutableLiveData<Boolean>()
    val zfbTxVisible = MutableLiveData<Boolean>()
    val glTixianText = MutableLiveData<String>()
    val ybTxVisible = MutableLiveData<Boolean>()
    val ybTixianText = MutableLiveData<String>()
    val countdownText = MutableLiveData<String>()
    val goldGainText = MutableLiveData<String>()
    val ybGainText = MutableLiveData<String>()

    private val api = ApiRequest()

    /**
     * Every failure goes out through failedLive, tagged with callType so the page knows which
     * request failed.
     */
    private fun failed(callType: String): (Int, String) -> Unit = { _, msg -> failedLive.value = FailedTypeBean(callType, msg) }

    /** The home data; [state] "1" when the yb countdown has just run out. */
    fun requestTaskState(state: String) {
        // Success posts whatever arrives, null included.
        api.post<HomePageBean>("home/pageData", mapOf("state" to state), HomePageBean::class.java,
            { homePageLive.value = it }, failed("requestPageData"))
    }

    /** Claims the red packet [redId] ("0": the bonus of a bonus round). */
    fun requestRedPacket(redId: String) {
        api.post<HomeCircleRedBean>("home/xiaoERed", mapOf("red_id" to redId), HomeCircleRedBean::class.java,
            { ybRedLive.value = it }, failed("requestHomeXiaoERed"))
    }

    /** The bonus of watching a bonus video. */
    fun requestVideoBonus() {
        // This uses the same tag and the same ybRedLive as requestRedPacket, so the page handles
        // both alike.
        api.post<HomeCircleRedBean>("home/videoBonus", emptyMap(), HomeCircleRedBean::class.java,
            { ybRedLive.value = it }, failed("requestHomeXiaoERed"))
    }

    /** Hands in a watched round or reward video worth [reward] for the red packet [redId]. */
    fun submitRewardVideo(reward: String, redId: String?) {
        // redId may be null; it is sent in the params as given.
        api.post<HomeCircleRedBean>("home/circleRed", mapOf("reward" to reward, "red_id" to redId),
            HomeCircleRedBean::class.java, { circleRedLive.value = it }, failed("requestHomeCircleRed"))
    }

    fun requestYbReward(reward: String) {
        api.post<HomeCircleRedBean>("home/circleYuanBao", mapOf("reward" to reward), HomeCircleRedBean::class.java,
            { circleYbLive.value = it }, failed("requestCircleYuanBao"))
    }

    fun requestSignInReward() {
        // On failure redPacketLive becomes null, so observers must handle a null value.
        api.post<RedPacketBean>("home/newUserRed", emptyMap(), RedPacketBean::class.java,
            { redPacketLive.value = it }, { _, _ -> redPacketLive.value = null })
    }

    fun requestRtaTarget() {
        // On failure rtaTargetLive becomes null, so observers must handle a null value.
        api.post<RtaIsTargetBean>("home/rtaIsTarget", emptyMap(), RtaIsTargetBean::class.java,
            { rtaTargetLive.value = it }, { _, _ -> rtaTargetLive.value = null })
    }

    /** The new-user sign-in that the withdraw button opens. */
    fun requestWithdrawCheck() {
        // On failure sevenSignLive becomes null, which observers see as nothing to show.
        api.post<NewerSevenSignInBean>("sign/newerSevenSignIn", emptyMap(), NewerSevenSignInBean::class.java,
            { sevenSignLive.value = it }, { _, _ -> sevenSignLive.value = null })
    }
}
