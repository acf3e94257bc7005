/*
 * WebView client for the reader. It marks the content as read when nothing is left to scroll, and
 * it blocks all navigation.
 */
package com.gartevio.guoxue.ui.learn

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class ReaderWebViewClient(
    private val reachedBottom: MutableState<Boolean>,
) : WebViewClient() {
    /** 页面渲染后检查正文高度：不足一屏直接视作读完 */
    override fun onPageFinished(view: WebView?, url: String?) {
        if (view != null) {
            // After 350 ms, canScrollVertically(1) returning false means no content lies below the
            // viewport.
            view.postDelayed({ ->
                if (!view.canScrollVertically(1)) reachedBottom.value = true
            }, 350L)
        }
    }

    /**
     * Returning true cancels every URL load the page or a link would start.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // 不允许 WebView 触发任何跳转
        return true
    }
}
