/*
 * On cold start, reads the pending-payment mark and queries the course or mall order according to
 * its kind. Only when the order is paid does it clear the mark, bump PayCounter and report
 * success. Otherwise the mark stays for a later run until it goes stale.
 */
package com.gartevio.guoxue.pay

import android.content.Context
import com.gartevio.guoxue.data.ApiRepoHelper
import com.gartevio.guoxue.data.OrderDetailContinuation
import com.gartevio.guoxue.shop.MallRepository

/**
 * 冷启兜底补单:读取待补偿标记,查单确认真实状态,
 * 仅在已支付时清标记并递增 [PayCounter] 触发刷新.
 */
object PayReconciler {
    suspend fun reconcile(
        context: Context,
        onMessage: (String) -> Unit,
    ) {
        val pending = PendingPayStore.getPending(context) ?: return
        val paid =
            when (pending.kind) {
                PendingPayStore.KIND_COURSE ->
                    ApiRepoHelper
                        .safeCall { OrderDetailContinuation(pending.courseOrderNo)() }
                        .takeIf { it.isSuccess }
                        ?.data
                        ?.pay_status == "paid"
                // A mall order counts as paid when payStatu is 1 or statu is at least 10, and null
                // order data counts as unpaid.
                PendingPayStore.KIND_MALL ->
                    MallRepository()
                        .run { call { orderDetail(pending.mallOrderId) } }
                        .data
                        .let { order ->
                            order != null && (order.payStatu == 1 || order.statu >= 10)
                        }
                else -> false
            }
        if (paid) {
            PendingPayStore.clearPending(context)
            PayCounter.incrementTick()
            onMessage("支付成功!订单状态已更新")
        }
    }
}
