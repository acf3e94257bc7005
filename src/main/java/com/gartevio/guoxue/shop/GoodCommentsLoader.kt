/*
 * Loads one page of a good's comments for the chosen tab and writes the result into Compose state
 * that the caller owns. Page 1 replaces the list and drives the loading and error flags. Later
 * pages append to the list and drive only the load-more flag.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun MallRepository.loadGoodComments(
    goodId: Int,
    tabIndex: Int,
    page: Int,
    comments: SnapshotStateList<GoodComment>,
    isLoading: MutableState<Boolean>,
    isError: MutableState<Boolean>,
    isLoadingMore: MutableState<Boolean>,
    totalCount: MutableIntState,
    currentPage: MutableIntState,
    summary: MutableState<GoodCommentsSummary>,
) {
    if (page == 1) {
        isLoading.value = true
        isError.value = false
    } else {
        isLoadingMore.value = true
    }
    val type = getCommentTabs()[tabIndex].second
    val result = callMallGoodComments(goodId, page, 10, type)
    val data = result.data
    if (result.isSuccess && data != null) {
        // Only page 1 clears the list, so later pages append. A failed later page leaves the list
        // and the error flag as they were.
        if (page == 1) comments.clear()
        comments.addAll(data.list)
        totalCount.intValue = data.total
        currentPage.intValue = data.page
        summary.value = data.summary
    } else {
        if (page == 1) isError.value = true
    }
    isLoading.value = false
    isLoadingMore.value = false
}
