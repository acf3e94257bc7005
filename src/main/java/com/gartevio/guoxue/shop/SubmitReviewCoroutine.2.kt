/*
 * Posts a star rating and text review for one order through the repository's retrying call, toasts
 * the result and, only on success, reloads the shared order list.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体 —— 提交评价：调 API，按结果弹 Toast；评价成功后重载列表(页码 1)。
 */
suspend fun SubmitReviewCoroutine(
    repo: MallRepository,
    order: MallOrder,
    star: Int,
    content: String,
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
    // The call uses named arguments: targetId is always null, and the repository that
    // callWithRetry supplies goes in as repo, while star and content are sent unchanged.
    val r = repo.callWithRetry { MallOrderCommentCoroutine(order.orderId, star, targetId = null, repo = it, content = content) }
    // On success the list is reloaded from page 1; on failure, a blank message falls back to the
    // fixed text.
    if (r.isSuccess) { showToast(context, "评价成功"); launchLoadOrders(scope, repo, list, loading, error, loadingMore, tab, page, total, 1) }
    else showToast(context, r.msg.ifBlank { "评价失败" })
}
