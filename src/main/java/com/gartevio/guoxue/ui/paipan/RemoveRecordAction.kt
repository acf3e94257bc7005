/*
 * Deletes one saved pairing record: it drops the item from the shown list at once, then deletes it
 * through the repository in a coroutine, reporting a failure through the loading and error states.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziHepanItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoveRecordAction(
    private val item: BaziHepanItem,
    private val scope: CoroutineScope,
    private val items: MutableState<List<BaziHepanItem>>,
    private val loading: MutableState<Boolean>,
    private val err: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        // An item without an id is left untouched.
        val id = item.id ?: return
        // Filtering happens before the delete finishes, and the item is not put back if the delete
        // fails.
        items.value = items.value.filter { it.id != id }
        scope.launch {
            runCatching { HepanRepository.deleteRecord(id) }
                .onFailure {
                    loading.value = false
                    // A failure with no message falls back to this fixed text.
                    err.value = it.message ?: "删除失败"
                }
        }
    }
}
