/*
 * When invoked, writes its order into a shared nullable state, marking that order as the one
 * picked for a refund.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/**
 * 订单卡片「申请退款」行为 —— 把 [order] 记入 [refundFor]。
 */
internal class RefundSelectionAction(
    private val order: MallOrder,
    private val refundFor: MutableState<MallOrder?>,
) : () -> Unit {
    override fun invoke() {
        refundFor.value = order
    }
}
