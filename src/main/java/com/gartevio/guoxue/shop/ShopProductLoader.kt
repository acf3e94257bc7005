/*
 * Loads the session product's detail into Compose states, showing any cached copy at once. load
 * sets the loading flag only when no detail is already shown, and fetches through repo.call. A
 * successful result is stored in the cache under the product id. On failure, notFound or error is
 * set only if nothing is displayed.
 */
package com.gartevio.guoxue.shop

class ShopProductLoader(
    private val repo: ShopRepository,
    private val detail: androidx.compose.runtime.MutableState<ShopProductDetail?>,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val error: androidx.compose.runtime.MutableState<Boolean>,
    private val notFound: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend fun load() {
        val cached = com.gartevio.guoxue.shop.ShopSession.detailCache[com.gartevio.guoxue.shop.ShopSession.productId]
        if (cached != null) detail.value = cached
        loading.value = detail.value == null; error.value = false; notFound.value = false
        val q = repo.call { com.gartevio.guoxue.shop.ShopProductCoroutine(repo, com.gartevio.guoxue.shop.ShopSession.productId)() }
        if (q.isSuccess && q.data != null) {
            detail.value = q.data
            com.gartevio.guoxue.shop.ShopSession.detailCache[com.gartevio.guoxue.shop.ShopSession.productId] = q.data
        } else when (q.code) {
            // A 200 code without data counts as a missing product, and any other code counts as an
            // error.
            200 -> if (detail.value == null) notFound.value = true
            else -> if (detail.value == null) error.value = true
        }
        loading.value = false
    }
}
