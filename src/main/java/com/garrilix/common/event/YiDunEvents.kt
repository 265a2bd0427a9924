package com.garrilix.common.event

/** The backend's answer to a passed captcha (Yidun/verify). */
class YiDunVerifyEvent(val isSuccess: Boolean)

/** The backend's answer to a one-click phone token (Yidun/oneclick); [code] and [message] tell why it failed. */
class YiDunPhoneVerifyEvent(val isSuccess: Boolean, val code: Int, val message: String?)
