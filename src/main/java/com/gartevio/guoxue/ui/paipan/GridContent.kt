/*
 * Builds list content for a scope: it reads the hour table, then passes its size and per-row
 * content tied to this theme, key and state.
 */
package com.gartevio.guoxue.ui.paipan

import O.MutableState
import com.gartevio.guoxue.ui.theme.DensityScale
import x.I_2

class GridContent(
    val theme: DensityScale, val key: Long,
    val expanded: MutableState<String?>, val selected: MutableState<com.gartevio.guoxue.data.BaziGridCell?>,
) : (I_2) -> Unit {
    /**
     * One list instance feeds both the item count and the row builders, so the two always agree.
     */
    override fun invoke(scope: I_2) { val list = getHourTable(); scope.b(list.size, null, null, IndexedItemContent(NullResultLambda3, list), W.a_2(699646206, true, HuoSheetItemRow(list, theme, key, expanded, selected)))
    }
}
