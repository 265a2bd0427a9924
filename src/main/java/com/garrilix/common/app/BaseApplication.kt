package com.garrilix.common.app

import android.app.Application

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppConfig.application = this
    }
}
