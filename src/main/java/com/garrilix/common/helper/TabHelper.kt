package com.garrilix.common.helper

import com.brivalio.v.show.R
import com.garrilix.common.app.AppConfig

/** The title the main screen shows with its bottom tabs. */
object TabHelper {
    @JvmStatic
    fun getTitle(): String = AppConfig.application.getString(R.string.app_name)
}
