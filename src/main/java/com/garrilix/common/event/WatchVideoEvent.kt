package com.garrilix.common.event

/** A video at ad [position] was watched to its reward. */
class WatchVideoEvent(val msg: String, val position: Int)
