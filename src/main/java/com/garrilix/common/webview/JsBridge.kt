package com.garrilix.common.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import unnamed.JsCallback

/** The object an H5 page calls as `android.callNative(json)`; the message reaches the callback on the main thread. */
class JsBridge(private val activity: Activity) {

    private var callback: JsCallback? = null

    fun setCallback(callback: JsCallback?) {
        this.callback = callback
    }

    /**
     * JavaScript calls this on a WebView background thread, hence the hop to the UI thread.
     */
    @JavascriptInterface
    fun callNative(data: String?) {
        // The callback is read when the runnable runs, not when the page called.
        activity.runOnUiThread { callback?.onCallNative(data) }
    }
}
