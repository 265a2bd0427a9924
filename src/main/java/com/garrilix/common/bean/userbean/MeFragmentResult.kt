package com.garrilix.common.bean.userbean

/** The signed-in user's page data. */
data class MeFragmentResult(val user: User = User()) {
    /**
     * Defaults give a blank name and no picture.
     */
    data class User(val uname: String = "", val pic: String? = null)
}
