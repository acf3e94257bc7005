package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.OrderItem
import kotlinx.coroutines.CoroutineScope

fun filterOrders(
    filter: OrderFilter,
    currentFilter: MutableState<OrderFilter>,
    orders: MutableState<List<OrderItem>>,
    selectedOrderNo: MutableState<String?>,
    selectedOrder: MutableState<OrderItem?>,
    scope: CoroutineScope,
    twoPane: Boolean,
) {
    // The filter is stored even when no order matches it.
    currentFilter.value = filter
    val filtered = orders.value.filter { order -> matchesFilter(filter, order.pay_status) }
    // Keep the current selection while it is still part of the filtered list
    if (selectedOrderNo.value != null && filtered.any { it.order_no == selectedOrderNo.value }) return
    // Otherwise, beside the list (two panes), the first match becomes selected; on a phone, where a
    // selected order fills the screen, and for an empty result, both the number and the order clear.
    val firstOrder = filtered.firstOrNull()
    if (firstOrder != null && twoPane) {
        selectOrder(selectedOrderNo, selectedOrder, firstOrder, scope)
    } else {
        selectedOrderNo.value = null
        selectedOrder.value = null
    }
}
