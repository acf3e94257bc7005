/*
 * Wraps an address refresh as a no-argument function, so it can be passed where a () -> Unit
 * callback is expected; each invoke launches AddressListRefreshCoroutine with the stored values.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReloadLauncher(
    private val scope: CoroutineScope, private val repo: MallRepository,
    private val address: MallAddress, private val list: SnapshotStateList<MallAddress>,
    private val loading: MutableState<Boolean>, private val error: MutableState<Boolean>,
) : () -> Unit {
    /**
     * invoke returns at once, so repeated calls can run concurrently on the same list and flags.
     */
    override fun invoke() { scope.launch { AddressListRefreshCoroutine(repo, address, scope, list, loading, error) } }
}
