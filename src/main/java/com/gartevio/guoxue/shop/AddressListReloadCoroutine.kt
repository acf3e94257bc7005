/*
 * Reloads the address list: it raises loading, clears error, fetches addresses through
 * repo.callWithRetry, then either refills the list or sets error, and finally lowers loading.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.AddressListReloadCoroutine(
    repo: MallRepository, list: SnapshotStateList<MallAddress>,
    loading: MutableState<Boolean>, error: MutableState<Boolean>,
) {
    loading.value = true; error.value = false
    val result = repo.callWithRetry {
        repo.api.getAddresses()
    }
    if (result.isSuccess) {
        list.clear()
        // A null data payload empties the list; entries with higher isDefault values come first.
        list.addAll((result.data ?: emptyList()).sortedByDescending { it.isDefault })
    } else error.value = true
    loading.value = false
}
