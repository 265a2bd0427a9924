package unnamed

/** Posted when WeChat gives back an authorization [code]; [type] is what it was asked for (an EventCodes value). */
class WechatAuthEvent(val code: String?, val type: String?)
