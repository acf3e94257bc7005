/*
 * Loads one page of orders, ten per page, for the tab selected in tab and merges it into the
 * shared list and the page and total counters. Page 1 is a fresh load: it clears the list on
 * success and sets the error flag on failure. Later pages only append and never set the error
 * flag.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * 按当前标签加载第 [p] 页订单；第 1 页会清空列表并维护加载/错误状态。
 */
internal class OrderPageLoader(
    private val p: Int,
    private val repo: MallRepository,
    private val list: SnapshotStateList<MallOrder>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
    private val loadingMore: MutableState<Boolean>,
    private val tab: MutableIntState,
    private val page: MutableIntState,
    private val total: MutableIntState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (p == 1) {
            loading.value = true
            error.value = false
        } else {
            loadingMore.value = true
        }
        // The tab index picks a pair from getOrderTabs, and the pair's second element is sent as
        // the tab name.
        val tabName = getOrderTabs()[tab.intValue].second as String
        val result = repo.callWithRetry(MallOrderListContinuation(p, 10, null, repo, tabName))
        if (result.isSuccess && (result.data != null)) {
            if (p == 1) {
                list.clear()
            }
            list.addAll((result.data as MallOrderListData).list)
            page.intValue = (result.data as MallOrderListData).page
            total.intValue = (result.data as MallOrderListData).total
        } else if (p == 1) {
            error.value = true
        }
        // Both flags are cleared on every path that returns normally, whichever one was set at the
        // start.
        loading.value = false
        loadingMore.value = false
    }
}
