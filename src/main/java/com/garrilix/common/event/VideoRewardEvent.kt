package com.garrilix.common.event

/** A reward video loaded through AdLoader finished: [code] is its position (6000), [type] what to do with [reward]. */
class VideoRewardEvent(val code: Int, val type: Int, val reward: String = "")
