package com.garrilix.common.bean.caige

/** A guess-the-song red packet. */
class CaigeRedInfoBean {
    /**
     * Empty, not null, when no id is given.
     */
    var red_id: String = ""
    var money: String? = null
}

/** The result of answering a question. */
class CaigeDatiBean

/** The quiz's home settings: claims left, answers before a double reward, seconds before a claim. */
class CaigeHomePageBean {
    /**
     * Counts and seconds default to 0 when absent.
     */
    var cg_fb_num: Int = 0
    var skip_doublereward_num: Int = 0
    var fb_jl_time: Int = 0
}

/** The small red packet on the quiz page. */
class CaigeSmallRedBean

/** The last answer given to a question. */
class DatiCache {
    var lastAnswer: Int = 0
}
