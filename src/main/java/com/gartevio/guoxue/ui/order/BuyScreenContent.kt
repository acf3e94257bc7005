/*
 * Bundles the order list's data and callbacks into an object whose composable invoke forwards them
 * unchanged to OrderListContent.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * Holds no state of its own: orders, loading, error, filter and selection all come from the
 * caller, so showing new values needs a new instance.
 */
class BuyScreenContent(private val nav: NavActions, private val orders: ArrayList<OrderItem>, private val loading: Boolean, private val errorMsg: String, private val filter: OrderFilter, private val onFilterChange: (OrderFilter) -> Unit, private val selectedOrderNo: String, private val onSelect: (OrderItem) -> Unit, private val onPay: (OrderItem) -> Unit, private val onOpenCourse: (OrderItem) -> Unit, private val onRefresh: suspend () -> Unit) {
    @Composable
    operator fun invoke() {
        OrderListContent(nav, orders, loading, errorMsg, filter, onFilterChange, selectedOrderNo, onSelect, onPay, onOpenCourse, onRefresh)
    }
}
