/*
 * Marks the given address as default through the mall API, then reloads the address list into the
 * shared Compose list and flags; the reload starts only after callWithRetry returns.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

class AddressListRefreshCoroutine(
    private val repo: MallRepository,
    private val address: MallAddress,
    private val scope: CoroutineScope,
    private val list: SnapshotStateList<MallAddress>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val id = address.id
        repo.callWithRetry { repo.api.setDefaultAddress(id) }
        loadAddresses(scope, repo, list, loadingState, errorState)
    }
}
