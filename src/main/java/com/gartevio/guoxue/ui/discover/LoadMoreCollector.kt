package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/** Requests the next page once the last visible item is within three items of the end. */
class LoadMoreCollector(
    private val onLoadMore: () -> Unit,
    private val canLoadMore: State<Boolean>,
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val lastVisibleIndex = value.visibleItemsInfo.lastOrNull()?.index ?: -1
        val total = value.totalItemsCount
        // With 20 items, a load starts once index 17 or later is visible; an empty list never
        // triggers, since total must be positive.
        if (canLoadMore.value && total > 0 && lastVisibleIndex >= total - 3) {
            onLoadMore()
        }
    }
}
