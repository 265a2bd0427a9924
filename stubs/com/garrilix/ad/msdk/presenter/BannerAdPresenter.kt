// Stand-in for the ad SDK's banner ad (not available here): a grey 广告 box in the container.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup

class BannerAdPresenter {
    companion object {
        @JvmStatic
        fun getInstance(activity: Activity?): BannerAdPresenter = BannerAdPresenter()
    }

    fun configure(isDialog: Boolean, moduleType: String, did: String): BannerAdPresenter = this

    fun showBanner(activity: Activity?, container: ViewGroup?) = AdPlaceholder.fill(activity, container)
}
