package com.gartevio.guoxue.shop

import android.content.Context
import androidx.lifecycle.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import O.o0_2
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OrderSubmitCoroutine(private val repo: MallRepository, private val address: MallAddress, private val context: Context, private val nav: NavActions, private val note: o0_2<String>, private val pickedCoupon: o0_2<MallCouponDto?>, private val submitting: o0_2<Boolean>, private val invoiceInfo: o0_2<InvoiceInfo?>, private val payScope: k_2, private val createdOrder: o0_2<MallOrderCreateResp?>) {
    /** 抽出的协程体。 */
    suspend fun invoke(scope: CoroutineScope) {
        val addressId = address.id
        // takeUnless sends null instead of the value whenever c4.o_2.f0 returns true.
        val cartIds = ShopSession.orderCartIds.takeUnless { c4.o_2.f0(it) }
        val noteTrim = c4.o_2.y0(note.value).toString().takeUnless { c4.o_2.f0(it) }
        // 0 means no coupon was picked.
        val couponId = pickedCoupon.value?.couponId ?: 0L
        val resp = repo.callWithRetry(OrderCreateCoroutine(repo, addressId, cartIds, couponId, noteTrim, null))
        // This is reset before the result is checked, so it clears on both success and failure.
        submitting.value = false
        if (resp.isSuccess && resp.data != null) {
            val order = resp.data as MallOrderCreateResp
            val inv = invoiceInfo.value
            if (inv != null) {
                saveInvoiceInfo(context, inv)
                // The invoice request runs in payScope and is not awaited, so its outcome never
                // affects the order flow.
                payScope.launch { repo.callWithRetry(MallInvoiceApplyCoroutine(repo, order.orderId, inv.type, inv.title, inv.taxNo, inv.email, null)) }
            }
            // Orders that need payment go out through createdOrder. The rest open the order detail
            // page directly.
            if (order.isNeedPay) {
                createdOrder.value = order
            } else {
                showToast(context, "下单成功")
                ShopSession.orderId = order.orderId
                // Popping to the root first leaves the detail page sitting directly above it.
                nav.popToRoot()
                nav.push(NavDestination.ShopOrderDetail)
            }
        } else {
            val msg = resp.msg
            showToast(context, if (c4.o_2.f0(msg)) "下单失败" else msg)
        }
    }
}
