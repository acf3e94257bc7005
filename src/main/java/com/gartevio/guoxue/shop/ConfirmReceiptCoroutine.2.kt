/*
 * Confirms receipt of one order through the repository's retrying call, then reports the outcome
 * in a toast and, only on success, refreshes the shared order list.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体 —— 确认收货：调 API，按结果弹 Toast；收货成功后重载列表(页码 1)。
 */
suspend fun ConfirmReceiptCoroutine(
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
    val r = repo.callWithRetry { ConfirmReceiveCoroutine(it, order.orderId) }
    // Page 1 is passed so the refreshed list starts again from the first page, using the same
    // list, loading, paging and tab states as the screen; a blank failure message falls back to
    // the fixed text.
    if (r.isSuccess) { showToast(context, "确认收货成功"); launchLoadOrders(scope, repo, list, loading, error, loadingMore, tab, page, total, 1) }
    else showToast(context, r.msg.ifBlank { "操作失败" })
}
