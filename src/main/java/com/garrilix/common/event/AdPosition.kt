package com.garrilix.common.event

/** Where a reward video was asked for; the reward events carry it back. */
object AdPosition {
    /**
     * Distinct codes, 2001 to 2010. A reward event's position is compared against these.
     */
    const val SIGN_IN = 2001
    const val DP_GOLD = 2002
    const val YB_GOLD = 2003
    const val NEWER_SIGN_IN = 2004
    const val SIGN_IN_BALANCE = 2005
    const val HONGBAO_REWARD = 2006
    const val DOUBLE_REWARD = 2007
    const val GOLD_REWARD = 2008
    const val UNLOCK_WITHDRAW = 2009
    const val ADD_WITHDRAW_NUM = 2010
}
