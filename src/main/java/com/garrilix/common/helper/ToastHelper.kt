package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppConfig

object ToastHelper {
    @JvmStatic
    fun showToast(text: String?) {
        Toast.makeText(AppConfig.application, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(text: String?) = showToast(text)
}
