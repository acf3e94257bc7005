/*
 * Sets readToEnd once the attached WebView nears the bottom of its content; nothing here resets
 * it.
 */
package com.gartevio.guoxue.ui.learn

import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState

/** 文档视图：滚动监听——快滑到底算看完。 */
class WebViewScrollListener(val readToEnd: MutableState<Boolean>) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val webView = view as WebView
        val contentPx = webView.contentHeight * webView.scale
        // For example, with height 800, contentHeight 1000 and scale 2, the content is 2000px, so
        // any scrollY of 1176 or more sets the flag.
        if (webView.height + scrollY >= contentPx - 24) {
            readToEnd.value = true
        }
    }
}
