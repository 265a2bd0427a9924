package com.garrilix.common.bean

/** Where a bottom ad shows: in a dialog or not, the module it belongs to and its data id. */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)

/** One cell of the nine-grid board: its picture and whether the ring lights it. */
class LotteryData {
    var url: String? = null
    var select: Boolean = false
}

/**
 * The nine-grid lottery (lottery/nine): the board's pictures [cjData] and the ad count [jlspNum];
 * a draw adds the prize [money] and what its withdraw needs (bound accounts, checks).
 */
class NineLotteryBean {
    var go_type: String? = null
    /**
     * A count kept as a string, as the server sends it.
     */
    var jlspNum: String? = null
    var cjData: List<String>? = null
    /**
     * A val filled in place: it starts empty and is never replaced, though its type allows null.
     */
    val dataList: ArrayList<LotteryData>? = ArrayList()
    var money: String? = null
    var withdrawId: String? = null
    var type: String? = null
    var bindWx: Boolean? = null
    var bindZfb: Boolean? = null
    var isVerifyCaptcha: Boolean? = null
    var isVerifyPhone: Boolean? = null
    var captchaId: String? = null
    var verifyMode: String? = null
}
