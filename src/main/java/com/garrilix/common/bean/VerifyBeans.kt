package com.garrilix.common.bean

/** The answer to binding a one-click phone token (Yidun/oneclick). */
class YIDunAuthBean {
    class Result {
        var mobile: String? = null
    }
}

/** The answer to reporting a failed captcha (Yidun/errRecord). */
class YiDunVerifyErrorBean {
    class Result {
        /**
         * Nullable, and null is not the same as false.
         */
        var captcha_verify_out: Boolean? = null
        var captcha_verify_out_text: String? = null
    }
}

/** A withdraw that went through; [status] is set to the request type that produced it. */
class WithdrawResult {
    /**
     * 0 until set, which is also NEW_YI_DUN_VERIFY_MODEL's ordinal.
     */
    var status: Int = 0
    var money: String? = null
}
