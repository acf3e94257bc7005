/*
 * Renders one row of the order list by taking the order at the row index, building its seven
 * action callbacks and passing them, with the Context, to OrderItemCard. One callback navigates
 * through nav and one runs with scope, ctx and repo. The other five each take the order and one of
 * the five holder states passed into the class. The row index must be inside items.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/**
 * 订单列表的条目内容：为每个订单记住各操作回调，并渲染订单卡片。
 */
internal class ShopItemsContent(
    private val items: List<MallOrder>,
    private val ctx: android.content.Context,
    private val nav: NavActions,
    private val scope: CoroutineScope,
    private val repo: MallRepository,
    private val deleteFor: MutableState<Any?>,
    private val payFor: MutableState<Any?>,
    private val refundFor: MutableState<Any?>,
    private val receiveFor: MutableState<Any?>,
    private val commentFor: MutableState<Any?>
) : @Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val order = items[index]
        // Each remember is keyed on the order and on whatever else its callback captures, so a row
        // keeps the same callback objects across recompositions and rebuilds them only when those
        // inputs change.
        val onShare = remember(order, nav) { OrderDetailNavigation(order, nav) }
        val onDelete = remember(scope, repo, ctx, order) { OrderReceiptLauncher(order, scope, ctx, repo) }
        val onReceive = remember(order) { DeleteSelectionAction(order, deleteFor) }
        val onComment = remember(order) { PaySelectionAction(order, payFor) }
        val onDetail = remember(order) { RefundSelectionAction(order, refundFor) }
        val onPay = remember(order) { ReceiveSelectionAction(order, receiveFor) }
        val onCancelOrder = remember(order) { CommentSelectionAction(order, commentFor) }
        OrderItemCard(order, ctx, onShare, onDelete, onReceive, onComment, onDetail, onPay, onCancelOrder)
    }
}
