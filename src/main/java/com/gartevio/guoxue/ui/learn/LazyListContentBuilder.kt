/*
 * Fills a LazyListScope with one LearnListItem per element of the current item list, passing every
 * row the same layout mode, integer, DensityScale and PlayerControls values. Row keys come from
 * MappingLambda(5).
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MappingLambda
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.theme.DensityScale

class LazyListContentBuilder(
    private val items: MutableState<List<Any?>>,
    private val themeVariant: LayoutMode,
    private val motionWatermarkState: Int,
    private val motionWatermarkAt: DensityScale,
    private val textMeasurer: PlayerControls
)  : (LazyListScope) -> Unit {
    override operator fun invoke(

        watermarkConfigVal: LazyListScope

    ) {
        // Reads the state's list once per invocation, so each rebuild of the list content uses the
        // latest list; this local shadows the field.
        val items = items.value

        watermarkConfigVal.items(
            items = items,
            key = MappingLambda(5)
        ) { listItem ->
            LearnListItem(
                listItem,
                themeVariant,
                motionWatermarkState,
                motionWatermarkAt,
                textMeasurer
            )
        }
    }
}
