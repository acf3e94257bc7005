/*
 * Turns each layout snapshot of the course list into a paging decision by calling loadCourses with
 * the shared states when the last visible row nears the end. It keeps no state of its own, so
 * every qualifying emission makes a call.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem
import kotlinx.coroutines.flow.FlowCollector

class PagingScrollCollector<T>(private val sort: String, private val loadingMore: MutableState<Boolean>, private val endReached: MutableState<Boolean>, private val initialLoading: MutableState<Boolean>, private val page: MutableState<Int>, private val selectedCateId: MutableState<Int>, private val items: MutableState<List<CourseListItem>>, private val total: MutableState<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val layoutInfo = value as LazyListLayoutInfo
        val lastVisible: LazyListItemInfo? = layoutInfo.visibleItemsInfo.lastOrNull()
        val lastIndex: Int
        if (lastVisible != null) {
            lastIndex = lastVisible.index
        } else {
            // -1 marks that no row is visible, and with three or more items it stays below the
            // threshold.
            lastIndex = -1
        }

        // Load the next page once the last visible item is within three of the end.
        if (layoutInfo.totalItemsCount > 0 && lastIndex >= layoutInfo.totalItemsCount - 3) {
            // With 20 items the threshold is 17, so seeing row 17, 18 or 19 triggers a load. A
            // totalItemsCount of 0 never does.
            loadCourses(sort, loadingMore, endReached, initialLoading, page, selectedCateId, items, total)
        }

    }
}
