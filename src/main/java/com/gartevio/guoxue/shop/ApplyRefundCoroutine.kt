/*
 * Sends a refund request with the given reason for the current ShopSession order through
 * repo.callWithRetry; on success it toasts and calls launchOrderLoad to refresh the shared order,
 * loading and error states.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun ApplyRefundCoroutine(
    repo: MallRepository,
    reason: String,
    ctx: Context,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    order: MutableState<MallOrderDetail?>,
) {
    val orderId = ShopSession.currentOrderId()
    val result = repo.callWithRetry(MallOrderRefundContinuation(repo, orderId, reason, null))
    if (result.isSuccess) {
        showToast(ctx, "退货申请已提交")
        launchOrderLoad(scope, repo, loading, error, order)
    } else {
        val msg = result.msg
        // A blank or whitespace-only server message falls back to a fixed text.
        showToast(ctx, if (msg.isBlank()) "提交失败" else msg)
    }
}
