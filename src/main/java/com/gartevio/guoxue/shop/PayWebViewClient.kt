/*
 * Intercepts link loads inside the pay WebView. A done redirect starts an order status check
 * rather than trusting the page. The WeChat H5 page is reloaded with a Referer header. Any
 * non-http(s) scheme goes to an outside app through ACTION_VIEW, with a toast if no app can take
 * it. Returning true stops the WebView from loading the link itself, and plain web links return
 * false.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.gartevio.guoxue.ui.nav.NavActions

/** /pay/done 跳板拦截 + 支付宝/微信应用外跳意图。 */
internal class PayWebViewClient(
    private val context: Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val checking: androidx.compose.runtime.MutableState<Boolean>,
    private val repo: MallRepository,
    private val hostContext: Context,
    private val nav: NavActions,
) : android.webkit.WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: android.webkit.WebResourceRequest): Boolean {
        val url = request.url.toString()
        return when {
            url.contains("/pay/done") -> {
                // 不信任网页回调本身,轮询订单真实状态判定是否已付款
                checkPayResult(scope, checking, repo, hostContext, nav, silentIfUnpaid = false)
                // The page never loads the done URL. checkPayResult shows a toast and pops the
                // screen once polling ends.
                true
            }
            // 微信 H5 支付中间页:带 Referer 重新加载
            url.startsWith("https://wx.tenpay.com") -> {
                view.loadUrl(url, mapOf("Referer" to "https://www.mall.example")); true
            }
            // 非 http(s) 链接交给外部支付客户端
            !url.startsWith("http://") && !url.startsWith("https://") -> {
                try {
                    // NEW_TASK lets startActivity run even when the given context is not an
                    // Activity.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (_: Exception) { showToast(context, "未安装对应支付客户端") }
                true
            }
            else -> false
        }
    }
}
