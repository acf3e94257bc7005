/*
 * Fills a picker grid with one cell per value, passing ItemContentMapper2 as the content type and
 * ListScreenRouter, given the theme, color and shared states, as the cell content.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.theme.DensityScale

internal class PickerGridContent(private val theme: DensityScale, private val pickerColor: Long, private val selectedValue: MutableIntState, private val dialogState: MutableState<Boolean>) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // Values run 0..99, so each index equals its value.
        val items = (0..99).toList()
        grid.items(items.size, contentType = ItemContentMapper2(NullContentType, items), itemContent = ListScreenRouter(items, theme, pickerColor, selectedValue, dialogState))
    }
}
