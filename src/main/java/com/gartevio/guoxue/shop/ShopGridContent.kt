/*
 * Supplies lazy-list content that adds exactly one item and passes all of its captured screen
 * state unchanged to CheckoutItemsContent. Because it is a Function1 on LazyListScope, it can be
 * used wherever a list builder lambda is expected.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.gartevio.guoxue.ui.nav.NavActions

class ShopGridContent(
    private val navigator: NavActions,
    private val expanded: MutableState<Boolean>,
    private val categories: SnapshotStateList<ShopCategory>,
    private val selectedIndex: MutableState<Int>,
    private val actions: MutableState<*>,
    private val query: MutableState<String>,
    private val itemSpacing: Long,
    private val cartCount: MutableState<Int>,
    private val searchText: MutableState<String>,
    private val selectedCategory: MutableState<*>,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val textColor: Long,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyListScope: LazyListScope) {
        // The states go in as holders rather than values, so the item reads them itself and
        // recomposes when they change, without this content being rebuilt.
        lazyListScope.item {
            CheckoutItemsContent(
                navigator = navigator, expanded = expanded, categories = categories,
                selectedIndex = selectedIndex, actions = actions, query = query,
                itemSpacing = itemSpacing, cartCount = cartCount, searchText = searchText,
                selectedCategory = selectedCategory, primaryColor = primaryColor,
                secondaryColor = secondaryColor, textColor = textColor,
            )
        }
    }
}
