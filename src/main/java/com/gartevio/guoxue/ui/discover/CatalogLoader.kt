/*
 * Lets a caller start catalog paging with no arguments: run passes the five held states (loading
 * flags, list, total and page) to fetchNextPage.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassroomCatalogItem

/**
 * 加载课程目录，并更新加载状态、列表、总数与页码。
 */
internal class CatalogLoader(
    internal val catalogLoadingMore: MutableState<Boolean>,
    internal val catalogLoading: MutableState<Boolean>,
    internal val catalog: MutableState<List<ClassroomCatalogItem>>,
    internal val catalogTotal: MutableState<Int>,
    internal val catalogPage: MutableState<Int>,
) {
    /**
     * Every call passes the same state objects, so repeated calls work on one shared list, total
     * and page counter.
     */
    suspend fun run() {
        fetchNextPage(
            loadingMore = catalogLoadingMore,
            loading = catalogLoading,
            items = catalog,
            total = catalogTotal,
            nextPage = catalogPage,
        )
    }
}
