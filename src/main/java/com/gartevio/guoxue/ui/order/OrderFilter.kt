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
