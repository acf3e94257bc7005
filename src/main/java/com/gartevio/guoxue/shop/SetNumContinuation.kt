/*
 * A positive quantity patches the matching list entry in place before the server update is sent,
 * so the screen shows the new count and subtotal at once.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** Sets a cart item's quantity; a quantity of zero or less removes the item and reloads the cart. */
internal suspend fun setNum(
    n: Int, repo: MallRepository, item: MallCartItem,
    items: SnapshotStateList<MallCartItem>, scope: CoroutineScope,
    selected: SnapshotStateList<Int>, loading: MutableState<Boolean>, error: MutableState<Boolean>,
) {
    if (n > 0) {
        val idx = items.indexOfFirst { it.cartId == item.cartId }
        // If no entry has this cartId, only the server update runs.
        if (idx >= 0) {
            // The subtotal is the unit price times the new count to two decimals; for example,
            // 12.5 × 3 gives "37.50".
            val subtotal = "%.2f".format(item.price * n)
            items[idx] = MallCartItem.copyWithNum(item, n, subtotal)
        }
        repo.callWithRetry(MallCartUpdateCoroutine(repo, item.cartId, n))
    } else {
        // The remove call takes ids as a string, the same form as the batch delete, so the single
        // cartId is converted.
        repo.callWithRetry(MallCartRemoveCoroutine(repo, item.cartId.toString()))
        loadCart(scope, repo, items, selected, loading, error)
    }
}
