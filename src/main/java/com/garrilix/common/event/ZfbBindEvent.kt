package com.garrilix.common.event

/** Posted when binding Alipay from PayBindDialog ends; [msg] tells why it failed. */
class ZfbBindEvent(val isSuccess: Boolean, val msg: String?)
