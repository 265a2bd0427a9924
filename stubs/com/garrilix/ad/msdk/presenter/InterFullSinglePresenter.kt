// Stand-in for the ad SDK's interstitial / full-screen ad (not available here); see AdPlaceholder.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.FullScreenAdListener

class InterFullSinglePresenter {
    companion object {
        @JvmStatic
        fun getInstance(activity: Activity?): InterFullSinglePresenter = InterFullSinglePresenter()
    }

    /** Shows the ad at [position]: onAdShow, then onAdClose (onAdError without an activity). */
    fun show(position: Int, listener: FullScreenAdListener?, activity: Activity?) {
        AdPlaceholder.play("interstitial $position", activity, { listener?.onAdShow() }, null,
            { listener?.onAdClose() }, { listener?.onAdError() })
    }
}
