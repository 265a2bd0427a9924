// Stand-in for the ad SDK's full-screen video ad (not available here); see AdPlaceholder.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.FullScreenAdListener

class FullScreenPresenter {
    companion object {
        @JvmStatic
        fun getInstance(activity: Activity?): FullScreenPresenter = FullScreenPresenter()
    }

    /** Shows the ad at [position]: onAdShow, then onAdClose (onAdError without an activity). */
    fun show(position: Int, listener: FullScreenAdListener?, activity: Activity?) {
        AdPlaceholder.play("full screen $position", activity, { listener?.onAdShow() }, null,
            { listener?.onAdClose() }, { listener?.onAdError() })
    }
}
