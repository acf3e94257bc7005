/*
 * Fills a lazy list with one keyed row per product, followed by at most one trailing item. Each
 * row is drawn by ItemContentLambda, which receives the product snapshot and the paging counters.
 * The trailing item is chosen by showDialog first, then by whether firstVisibleIndex has reached
 * totalCount.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.ui.nav.NavActions

class ShopListContent(
    val products: MutableState<List<MallProduct>>,
    val navigator: NavActions,
    val cartItems: MutableState<List<Any>?>,
    val pageIndex: MutableIntState,
    val firstVisibleIndex: MutableIntState,
    val totalCount: MutableIntState,
    val showDialog: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Reading the list once gives the count, the keys and the rows the same snapshot.
        val value = products.value
        val keySelector = MappingFunction(3)
        scope.items(
            count = value.size,
            key = { index -> keySelector(value[index]) },
            contentType = { null },
            itemContent = ItemContentLambda(
                products = value,
                navigator = navigator,
                cartItems = cartItems,
                pageIndex = pageIndex,
                totalPages = products,
                firstVisibleIndex = firstVisibleIndex,
                totalCount = totalCount
            )
        )
        // A set showDialog wins over the index check. With showDialog unset, firstVisibleIndex 20
        // and totalCount 20, lambda-3 is appended. With firstVisibleIndex 5, nothing is added.
        if (showDialog.value) {
            scope.item(content = ShopComposables.`lambda-2`)
        } else if (firstVisibleIndex.intValue >= totalCount.intValue) {
            scope.item(content = ShopComposables.`lambda-3`)
        }
    }
}
