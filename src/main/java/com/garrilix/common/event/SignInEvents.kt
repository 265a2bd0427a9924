package com.garrilix.common.event

/** Posted when a phone check ends (the SMS page, or one-click); [tag] is the tag of the page that asked for it. */
class UserVerifyEvent(val isSuccess: Boolean, val tag: String?)

/** The result of adding the sign-in reminder to the calendar. */
class CalendarRemindEvent(private val success: Boolean) {
    /**
     * The flag is read only through isSuccess().
     */
    fun isSuccess() = success
}

/** Posted when the message (SMS) check is closed; [isClose] is true when it was closed without passing. */
class CloseMessageAuthEvent(val isClose: Boolean)

/** Posted when the message (SMS) check ends; isSuccess() is true when the phone was bound. */
class MessageAuthEvent(private val success: Boolean) {
    fun isSuccess() = success
}

/** Posted when a phone verification has passed. */
class VerifyEvent

/** WeChat bind requests: [REQUEST] asks PayPresenter to start the WeChat authorization. */
object WxBindEvent {
    /**
     * This is the only request value WxBindEvent defines.
     */
    const val REQUEST = 1
}

/** The purposes a WeChat authorization code is asked for. */
object EventCodes {
    /**
     * Keep it distinct from other event codes so purposes aren't confused.
     */
    const val WX_BIND = 1001
}
