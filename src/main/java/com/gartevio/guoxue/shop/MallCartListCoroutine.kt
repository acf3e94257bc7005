package com.gartevio.guoxue.shop

class MallCartListCoroutine(
    private val repo: MallRepository,
) {
    /**
     * Single cart-list request, with no retry or caching here.
     */
    suspend operator fun invoke() =
        repo.api.getCartList()
}
