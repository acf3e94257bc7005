/*
 * Wraps getHome so the shop home request can be invoked like a function.
 */
package com.gartevio.guoxue.shop

class ShopHomeCoroutine(
    private val repo: ShopRepository,
) {
    suspend operator fun invoke() = repo.api.getHome()
}
