/*
 * Wraps getProduct for one product id as a callable suspend request.
 */
package com.gartevio.guoxue.shop

/** 获取商品详情 */
class ShopProductCoroutine(
    private val repo: ShopRepository,
    private val id: Int,
) {
    suspend operator fun invoke() =
        repo.api.getProduct(id)
}
