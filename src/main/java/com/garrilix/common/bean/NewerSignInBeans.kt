package com.garrilix.common.bean

/** The new-user 7-day sign-in: the days, the balance and what the withdraw of the balance needs. */
class NewerSevenSignInBean {
    /**
     * Every field is nullable. The server may leave any of them out, and a missing Boolean is
     * null, not false.
     */
    var bind_ali: Boolean? = null
    var yue_text: String? = null
    var signed_finish: Boolean? = null
    var tx_daata: NewerSignInWithdrawInfoBean? = null
    var txgz_url: String? = null
    var daily_gold: List<DailyGold>? = null
    var gdydz_qiandao_text1: String? = null

    class DailyGold {
        /**
         * day and is_signed default to 0; the others stay null when absent.
         */
        var day: Int = 0
        var today: Int? = null
        var is_today: Boolean? = null
        var is_signed: Int = 0
        var jlsp_num: Int? = null
        var money: String? = null
    }
}

/** How the sign-in balance is withdrawn: amount, gates (phone, captcha) and what is left after it. */
class NewerSignInWithdrawInfoBean {
    /**
     * Both checks gate the withdraw; null here is kept apart from false.
     */
    var is_verify_phone: Boolean? = null
    var is_verify_captcha: Boolean? = null
    var money: String? = null
    var type: String? = null
    var withdraw_id: String? = null
    var shengyu_money: String? = null
    var jrqdsy_money: String? = null
    var jlsp_num: Int? = null
    var captcha_id: String? = null
    var verify_mode: String? = null
}

/** The answer to signing a day: the withdraw info for the balance that day added. */
class NewerSecondSignInWithdrawInfoBean {
    var tx_daata: NewerSignInWithdrawInfoBean? = null
}

class NewerSignInWithdrawResultBean {
    var money: String? = null
}
