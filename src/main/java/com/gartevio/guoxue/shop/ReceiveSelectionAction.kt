/*
 * When invoked, writes its order into a shared nullable state, marking that order as the one
 * picked to confirm receipt.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/**
 * 订单卡片「确认收货」行为 —— 把 [order] 记入 [receiveFor]。
 */
internal class ReceiveSelectionAction(
    private val order: MallOrder,
    private val receiveFor: MutableState<MallOrder?>,
) : () -> Unit {
    override fun invoke() {
        receiveFor.value = order
    }
}
