/*
 * Wraps a search page load as a suspending no-argument function, so a caller can launch it without
 * passing the eight states that loadSearchResults receives.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseListItem

internal class CourseListPageLoader(
    private val sort: String,
    private val initialLoading: MutableState<Boolean>,
    private val endReached: MutableState<Boolean>,
    private val page: MutableState<Int>,
    private val selectedCateId: MutableState<Int>,
    private val items: MutableState<List<CourseListItem>>,
    private val total: MutableState<Int>,
    private val onlineError: MutableState<String>,
) : suspend () -> Unit {
    /**
     * The sort captured at construction is sent as newSort on every call, so another sort needs a
     * new instance.
     */
    override suspend fun invoke() {
        loadSearchResults(
            newSort = sort,
            initialLoading = initialLoading,
            endReached = endReached,
            page = page,
            selectedCateId = selectedCateId,
            items = items,
            total = total,
            onlineError = onlineError,
        )
    }
}
