/*
 * Composable row that shows at most the first three items as equal-width cards, each opening its
 * own item when tapped.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.MingshiItem

class DiscoverItemRowsLayout(
    private val items: List<MingshiItem>,
    private val onOpenItem: (MingshiItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Example: with maxWidth 360.dp the two 14.dp gaps leave 332.dp, so each card is about
        // 110.7.dp; fewer than three items still use this width and leave the rest of the row
        // empty.
        val gap = 14.dp
        // Three cards share the available width minus the two gaps between them.
        val cardWidth = (scope.maxWidth - 2 * gap) / 3
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(gap),
        ) {
            items.take(3).forEachIndexed { index, item ->
                MingshiItemCard(item, index, cardWidth, 96.dp, { onOpenItem(item) })
            }
        }
    }
}
