/*
 * Renders one row of the address list for a lazy list. It looks up the address by index, wraps it
 * in a swipe-to-delete container and passes remembered callbacks into AddressItem. Swiping only
 * stores the address in delTarget, so whatever observes that state decides what happens next. The
 * row shows as selected when its id equals the session's picked address id.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/**
 * Per-row render lambda for Address items; captures the items list, delTarget state,
 * nav/scope/repo/list/loading/error and uses the ReloadLauncher class for the onReload callback.
 */
class AddressItemRenderer(
    private val items: List<MallAddress>,
    private val delTarget: MutableState<MallAddress?>,
    private val nav: NavActions,
    private val scope: CoroutineScope,
    private val repo: MallRepository,
    private val list: SnapshotStateList<MallAddress>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index falls outside items.
        val a = items[index]
        // Keyed on the address, so the delete callback is rebuilt only when this row's address
        // changes.
        val onDel = remember(a) { { delTarget.value = a }; }
        SwipeToDeleteItem(onDelete = onDel) {
            val sel = a.id == ShopSession.getPickedAddressId()
            val onEdit = remember(a, nav) { AddressEditExitAction(a, nav); }
            val onSave = remember(a, nav) { AddressSaveNavAction(a, nav); }
            // Keyed on scope, repo and the address; the list, loading and error state are captured
            // when the launcher is built.
            val onPick = remember(scope, repo, a) {
                ReloadLauncher(this@AddressItemRenderer.scope, repo, a, list, loading, error); }

            AddressItem(
                address = a,
                isSelected = sel,
                onEdit = onEdit,
                onSetDefault = onSave,
                onReload = onPick,
            )
        }
    }
}
