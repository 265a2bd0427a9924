// Stand-in for the ad SDK's reward video (not available here); see AdPlaceholder. The earned
// reward is reported to the listener and app-wide as DpRewardEvent and WatchVideoEvent.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.WatchVideoEvent
import org.greenrobot.eventbus.EventBus
import unnamed.RewardVideoCallback
import unnamed.RewardVideoLoader

class RewardVideoPresenter : RewardVideoLoader {
    companion object {
        /** The reward the stand-in grants for each video. */
        const val REWARD = 1f

        @JvmStatic
        fun getInstance(activity: Activity?): RewardVideoPresenter = RewardVideoPresenter()
    }

    private var position = 0
    private var taskId = ""
    private var did = ""
    private var listener: RewardVideoCallback? = null

    override fun setParams(position: Int, taskId: String, did: String) {
        this.position = position
        this.taskId = taskId
        this.did = did
    }

    override fun setListener(listener: RewardVideoCallback?) {
        this.listener = listener
    }

    /** Plays the video for show code [type]: shown, reward verified, closed. */
    override fun show(type: Int, activity: Activity?) {
        val position = position
        val taskId = taskId
        val listener = listener
        AdPlaceholder.play("reward video $position/$type", activity, {}, {
            listener?.onRewardVerify(REWARD, "")
            EventBus.getDefault().post(DpRewardEvent(type, position, REWARD.toInt().toString(), taskId))
            EventBus.getDefault().post(WatchVideoEvent("", position))
        }, { listener?.onVideoClose("") }, { listener?.onVideoClose("") })
    }
}
