/*
 * Deletes one order through the repository's retrying call, toasts the outcome and, only on
 * success, reloads the shared order list.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体 —— 删除订单：调 API，按结果弹 Toast；删除成功后重载列表(页码 1)。
 */
suspend fun DeleteOrderCoroutine(
    repo: MallRepository,
    order: MallOrder,
    context: Context,
    scope: CoroutineScope,
    list: SnapshotStateList<MallOrder>,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    tab: MutableIntState,
    page: MutableIntState,
    total: MutableIntState,
) {
    val r = repo.callWithRetry { OrderDeleteCoroutine(it, order.orderId) }
    // The deleted order is gone only after the reload, which restarts at page 1 with the screen's
    // shared list and paging states; a blank server message on failure is replaced by the fixed
    // fallback text.
    if (r.isSuccess) { showToast(context, "已删除"); launchLoadOrders(scope, repo, list, loading, error, loadingMore, tab, page, total, 1) }
    else showToast(context, r.msg.ifBlank { "删除失败" })
}
