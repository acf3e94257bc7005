/*
 * Deletes every selected cart entry in one comma-joined remove request, then rebuilds the cart
 * from the repository.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** Removes the selected cart items, then reloads the cart. */
internal suspend fun removeSelected(
    selected: SnapshotStateList<Int>,
    ctx: Context,
    repo: MallRepository,
    scope: CoroutineScope,
    items: SnapshotStateList<MallCartItem>,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
) {
    // An empty selection stops here with a toast, so no request or reload happens.
    if (selected.isEmpty()) { showToast(ctx, "请选择要删除的商品"); return }
    // For example, selected ids [3, 7] become "3,7".
    val ids = selected.joinToString(",")
    repo.callWithRetry(MallCartRemoveCoroutine(repo, ids))
    // The reload starts only after callWithRetry returns.
    loadCart(scope, repo, items, selected, loading, error)
}
