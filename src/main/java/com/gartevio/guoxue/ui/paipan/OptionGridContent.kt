/*
 * Fills a lazy grid with one item per hourTable entry. Each item is drawn by PaipanItemContent
 * with the theme, accent color and province state, and its content type comes from
 * IndexedItemMapper.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.theme.DensityScale

internal class OptionGridContent(private val theme: DensityScale, private val accentColor: Long, private val provinceState: MutableState<String>) : Function1<LazyGridScope, Unit> {
    override fun invoke(p1: LazyGridScope) {
        val hourTable = hourTable
        val NULL_INDEX = NullLambda
        p1.items(key = null, itemContent = PaipanItemContent(hourTable, theme, accentColor, provinceState), count = hourTable.size, contentType = IndexedItemMapper(NULL_INDEX, hourTable))
    }
}
