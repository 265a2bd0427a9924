// Stand-in for the ad SDK's bottom (native) ad (not available here): a grey 广告 box in the container.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup

class BottomAdPresenter {
    companion object {
        @JvmStatic
        fun getInstance(activity: Activity?): BottomAdPresenter = BottomAdPresenter()
    }

    fun setAdParams(isDialog: Boolean, moduleType: String, did: String) {}

    fun showAd(activity: Activity?, container: ViewGroup?) = AdPlaceholder.fill(activity, container)
}
