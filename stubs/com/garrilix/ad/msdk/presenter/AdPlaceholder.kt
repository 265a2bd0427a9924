// Stand-in for the ad SDK behind com.garrilix.ad.msdk.presenter (not available here): a grey box
// with the word 广告 where an ad would show, and the SDK's callbacks made in turn on the main thread.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

internal object AdPlaceholder {
    private val main = Handler(Looper.getMainLooper())

    fun box(context: Context): TextView = TextView(context).apply {
        text = "广告"
        gravity = Gravity.CENTER
        setTextColor(Color.DKGRAY)
        setBackgroundColor(Color.LTGRAY)
    }

    /** Banner or bottom ad: the placeholder box fills the container. */
    fun fill(context: Context?, container: ViewGroup?) {
        if (context == null || container == null) return
        main.post {
            container.removeAllViews()
            val height = (60 * context.resources.displayMetrics.density).toInt()
            container.addView(box(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            container.visibility = View.VISIBLE
        }
    }

    /**
     * Full-screen ad (reward video, interstitial): shows the placeholder over the activity, then
     * calls back shown, reward verified (reward ads only) and closed. Without a live activity the
     * ad fails.
     */
    fun play(tag: String, activity: Activity?, onShow: () -> Unit, onReward: (() -> Unit)?,
             onClose: () -> Unit, onError: () -> Unit) {
        main.post {
            if (activity == null || activity.isFinishing) {
                Log.d("AdStandIn", "$tag: no activity, ad failed")
                onError()
                return@post
            }
            Log.d("AdStandIn", "$tag: shown")
            val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(box(activity))
            dialog.show()
            onShow()
            main.post {
                onReward?.invoke()
                main.post {
                    dialog.dismiss()
                    onClose()
                }
            }
        }
    }
}
