package com.garrilix.common.bean.tx

/** The WeChat account bound to the user. */
class WechatBean {
    /**
     * Both null when no bound account is sent.
     */
    var nickname: String? = null
    var headimgurl: String? = null
}
