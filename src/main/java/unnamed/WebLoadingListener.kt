/*
 * Mirrors the WebViewClient and WebChromeClient callbacks for page start, progress, page finish,
 * HTTP error responses and load errors, with the same nullable arguments.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/** A web view's loading events, as JLWebView passes them on. */
interface WebLoadingListener {
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    /**
     * newProgress runs from 0 to 100, as WebChromeClient reports it.
     */
    fun onProgressChanged(view: WebView?, newProgress: Int)

    fun onPageFinished(view: WebView?, url: String?)

    /**
     * Carries the server's error response, such as a 404 status, for a request that did get an
     * answer.
     */
    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?)

    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
}
