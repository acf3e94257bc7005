/*
 * When invoked, stores its order in a shared nullable state, marking that order as the one picked
 * for deletion.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/**
 * 订单卡片「删除」行为 —— 把 [order] 记入 [deleteFor]。
 */
internal class DeleteSelectionAction(
    private val order: MallOrder,
    private val deleteFor: MutableState<MallOrder?>,
) : () -> Unit {
    override fun invoke() {
        deleteFor.value = order
    }
}
