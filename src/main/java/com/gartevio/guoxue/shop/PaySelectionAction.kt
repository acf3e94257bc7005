/*
 * When invoked, writes its order into a shared nullable state, marking that order as the one
 * picked for payment.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/**
 * 订单卡片「去支付」行为 —— 把 [order] 记入 [payFor]。
 */
internal class PaySelectionAction(
    private val order: MallOrder,
    private val payFor: MutableState<MallOrder?>,
) : () -> Unit {
    override fun invoke() {
        payFor.value = order
    }
}
