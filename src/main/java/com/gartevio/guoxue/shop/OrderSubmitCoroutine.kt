/*
 * Submits an order built from the session's cart ids, the given address, the trimmed note and the
 * picked coupon, then clears the submitting flag. On success, any pending invoice details are
 * saved and applied for in the background. An order that needs payment is handed to createdOrder
 * for the caller to act on; otherwise the user lands on the order detail page. On failure, the
 * server message is shown, or a default text if that message is blank.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class OrderSubmitCoroutine(private val repo: MallRepository, private val address: MallAddress, private val context: Context, private val nav: NavActions, private val note: MutableState<String>, private val pickedCoupon: MutableState<MallCouponDto?>, private val submitting: MutableState<Boolean>, private val invoiceInfo: MutableState<InvoiceInfo?>, private val payScope: CoroutineScope, private val createdOrder: MutableState<MallOrderCreateResp?>) {
    /** 抽出的协程体。 */
    suspend fun invoke(scope: CoroutineScope) {
        val addressId = address.id
        // takeUnless sends null instead of the value whenever it is blank.
        val cartIds = ShopSession.orderCartIds.takeUnless { it.isBlank() }
        val noteTrim = note.value.trim().takeUnless { it.isBlank() }
        // Sends 0 when no coupon is picked.
        val couponId = pickedCoupon.value?.couponId ?: 0L
        // Blank cart ids and notes become null above and then empty strings here, so the API
        // always receives non-null text.
        val resp = repo.call { repo.api.orderCreate(addressId, cartIds.orEmpty(), couponId, noteTrim.orEmpty(), null, null) }
        // Cleared before the result is checked, so the flag resets on both success and failure.
        submitting.value = false
        if (resp.isSuccess && resp.data != null) {
            val order = resp.data
            val inv = invoiceInfo.value
            if (inv != null) {
                saveInvoiceInfo(context, inv)
                // The invoice request runs in payScope and is not awaited, so its outcome never
                // affects the order flow; a refusal is shown with the server's reason.
                payScope.launch {
                    val r = repo.call { repo.api.invoiceApply(order.orderId, inv.type, inv.title, inv.taxNo, inv.email) }
                    if (!r.isSuccess) showToast(context, "发票未申请：" + r.msg)
                }
            }
            if (order.needPay) {
                // Storing the order is the only hand-off for orders that need payment; no
                // navigation happens in this branch.
                createdOrder.value = order
            } else {
                showToast(context, "下单成功")
                // The order id is stored before the detail page is pushed, and popToRoot runs
                // first so the back stack holds only the root and the detail page.
                ShopSession.orderId = order.orderId
                nav.popToRoot()
                nav.push(NavDestination.ShopOrderDetail)
            }
        } else {
            val msg = resp.msg
            showToast(context, if (msg.isBlank()) "下单失败" else msg)
        }
    }
}
