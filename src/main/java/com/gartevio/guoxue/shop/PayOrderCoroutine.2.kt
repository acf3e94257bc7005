/*
 * Starts payment for one order by handing its id, its pay URLs and the chosen channel to
 * launchPay.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * 协程体 —— 用所选支付渠道为该订单发起支付。
 */
suspend fun PayOrderCoroutine(
    context: Context,
    repo: MallRepository,
    nav: NavActions,
    order: MallOrder,
    payChannel: String,
) {
    launchPay(context, repo, nav, order.orderId, payChannel, order.payUrls)
}
