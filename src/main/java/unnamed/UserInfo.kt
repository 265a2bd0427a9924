package unnamed

/** The user's nickname and avatar, as an edit of the user info announces them. */
data class UserInfo(val name: String = "", val pic: String? = null)
