/*
 * Renders the BannerItem at a lazy-list index as a queue row whose click goes through a remembered
 * DiscoverItemClick.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.ui.nav.NavActions

internal class ItemCardRenderer(
    private val items: List<BannerItem>,
    private val queueTab: Int,
    private val nav: NavActions,
) {

    @Composable
    fun render(index: Int, lazyItemScope: LazyItemScope) {
        val item = items[index]
        // Only index 0 on tab 0 is marked first; for example, index 0 with queueTab 1 gives false.
        val isFirst = queueTab == 0 && index == 0
        queueItem(item, isFirst, remember(item, nav) { DiscoverItemClick(item, nav) })
    }

}
