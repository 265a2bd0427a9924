package com.garrilix.common.event

/** A reward video earned its reward: show code [type], ad [position], the [reward] and its [redId]. */
class DpRewardEvent(val type: Int, val position: Int, val reward: String, val redId: String)
