package com.garrilix.common.webview

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R

/** Shows the page of extra "web_url" under the title of extra "web_title"; back goes back in the page first. */
class WebActivity : AppCompatActivity() {

    private lateinit var webView: JLWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // Without the extra the title is empty.
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra("web_title")
        webView = findViewById(R.id.web)
        // Without a web_url extra nothing loads and the page stays blank.
        intent.getStringExtra("web_url")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back walks the page's own history first. The activity closes only at its start.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
