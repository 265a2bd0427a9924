package com.garrilix.common.model.videoshow

/** The answer to checking a captcha's validate token (Yidun/verify). */
class YiDunVerifyModel {
    class Result {
        /**
         * Stays null when the answer has no result, which is distinct from false.
         */
        var result: Boolean? = null
    }
}
