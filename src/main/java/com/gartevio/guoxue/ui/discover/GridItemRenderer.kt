/*
 * Renders the MingshiItem at a lazy-list index as a grid card with a remembered open action.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.ui.theme.DensityScale

internal class GridItemRenderer(
    private val items: List<MingshiItem>,
    private val density: DensityScale,
    private val onOpen: (MingshiItem) -> Unit,
) {

    @Composable
    fun render(index: Int, lazyItemScope: LazyItemScope) {
        val item = items[index]
        val cardW = density.scaleDp(138)
        val cardH = density.scaleDp(86)
        // Because remember is keyed on onOpen and item, one OpenItemAction is reused across
        // recompositions until either of them changes.
        renderGridCard(item, index, cardW, cardH, remember(onOpen, item) { OpenItemAction(onOpen, item) })
    }

}
