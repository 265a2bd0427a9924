package com.garrilix.common.bean

/** The home header's totals, sent to whoever shows them elsewhere. */
data class NoticeBean(val goldNum: String, val ybNum: String, val goldUnit: String?, val ybUnit: String?)
