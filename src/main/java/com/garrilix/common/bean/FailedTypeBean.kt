package com.garrilix.common.bean

/** A failed request, by the name of the call that made it. */
class FailedTypeBean(val callType: String, val msg: String = "")
