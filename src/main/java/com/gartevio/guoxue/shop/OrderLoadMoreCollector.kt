/*
 * Receives scroll positions from a flow and decides whether to fetch the next page of orders,
 * using the same list, paging and loading states as the other order actions.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 订单列表上拉「加载更多」—— 收集滚动位置发出的下标；不在加载中、列表非空、尚未加载完全部
 * 且已滚到倒数第二项附近时，调 [launchLoadOrders] 拉下一页。
 */
internal class OrderLoadMoreCollector(
    private val list: SnapshotStateList<MallOrder>,
    private val loading: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val total: MutableIntState,
    private val page: MutableIntState,
    private val scope: CoroutineScope,
    private val repo: MallRepository,
    private val error: MutableState<Boolean>,
    private val tab: MutableIntState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Every condition must hold. No load may be running, the list must be non-empty and
        // shorter than total, and the index must be within two of the end. For example, with 10
        // items and a total of 25, index 8 requests page+1 but index 7 does not.
        if (!loading.value && !loadingMore.value && list.size < total.intValue && value >= list.size - 2 && list.isNotEmpty()) {
            launchLoadOrders(scope, repo, list, loading, error, loadingMore, tab, page, total, page.intValue + 1)
        }
    }
}
