/*
 * When invoked, records the order's id in the shared ShopSession object, then pushes the order
 * detail destination.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * 订单卡片「查看详情」行为 —— 把所点订单 id 写入 [ShopSession]，再跳订单详情页。
 */
internal class OrderDetailNavigation(
    private val order: MallOrder,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        // This runs before the push, so the id is already set when navigation happens.
        ShopSession.orderId = order.orderId
        nav.push(NavDestination.ShopOrderDetail)
    }
}
