/*
 * Renders the shop's order list. A tab row picks a status key, pages of orders load from
 * MallRepository into a shared state list, and each order becomes a card whose buttons depend on
 * its numeric status code. Every page request goes through one local load function that cancels
 * the previous job, so only the newest request writes to the list, the flags and the page
 * counters. Card buttons never call the repository themselves. They set one of several target
 * states, the matching dialog or sheet appears, and confirming it runs the request. For refund,
 * delete, receipt and comment, a success also reloads page 1. A scroll listener asks for the next
 * page once the last loaded row becomes visible.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.pay.PayCounter
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Each entry pairs a tab label with the status key passed to listOrders. The screen stores only
 * the selected index, so list order is tab order and index 0 is the default tab.
 */
val ORDER_TABS = listOf(
    "全部" to "all",
    "待付款" to "unpaid",
    "待发货" to "undelivered",
    "待收货" to "delivered",
    "已完成" to "done"
)

/**
 * Draws one order as a tappable card: a header with the status text, one row per item, then a
 * footer with the count, the paid amount and the status-specific buttons. Tapping anywhere on the
 * card calls onOpen, and onOpen is also what the return-address button receives. The nullable
 * callbacks are passed straight through, so a null one leaves its button visible but inert.
 */
@Composable
fun OrderItemCard(
    o: MallOrder,
    ctx: Context,
    onOpen: () -> Unit,
    onReorder: () -> Unit,
    onDelete: (() -> Unit)?,
    onPay: (() -> Unit)?,
    onRefund: (() -> Unit)?,
    onConfirmReceipt: (() -> Unit)?,
    onComment: (() -> Unit)?
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp).clip(RoundedCornerShape(14.dp))
            .background(ShopColors.surface).clickable { onOpen() }.padding(14.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "◇ 示例优品",
                modifier = Modifier.weight(1f),
                color = ShopColors.ink2,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                o.statuText,
                color = when (o.statu) {
                    // Status 1 is red and the in-progress codes are amber. Every other code,
                    // including unknown ones, falls back to the muted ink colour.
                    1 -> ShopColors.red
                    5, 23, 10, 11, 20, 21 -> Color(0xFFB8860B)
                    else -> ShopColors.ink4
                },
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(Modifier.height(10.dp))
        // An order with an empty items list still renders, showing only the header and the footer.
        for (item in o.items) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                ProductImage(item.thumbnail, Modifier.size(64.dp).aspectRatio(1f), 10)
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        item.title,
                        color = ShopColors.ink,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Blank model names, including whitespace-only ones, skip the variant line
                    // entirely, so it takes no vertical space.
                    if (item.modelName.isNotBlank()) {
                        Text(
                            item.modelName,
                            modifier = Modifier.padding(top = 3.dp),
                            color = ShopColors.ink4,
                            fontSize = 11.sp
                        )
                    }
                }
                Column(horizontalAlignment = Alignment.End) {
                    // The unit price goes through formatPrice, while the footer below prints
                    // payPrice exactly as the order holds it.
                    Text(
                        "¥${formatPrice(item.price)}",
                        color = ShopColors.ink,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = V4MonoFamily
                    )
                    Text(
                        "×${item.num}",
                        modifier = Modifier.padding(top = 3.dp),
                        color = ShopColors.ink4,
                        fontSize = 12.sp
                    )
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        Box(Modifier.fillMaxWidth().height(1.dp).background(ShopColors.hair))
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("共 ${o.totalCount} 件  实付 ", color = ShopColors.ink4, fontSize = 12.sp)
            Text(
                "¥${o.payPrice}",
                color = ShopColors.red,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = V4MonoFamily
            )
            // The weighted spacer pushes the action buttons to the right edge of the footer.
            Spacer(Modifier.weight(1f))
            // 查看退货地址走订单详情
            OrderActionButtons(
                o.statu, ctx, onReorder, onDelete, onPay, onRefund, onOpen,
                o.shipped, onConfirmReceipt, o.commented, onComment
            )
        }
    }
}

// 按订单状态码显示不同的操作按钮
@Composable
fun OrderActionButtons(
    status: Int,
    ctx: Context,
    onReorder: () -> Unit,
    onDelete: (() -> Unit)?,
    onPay: (() -> Unit)?,
    onRefund: (() -> Unit)?,
    onViewReturnAddress: (() -> Unit)?,
    shipped: Boolean,
    onConfirmReceipt: (() -> Unit)?,
    commented: Boolean,
    onComment: (() -> Unit)?,
    onCancel: (() -> Unit)? = null,
) {
    // Buttons are chosen from the status code plus the shipped and commented flags only. Nullable
    // handlers are called through ?.invoke, so a missing handler does nothing on tap. onReorder is
    // non-null and always fires.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Any code not matched below, for example 2 or 99, reaches the else branch and shows only
        // a reorder button.
        when (status) {
            // Cancel appears only when onCancel is supplied. OrderItemCard never passes it, so
            // list cards show delete and pay only.
            1 -> {
                // The order detail page also offers cancelling the unpaid order.
                if (onCancel != null) OrderActionButton("取消订单") { onCancel() }
                OrderActionButton("删除") { onDelete?.invoke() }
                PayNowButton { onPay?.invoke() }
            }
            // The reminder only shows a toast; no request is sent.
            5 -> {
                OrderActionButton("删除") { onDelete?.invoke() }
                OrderActionButton("提醒发货") {
                    Toast.makeText(ctx, "已提醒商家发货", Toast.LENGTH_SHORT).show()
                }
            }
            // Example: status 10 with shipped false shows refund plus reminder. Status 23 always
            // takes the else branch even when shipped is false, so it shows refund, logistics and
            // confirm receipt.
            10, 11, 20, 21, 23 -> {
                OrderActionButton("申请退货") { onRefund?.invoke() }
                if (!shipped && status != 23) {
                    OrderActionButton("提醒发货") {
                        Toast.makeText(ctx, "已提醒商家发货", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    OrderActionButton("查看物流") {
                        Toast.makeText(ctx, "暂无物流信息", Toast.LENGTH_SHORT).show()
                    }
                    OrderActionButton("确认收货") { onConfirmReceipt?.invoke() }
                }
            }
            // Status 40 always shows the already-commented pill whatever commented says. Status 30
            // offers the rating button only while commented is false.
            30, 40 -> {
                OrderActionButton("再次购买") { onReorder() }
                if (status != 40 && !commented) {
                    OrderActionButton("评价") { onComment?.invoke() }
                } else {
                    OrderActionButton("已评价") {
                        Toast.makeText(ctx, "该订单已评价", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Status 14 shows a single pill whose tap only raises a toast.
            14 -> OrderActionButton("退货申请中") {
                Toast.makeText(ctx, "退货申请处理中", Toast.LENGTH_SHORT).show()
            }
            15 -> {
                OrderActionButton("删除") { onDelete?.invoke() }
                OrderActionButton("再次购买") { onReorder() }
            }
            16 -> OrderActionButton("查看退货地址") { onViewReturnAddress?.invoke() }
            else -> OrderActionButton("再次购买") { onReorder() }
        }
    }
}

@Composable
fun OrderActionButton(text: String, onClick: () -> Unit) {
    // A 999.dp corner radius is larger than half of any button height, so the clip always produces
    // a full pill.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(ShopColors.bg)
            .clickable { onClick() }.padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(text, color = ShopColors.ink2, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun PayNowButton(onClick: () -> Unit) {
    // Uses the same pill shape as OrderActionButton, but with the coral gradient and white text to
    // mark it as the primary action.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(shopCoralGrad)
            .clickable { onClick() }.padding(18.dp, 8.dp)
    ) {
        Text("去付款", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun RefundReasonDialog(onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // This state lives only while the dialog is composed. The screen drops the dialog once
    // refundTarget is cleared, so each opening starts with an empty reason.
    var reason = remember { mutableStateOf("") }
    // The dimmed full-screen backdrop calls onDismiss when tapped.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x9E14100E)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(40.dp).clip(RoundedCornerShape(18.dp)).background(ShopColors.surface)
                .clickable(enabled = false) {}.padding(22.dp)
        ) {
            Text("申请退货", color = ShopColors.ink, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(
                "提交后商家会尽快处理;商家同意后,货款将退回您的平台余额。",
                modifier = Modifier.padding(top = 10.dp),
                color = ShopColors.ink2,
                fontSize = 13.sp
            )
            // The MutableState is split into its current value and its setter, so reasonState is
            // the text read during this composition.
            val reasonState = reason.component1()
            val setReason = reason.component2()
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 14.dp).clip(RoundedCornerShape(10.dp))
                    .background(ShopColors.bg).padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // The placeholder is drawn beneath the field in the same Box and disappears as
                // soon as one character exists.
                if (reasonState.length == 0) Text("退货原因(选填)", color = ShopColors.ink4, fontSize = 13.sp)
                BasicTextField(
                    reasonState,
                    onValueChange = { setReason(it) },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = ShopColors.ink, fontSize = 13.sp)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Box(
                    modifier = Modifier.weight(1f).height(44.dp).clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.bg).clickable { onDismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    Text("取消", color = ShopColors.ink2, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
                // Submits the current text, which may be empty because the reason is optional. The
                // dialog does not close itself; the caller clears its target.
                Box(
                    modifier = Modifier.weight(1f).height(44.dp).clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.red).clickable { onConfirm(reason.value) },
                    contentAlignment = Alignment.Center
                ) {
                    Text("提交申请", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

@Composable
fun showRatingDialog(onConfirm: (Int, String) -> Unit, onDismiss: () -> Unit) {
    // The score starts at 5 and can only be set to 1 through 5 by tapping a star, so 0 is never
    // submitted.
    var score = remember { mutableIntStateOf(5) }
    var content = remember { mutableStateOf("") }
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x9E14100E)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(40.dp).clip(RoundedCornerShape(18.dp)).background(ShopColors.surface)
                .clickable(enabled = false) {}.padding(22.dp)
        ) {
            Text("评价", color = ShopColors.ink, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(
                "给这次购物打个分,帮助其他买家参考。",
                modifier = Modifier.padding(top = 10.dp),
                color = ShopColors.ink2,
                fontSize = 13.sp
            )
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Star i is filled when i is at most the score. With a score of 3, stars 1 to 3
                // are filled and stars 4 and 5 stay hollow.
                for (i in 1..5) {
                    val filled = i.compareTo(score.value) <= 0
                    Text(
                        if (filled) "★" else "☆",
                        modifier = Modifier.clickable { score.value = i },
                        color = if (filled) Color(0xFFF5A623) else ShopColors.ink4,
                        fontSize = 30.sp
                    )
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).clip(RoundedCornerShape(10.dp))
                    .background(ShopColors.bg).padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // Uses the same placeholder-under-field pattern as the refund dialog, keyed on the
                // text being empty.
                if (content.component1().length == 0) Text("说说使用感受(选填)", color = ShopColors.ink4, fontSize = 13.sp)
                BasicTextField(
                    content.value,
                    onValueChange = { content.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = ShopColors.ink, fontSize = 13.sp)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Box(
                    modifier = Modifier.weight(1f).height(44.dp).clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.bg).clickable { onDismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    Text("取消", color = ShopColors.ink2, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
                // Sends the score and the text together. The text may be empty, and the caller is
                // responsible for closing the dialog.
                Box(
                    modifier = Modifier.weight(1f).height(44.dp).clip(RoundedCornerShape(999.dp))
                        .background(ShopColors.red).clickable { onConfirm(score.value, content.value) },
                    contentAlignment = Alignment.Center
                ) {
                    Text("提交评价", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

/**
 * Owns all list state: the tab, the loaded orders, the page and total, the loading and error
 * flags, the running load job, and one target per dialog. Everything is remembered, so it survives
 * recomposition but not leaving composition.
 */
@Composable
fun OrderListScreen(nav: NavActions) {
    val context = LocalContext.current
    val repo = remember { MallRepository() }
    val scope = rememberCoroutineScope()
    // This scope belongs to the lifecycle owner rather than to this composition, so work launched
    // on it is not cancelled when the screen leaves composition. Only payment uses it.
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    // Re-read on every recomposition, but it is not a key of the reload effect, so a change in
    // login state alone does not start a load.
    val loggedIn = AuthStorage.isLoggedIn()
    var tab by remember { mutableIntStateOf(0) }
    // A snapshot list, so the LazyColumn recomposes whenever a page is cleared or appended.
    val list = remember { mutableStateListOf<MallOrder>() }
    var page by remember { mutableIntStateOf(1) }
    var total by remember { mutableIntStateOf(0) }
    // Starts true so the spinner shows before the first effect has run.
    var loading by remember { mutableStateOf(true) }
    var loadingMore by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf(false) }
    // Each load call cancels the job stored here and then stores its own, so at most one load
    // writes state at a time.
    var loadJob by remember { mutableStateOf<Job?>(null) }

    // p == 1 时重新加载第一页, 否则追加下一页
    fun load(p: Int): Job = scope.launch {
        // Page 1 drives the full-screen spinner and clears any previous error. Later pages only
        // drive the footer spinner, so the list stays visible.
        if (p == 1) {
            loading = true
            error = false
        } else {
            loadingMore = true
        }
        try {
            val result = repo.listOrders(ORDER_TABS[tab].second, p)
            // A load superseded by a newer one, such as a tab switch or a reload, throws here
            // instead of writing stale rows into the list.
            ensureActive()
            // Old rows are cleared only after the new response arrives. Meanwhile the spinner
            // hides them, because loading is true.
            if (p == 1) list.clear()
            list.addAll(result.list)
            // Page advances only on success. Example: 10 rows of total 25 on page 1, then load(2)
            // succeeds, giving 20 rows and page 2.
            total = result.total
            page = p
        } catch (e: Exception) {
            // Cancellation also lands here, and the isActive check keeps it from showing the error
            // view. A failure on a later page is silent and leaves page unchanged, so the next
            // trigger asks for the same page again.
            if (p == 1 && isActive) error = true
        } finally {
            // A cancelled job leaves the flags untouched, because the job that replaced it has
            // already set them for its own run.
            if (isActive) {
                loading = false
                loadingMore = false
            }
        }
    }.also { loadJob?.cancel(); loadJob = it }

    // Page 1 reloads whenever the tab changes or PayCounter.tickCount changes. This is why the pay
    // handler below never calls load itself. When logged out, no request is made and only the
    // spinner flag is cleared.
    LaunchedEffect(tab, PayCounter.tickCount) {
        if (loggedIn) {
            load(1)
        } else {
            loading = false
        }
    }

    val listState = rememberLazyListState()
    // 滚动到列表末尾时加载下一页
    LaunchedEffect(listState) {
        // Emits only when the last visible index changes. If a page arrives while the user stays
        // at the bottom without moving, no further page is requested until the index moves.
        // Example: 10 rows, total 25, last index 9 triggers load(page + 1). With no orders and
        // total 0, the size check stops any request.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { last ->
                if (!loading && !loadingMore && list.size < total && last >= list.size - 1) {
                    load(page + 1)
                }
            }
    }

    // When one of these targets is non-null, the matching dialog below is shown. Card callbacks
    // only assign them, and every confirm or dismiss sets it back to null.
    var payTarget by remember { mutableStateOf<MallOrder?>(null) }
    var refundTarget by remember { mutableStateOf<MallOrder?>(null) }
    var deleteTarget by remember { mutableStateOf<MallOrder?>(null) }
    var receiveTarget by remember { mutableStateOf<MallOrder?>(null) }
    var commentTarget by remember { mutableStateOf<MallOrder?>(null) }

    Column(modifier = Modifier.fillMaxSize().background(ShopColors.bg)) {
        TitleBar("我的订单", nav)
        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
        ) {
            // Tapping a tab only changes the tab index; the effect keyed on the tab does the
            // reload.
            ORDER_TABS.forEachIndexed { index, (label, _) ->
                val selected = index == tab
                Column(
                    modifier = Modifier.clickable { tab = index }.padding(6.dp, 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        label,
                        color = if (selected) ShopColors.red else ShopColors.ink2,
                        fontSize = 14.sp,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
                    )
                    Spacer(Modifier.height(4.dp))
                    Box(
                        Modifier.size(18.dp, 2.dp)
                            .background(if (selected) ShopColors.red else Color.Transparent)
                    )
                }
            }
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(ShopColors.hair))
        // The branch order matters. A failed first page shows the retry view rather than the empty
        // hint, and the spinner hides stale rows during a reload.
        if (!loggedIn) {
            LoginPrompt(nav)
        } else if (loading) {
            CenteredBox { CircularProgressIndicator() }
        } else if (error) {
            // Retry reloads page 1 of the currently selected tab.
            ErrorState(onRetry = { load(1) })
        } else if (list.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(12.dp)
            ) {
                // onOpen writes the order id to ShopSession before pushing the detail destination,
                // so the id is in place when the push happens.
                items(list) { order ->
                    OrderItemCard(
                        order,
                        context,
                        onOpen = { ShopSession.orderId = order.orderId; nav.push(NavDestination.ShopOrderDetail) },
                        onReorder = {
                            scope.launch {
                                // Reorder opens the cart only after the repository call succeeds.
                                // Any failure shows the exception message in a toast and stays on
                                // this screen.
                                runCatching { repo.reorder(order.items) }
                                    .onSuccess { nav.push(NavDestination.ShopCart) }
                                    .onFailure {
                                        Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show()
                                    }
                            }
                        },
                        onDelete = { deleteTarget = order },
                        onPay = { payTarget = order },
                        onRefund = { refundTarget = order },
                        onConfirmReceipt = { receiveTarget = order },
                        onComment = { commentTarget = order }
                    )
                }
                // The footer spinner is a separate item after the orders and appears only while a
                // later page is loading.
                if (loadingMore) {
                    item {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        } else {
            // Reached when logged in, not loading, without an error and with zero orders, such as
            // a tab that has no results.
            EmptyHint("暂无订单")
        }
    }

    payTarget?.let { order ->
        payMethodSheet(order.payPrice, { payTarget = null }) { method ->
            payTarget = null
            // The sheet is closed before payment starts. Payment then runs on lifecycleScope, so
            // the job survives this screen leaving composition. A thrown error becomes a toast.
            lifecycleScope.launch {
                runCatching { launchPay(context, repo, nav, order.orderId, method, order.payUrls) }
                    .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    refundTarget?.let { order ->
        RefundReasonDialog(
            onConfirm = { reason ->
                refundTarget = null
                scope.launch {
                    // The dialog is already closed when the request starts. On success page 1 is
                    // refetched so the card shows the order's new status.
                    runCatching { repo.applyRefund(order, reason) }
                        .onSuccess { load(1) }
                        .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
                }
            },
            onDismiss = { refundTarget = null }
        )
    }

    // Deletion asks for confirmation first. After success the list is refetched from page 1
    // instead of the row being removed locally.
    deleteTarget?.let { order ->
        ConfirmDialog(
            "删除订单",
            "确认删除这笔订单?删除后不可恢复。",
            {
                deleteTarget = null
                scope.launch {
                    runCatching { repo.deleteOrder(order) }
                        .onSuccess { load(1) }
                        .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
                }
            },
            { deleteTarget = null }
        )
    }

    receiveTarget?.let { order ->
        ConfirmDialog(
            "确认收货",
            "确认已收到商品?确认后订单完成,将不能再申请退货。",
            {
                receiveTarget = null
                scope.launch {
                    // Confirming receipt refetches page 1 on success, so the card moves out of the
                    // shipping branch whenever the returned status changes.
                    runCatching { repo.confirmReceipt(order) }
                        .onSuccess { load(1) }
                        .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
                }
            },
            { receiveTarget = null },
            confirmText = "确定",
        )
    }

    commentTarget?.let { order ->
        showRatingDialog(
            onConfirm = { score, content ->
                commentTarget = null
                scope.launch {
                    // The chosen score and text go to commentOrder. A successful submit refetches
                    // page 1, so the card shows the status and commented flag as the server now
                    // returns them.
                    runCatching { repo.commentOrder(order, score, content) }
                        .onSuccess { load(1) }
                        .onFailure { Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show() }
                }
            },
            onDismiss = { commentTarget = null }
        )
    }
}
