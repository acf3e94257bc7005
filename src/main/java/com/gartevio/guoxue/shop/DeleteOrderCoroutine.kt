/*
 * Deletes the current ShopSession order and, on success, pops the navigation back stack to leave
 * the screen showing it.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions

private suspend fun DeleteOrderCoroutine(
    repo: MallRepository,
    ctx: Context,
    nav: NavActions,
) {
    val orderId = ShopSession.currentOrderId()
    val result = repo.callWithRetry(OrderDeleteCoroutine(repo, orderId, null))
    if (result.isSuccess) {
        showToast(ctx, "已删除")
        nav.navController.popBackStack()
    } else {
        // Failures show a fixed text and ignore result.msg.
        showToast(ctx, "删除失败")
    }
}
