/*
 * Reloads the cart into shared Compose state by running the cart-list request through
 * callWithRetry with loading raised and error cleared first. On success the returned list replaces
 * the items, and on failure the error flag is set. Loading is cleared in both cases.
 */
package com.gartevio.guoxue.shop

import O.MutableState
import Y.SnapshotStateList
import com.gartevio.guoxue.net.ApiResult
import e4.CoroutineScope

class CartReload(
    private val repo: MallRepository,
    private val items: SnapshotStateList<MallCartItem>,
    private val selected: SnapshotStateList<Int>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        error.value = false
        val r: ApiResult<*> = repo.callWithRetry(MallCartListCoroutine(repo))
        if (r.isSuccess && r.data != null) {
            items.clear(); items.addAll((r.data!! as MallCartList).list)
            // Drops selected cart ids that are no longer in the refreshed list, so the selection
            // never refers to items that are gone.
            selected.retainAll(items.map { it.cartId }.toSet())
        } else {
            error.value = true
        }
        loading.value = false
    }
}
