package com.garrilix.common.bean.ccy

/** A message from an H5 page, e.g. {"msgType":"EXIT_GAME"}. */
class HbyJsBean {
    /**
     * Null when the message carries no msgType.
     */
    var msgType: String? = null
}
