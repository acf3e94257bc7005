/*
 * When invoked, launches ReorderCoroutine for its order in the given scope and returns at once,
 * while the coroutine runs in that scope.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 订单卡片操作 —— 在 [scope] 中为该订单启动 [ReorderCoroutine]。
 */
internal class OrderReceiptLauncher(
    private val order: MallOrder,
    private val scope: CoroutineScope,
    private val context: Context,
    private val repo: MallRepository,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            ReorderCoroutine(order, context, repo)
        }
    }
}
