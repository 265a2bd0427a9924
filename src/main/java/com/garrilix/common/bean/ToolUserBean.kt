package com.garrilix.common.bean

/** The "me" page's user info and its rows. */
class ToolUserBean {
    var user_img: String? = null
    var user_name: String? = null
    /** The account-removal link. */
    var zx_url: String? = null
    var aboutList: MutableList<AboutListBean>? = null

    /** One row: 5 opens settings, 6 the about page, 7 checks the version, others open [url]. */
    class AboutListBean {
        /**
         * A row with no id matches none of 5, 6 or 7, so it opens its url, which may also be null.
         */
        var id: Int? = null
        var img: String? = null
        var text: String? = null
        var url: String? = null
        /** The red dot, shown only on the row with id 7. */
        var notice: Boolean = false
    }
}
