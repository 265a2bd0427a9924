package com.garrilix.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The clock-in page's data: the days of the streak, today's state and the texts around them. */
class ClockInBean {
    /**
     * Empty, not null, until filled, so the grid can bind it without a check.
     */
    var dakaList: List<ClockInItem> = emptyList()
    /** Days clocked in one after another. */
    private var lxDaka: Int = 0
    /** People who clocked in today. */
    var successNum: Int = 0
    /** Today's task: watched videos against the number needed. */
    var jindu: Jindu = Jindu()
    /** Id of today's entry, the one a claim names. */
    var isNowId: Int = -1
    var guiZeUrl: String = ""
    /** Today: 0 task not done, 1 reward to claim, 2 reward claimed. */
    var state: Int = 0

    /**
     * lxDaka is private with only this getter, so the streak is read-only outside the class.
     */
    fun getLXDaka(): Int = lxDaka

    /**
     * Both are 0 until filled; a progress ratio of start to end must guard against an end of 0.
     */
    class Jindu {
        var start: Int = 0
        var end: Int = 0
    }
}

/** One day of the clock-in grid; [status] 0 not reached, 1 to claim, 2 claimed, 3 expired. */
class ClockInItem : MultiItemEntity {
    var id: Int = 0
    var title: String = ""
    var gold: String = ""
    var status: Int = 0
    var isNow: Boolean = false
    /** 0 a day cell, 1 the last (wide) cell. */
    override var itemType: Int = 0
    var spanSize: Int = 1
}

/** What a claimed clock-in reward gave. */
class ClockInRewardBean {
    var gold: String = ""
}
