/*
 * Ends a Compose loading state: when a WebView reports a page has finished, the shared flag
 * becomes false.
 */
package com.gartevio.guoxue.ui.ucenter

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

internal class LoadingWebViewClient(
    private val state: MutableState<Boolean>,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        state.value = false
    }
}
