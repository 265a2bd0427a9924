/*
 * Opens a page in a plain WebView with scripts on, under a title bar whose back button steps back
 * through the page history before closing.
 */
package com.garrilix.common.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivalio.v.show.R

/** Shows a web page: extras "Url", "Title", and "isShowClose" for a close button beside the title. */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val webView = findViewById<WebView>(R.id.web_view)
        // Setting a WebViewClient keeps tapped links inside this view.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra("Title")
        findViewById<View>(R.id.iv_web_back).setOnClickListener {
            if (webView.canGoBack()) webView.goBack() else finish()
        }
        val close = findViewById<View>(R.id.tv_web_close)
        // Hidden unless the extra is true; a missing extra counts as false.
        close.visibility = if (intent.getBooleanExtra("isShowClose", false)) View.VISIBLE else View.GONE
        close.setOnClickListener { finish() }
        // Without a Url extra nothing is loaded.
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }
}
