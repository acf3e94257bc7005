/*
 * Drives infinite scrolling by building a flow from the list state through ShopIndexSupplier and
 * feeding each emission to a PagingScrollCollector that shares the caller's paging states.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.shop.ShopIndexSupplier

suspend fun CourseListPagingEffect(listState: LazyListState, sort: String, loadingMore: MutableState<Boolean>, endReached: MutableState<Boolean>, initialLoading: MutableState<Boolean>, page: MutableState<Int>, selectedCateId: MutableState<Int>, items: MutableState<List<CourseListItem>>, total: MutableState<Int>) {
    val layoutFlow = A3.g_2.A(ShopIndexSupplier(listState, 1))
    val collector = PagingScrollCollector<Any?>(
        sort, loadingMore, endReached, initialLoading, page, selectedCateId, items, total
    )
    // The collector treats every value as LazyListLayoutInfo, and collect suspends for as long as
    // the flow runs.
    layoutFlow.collect(collector)
}
