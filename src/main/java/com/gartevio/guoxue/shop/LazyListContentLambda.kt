/*
 * A single function object that does one of two jobs, fixed by which public constructor built it.
 * It either fills a lazy list with one row per order in the orders state, or hands a chosen order
 * to selectOrder together with the orders and selection states.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.SwitchLambda
import com.gartevio.guoxue.ui.order.selectOrder
import kotlinx.coroutines.CoroutineScope

/**
 * The private constructor keeps kind and extra paired: kind 0 always holds the picked state in
 * extra and kind 1 the coroutine scope, so the casts in invoke match.
 */
class LazyListContentLambda private constructor(
    private val orders: MutableState<Any?>,
    private val selected: MutableState<Any?>,
    private val extra: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    constructor(orders: MutableState<Any?>, selected: MutableState<Any?>, picked: MutableState<Any?>) : this(orders, selected, picked, 0)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scope = value as LazyListScope
                // This is read once per call; the key and content-type lambdas below index into
                // this snapshot, so list.size and every index stay consistent.
                val list = orders.value as List<OrderItem>
                val key = SwitchLambda(2)
                val contentType = NullOrderContent
                scope.items(
                    list.size,
                    { index: Int -> key(list[index]) },
                    { index: Int -> contentType(list[index]) },
                    composableLambdaInstance(
                        -632812321,
                        true,
                        OrderPickItem(list, selected, extra as MutableState<Any?>),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }
            else -> selectOrder(orders, selected, value as OrderItem, extra as CoroutineScope)
        }
    }

    constructor(scope: CoroutineScope, orders: MutableState<Any?>, selected: MutableState<Any?>) : this(orders, selected, scope, 1)
}
