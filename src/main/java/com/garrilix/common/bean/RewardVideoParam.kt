package com.garrilix.common.bean

/** Which reward video to play: ad [position], show code [type], and the task and data ids. */
class RewardVideoParam {
    /**
     * Both default to 0; taskId and did stay null unless a task sets them.
     */
    var position: Int = 0
    var type: Int = 0
    var taskId: String? = null
    var did: String? = null
}
