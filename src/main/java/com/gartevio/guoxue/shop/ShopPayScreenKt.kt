/*
 * Starts payment for a mall order. launchPay asks the server for pay parameters and either runs
 * the native WeChat or Alipay flow or falls back to openPayUrl. openPayUrl stores the cashier URL
 * and order id in ShopSession, then pushes the ShopPay screen. shopPayWebScreen reads those
 * session values, shows the page in a WebView and sets a back interceptor. checkPayResult runs
 * from back, the top bar button or the done redirect: it polls the order, shows a toast and pops.
 * The shared checking flag stops two checks from overlapping.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavInterceptorHolder
import com.gartevio.guoxue.wechat.WeChatApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** 支付方式行:彩色方块标识 + 名称 + 箭头,整行可点击。 */
@Composable
internal fun payRow(label: String, color: Color, badge: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(ShopColors.bg)
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(32.dp).clip(RoundedCornerShape(8.dp)).background(color),
            contentAlignment = Alignment.Center,
        ) {
            Text(badge, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) makes the label fill the spare width, which pins the arrow to the right edge.
        Text(label, color = ShopColors.ink, fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        Text("›", color = ShopColors.ink3, fontSize = 18.sp)
    }
}

/** 选择支付方式的底部弹层,选中后回调 [onPick]。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun payMethodSheet(
    payPrice: String,
    onDismiss: () -> Unit,
    onPick: (String) -> Unit,
) {
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = ShopColors.surface,
    ) {
        // paymentMethodSheet returns a content function, applied here to the sheet's own column
        // scope; picking a method does not call onDismiss.
        paymentMethodSheet(payPrice, onPick)(this)
    }
}

@Composable
internal fun shopPayWebScreen(nav: NavActions) {
    val ctx = LocalContext.current
    val repo = remember { MallRepository() }
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // ShopSession.payUrl is read once when the screen enters composition, so openPayUrl must set
    // it before pushing; later changes do not reload the page.
    val url = remember { ShopSession.payUrl }
    val checking = remember { androidx.compose.runtime.mutableStateOf(false) }
    // 返回键先校验支付结果;离开页面时清除拦截
    DisposableEffect(Unit) {
        // The lambda always returns true after starting the silent check, and that check pops the
        // screen itself when it finishes.
        NavInterceptorHolder.setInterceptor { checkPayResult(scope, checking, repo, ctx, nav, silentIfUnpaid = true); true }
        // The returned object is the effect's dispose step, so the interceptor is cleared whenever
        // this screen leaves composition.
        PayDoneCallback()
    }
    Column(Modifier.fillMaxSize().background(ShopColors.bg)) {
        Box(Modifier.fillMaxWidth().height(46.dp).padding(horizontal = 10.dp)) {
            Box(
                Modifier.align(Alignment.CenterStart).size(34.dp).clickable {
                    checkPayResult(scope, checking, repo, ctx, nav, silentIfUnpaid = true)
                },
                contentAlignment = Alignment.Center,
            ) {
                Text("‹", color = ShopColors.ink, fontSize = 24.sp)
            }
            Text("收银台", modifier = Modifier.align(Alignment.Center), color = ShopColors.ink, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = V4SerifFamily)
            // 显式「我已完成支付」入口:点击即校验订单真实状态
            Text(
                if (checking.value) "确认中…" else "我已完成支付",
                modifier = Modifier.align(Alignment.CenterEnd).clickable(enabled = !checking.value) {
                    // Clicks are disabled while a check runs; here an unpaid result gives the "no
                    // result yet" toast rather than the order-kept message.
                    checkPayResult(scope, checking, repo, ctx, nav, silentIfUnpaid = false)
                },
                color = ShopColors.red,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        AndroidView(
            factory = { c ->
                WebView(c).apply {
                    // The view context c is used to start outside pay apps, and ctx is used for
                    // the check's toasts and pending store; scope and checking are shared with the
                    // screen's own triggers.
                    webViewClient = PayWebViewClient(c, scope, checking, repo, ctx, nav)
                    settings.javaScriptEnabled = true
                    loadUrl(url)
                }
            },
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
    }
}

/**
 * 网页收银台支付结果校验:最多轮询订单状态 5 次,payStatu==1 或 statu>=10 视为已付款。
 * 已付款 → 清除待付款记录、刷新计数并提示成功;未付款 → 按 [silentIfUnpaid] 选择提示文案。
 * 结束后清除返回拦截并返回上一页。
 */
internal fun checkPayResult(
    scope: kotlinx.coroutines.CoroutineScope,
    checking: androidx.compose.runtime.MutableState<Boolean>,
    repo: MallRepository,
    ctx: Context,
    nav: NavActions,
    silentIfUnpaid: Boolean,
) {
    // While a poll is running, a second trigger returns at once; the flag is reset at the end of
    // the coroutine.
    if (checking.value) return
    checking.value = true
    scope.launch {
        var paid = false
        // Each miss waits 1500 ms, including after the fifth try, so an unpaid order takes about
        // 7.5 s of delays plus five requests before the result shows.
        for (attempt in 1..5) {
            // A failed call gives null data, which counts as unpaid for this try and moves on to
            // the next attempt.
            val d = repo.call { repo.orderDetail(ShopSession.payOrderId) }.data
            // For example, payStatu 0 with statu 10 counts as paid, and payStatu 1 counts as paid
            // whatever statu is.
            if (d != null && (d.payStatu == 1 || d.statu >= 10)) { paid = true; break }
            delay(1500)
        }
        if (paid) {
            com.gartevio.guoxue.pay.PendingPayStore.clearPending(ctx)
            com.gartevio.guoxue.pay.PayCounter.incrementTick()
            showToast(ctx, "支付成功!")
        } else if (!silentIfUnpaid) {
            showToast(ctx, "暂未查到支付结果,如已扣款稍后下拉刷新订单")
        } else {
            showToast(ctx, "未支付,订单已保留在「待付款」")
        }
        // Every outcome, paid or not, resets the flag, clears the interceptor and pops, so an
        // unpaid order keeps only the pending record saved by openPayUrl.
        checking.value = false
        com.gartevio.guoxue.ui.nav.NavInterceptorHolder.clearInterceptor()
        nav.pop()
    }
}

/**
 * 商城订单发起支付:有 Activity 且微信参数有效、本机可拉起微信,或支付宝 orderString 非空时走原生支付;
 * 否则回退到网页收银台。返回是否确认支付成功。
 */
internal suspend fun launchPay(
    ctx: Context,
    repo: MallRepository,
    nav: NavActions,
    orderId: Int,
    channelType: String,
    payUrls: MallPayUrls?,
): Boolean {
    // Any channel other than the two known ones maps to an empty provider, which makes
    // launchNative false and leads to the web cashier.
    val provider = when (channelType) { "wechat" -> "wx_app"; "alipay" -> "alipay_app"; else -> "" }
    val resp = repo.call { repo.payOrder(orderId, provider) }
    val activity = ctx as? android.app.Activity
    val params = resp.data?.pay_params
    val orderString = resp.data?.order_string.orEmpty()
    // URLs from this response win; the caller's payUrls are used only when the response has none.
    val urls = resp.data?.payUrls ?: payUrls
    val wxAvailable = WeChatApi.isAvailable
    // Native pay needs an Activity, plus either valid WeChat params with WeChat installed or a
    // non-blank Alipay order string.
    val launchNative = activity != null && when (provider) {
        "wx_app" -> params?.isValid() == true && wxAvailable
        "alipay_app" -> orderString.isNotBlank()
        else -> false
    }
    return if (launchNative) {
        // The pending record is written before the native flow starts and is cleared only when ok
        // is true.
        com.gartevio.guoxue.pay.PendingPayStore.savePendingMall(ctx, orderId)
        // Only the selected provider's data is passed. The last lambda confirms payment on the
        // server with the same paid rule that checkPayResult uses.
        val ok = com.gartevio.guoxue.pay.payAndConfirm(
            activity!!,
            if (provider == "wx_app") params else null,
            if (provider == "alipay_app") orderString else "",
            "到账确认中,稍后下拉刷新订单查看",
            { msg -> showToast(ctx, msg) },
            {
                val d = repo.call { repo.orderDetail(orderId) }.data
                d != null && (d.payStatu == 1 || d.statu >= 10)
            },
        )
        if (ok) com.gartevio.guoxue.pay.PendingPayStore.clearPending(ctx)   // 成功 → 清 pending
        ok
    } else {
        // On this path the result means only that the cashier page was opened, not that payment
        // was confirmed.
        openPayUrl(ctx, repo, nav, orderId, channelType, urls)
    }
}

/** 网页收银台:payOrder(无 provider) → 取网页收银台 URL → 应用内 WebView。 */
internal suspend fun openPayUrl(
    ctx: Context, repo: MallRepository, nav: NavActions, orderId: Int,
    channelType: String, payUrls: MallPayUrls?,
): Boolean {
    // 网页收银台 URL 按 channelType 取 payUrls.wechat / payUrls.alipay
    val resp = repo.call { repo.payOrder(orderId, "") }
    val urls = resp.data?.payUrls ?: payUrls
    // Any channel other than "wechat" takes the Alipay URL.
    val url = if (channelType == "wechat") urls?.wechat else urls?.alipay
    // A null or blank URL stores nothing and does not navigate; the method shows a toast and
    // returns false.
    return if (!url.isNullOrBlank()) {
        ShopSession.payUrl = url
        // 供 /pay/done 与「我已完成支付」校验订单状态
        ShopSession.payOrderId = orderId
        com.gartevio.guoxue.pay.PendingPayStore.savePendingMall(ctx, orderId)
        // Session values and the pending record are set before the push, because the pay screen
        // reads them when it first composes.
        nav.push(NavDestination.ShopPay); true
    } else { showToast(ctx, "该支付方式暂不可用,请换一种"); false }
}
