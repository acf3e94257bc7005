/*
 * Posts a star rating and a text review for the current ShopSession order through
 * repo.callWithRetry; on success it toasts and calls launchOrderLoad to refresh order, loading and
 * error.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun SubmitReviewCoroutine(
    repo: MallRepository,
    star: Int,
    content: String,
    ctx: Context,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    order: MutableState<MallOrderDetail?>,
) {
    val orderId = ShopSession.currentOrderId()
    // The constructor takes positional arguments in this order: order id, star, null, repo,
    // content; keep that order when editing.
    val result = repo.callWithRetry(
        MallOrderCommentCoroutine(
            orderId,
            star,
            null,
            repo,
            content,
        ),
    )
    if (result.isSuccess) {
        showToast(ctx, "评价成功")
        launchOrderLoad(scope, repo, loading, error, order)
    } else {
        val msg = result.msg
        showToast(ctx, if (msg.isBlank()) "评价失败" else msg)
    }
}
