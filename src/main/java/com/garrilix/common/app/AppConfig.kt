package com.garrilix.common.app

import android.app.Application

object AppConfig {
    @JvmStatic
    lateinit var application: Application

    /** The backend's address: the system property app.base.url, else a server on this machine. */
    @JvmStatic
    var baseUrl: String = System.getProperty("app.base.url") ?: "http://127.0.0.1:8090/"
}
