package com.gartevio.guoxue.shop

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ReorderCoroutine(
    private val order: MallOrder,
    private val ctx: Context,
    private val repo: MallRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Adds every item of the order back to the cart, one request at a time.
        for (item in order.items) {
            // Items are sent one after another, each waiting for the previous request to finish.
            repo.call(MallCartAddCoroutine(repo, item.hid, item.modelId, item.num))
        }
        // Shown once, only after the loop ends, even for an order with no items.
        showToast(ctx, "已加入购物车")
    }
}
