package com.garrilix.common.bean

/** The new-user (sign-in) red packet's gold. */
class RedPacketBean {
    /**
     * Gold as the server's string; null when it is not sent.
     */
    var hongbao_gold: String? = null
}
