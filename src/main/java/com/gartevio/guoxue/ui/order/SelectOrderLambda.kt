package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRepository
import com.gartevio.guoxue.data.OrderDetailContinuation
import com.gartevio.guoxue.data.OrderItem

private suspend fun selectOrderDetail(
    order: OrderItem,
    selectedOrderNo: MutableState<String?>,
    selectedOrder: MutableState<OrderItem?>,
) {
    val detail = ApiRepository.request(OrderDetailContinuation(order.orderNo, null))
    if (detail.isSuccess) {
        detail.getOrNull()?.let {
            // Applied only if this order is still selected, so a late response for an earlier
            // selection is dropped.
            if (selectedOrderNo.value == order.orderNo) selectedOrder.value = it
        }
    }
}
