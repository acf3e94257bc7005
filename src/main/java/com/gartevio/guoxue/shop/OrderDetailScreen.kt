/*
 * Shows one shop order's details, with a spinner, an error state or the content, a bottom bar of
 * actions that depend on the order's status, and overlay dialogs for paying, deleting, refunding,
 * confirming receipt and rating. All screen state lives in remembered Compose variables. load()
 * clears the flags and then fills detail, or sets error, from repo.orderDetail(). Most action
 * buttons only set a visibility flag. The matching dialog, drawn after the main column in the same
 * Box so it sits on top, clears that flag before it launches the repository call. Refund, receipt
 * and rating calls are followed by load() so the screen picks up the new order state.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import com.gartevio.guoxue.pay.PayCounter
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.launch

@Composable
fun OrderDetailScreen(nav: NavActions) {
    val context = LocalContext.current
    // remember keeps one repository instance across recompositions instead of creating a new one
    // on each pass.
    val repo = remember { MallRepository() }
    // This scope is cancelled when the screen leaves composition, so the repository calls launched
    // in it stop if the user navigates away.
    val scope = rememberCoroutineScope()
    // Lifecycle scope used only for payment, which must outlive this composable.
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf(false) }
    // Stays null until the first successful load; the when below treats null the same as an error.
    var detail by remember { mutableStateOf<MallOrderDetail?>(null) }

    var confirmDelete by remember { mutableStateOf(false) }
    var payMethodVisible by remember { mutableStateOf(false) }

    // Returns the launched Job and may run again while a previous call is still running. On
    // failure the old detail is kept, but the error flag takes priority in the when below.
    fun load() = scope.launch {
        loading = true
        error = false
        repo.orderDetail().fold(
            onSuccess = { detail = it; loading = false },
            onFailure = { error = true; loading = false },
        )
    }
    // PayCounter 变化时重新加载订单详情
    LaunchedEffect(PayCounter.tickCount) { load() }

    var refundVisible by remember { mutableStateOf(false) }
    var confirmReceipt by remember { mutableStateOf(false) }
    var ratingVisible by remember { mutableStateOf(false) }

    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ShopColors.bg),
        ) {
            TitleBar("订单详情", nav)

            when {
                // Checked first, so a reload shows the spinner even when an older detail is
                // present.
                loading -> CenteredBox { CircularProgressIndicator() }
                error || detail == null -> ErrorState(onRetry = { load() })
                else -> {
                    // The !! cannot fail here because the previous branch already caught a null
                    // detail.
                    val d = detail!!
                    // weight(1f) gives the list the height left over after the title bar and the
                    // bottom bar, so the action bar stays pinned at the bottom.
                    LazyColumn(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        contentPadding = PaddingValues(16.dp),
                    ) {
                        item {
                            Text(d.statuText, color = ShopColors.red, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                            // The address block is skipped entirely when the order has no address.
                            d.address?.let {
                                Text(it.name + "  " + it.tel, Modifier.padding(top = 12.dp), color = ShopColors.ink, fontSize = 14.sp)
                                Text(it.fullAddress, color = ShopColors.ink2, fontSize = 13.sp)
                            }
                        }
                        // One row per line item; for example, title "Tea", model "500g" and num 2
                        // produce "Tea 500g ×2" with the formatted price on the right.
                        items(d.items) { i ->
                            TitleSubtitle(title = i.title + " " + i.modelName + " ×" + i.num, subtitle = "¥" + formatPrice(i.price), topPadding = 12.dp)
                        }
                        item {
                            TitleSubtitle(title = "订单编号", subtitle = d.no, topPadding = 12.dp)
                            TitleSubtitle(title = "实付款", subtitle = "¥" + d.payPrice, highlighted = true, topPadding = 8.dp)
                        }
                    }
                    // navigationBarsPadding keeps the buttons above the system navigation bar.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(ShopColors.surface)
                            .navigationBarsPadding(),
                    ) {
                        // A 1dp divider separates the scrolling list from the action bar.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(ShopColors.line),
                        )
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // source 为 1 且 status 不为 15 时展示「申请开票」入口
                            if (d.source == 1 && d.statu != 15) {
                                Text(
                                    "申请开票",
                                    modifier = Modifier
                                        .clickable {
                                            // The invoice screen reads the order from ShopSession,
                                            // so it must be stored before the push. The first
                                            // item's title stands for the order, and an empty item
                                            // list gives an empty string.
                                            ShopSession.pendingInvoiceOrder = MallInvoiceOrder(d.orderId, d.no, d.items.firstOrNull()?.title ?: "", d.payPrice, d.orderTime)
                                            nav.push(NavDestination.ShopInvoice)
                                        }
                                        .padding(end = 4.dp),
                                    color = ShopColors.ink3,
                                    fontSize = 13.sp,
                                )
                            }
                            // The weighted spacer pushes the action buttons to the right edge,
                            // whether or not the invoice link is shown.
                            Spacer(Modifier.weight(1f))
                            // Receives the status, shipped and commented flags plus one callback
                            // per action. Delete, pay, refund, receipt and comment only open
                            // dialogs here, while cancel and reorder call the repository directly.
                            OrderActionButtons(
                                status = d.statu,
                                ctx = context,
                                onCancel = {
                                    scope.launch {
                                        // On success the returned value replaces detail with no
                                        // reload. A failure leaves the screen as it was.
                                        repo.cancelOrder(context).onSuccess { detail = it }
                                    }
                                },
                                onReorder = {
                                    scope.launch {
                                        // runCatching turns a thrown error into a toast with its
                                        // message, or an empty string when the message is null.
                                        // Only success navigates to the cart.
                                        runCatching { repo.reorder(d.items) }
                                            .onSuccess { nav.push(NavDestination.ShopCart) }
                                            .onFailure { showToast(context, it.message ?: "") }
                                    }
                                },
                                onDelete = { confirmDelete = true },
                                onPay = { payMethodVisible = true },
                                onRefund = { refundVisible = true },
                                onViewReturnAddress = { },
                                shipped = d.shipped,
                                onConfirmReceipt = { confirmReceipt = true },
                                commented = d.commented,
                                onComment = { ratingVisible = true },
                            )
                        }
                    }
                }
            }
        }

        if (payMethodVisible) {
            // Takes a snapshot so the orderId and payUrls passed to launchPay come from the detail
            // shown when the sheet opened.
            val payDetail = detail
            if (payDetail != null) {
                payMethodSheet(
                    payDetail.payPrice,
                    onDismiss = { payMethodVisible = false },
                    onPick = { method ->
                        payMethodVisible = false
                        lifecycleScope.launch {
                            // Launched in lifecycleScope rather than scope, so leaving this screen
                            // during payment does not cancel the payment flow.
                            launchPay(context, repo, nav, payDetail.orderId, method, payDetail.payUrls)
                        }
                    },
                )
            }
        }

        // 删除订单二次确认
        if (confirmDelete) {
            ConfirmDialog(
                title = "删除订单",
                message = "确认删除这笔订单?删除后不可恢复。",
                onConfirm = {
                    confirmDelete = false
                    scope.launch {
                        // The screen pops only after a successful delete; on failure the user
                        // stays on the order.
                        repo.deleteOrder(context).onSuccess { nav.pop() }
                    }
                },
                onDismiss = { confirmDelete = false },
            )
        }

        // 申请退货
        if (refundVisible) {
            RefundReasonDialog(
                onConfirm = { reason ->
                    refundVisible = false
                    scope.launch {
                        // load() runs after applyRefund returns, whatever its result, so the
                        // status and buttons are refreshed from the server.
                        repo.applyRefund(context, reason)
                        load()
                    }
                },
                onDismiss = { refundVisible = false },
            )
        }

        // 确认收货二次确认
        if (confirmReceipt) {
            ConfirmDialog(
                title = "确认收货",
                message = "确认已收到商品?确认后订单完成,将不能再申请退货。",
                onConfirm = {
                    confirmReceipt = false
                    scope.launch {
                        // As with refund, the reload after confirmation updates the status, so the
                        // receipt action reflects the completed order.
                        repo.confirmReceipt(context)
                        load()
                    }
                },
                onDismiss = { confirmReceipt = false },
                confirmText = "确定",
            )
        }

        if (ratingVisible) {
            showRatingDialog(
                onConfirm = { score, content ->
                    ratingVisible = false
                    scope.launch {
                        // The score and text from the dialog are sent before the reload, so the
                        // next detail fetch should include the commented flag.
                        repo.rateOrder(context, score, content)
                        load()
                    }
                },
                onDismiss = { ratingVisible = false },
            )
        }
    }
}

/**
 * A full-screen scrim; tapping outside the card calls onDismiss. confirmText defaults to the
 * delete label, and the receipt dialog passes its own label.
 */
@Composable
fun ConfirmDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit, confirmText: String = "删除") {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x9E14100E))
            .clickable { onDismiss() },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier.padding(40.dp).clip(RoundedCornerShape(18.dp)).background(ShopColors.surface)
                .clickable(enabled = false) { }
                .padding(22.dp),
        ) {
            Text(title, color = ShopColors.ink, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text(message, color = ShopColors.ink2, fontSize = 14.sp, modifier = Modifier.padding(top = 12.dp))
            Row(
                Modifier.fillMaxWidth().padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A 999dp corner radius is clamped to half of the 44dp height, giving a pill
                // shape; the confirm button uses the same shape.
                Box(
                    Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.bg)
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "取消",
                        color = ShopColors.ink2,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                Box(
                    Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.red)
                        .clickable { onConfirm() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        confirmText,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * A label on the left takes the remaining width through weight(1f), which keeps the value aligned
 * to the right edge.
 */
@Composable
private fun TitleSubtitle(title: String, subtitle: String, color: Color = ShopColors.ink, highlighted: Boolean = false, topPadding: Dp = 0.dp) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = topPadding),
    ) {
        Text(title, color = ShopColors.ink3, fontSize = 13.sp, modifier = Modifier.weight(1f))
        // highlighted changes only the size and weight to 15sp bold. The color comes from the
        // color parameter, which defaults to ink.
        Text(subtitle, color = color, fontSize = if (highlighted) 15.sp else 13.sp, fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal)
    }
}
