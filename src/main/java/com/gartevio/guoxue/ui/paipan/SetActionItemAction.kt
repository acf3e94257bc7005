/*
 * Click callback that writes its bound record into the shared actionItem state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.RecordItem

class SetActionItemAction(
    private val item: RecordItem,
    private val actionItem: MutableState<RecordItem?>,
) : () -> Unit {
    override fun invoke() {
        actionItem.value = item
    }
}
