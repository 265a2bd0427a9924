package com.garrilix.common.app

import android.app.Application
import android.content.Context

object AppConfig {
    @JvmStatic
    lateinit var application: Application

    /** The running app; Java callers pass it as the Context and reach the shared flags through it. */
    lateinit var instance: BaseApplication

    /**
     * Throws if read before BaseApplication.onCreate sets application, as application is lateinit.
     */
    @JvmStatic
    val appContext: Context
        get() = application.applicationContext

    /** The backend's address: the system property app.base.url, else a server on this machine. */
    @JvmStatic
    var baseUrl: String = System.getProperty("app.base.url") ?: "http://127.0.0.1:8090/"

    /** Statistics channel of the home page's circle red packet. */
    const val ZQ_HONGBAO = "zqhongbao"

    /**
     * Pixels, read on each access rather than cached.
     */
    @JvmStatic
    val screenWidth: Int
        get() = application.resources.displayMetrics.widthPixels

    /** Debug builds switch the services (captcha) into their debug mode. */
    @JvmStatic
    var debug: Boolean = false

    /**
     * Same value as debug; a plain method for Java callers.
     */
    @JvmStatic
    fun isDebug(): Boolean = debug

    /** Set while a captcha is on screen. */
    @JvmStatic
    var captchaShowing: Boolean = false

    /** The ad position of the last reward video; 0 before a new video starts. */
    @JvmStatic
    var lastRewardPosition: Int = 0
}
