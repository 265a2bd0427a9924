// Stand-in for the ad SDK's best of interstitial / full-screen / reward ad (not available here);
// see AdPlaceholder. It plays a reward ad: shown, reward verified, closed.
package com.garrilix.ad.msdk.presenter

import android.app.Activity

class BestInterFullRewardAdPresenter {
    companion object {
        @JvmStatic
        fun getInstance(activity: Activity?): BestInterFullRewardAdPresenter = BestInterFullRewardAdPresenter()
    }

    interface AdListener {
        fun onAdShow() {}
        fun onRewardVerify(rewardType: Int, redId: String) {}
        fun onAdClose() {}
        fun onAdError() {}
    }

    fun showAd(activity: Activity?, scene: String, listener: AdListener?) {
        AdPlaceholder.play("best ad $scene", activity, { listener?.onAdShow() },
            { listener?.onRewardVerify(1, "") }, { listener?.onAdClose() }, { listener?.onAdError() })
    }
}
