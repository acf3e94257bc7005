/*
 * Wraps cartList as a no-argument suspend function returning ApiResult<MallCartData>.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

class MallCartListCoroutine(
    private val repo: MallRepository,
) : suspend () -> ApiResult<MallCartData> {
    override suspend operator fun invoke() =
        repo.api.cartList()
}
