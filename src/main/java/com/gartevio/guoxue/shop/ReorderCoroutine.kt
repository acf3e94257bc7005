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
            // Items are sent one after another, each waiting for the previous request to finish; the
            // first failure stops here with the server's message.
            val r = repo.call(MallCartAddCoroutine(repo, item.hid, item.modelId, item.num))
            if (!r.isSuccess) return showToast(ctx, r.msg.ifBlank { "加入失败" })
        }
        // Shown once, only after every item went in, even for an order with no items.
        showToast(ctx, "已加入购物车")
    }
}
