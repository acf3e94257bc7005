/*
 * Builds a lazy list with one row per category, each drawn by AddressItemRenderer, followed by one
 * footer row.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.data.SwitchLambda
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

class ShopListContent2(
    private val categories: SnapshotStateList<ShopCategory>,
    private val expanded: MutableState<Boolean>,
    private val navigator: NavActions,
    private val scope: CoroutineScope,
    private val actions: ShopRepository,
    private val query: MutableState<String>,
    private val selectedCategory: MutableState<*>,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyListScope: LazyListScope) {
        // Rows are keyed through SwitchLambda(1), so they keep their identity when categories
        // change; each key must be unique within the list.
        lazyListScope.items(categories, key = SwitchLambda(1)) { item ->
            AddressItemRenderer(item, expanded, navigator, scope, actions, categories, query, selectedCategory)
        }
        // The footer is added after the items, so it always comes last, even when categories is
        // empty.
        lazyListScope.item { ShopListFooter() }
    }
}
