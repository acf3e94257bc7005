/*
 * Checks each list layout it receives for how close the user has scrolled to the end. When the end
 * is near, it passes the shared loading flags, the catalog list, the total and the page holders to
 * catalogLoadMore.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem
import kotlinx.coroutines.flow.FlowCollector

internal class CatalogScrollCollector(
    private val catalogLoadingMore: MutableState<Boolean>,
    private val catalogLoading: MutableState<Boolean>,
    private val catalog: MutableState<List<ClassroomCatalogItem>>,
    private val catalogTotal: MutableState<Int>,
    private val catalogPage: MutableState<Int>,
) : FlowCollector<LazyListLayoutInfo> {

    // Loads the next page once the last visible item is within two of the end.
    override suspend fun emit(state: LazyListLayoutInfo) {
        val lastVisible = state.visibleItemsInfo.lastOrNull()?.index ?: -1
        // With 20 items, the load starts once index 18 or 19 is visible; a list with zero items
        // skips the call entirely.
        if (state.totalItemsCount > 0 && lastVisible >= state.totalItemsCount - 2) {
            catalogLoadMore(catalogLoadingMore, catalogLoading, catalog, catalogTotal, catalogPage)
        }
    }
}
