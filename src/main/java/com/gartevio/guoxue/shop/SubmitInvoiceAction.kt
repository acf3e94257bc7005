/*
 * Submits an invoice request for the order from the info's type, title, tax number and email, then
 * ends submitting and handles the result.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * 提交开票申请。
 * 成功:保存开票信息,toast "开票申请已提交" 并回调 onDone(true);失败:toast 接口信息,为空白时 toast "提交失败"。
 */
internal class SubmitInvoiceAction(
    private val repo: MallRepository,
    private val order: MallInvoiceOrder,
    private val info: InvoiceInfo,
    private val ctx: Context,
    private val onDone: (Boolean) -> Unit,
    private val submitting: MutableState<Boolean>,
) {
    suspend fun run() {
        // Uses repo.call with no retry, unlike the order load.
        val res = repo.call { repo.api.invoiceApply(order.orderId, info.type, info.title, info.taxNo, info.email) }
        // Cleared before branching, so submitting ends on success and failure alike.
        submitting.value = false
        if (res.isSuccess) {
            saveInvoiceInfo(ctx, info)
            showToast(ctx, "开票申请已提交")
            onDone(true)
        } else {
            showToast(ctx, if (res.msg.isBlank()) "提交失败" else res.msg)
        }
    }
}
