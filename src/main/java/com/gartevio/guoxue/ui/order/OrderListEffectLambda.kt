/*
 * Adds one lazy-list row per order, highlighting the row whose number matches the selection.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.lazy.LazyListScope
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.ui.theme.DensityScale

private fun LazyListScope.orderListItems(
    orders: List<OrderItem>,
    selectedOrderNo: String?,
    s: DensityScale,
    onSelectOrder: (OrderItem) -> Unit,
    onPay: (OrderItem) -> Unit,
    onOpenCourse: (OrderItem) -> Unit,
) {
    // Keyed by order number, so row state follows the order, not its index.
    items(
        count = orders.size,
        key = { index -> orders[index].orderNo },
        contentType = { null },
    ) { index ->
        val order = orders[index]
        val isSelected = selectedOrderNo == order.orderNo
        HighlightedBox(highlighted = isSelected) {
            // Cards stay collapsed without detail; a tap reports the order through onSelectOrder
            // rather than expanding in place.
            OrderCard(
                s = s,
                order = order,
                expanded = false,
                detail = null,
                onToggle = { onSelectOrder(order) },
                onPay = { onPay(order) },
                onOpenCourse = { onOpenCourse(order) },
            )
        }
    }
}
