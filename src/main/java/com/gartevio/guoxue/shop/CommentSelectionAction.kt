/*
 * When invoked, writes its order into a shared nullable state, marking that order as the one
 * picked for commenting.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState

/**
 * 订单卡片「评价」行为 —— 把 [order] 记入 [commentFor]。
 */
internal class CommentSelectionAction(
    private val order: MallOrder,
    private val commentFor: MutableState<MallOrder?>,
) : () -> Unit {
    override fun invoke() {
        commentFor.value = order
    }
}
