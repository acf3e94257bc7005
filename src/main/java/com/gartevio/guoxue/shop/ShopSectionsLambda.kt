/*
 * Builds the items of a lazy list in one of two layouts, chosen by the constructor used. The cart
 * layout emits one CartItemContent row per cart entry. Each row receives the whole cart list, the
 * checked list, the repository, a context, a coroutine scope and the first two states. The search
 * layout always starts with a tab row. It then adds rows for the selected tab, taken from the
 * search data in the second state, or a placeholder item when that tab has nothing to show.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.painter.SelectorFunction
import com.gartevio.guoxue.data.FieldMapper
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.data.MappingInvoker
import com.gartevio.guoxue.data.MappingLambda
import com.gartevio.guoxue.data.SearchAllData
import com.gartevio.guoxue.ui.discover.BookResultRowContent
import com.gartevio.guoxue.ui.discover.DiscoverItemContent
import com.gartevio.guoxue.ui.discover.FeedItemContent
import com.gartevio.guoxue.ui.discover.HistoryRowContent
import com.gartevio.guoxue.ui.discover.NoRelatedComposables
import com.gartevio.guoxue.ui.discover.ResultTabsItem
import com.gartevio.guoxue.ui.discover.SearchFooterItem
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/**
 * LazyColumn content: mode 0 lists the cart items, mode 1 lists the search results of the selected tab.
 */
class ShopSectionsLambda : (LazyListScope) -> Unit {

    val mode: Int

    val first: MutableState<*>

    val second: MutableState<*>

    val third: Any?

    val fourth: Any?

    val fifth: Any?

    val sixth: Any?

    val seventh: Any?

    constructor(
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: NavActions,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
        seventh: MutableState<*>,
    ) {
        // These argument types build the search layout; invoke treats every mode other than 0 as
        // search.
        mode = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * In this parameter order seventh, the repository, comes before sixth, the coroutine scope.
     */
    constructor(
        first: MutableState<*>,
        second: MutableState<*>,
        third: SnapshotStateList<*>,
        fourth: SnapshotStateList<*>,
        fifth: Context,
        seventh: MallRepository,
        sixth: CoroutineScope,
    ) {
        mode = 0
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.first = first
        this.second = second
    }

    override fun invoke(listScope: LazyListScope) {
        when (mode) {
            0 -> {
                val cartItems = third as SnapshotStateList<Any?>
                val checkedItems = fourth as SnapshotStateList<Any?>
                val context = fifth as Context
                val coroutineScope = sixth as CoroutineScope
                val repository = seventh as MallRepository
                // Each cart row is keyed through FieldMapper(1), so a row keeps its identity when
                // entries are added, removed or reordered.
                listScope.items(cartItems, key = FieldMapper(1)) { item ->
                    CartItemContent(item, checkedItems, context, coroutineScope, repository, cartItems, first, second)
                }
                return
            }
            else -> {
                // The tab is read while the content is built, so only rows for the current tab are
                // emitted.
                val tab = third as MutableState<Int>
                listScope.item {
                    ResultTabsItem(first, second, tab)
                }
                val nav = fourth as NavActions
                when (tab.value) {
                    1 -> {
                        // Null search data, or a null section or list inside it, yields an empty
                        // list, which shows this tab's placeholder in place of rows.
                        val items = (second.value as SearchAllData?)?.articles?.list ?: emptyList()
                        if (items.isEmpty()) {
                            listScope.item(content = NoRelatedComposables.lambda1)
                        } else {
                            // Each result tab uses its own key selector to give its rows identity.
                            listScope.items(items, key = MappingLambda(5)) { item ->
                                HistoryRowContent(nav, item)
                            }
                        }
                    }
                    2 -> {
                        val items = (second.value as SearchAllData?)?.goods?.list ?: emptyList()
                        if (items.isEmpty()) {
                            listScope.item(content = NoRelatedComposables.lambda2)
                        } else {
                            listScope.items(items, key = MappingInvoker(4)) { item ->
                                BookResultRowContent(nav, item)
                            }
                        }
                    }
                    3 -> {
                        val items = (second.value as SearchAllData?)?.teachers?.list ?: emptyList()
                        if (items.isEmpty()) {
                            listScope.item(content = NoRelatedComposables.lambda3)
                        } else {
                            listScope.items(items, key = MappingFunction(4)) { item ->
                                DiscoverItemContent(nav, item)
                            }
                        }
                    }
                    else -> {
                        // The default tab shows the feed from the fifth state and not the search
                        // data. An empty feed adds a placeholder, yet the items call and the
                        // footer still run, so the footer is always the last item.
                        val feed = fifth as MutableState<List<Any?>>
                        if (feed.value.isEmpty()) {
                            listScope.item(content = NoRelatedComposables.lambda4)
                        }
                        val items = feed.value
                        listScope.items(items, key = SelectorFunction(8)) { item ->
                            FeedItemContent(nav, item)
                        }
                        listScope.item {
                            // The footer receives the sixth and seventh slots as they were stored,
                            // with no cast.
                            SearchFooterItem(sixth, seventh)
                        }
                    }
                }
                return
            }
        }
    }
}
