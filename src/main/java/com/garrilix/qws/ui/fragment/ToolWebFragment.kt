/*
 * Hosts a JLWebView that loads a page from the app's assets and exposes a JsBridge to its scripts
 * under the name "android", with this fragment as the bridge callback. Messages from the page
 * reach onCallNative as JSON and are parsed into HbyJsBean; only EXIT_GAME acts, by finishing the
 * host activity. Back presses step through the web history first and pass on to the activity once
 * there is none left. All the loading listener callbacks are empty.
 */
package com.garrilix.qws.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import com.google.gson.Gson
import com.garrilix.common.bean.ccy.HbyJsBean
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.JsBridge
import com.garrilix.mvvm.base.BaseNoDbFragment
import com.garrilix.qws.R
import com.garrilix.qws.viewmodel.ToolWebViewModel
import unnamed.JsCallback
import unnamed.VerifyLogger
import unnamed.WebLoadingListener

class ToolWebFragment : BaseNoDbFragment<ToolWebViewModel>(), JsCallback, WebLoadingListener {
    private var webView: JLWebView? = null
    private var TAG = "ToolWebFragment"
    private val url = "file:///android_asset/h5/index.html#/pages/sentences/index"

    override fun initView(savedInstanceState: Bundle?) {

        webView = view?.findViewById(R.id.web)

        JsBridge(requireActivity()).apply {
            setCallback(this@ToolWebFragment)
            // The interface is added before loadUrl so that the page's scripts can reach it once
            // the page has loaded.
            webView?.addJavascriptInterface(this, "android")
        }

        webView?.setWebLoadingListener(this@ToolWebFragment)
        webView?.loadUrl(url)

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (getWebView()?.canGoBack() == true) {
                        getWebView()?.goBack()
                    } else {
                        // Disabling this callback before calling onBackPressed lets the dispatcher
                        // skip it, so the press goes to the next handler instead of coming back
                        // here.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tool_web
    }

    override fun onCallNative(data: String?) {
        VerifyLogger.log(TAG, "callNative data = $data")
        // Returns before parsing when the page is destroyed or the data is null or empty.
        if (isPageDestroyed()) return
        if (TextUtils.isEmpty(data)) return

        val jsBean = Gson().fromJson(data, HbyJsBean::class.java)
        if (jsBean == null) {
            return
        }

        // msgType picks the action; SHOW_REDPACKET and any other type are ignored.
        when (jsBean.msgType) {
            "EXIT_GAME" -> {
                mActivity?.finish()
            }

            "SHOW_REDPACKET" -> {
            }

            else -> {
            }
        }

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

    override fun onPageFinished(view: WebView?, url: String?) {
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
    }

    fun getWebView(): JLWebView? = webView
}
