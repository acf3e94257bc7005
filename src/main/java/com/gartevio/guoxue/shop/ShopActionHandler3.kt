/*
 * Acts as a one-argument callback that does one of two jobs, chosen by which public constructor
 * built it. It either submits invoice info for an order detail, or takes a string, resets state,
 * moves to the order list and launches order confirmation. Both constructors feed the private one,
 * which keeps its inputs in untyped slots, and branch tells invoke how to cast them back.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShopActionHandler3 private constructor(
    private val branch: Int,
    private val owner: Any,
    private val loading: MutableState<*>,
    private val repository: ShopRepository,
    private val context: Context,
    private val target: Any,
    private val dependency: Any,
) : Function1<Any?, Unit> {

    constructor(
        order: ShopOrder,
        nav: NavActions,
        lifecycleScope: LifecycleCoroutineScope,
        loading: MutableState<*>,
        context: Context,
        repository: ShopRepository,
    ) : this(1, order, loading, repository, context, nav, lifecycleScope)

    constructor(
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        repository: ShopRepository,
        orderDetail: ShopOrderDetail,
        context: Context,
        onSubmitted: (InvoiceInfo) -> Unit,
    ) : this(0, scope, loading, repository, context, orderDetail, onSubmitted)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val info = p1 as InvoiceInfo
                // The loading flag guards against repeat taps while a submission is in flight; the
                // same state object is handed to SubmitInvoiceAction.
                if ((loading as MutableState<Boolean>).value) return
                loading.value = true
                (owner as CoroutineScope).launch(
                    block = SubmitInvoiceAction(repository, target as ShopOrderDetail, info, context, dependency as (InvoiceInfo) -> Unit, loading)
                )
            }
            else -> {
                val s = p1 as String
                (loading as MutableState<Any?>).value = null
                val order = owner as ShopOrder
                ApiClient.setOrderId(order.orderId)
                val nav = target as NavActions
                // Popping to the root first means ShopOrders sits directly above the root rather
                // than above the screens that led here.
                nav.backStack.popToRoot()
                nav.navigate(NavDestination.ShopOrders)
                (dependency as LifecycleCoroutineScope).launch(
                    block = OrderConfirmCoroutine(context, repository, nav, order, s)
                )
            }
        }
    }
}
