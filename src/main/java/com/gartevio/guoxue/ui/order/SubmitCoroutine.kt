/*
 * Creates an order, starts its payment and waits for confirmation, updating caller state along the
 * way. Control runs createOrder, then payOrder. An already paid result finishes at once. Otherwise
 * Alipay parameters and an Activity are required before the order number is saved as pending and
 * payAndConfirm runs. Any failed step shows a toast and returns early.
 */
package com.gartevio.guoxue.ui.order

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRepoHelper
import com.gartevio.guoxue.data.OrderRepo
import com.gartevio.guoxue.data.OrderDetailContinuation
import com.gartevio.guoxue.pay.PendingPayStore
import com.gartevio.guoxue.pay.payAndConfirm

suspend fun submit(planId: Int, context: Context, channel: MutableState<PaymentChannel>, selectedCouponId: MutableState<Int>, paidDone: MutableState<Boolean>, submitting: MutableState<Boolean>) {
    try {
        // Coupon ids of 0 or below are sent as null, so the order is placed without a coupon.
        val cr = ApiRepoHelper.safeCall { OrderRepo.api.createOrder(planId, channel.value.code, selectedCouponId.value.takeIf { it > 0 }) }
        if (!cr.isSuccess || cr.data == null) { Toast.makeText(context, cr.msg.ifBlank { "下单失败" }, Toast.LENGTH_SHORT).show(); return }
        val orderNo = cr.data!!.order_no
        val pr = ApiRepoHelper.safeCall { OrderRepo.api.payOrder(orderNo) }
        if (!pr.isSuccess || pr.data == null) { Toast.makeText(context, pr.msg.ifBlank { "支付发起失败" }, Toast.LENGTH_SHORT).show(); return }
        val pd = pr.data!!
        val activity = context as? Activity
        if (pd.paid) { paidDone.value = true; return }
        val hasAlipay = pd.pay_params?.isValid() == true || pd.order_string.isNotBlank()
        if (!hasAlipay) { Toast.makeText(context, "该支付方式暂不可用,请换一种", Toast.LENGTH_SHORT).show(); return }
        if (activity == null) { Toast.makeText(context, "无法发起支付", Toast.LENGTH_SHORT).show(); return }
        // The order number is recorded as pending before control passes to the payment flow, and
        // it is cleared only once payment is confirmed.
        PendingPayStore.savePendingCourse(context, orderNo)
        // The callback polls the order until it reports "paid"
        val confirmed = payAndConfirm(activity, pd.pay_params, pd.order_string, "到账确认中,稍后到「我的订单」查看", ToastInvoker(context, 0)) {
            val d = ApiRepoHelper.safeCall { OrderDetailContinuation(orderNo)() }.data
            d?.pay_status == "paid"
        }
        if (confirmed) { PendingPayStore.clearPending(context); paidDone.value = true }
    } finally { dismissLoading(submitting) }
}
