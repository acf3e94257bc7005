package com.gartevio.guoxue.ui.order

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRepoHelper
import com.gartevio.guoxue.data.CreateOrderBlock
import com.gartevio.guoxue.data.OrderDetailContinuation
import com.gartevio.guoxue.data.OrderRepoPayContinuation
import com.gartevio.guoxue.pay.PendingPayStore
import com.gartevio.guoxue.pay.payAndConfirm

suspend fun submit(planId: Int, context: Context, channel: MutableState<PaymentChannel>, selectedCouponId: MutableState<Int>, paidDone: MutableState<Boolean>, submitting: MutableState<Boolean>) {
    try {
        val cr = ApiRepoHelper.request(CreateOrderBlock(planId, channel.value.code, selectedCouponId.value.takeIf { it > 0 }))
        // Each failed step shows the server message, or a fallback, and stops.
        if (!cr.success || cr.data == null) { Toast.makeText(context, cr.message.ifBlank { "下单失败" }, Toast.LENGTH_SHORT).show(); return }
        val orderNo = cr.data!!.orderNo
        val pr = ApiRepoHelper.request(OrderRepoPayContinuation(orderNo))
        if (!pr.success || pr.data == null) { Toast.makeText(context, pr.message.ifBlank { "支付发起失败" }, Toast.LENGTH_SHORT).show(); return }
        val pd = pr.data!!
        val activity = context as? Activity
        // If the server reports the order as already paid, no payment is started.
        if (pd.isPaid) { paidDone.value = true; return }
        // Either valid payParams or a non-blank orderString is enough to start payment.
        val hasAlipay = pd.payParams?.isValid == true || pd.orderString.isNotBlank()
        if (!hasAlipay) { Toast.makeText(context, "该支付方式暂不可用,请换一种", Toast.LENGTH_SHORT).show(); return }
        if (activity == null) { Toast.makeText(context, "无法发起支付", Toast.LENGTH_SHORT).show(); return }
        // Stored before payment starts and cleared only after confirmation, so an unconfirmed
        // payment leaves it stored.
        PendingPayStore.savePendingCourse(context, orderNo)
        // The callback polls the order until it reports "paid"
        val confirmed = payAndConfirm(activity, pd.payParams, pd.orderString, "到账确认中,稍后到「我的订单」查看", ToastInvoker(context, 0)) {
            val d = ApiRepoHelper.request(OrderDetailContinuation(orderNo)).data
            d?.payStatus == "paid"
        }
        // If not confirmed, paidDone stays unchanged.
        if (confirmed) { PendingPayStore.clearPending(context); paidDone.value = true }
    } finally { dismissLoading(submitting) }
}
