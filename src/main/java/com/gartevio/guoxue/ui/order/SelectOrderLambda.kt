/*
 * The selected number and selected order are shared state; the number guards the detail fetch, so
 * a late reply for an order no longer selected is discarded.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRepoHelper
import com.gartevio.guoxue.data.OrderDetailContinuation
import com.gartevio.guoxue.data.OrderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Selects the order at once, then shows its fresh detail once the server answers. */
fun selectOrder(
    selectedOrderNo: MutableState<String?>,
    selectedOrder: MutableState<OrderItem?>,
    order: OrderItem,
    scope: CoroutineScope,
) {
    selectedOrderNo.value = order.order_no
    selectedOrder.value = order
    scope.launch { selectOrderDetail(order, selectedOrderNo, selectedOrder) }
}

private suspend fun selectOrderDetail(
    order: OrderItem,
    selectedOrderNo: MutableState<String?>,
    selectedOrder: MutableState<OrderItem?>,
) {
    val detail = ApiRepoHelper.safeCall { OrderDetailContinuation(order.order_no)() }
    // A failed call or empty data leaves the list copy on screen.
    if (detail.isSuccess) {
        detail.data?.let {
            // Select A then B: A's late reply finds B's number and is ignored.
            if (selectedOrderNo.value == order.order_no) selectedOrder.value = it
        }
    }
}
