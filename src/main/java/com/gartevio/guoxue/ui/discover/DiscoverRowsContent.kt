/*
 * Renders one row of a lazy grid of course items. The caller supplies the row index and the items
 * list holds one inner list per row. Each item gets a click action that opens the course through
 * the nav actions.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import wrappers.ParamListFactory

/**
 * Lays out one row of items with equal weights; a row holding a single item
 * gets a trailing spacer so the item keeps its share of the width.
 */
class DiscoverRowsContent(
    private val items: List<List<com.gartevio.guoxue.data.CourseListItem>>,
    private val density: DensityScale,
    private val nav: NavActions,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws.
        val row = items[index]
        Row(
            modifier = Modifier,
            horizontalArrangement = ParamListFactory.spacedBy(12, density),
            verticalAlignment = Alignment.Top,
        ) {
            // Every item takes weight 1, so a row of n items splits its width into n equal shares,
            // minus the 12-step spacing.
            row.forEach { item ->
                val rowModifier = Modifier.weight(1f, fill = true)
                // The action is rebuilt only when nav or the item changes, so recomposition reuses
                // the same click handler.
                val onClick = remember(nav, item) { OpenCourseAction(item, nav) }
                CourseListItem(item, rowModifier, null, onClick)
            }
            // Without the spacer, a lone item would take the full width; with it, it takes half,
            // like items in a two-item row.
            if (row.size == 1) {
                val spacerModifier = Modifier.weight(1f, fill = true)
                Spacer(spacerModifier)
            }
        }
    }
}
