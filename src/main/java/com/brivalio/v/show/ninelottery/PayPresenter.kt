package com.brivalio.v.show.ninelottery

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.WxBindEvent
import com.garrilix.common.network.ApiRequest
import unnamed.WechatHelper

/** Binds WeChat for a prize withdraw: asks WeChat to authorize, then binds the code it gives back. */
class PayPresenter(private val activity: Activity?, private val callback: WechatCallback) {

    fun updatePayStatus(status: String) {
        // Only the REQUEST status starts authorization; any other status is ignored.
        if (status == WxBindEvent.REQUEST.toString()) {
            WechatHelper.get().bind(activity)
        }
    }

    fun bindWechatCode(code: String?) {
        ApiRequest().post<WechatBean>("wechat/bind", mapOf("code" to code), WechatBean::class.java, {
            // Nothing is reported once the activity is destroyed, while a null activity still gets
            // the result. A missing body becomes an empty WechatBean.
            if (activity?.isDestroyed != true) callback.onWechatBean(it ?: WechatBean())
        }, { _, msg ->
            if (activity?.isDestroyed != true) callback.onWechatAuthFail(msg)
        })
    }
}
