package com.garrilix.common.app

import android.app.Application

object AppConfig {
    @JvmStatic
    lateinit var application: Application
}
