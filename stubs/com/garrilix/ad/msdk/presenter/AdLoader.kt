// Stand-in for the ad SDK's best-ad loader (not available here); see AdPlaceholder. It plays a
// reward video (type 2) and reports it as VideoRewardEvent with the position as its code.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.VideoRewardEvent
import org.greenrobot.eventbus.EventBus

class AdLoader {
    companion object {
        @JvmStatic
        fun getInstance(activity: Activity?): AdLoader = AdLoader()
    }

    fun load(activity: Activity?, position: Int) {
        AdPlaceholder.play("ad $position", activity, {}, {
            EventBus.getDefault().post(VideoRewardEvent(position, 2, RewardVideoPresenter.REWARD.toInt().toString()))
        }, {}, {})
    }
}
