/*
 * Handles the result of a removal. On success it drops from the state list every entry whose id
 * matches this item's id. The message is shown as a toast whether or not the removal succeeded.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziCaseItem

class RemoveItemAction(
    private val editing: MutableState<List<BaziCaseItem>>,
    private val item: BaziCaseItem,
    private val context: Context
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            // If the item's id is null, every entry with a null id is removed as well.
            editing.value = editing.value.filter { it.id != item.id }
        }
        showToast(context, message)
    }
}
