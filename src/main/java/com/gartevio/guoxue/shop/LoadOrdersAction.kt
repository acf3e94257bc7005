/*
 * Loads invoiceable orders with retry, then toasts on failure or an empty list, or stores the list
 * and switches mode to "pick".
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * 拉可开票订单:有单才切"选订单"模式,
 * 无单 toast"暂无可开票的订单(需已支付且未申请过)"。
 */
internal class LoadOrdersAction(
    private val repo: MallRepository,
    private val ctx: Context,
    private val pickingOrders: MutableState<Boolean>,
    private val orders: MutableState<List<MallInvoiceOrder>>,
    private val mode: MutableState<String>,
) {
    suspend fun run() {
        val res = repo.callWithRetry(MallInvoiceOrdersCoroutine(repo, null))
        // Cleared before branching, so loading ends whether or not the call succeeded.
        pickingOrders.value = false
        val list = (res.data as InvoiceOrdersResp?)?.list.orEmpty()
        // Failure is checked first, so a failed call shows the retry toast.
        when {
            !res.isSuccess -> showToast(ctx, "加载失败,请重试")
            list.isEmpty() -> showToast(ctx, "暂无可开票的订单(需已支付且未申请过)")
            else -> { orders.value = list; mode.value = "pick" }
        }
    }
}
