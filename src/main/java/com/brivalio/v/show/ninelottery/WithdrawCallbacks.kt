package com.brivalio.v.show.ninelottery

import com.garrilix.common.bean.tx.WechatBean

/** What [PayPresenter] reports about binding WeChat. */
interface WechatCallback {
    /**
     * Declared nullable, but PayPresenter always passes a bean.
     */
    fun onWechatBean(wechatBean: WechatBean?)

    fun onWechatAuthFail(errMsg: String?)
}

/** What binding Alipay reports. */
interface WithdrawCallback {
    fun onZfbBound()

    fun onZfbBindFail(errMsg: String?)
}

/** What [WithdrawHelper]'s requests report; [requestType] is a ModelRequestType ordinal. */
interface LoadCallback<T> {
    /**
     * [requestType] lets one callback tell the requests apart.
     */
    fun onLoadDataSuccess(data: T, requestType: Int)

    fun onRequestFailed(errMsg: String?, requestType: Int)
}
