package com.garrilix.common.app

import android.app.Application
import unnamed.AppConfigCache

open class BaseApplication : Application() {

    /** The app-level holder behind appViewModel(). */
    val appViewModel by lazy { AppViewModel() }

    /**
     * AppConfig's lateinit fields are set before AppConfigCache.load, so they are already set
     * while it runs.
     */
    override fun onCreate() {
        super.onCreate()
        AppConfig.application = this
        AppConfig.instance = this
        AppConfigCache.load()
    }

    companion object {
        /** Set when ads are switched off for this install (no ad is loaded or shown). */
        @JvmStatic
        var adDisabled: Boolean = false

        @JvmStatic
        fun isAdDisabled(): Boolean = adDisabled
    }
}
