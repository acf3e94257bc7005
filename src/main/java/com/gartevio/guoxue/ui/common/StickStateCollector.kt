/*
 * Recomputes the shared stick flag from the list's current layout, ignoring the emitted value.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class StickStateCollector(private val listState: LazyListState, private val stick: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // 以最后一个可见项是否为列表末项判断是否位于底部
        val layoutInfo = listState.layoutInfo
        val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
        val lastIndex = lastVisibleItem?.index ?: -1
        val total = layoutInfo.totalItemsCount
        // With 20 items, a last visible index of 19 sets true and 17 sets false; an empty list
        // counts as at the bottom.
        stick.value = total <= 0 || lastIndex >= total - 1
    }
}
