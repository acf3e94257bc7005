/*
 * Builds the checkout page. A load step fills cart items, address and coupons into remembered
 * states, and the totals are recomputed in cents on every recomposition. The submit button hands
 * those states to OrderSubmitCoroutine. Coupon and invoice choices come from two bottom sheets
 * that write back into pickedCoupon and invoiceInfo. Once createdOrder holds a value, the
 * pay-method sheet appears: choosing a channel moves the user to the order detail page and starts
 * OrderConfirmCoroutine in the lifecycle scope, while dismissing the sheet leaves the order unpaid
 * and pops the page. ShopSession carries the cart ids, the picked address and the order id between
 * pages.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

/** 金额汇总的一行：左标签、右金额。 */
@Composable
fun showLabelValueRow(label: String, value: String, color: Color, top: Dp = 0.dp, mono: Boolean = false) {
    // The value text always uses V4MonoFamily; mono only raises it from 14sp medium to 17sp bold.
    Row(Modifier.fillMaxWidth().padding(top = top), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = ShopColors.ink2, fontSize = 14.sp)
        Text(
            value, color = color, fontSize = if (mono) 17.sp else 14.sp,
            fontWeight = if (mono) FontWeight.Bold else FontWeight.Medium, fontFamily = V4MonoFamily
        )
    }
}

/**
 * 确认订单：ShopSession.orderCartIds 的购物车条目、收货地址（选中的或默认的）、优惠券、发票与备注；
 * 提交后按需选择支付方式并发起支付。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderConfirmScreen(nav: NavActions) {
    val context = LocalContext.current
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    // Passed into OrderSubmitCoroutine and also used to launch the pay step after a channel is
    // chosen.
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    val address = remember { mutableStateOf<MallAddress?>(null) }
    val items = remember { mutableStateListOf<MallCartItem>() }
    val note = remember { mutableStateOf("") }
    val coupons = remember { mutableStateOf<List<MallCouponDto>>(emptyList()) }
    val showCouponSheet = remember { mutableStateOf(false) }
    val pickedCoupon = remember { mutableStateOf<MallCouponDto?>(null) }
    val showInvoiceSheet = remember { mutableStateOf(false) }
    val invoiceInfo = remember { mutableStateOf<InvoiceInfo?>(null) }
    // Set true before the submit coroutine starts, which disables the button and shows 提交中…. It is
    // also handed to that coroutine.
    val submitting = remember { mutableStateOf(false) }
    // While this is non-null, the pay-method sheet at the end of this screen is shown. Both of the
    // sheet's callbacks reset it to null first.
    val createdOrder = remember { mutableStateOf<MallOrderCreateResp?>(null) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }

    // Shows the spinner, then rebuilds the checkout from ShopSession. Any exception from the cart
    // or coupon calls switches to the error state, while a failing address list only leaves the
    // address empty. loading is cleared afterwards in both cases.
    fun load() = scope.launch {
        loading = true
        error = false
        // Clears pick mode on every load, including the reload after returning from the address
        // list.
        ShopSession.addressPickMode = false
        runCatching {
            // Keeps only the integer ids. For example, "3, 5,x" gives [3, 5]. An empty string
            // gives no ids, hence no items and the empty hint.
            val ids = ShopSession.orderCartIds.split(",").mapNotNull { it.trim().toIntOrNull() }
            // Fetches the whole cart and keeps the entries whose cartId was listed; listed ids
            // that are no longer in the cart drop out silently.
            val cart = repo.cart().filter { it.cartId in ids }
            items.clear()
            items.addAll(cart)
            val list = runCatching { repo.listWithRetry() }.getOrDefault(emptyList())
            // Address choice falls through in order: the id picked on the address list, then the
            // default address, then the first one, else null, which makes the submit button only
            // show a toast.
            address.value = list.firstOrNull { it.id == ShopSession.pickedAddressId }
                ?: list.firstOrNull { it.isDefault } ?: list.firstOrNull()
            // A response without data yields an empty coupon list rather than an error.
            coupons.value = repo.call { repo.api.coupons() }.data?.coupons.orEmpty()
        }.onFailure { error = true }
        loading = false
    }
    // Reloads each time the screen is shown again, e.g. after adding an address.
    LaunchedEffect(Unit) { load() }

    // Each subtotal string is turned into whole cents before summing. For example, "12.35" becomes
    // 1235, and a subtotal that doesn't parse counts as 0.
    val totalCents = items.sumOf { ((it.subtotal.toDoubleOrNull() ?: 0.0) * 100).roundToLong() }
    // Freight is the largest single item freight, not a sum. Freights 6.0 and 10.0 give 1000
    // cents; no items give 0.
    val freightCents = ((items.maxOfOrNull { it.freight } ?: 0.0) * 100).roundToLong()
    // The deduction is totalCents × (1 − discount), rounded. A total of 10000 with discount 0.8
    // deducts 2000; with no coupon the deduction is 0.
    val couponDeductCents = pickedCoupon.value?.let { (totalCents * (1 - it.discount)).roundToLong() } ?: 0L
    // Example: 10000 − 2000 + 1000 gives 9000 cents. Freight is added after the deduction, so the
    // coupon never reduces it.
    val payCents = totalCents - couponDeductCents + freightCents

    Column(Modifier.fillMaxSize().background(ShopColors.bg)) {
        AddressTopBar("确认订单") { nav.pop() }
        when {
            // Order of checks: while loading or after an error, the item list left over from an
            // earlier load is not shown.
            loading -> CenteredBox { CircularProgressIndicator(color = ShopColors.red) }
            error -> ErrorState(onRetry = { load() })
            items.isEmpty() -> EmptyHint("没有要结算的商品")
            else -> {
                LazyColumn(Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(12.dp)) {
                    item {
                        // Receives the mutable state holders rather than their values, together
                        // with the computed cent amounts. The returned content is applied to this
                        // LazyItemScope via (this).
                        CheckoutItemsContent(
                            nav, address, items, note, coupons, showCouponSheet, couponDeductCents, pickedCoupon,
                            showInvoiceSheet, invoiceInfo, totalCents, freightCents, payCents,
                        )(this)
                    }
                }
                Row(
                    Modifier.fillMaxWidth().background(ShopColors.surface).navigationBarsPadding().padding(16.dp, 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("实付 ", color = ShopColors.ink2, fontSize = 13.sp)
                    Text("¥" + formatCents(payCents), Modifier.weight(1f), color = ShopColors.red, fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = V4MonoFamily)
                    Text(
                        if (submitting.value) "提交中…" else "提交订单",
                        Modifier.height(44.dp).clip(RoundedCornerShape(999.dp)).background(shopCoralGrad)
                            .clickable(enabled = !submitting.value) {
                                // Reads the address at tap time. The button stays enabled without
                                // an address and answers with a toast instead.
                                val a = address.value
                                if (a == null) {
                                    showToast(context, "请先添加收货地址")
                                } else {
                                    // Set before launching, so a second tap is ignored even before
                                    // the coroutine runs.
                                    submitting.value = true
                                    scope.launch {
                                        // Gets the remembered states themselves, including
                                        // submitting and createdOrder, which the button label and
                                        // the pay sheet below read.
                                        OrderSubmitCoroutine(repo, a, context, nav, note, pickedCoupon, submitting, invoiceInfo, lifecycleScope, createdOrder).invoke(this)
                                    }
                                }
                            }
                            .padding(26.dp, 12.dp),
                        color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
    if (showCouponSheet.value) {
        // The list starts with a null entry shown as 不使用优惠券. The highlighted row is the one equal
        // to pickedCoupon, and any tap stores that entry and closes the sheet.
        ModalBottomSheet(onDismissRequest = { showCouponSheet.value = false }, containerColor = ShopColors.surface) {
            Column(Modifier.fillMaxWidth().padding(16.dp).padding(bottom = 24.dp)) {
                Text("选择优惠券", color = ShopColors.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                (listOf<MallCouponDto?>(null) + coupons.value).forEach { c ->
                    Text(
                        c?.let { it.name + " · " + it.validTo } ?: "不使用优惠券",
                        Modifier.fillMaxWidth().clickable { pickedCoupon.value = c; showCouponSheet.value = false }.padding(vertical = 12.dp),
                        color = if (pickedCoupon.value == c) ShopColors.red else ShopColors.ink, fontSize = 14.sp
                    )
                }
            }
        }
    }
    if (showInvoiceSheet.value) {
        ModalBottomSheet(onDismissRequest = { showInvoiceSheet.value = false }, containerColor = ShopColors.bg) {
            Column(Modifier.fillMaxWidth().padding(16.dp).padding(bottom = 24.dp)) {
                Text(
                    "不开票", Modifier.fillMaxWidth().clickable { invoiceInfo.value = null; showInvoiceSheet.value = false }.padding(vertical = 12.dp),
                    color = ShopColors.ink, fontSize = 14.sp
                )
                // The form is prefilled from the current choice, or from loadInvoiceInfo when none
                // is set. Confirming stores the result and closes the sheet, while 不开票 resets it
                // to null.
                showInvoiceForm(invoiceInfo.value ?: loadInvoiceInfo(context), title = "确定") { info ->
                    invoiceInfo.value = info
                    showInvoiceSheet.value = false
                }
            }
        }
    }
    // Both callbacks clear createdOrder first, so the sheet leaves composition before navigation
    // happens.
    createdOrder.value?.let { order ->
        // Closing the sheet without paying leaves the order in 待付款.
        payMethodSheet(order.payPrice, onDismiss = {
            createdOrder.value = null
            showToast(context, "订单已保留在「待付款」")
            nav.pop()
        }) { channel ->
            createdOrder.value = null
            // The order exists now: the user goes on with it on its detail page, and the cashier
            // opens above that page. lifecycleScope outlives this page, which leaves composition.
            ShopSession.orderId = order.orderId
            // pop then push replaces this page with the detail page, which is given the order
            // through the ShopSession.orderId set above.
            nav.pop()
            nav.push(NavDestination.ShopOrderDetail)
            lifecycleScope.launch {
                OrderConfirmCoroutine(context, repo, nav, order, channel)()
            }
        }
    }
}
