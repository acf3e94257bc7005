package com.gartevio.guoxue.shop

import android.webkit.WebView
import com.gartevio.guoxue.data.LiveChatClient

/**
 * Loads HTML into a WebView against the site's base URL, or forwards text to a
 * chat client, depending on the kind.
 */
class ShopWebLoader(val kind: Int, val payload: Any?) : Function1<Any?, Any?> {
    /**
     * Relative links in the HTML resolve against the site's base URL. Kinds 0 and 1 differ only by
     * a trailing slash, and the last branch does nothing when the chat client is null.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val wv = arg as WebView
            wv.loadDataWithBaseURL("https://www.mall-site.example", payload as String, "text/html", "utf-8", null)
            Unit
        }
        1 -> {
            val wv = arg as WebView
            wv.loadDataWithBaseURL("https://www.mall-site.example/", payload as String, "text/html", "utf-8", null)
            Unit
        }
        else -> {
            (payload as LiveChatClient?)?.send(arg as String)
            Unit
        }
    }
}
