package com.garrilix.common.bean

/** Server-side settings of the app. */
class AppConfigBean {
    /** Seconds before a popup with a countdown moves on by itself. */
    var auto_jump_time: Int? = null

    /** The page that the withdraw tab's 收益说明 opens. */
    var income_statement_url: String? = null

    /** The signed-in user as the server last gave it. */
    var userData: UserData? = null

    /**
     * Holds only the user's picture; null when the server sends none.
     */
    class UserData {
        var pic: String? = null
    }
}
