/*
 * Fetches the current ShopSession order's details into order, with loading set to true for the
 * length of the call.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

// ========== 载入订单 ==========
private suspend fun LoadOrderCoroutine(
    repo: MallRepository,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    order: MutableState<MallOrderDetail?>,
) {
    loading.value = true
    error.value = false

    val orderId = ShopSession.currentOrderId()
    val result = repo.callWithRetry(OrderDetailCoroutine(repo, orderId, null))
    // A success with null data still counts as an error, and order keeps its previous value.
    if (result.isSuccess && result.data != null) {
        order.value = result.data
    } else {
        error.value = true
    }
    loading.value = false
}
