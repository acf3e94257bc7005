package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.foundation.lazy.LazyListLayoutInfo

// Requests the next page once the last visible item is within three items of the end.
class LoadMoreScrollCollector(val onLoadMore: () -> Unit, val canLoadMore: State<Boolean>) :
    FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        // If nothing is visible this is -1, which still triggers a load when the list has one or
        // two items.
        val lastVisibleIndex = (value.visibleItemsInfo.lastOrNull()?.index ?: -1)
        if (canLoadMore.value && value.totalItemsCount > 0) {
            // With 20 items this fires from index 17 on. It repeats on every emission while
            // canLoadMore stays true.
            if (lastVisibleIndex >= value.totalItemsCount - 3) {
                onLoadMore()
            }
        }
    }
}
