/*
 * Fetches an order's detail and stores it as the expanded order only if that order is still the
 * expanded one.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRepository
import com.gartevio.guoxue.data.OrderDetailContinuation
import com.gartevio.guoxue.data.OrderItem

private suspend fun toggleOrderDetail(
    order: OrderItem,
    expandedOrderNo: MutableState<String?>,
    expandedOrder: MutableState<OrderItem?>,
) {
    val detail = ApiRepository.request(OrderDetailContinuation(order.orderNo, null))
    if (detail.isSuccess) {
        detail.getOrNull()?.let {
            // A failure or null result leaves the expanded copy untouched.
            if (expandedOrderNo.value == order.orderNo) expandedOrder.value = it
        }
    }
}
