package com.garrilix.common.event

/** A reward video (played with code [type], e.g. 16000) earned its reward at [position]. */
class DpRewardEvent(val type: Int, val position: Int, val reward: String = "", val redId: String = "")
