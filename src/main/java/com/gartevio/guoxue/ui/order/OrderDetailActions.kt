/*
 * Shows one selected order as an OrderCard, with the order bound into the pay and open-course
 * callbacks.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.SwitchedAction
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.shop.ShopActionHandler4

class OrderDetailActions(private val selectedDetail: OrderItem, private val onPay: (OrderItem) -> Unit, private val onOpenCourse: (OrderItem) -> Unit) {
    @Composable
    operator fun invoke() {
        // Each wrapper is remembered by its callback and the order, so it is rebuilt only when one
        // of them changes.
        OrderCard(selectedDetail, remember(onPay, selectedDetail) { ShopActionHandler4(onPay, 12, selectedDetail) }, remember(onOpenCourse, selectedDetail) { SwitchedAction(onOpenCourse, 12, selectedDetail) })
    }
}
