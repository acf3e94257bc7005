/*
 * Confirms receipt of the current ShopSession order through repo.callWithRetry, then toasts and
 * calls launchOrderLoad so the order, loading and error states are refreshed; failures only toast.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun ConfirmReceiptCoroutine(
    repo: MallRepository,
    ctx: Context,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    order: MutableState<MallOrderDetail?>,
) {
    val orderId = ShopSession.currentOrderId()
    val result = repo.callWithRetry(ConfirmReceiveCoroutine(repo, orderId, null))
    if (result.isSuccess) {
        showToast(ctx, "确认收货成功")
        launchOrderLoad(scope, repo, loading, error, order)
    } else {
        val msg = result.msg
        // An empty or whitespace-only msg is replaced by a fixed text.
        showToast(ctx, if (msg.isBlank()) "操作失败" else msg)
    }
}
