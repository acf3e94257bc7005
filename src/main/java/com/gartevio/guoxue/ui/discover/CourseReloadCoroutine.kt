/*
 * Gives reloadCourses a suspending entry point. The sort key and all seven course-list state
 * holders pass through unchanged and in the same order, so any state it updates belongs to the
 * caller.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem

internal suspend fun CourseReloadCoroutine(
    sort: String,
    loadingMore: MutableState<Boolean>,
    endReached: MutableState<Boolean>,
    initialLoading: MutableState<Boolean>,
    page: MutableState<Int>,
    selectedCateId: MutableState<Int>,
    items: MutableState<List<CourseListItem>>,
    total: MutableState<Int>,
) {
    reloadCourses(sort, loadingMore, endReached, initialLoading, page, selectedCateId, items, total)
}
