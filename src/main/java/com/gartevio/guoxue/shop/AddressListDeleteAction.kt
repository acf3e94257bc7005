/*
 * Deletes an address from the list screen with the retrying repository call and toasts the
 * outcome. On success it reloads through loadAddresses, passing the shared list, loading and error
 * state.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** List-mode delete: call delete, toast, then call loadAddresses(). At file top-level. */
class AddressListDeleteAction(
    private val repo: MallRepository,
    private val address: MallAddress,
    private val ctx: Context,
    private val scope: CoroutineScope,
    private val list: SnapshotStateList<MallAddress>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope) {
        val result = repo.call(DeleteAddressCall(repo, address.id))
        if (result.isSuccess()) {
            showToast(ctx, "已删除")
            // The reload uses the captured scope, not the launchScope argument; a failed delete
            // leaves the list as it was.
            loadAddresses(scope, repo, list, loading, error)
        } else {
            showToast(ctx, "删除失败")
        }
    }
}
