package com.garrilix.common.bean

/** The newest app version the backend offers. */
class UpdateInfoBean {
    /**
     * A number, unlike version_name; null when nothing is offered.
     */
    var version: Int? = null
    var version_name: String? = null
    var content: String? = null
    var download_url: String? = null
}
