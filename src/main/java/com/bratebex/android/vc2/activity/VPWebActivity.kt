package com.bratebex.android.vc2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.activity.base.WebActivityBase

/**
 * Shows a web feed (the embedded feed of a product page) in a web view, with the feed's title in
 * the action bar.
 */
class VPWebActivity : WebActivityBase() {

    override val isOfflineCapable: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val webView = WebView(this)
        // Links of the feed open inside this view rather than in a browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        private const val EXTRA_URL = "intent.extra.web.url"
        private const val EXTRA_TITLE = "intent.extra.web.title"

        @JvmStatic
        fun createIntent(context: Context, url: String, title: String): Intent =
            Intent(context, VPWebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
    }
}
