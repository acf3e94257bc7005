/*
 * Fills a lazy list with one card per banner item and then appends a single tip item, which always
 * comes last. Each card is keyed by DiscoverFlagSelector(0), which returns the item's banner
 * field.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale

internal class DiscoverListContent(
    val selectedIndex: Int,
    val nav: NavActions,
    val theme: DensityScale,
    val items: List<BannerItem>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        val key = DiscoverFlagSelector(0)
        val list = items
        lazyList.items(
            list.size,
            IndexedItemKeyLambda(key, list),
            IndexedItemContentTypeLambda(list),
            ItemCardRenderer(selectedIndex, nav, list),
        )
        lazyList.item(content = TipItemRenderer(theme))
    }
}
