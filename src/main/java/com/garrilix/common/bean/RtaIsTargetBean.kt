package com.garrilix.common.bean

/** Whether this user is a target of the RTA withdraw offer. */
class RtaIsTargetBean {
    /**
     * Null when the answer carried no flag, which is not the same as false.
     */
    var is_rta_target: Boolean? = null
}
