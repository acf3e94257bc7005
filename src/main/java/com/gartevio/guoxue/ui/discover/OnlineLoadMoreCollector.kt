package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/** Requests the next page once the last visible item is within three items of the end. */
class OnlineLoadMoreCollector(
    private val onLoadMore: () -> Unit,
    private val canLoadMore: State<Boolean>,
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val lastVisibleIndex = value.visibleItemsInfo.lastOrNull()?.index ?: -1
        val total = value.totalItemsCount
        // Runs on every layout emission, so canLoadMore must turn false to stop repeated calls
        // while the end stays visible.
        if (canLoadMore.value && total > 0 && lastVisibleIndex >= total - 3) {
            onLoadMore()
        }
    }
}
