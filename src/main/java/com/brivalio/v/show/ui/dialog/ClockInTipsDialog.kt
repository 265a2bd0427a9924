package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView

/** The clock-in rules: the page at [url] in a web view, and a button that closes it. */
class ClockInTipsDialog(context: Context, private val url: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_clock_in_tips

    override fun onCreate() {
        super.onCreate()
        // Loading starts in onCreate, so the rules page is fetched each time a new dialog is
        // created.
        findViewById<WebView>(R.id.wvClockInRule).loadUrl(url)
        findViewById<View>(R.id.tvClockInRuleOk).setOnClickListener { dismiss() }
    }
}
