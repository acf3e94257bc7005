package com.gartevio.guoxue.ui.discover

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Stops every navigation the page starts from loading. */
class DiscoverWebViewClient : WebViewClient() {
    /**
     * Returning true keeps the WebView on its current page.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean { return true }
}
