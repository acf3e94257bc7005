/*
 * Wraps a composable card lambda so it can be invoked on a given RowScope for one BannerItem.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.BannerItem

class CardChunkedGridItem(
    private val card: @Composable RowScope.(BannerItem) -> Unit,
) {
    @Composable operator fun invoke(scope: RowScope, item: BannerItem) {
        scope.card(item)
    }
}
