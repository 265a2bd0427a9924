package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.BaseApplication
import com.garrilix.common.bean.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/**
 * A centre popup that sets up its window and layout binding once created, then sizes its content.
 * [activity] hosts its bottom ad (else its context does).
 */
open class BaseCenterPopup(context: Context?, private val activity: Activity?) : CenterPopupView(context!!) {

    /**
     * Throws if context is null. Setup runs before sizing, so adjustContentHeight sees the bound
     * views.
     */
    override fun onCreate() {
        super.onCreate()
        setupWindowAndBinding()
        adjustContentHeight()
    }

    open fun setupWindowAndBinding() {}

    open fun adjustContentHeight() {}

    fun loadBottomAd(layout: FrameLayout?, param: BottomADParam) {
        // With ads disabled the container is hidden and no presenter is created.
        if (BaseApplication.isAdDisabled()) {
            layout?.visibility = View.GONE
            return
        }
        // [activity] comes first, then the context if it is an Activity; otherwise the host is
        // null.
        val host = activity ?: context as? Activity
        val presenter = BottomAdPresenter.getInstance(host)
        presenter.setAdParams(param.isDialog, param.module_type, param.did)
        presenter.showAd(host, layout)
    }
}
