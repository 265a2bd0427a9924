package com.garrilix.common.bean.redenvelope

/** One red envelope of the group: its sender and greeting, its amount, whether it is opened, and whether opening it withdraws. */
class HongBaoBean {
    var hongbao_id: String? = null
    var nickname: String? = null
    var title: String? = null
    var money: String? = null
    /** 1 once the user has opened it. */
    var status: Int = 0
    /** 1 for the group's withdraw envelope: opening it withdraws its money. */
    var is_tixian: Int = 0
}

/** The group's envelopes (hongbao/list). */
class HongBaoListBean {
    /**
     * Null, not empty, when the group has none.
     */
    var list: List<HongBaoBean>? = null
}

/** How an envelope is opened (hongbao/open, hongbao/award): [hongbao_type] 0 at once, 1 after an ad of [hongbao_ad_type] (1 reward video, 0 full-screen ad). */
class EnvelopeAwardResultBean {
    /**
     * Both default to 0, so a missing field means opened at once; an ad type of 0 is the
     * full-screen ad.
     */
    var hongbao_type: Int = 0
    var hongbao_ad_type: Int = 0
}

/** What a withdraw of the envelope's [money] needs (hongbao/withdrawInfo): a bound Alipay account and the checks in [tixian_gui_ze]. */
class EnvelopeWithdrawInfoBean {
    /**
     * false until the server says the Alipay account is bound.
     */
    var bind_zfb: Boolean = false
    var money: String? = null
    /**
     * Null when no rule is sent; each of its checks is nullable too.
     */
    var tixian_gui_ze: Rule? = null

    class Rule {
        var is_verify_phone: Boolean? = null
        var is_verify_captcha: Boolean? = null
        var type: String? = null
        var captcha_id: String? = null
    }
}

/** The answer to a withdraw step (hongbao/withdraw): the amount paid. */
class EnvelopeWithdrawResultBean {
    var money: String? = null
}

/** The coupons an opened envelope gave (hongbao/coupon, hongbao/doubleReward). */
class GlobBean {
    var list: List<Coupon>? = null

    class Coupon {
        var name: String? = null
        var money: String? = null
    }
}
