package com.gartevio.guoxue.ui.order

/**
 * Each filter carries a label; matchesFilter decides which order statuses belong to it.
 */
enum class OrderFilter(val label: String) {
    ALL("全部"),
    PENDING("待支付"),
    DONE("已完成"),
    REFUND("退款"),
}

/** Whether an order with this pay status belongs under the filter's tab. */
fun matchesFilter(filter: OrderFilter, status: String): Boolean = when (filter) {
    OrderFilter.ALL -> true
    OrderFilter.PENDING -> status == "pending"
    OrderFilter.DONE -> status == "paid"
    OrderFilter.REFUND -> status == "refunded"
}
