/*
 * Submits a return request with the given reason for one order through the repository's retrying
 * call, toasts the result and, only on success, reloads the shared order list.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体 —— 申请退货：调 API，按结果弹 Toast；提交成功后重载列表(页码 1)。
 */
suspend fun RefundOrderCoroutine(
    repo: MallRepository,
    order: MallOrder,
    reason: String,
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
    val r = repo.callWithRetry { MallOrderRefundContinuation(it, order.orderId, reason) }
    // The reload passes page 1, so the list restarts from the first page with the screen's shared
    // states; if the failure message is blank, the fixed fallback text is shown instead.
    if (r.isSuccess) { showToast(context, "退货申请已提交"); launchLoadOrders(scope, repo, list, loading, error, loadingMore, tab, page, total, 1) }
    else showToast(context, r.msg.ifBlank { "提交失败" })
}
