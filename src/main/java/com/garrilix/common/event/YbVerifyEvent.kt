package com.garrilix.common.event

/** The result of verifying the reward of the ad at [position]. */
class YbVerifyEvent(@JvmField val position: Int, @JvmField val success: Boolean)
