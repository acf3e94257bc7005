/*
 * Fills a lazy list with one picker row per entry of items, with no stable keys and a content type
 * from ItemAtIndexLambda; each row is drawn by a new PickerItemRow built from the constructor's
 * values and called with the row index.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LifeAspect
import com.gartevio.guoxue.ui.theme.DensityScale

internal class PaipanListContent(private val items: List<*>, private val text: String, private val state: MutableState<*>, private val scale: DensityScale, private val onPick: (String) -> Unit, private val otherState: MutableState<*>, private val aspect: LifeAspect) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) { scope.items(
        count = items.size, key = null, contentType = ItemAtIndexLambda(items),
        itemContent = { i -> PickerItemRow(items, text, state, scale, onPick, otherState, aspect)(i) },
    ) }
}
