/*
 * Deletes the address being edited through the repository's retrying call and shows a toast for
 * the outcome; only a successful delete leaves the screen through the navigation pop action.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/** Edit-mode delete address: call delete then pop(). At file top-level. */
class AddressEditDeleteAction(
    private val repo: MallRepository,
    private val edit: MallAddress,
    private val ctx: Context,
    private val nav: NavActions,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = repo.call(DeleteAddressCall(repo, edit.id))
        if (result.isSuccess()) {
            showToast(ctx, "已删除")
            // Pop runs only on success, so a failed delete keeps the edit screen open.
            nav.getPop().invoke()
        } else {
            showToast(ctx, "删除失败")
        }
    }
}
