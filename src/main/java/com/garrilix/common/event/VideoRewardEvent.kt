package com.garrilix.common.event

/** An ad loaded by AdLoader earned its reward: [code] is the position, [type] 2 a reward video. */
class VideoRewardEvent(val code: Int, val type: Int, val reward: String)
