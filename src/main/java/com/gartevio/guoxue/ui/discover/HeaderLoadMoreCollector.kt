package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.foundation.lazy.LazyListLayoutInfo

// Requests the next page once the last visible item is within three items of the end.
class HeaderLoadMoreCollector(val onLoadMore: () -> Unit, val canLoadMore: State<Boolean>) :
    FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        // If nothing is visible this falls back to -1, which passes the check below for lists of
        // one or two items.
        val lastVisibleIndex = (value.visibleItemsInfo.lastOrNull()?.index ?: -1)
        if (canLoadMore.value && value.totalItemsCount > 0) {
            // With 10 items this fires once index 7 is visible. It fires again on each emission
            // until canLoadMore turns false.
            if (lastVisibleIndex >= value.totalItemsCount - 3) {
                onLoadMore()
            }
        }
    }
}
