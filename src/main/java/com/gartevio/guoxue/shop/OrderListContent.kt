/*
 * Builds lazy-list content from loosely typed arguments whose meaning depends on kind. For 0,
 * items holds products, data holds categories and extra an Int state; otherwise items is a
 * day-keyed map, data a DensityScale and extra a Context. Arguments are cast at each use, so a
 * type that does not match kind surfaces only when the content is built or composed.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.study.DividerDrawer
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.DayHeaderItem
import com.gartevio.guoxue.ui.ucenter.DayItemContent

/** LazyColumn content: the shop list when [kind] is 0, otherwise entries grouped by day. */
class OrderListContent(
    private val items: Any,
    private val data: Any,
    private val navigator: NavActions,
    private val extra: Any,
    private val kind: Int,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val products = items as List<MallProduct>
                scope.item { ShopHeader(navigator) }
                val state = extra as MutableState<Int>
                if (products.isNotEmpty()) {
                    scope.item { ProductSection(products, navigator, state) }
                }
                val categories = data as List<MallCategory>
                if (categories.isNotEmpty()) {
                    scope.item { CategoryRow(navigator, categories) }
                }
                scope.item(content = ShopListComposables.productSectionHeader)
                // Products are shown two per row.
                val rows = products.chunked(2)
                scope.items(count = rows.size) { ProductRow(rows, navigator, state) }
                // The section header is emitted even when there are no products, so the
                // placeholder appears beneath it.
                if (products.isEmpty()) {
                    scope.item(content = ShopListComposables.emptyPlaceholder)
                }
            }
            else -> {
                for ((day, dayItems) in items as LinkedHashMap<String, List<FeedItem>>) {
                    // LinkedHashMap keeps its keys unique and iterates them in insertion order, so
                    // each day_ key is distinct and the days appear in the order they were
                    // inserted.
                    scope.item(key = "day_$day") { DayHeaderItem(data as DensityScale, dayItems, day) }
                    scope.items(
                        count = dayItems.size,
                        key = DividerDrawer(1, dayItems),
                    ) { DayItemContent(extra as Context, navigator, dayItems) }
                }
            }
        }
    }
}
