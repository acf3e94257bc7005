/*
 * Adds the given SKU and quantity to the cart for the product held in ShopSession, then shows a
 * toast with the outcome.
 */
package com.gartevio.guoxue.shop

import android.content.Context

class AddToCartFetchJob(
    private val mallRepo: MallRepository,
    private val skuId: Int,
    private val num: Int,
    private val ctx: Context
) {
    suspend fun run() {
        val pid = ShopSession.getProductId()
        val c = mallRepo.callWithRetry {
            MallCartAddCoroutine(mallRepo, hid = pid, modelId = skuId, num = num)
        }
        // A blank server message falls back to a generic failure text.
        val m = if (c.isSuccess()) "已加入购物车" else c.getMsg().ifBlank { "加入失败" }
        showToast(ctx, m)
    }
}
