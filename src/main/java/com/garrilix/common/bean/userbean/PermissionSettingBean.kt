package com.garrilix.common.bean.userbean

/** The server's text for the permission rows. */
data class PermissionSettingBean(val rs_text: String? = null)
