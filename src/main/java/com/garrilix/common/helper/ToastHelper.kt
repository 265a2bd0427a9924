/*
 * Shows text as a short toast from the application context, needing no activity.
 */
package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppConfig

object ToastHelper {
    @JvmStatic
    fun show(text: String?) {
        Toast.makeText(AppConfig.application, text, Toast.LENGTH_SHORT).show()
    }
}
