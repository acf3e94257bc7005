/*
 * Forwards a payment for the given order to launchPay with the chosen channel ch, passing the
 * order's id and payUrls.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions

// ========== 支付方法 ==========
private suspend fun PayOrderCoroutine(
    ctx: Context,
    repo: MallRepository,
    nav: NavActions,
    order: MallOrderDetail,
    ch: String,
) {
    launchPay(ctx, repo, nav, order.id, ch, order.payUrls)
}
