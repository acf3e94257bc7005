/*
 * Wraps one pay request as a suspend callable. Invoking it passes the order's id and pay URLs,
 * with the channel, context, repository and navigation, to launchPay.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions

/** Starts paying the created order through the chosen channel. */
class OrderConfirmCoroutine(
    private val ctx: Context,
    private val repo: MallRepository,
    private val nav: NavActions,
    private val order: MallOrderCreateResp,
    private val channel: String
) {
    suspend operator fun invoke() {
        launchPay(ctx, repo, nav, order.orderId, channel, order.payUrls)
    }
}
