/*
 * Shows the user's course orders as a filterable list with a detail pane, and lets an unpaid order
 * be paid from the list or from the detail. The stateful OrderListScreen(nav) owns the state. It
 * loads the first page through OrderRepo and keeps the orders, the filter, the selected order
 * number and the selected order in remembered state. It passes all of these to the stateless
 * OrderListScreen overload, which puts OrderListContent in the list pane of TwoPaneLayout and an
 * OrderCard for the selected order in the detail pane. Paying goes through payOrder, which records
 * a pending payment and waits for the server to confirm it, and then the list is reloaded. Small
 * pure helpers format status labels, channel names and times for both the card and the list rows.
 */
package com.gartevio.guoxue.ui.order

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ApiRepoHelper
import com.gartevio.guoxue.data.OrderDetailContinuation
import com.gartevio.guoxue.data.OrderItem
import com.gartevio.guoxue.data.OrderRepo
import com.gartevio.guoxue.data.list
import com.gartevio.guoxue.data.pay
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.pay.PendingPayStore
import com.gartevio.guoxue.pay.payAndConfirm
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import androidx.activity.compose.BackHandler
import com.gartevio.guoxue.ui.nav.TwoPaneLayout
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * One label/value line of the detail table: a fixed 110dp label column and a value that takes the
 * rest of the width, followed by a 1dp divider, so each InfoRow carries its own bottom divider.
 */
@Composable
private fun InfoRow(label: String, value: String) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.width(110.dp), color = AppColors.TextSecondary, fontSize = 13.5.sp)
        Text(value, Modifier.weight(1f), color = AppColors.Ink, fontSize = 13.5.sp)
    }
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
}

/**
 * Full detail view of one order for the detail pane: a header with a status chip, a course summary
 * that links to the course, the price breakdown, and a pay button when the status allows it.
 */
@Composable
private fun OrderCard(
    order: OrderItem,
    onPay: () -> Unit,
    onOpenCourse: () -> Unit,
) {
    val (statusText, statusColor) = statusStyle(order.pay_status)
    // Only orders that are not yet paid, closed or refunded can still be paid.
    val canPay = order.pay_status != "paid" && order.pay_status != "closed" && order.pay_status != "refunded"

    // The column scrolls vertically so a long price table still fits on a short pane.
    Column(
        Modifier.fillMaxSize().background(AppColors.Surface).verticalScroll(rememberScrollState())
            .padding(horizontal = 36.dp, vertical = 32.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "订单详情", Modifier.weight(1f), color = AppColors.Ink, fontSize = 22.sp,
                fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily
            )
            Box(
                Modifier.clip(CircleShape).background(statusColor.copy(alpha = 0.1f))
                    .padding(horizontal = 14.dp, vertical = 6.dp)
            ) {
                Text(statusText, color = statusColor, fontSize = 12.5.sp)
            }
        }
        Spacer(Modifier.height(20.dp))

        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppColors.Background)
                .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp)).padding(20.dp)
        ) {
            // resolveMediaUrl can yield null; the box then stays an empty Card-coloured
            // placeholder of the same 150x94 size, so the layout does not shift when a cover is
            // missing.
            val cover = WebUrls.resolveMediaUrl(order.cover_snapshot)
            Box(Modifier.size(150.dp, 94.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.Card)) {
                if (cover != null) {
                    AsyncImage(cover, order.title_snapshot, modifier = Modifier.fillMaxSize())
                }
            }
            Spacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                // A blank title snapshot falls back to a generic order label.
                Text(
                    order.title_snapshot.ifBlank { "课程订单" }, color = AppColors.Ink, fontSize = 16.sp,
                    fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily,
                    maxLines = 2, overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(8.dp))
                Text("线上课程", color = AppColors.TextWeak, fontSize = 12.5.sp)
                Spacer(Modifier.height(10.dp))
                Text(
                    "查看课程 ›", Modifier.clickable(onClick = onOpenCourse), color = AppColors.Primary,
                    fontSize = 13.sp, fontWeight = FontWeight.SemiBold
                )
            }
        }
        Spacer(Modifier.height(26.dp))

        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppColors.Background)
                .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp)).padding(horizontal = 20.dp)
        ) {
            // Optional rows below appear only when their data is present, so the height of the
            // table varies from order to order.
            InfoRow("订单号", order.order_no)
            InfoRow("下单时间", formatTime(order.created_time))
            InfoRow("课程原价", "¥${order.price_origin}")
            // The coupon row shows if a coupon id is set or if the amount string parses above
            // zero, and an amount that does not parse counts as 0.0. For example, coupon_id 0 with
            // "5.00" shows "−¥5.00", while coupon_id 0 with "abc" hides the row. The raw string is
            // printed, not the parsed number.
            if (order.coupon_id > 0 || (order.coupon_amount.toDoubleOrNull() ?: 0.0) > 0) InfoRow("优惠券抵扣", "−¥${order.coupon_amount}")
            val member = order.member_discount.toDoubleOrNull()
            // A null from a non-numeric string and a value of zero both hide the member row.
            if (member != null && member > 0) InfoRow("会员减免", "−¥${order.member_discount}")
            if (!order.pay_channel.isBlank()) InfoRow("支付渠道", payChannelName(order.pay_channel))
            // A paid_time of 0 or less is treated as "not paid yet", and the row is left out.
            if (order.paid_time > 0) InfoRow("支付时间", formatTime(order.paid_time))
            if (!order.transaction_id.isBlank()) InfoRow("交易号", order.transaction_id)
            // The total row is built inline instead of with InfoRow, so no divider is drawn under
            // the last line and the amount can use larger bold Primary text.
            Row(Modifier.fillMaxWidth().padding(vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("实付金额", Modifier.weight(1f), color = AppColors.TextSecondary, fontSize = 13.5.sp)
                Text(
                    "¥${order.price_pay}", color = AppColors.Primary, fontSize = 20.sp,
                    fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily
                )
            }
        }

        // canPay is true for "pending" and also for any status other than paid, closed and
        // refunded, including codes that statusStyle does not know. OrderListItem shows its pay
        // button only for exactly "pending".
        if (canPay) {
            Spacer(Modifier.height(26.dp))
            Box(
                Modifier.fillMaxWidth().height(46.dp).clip(RoundedCornerShape(23.dp)).background(AppColors.Primary)
                    .clickable(onClick = onPay),
                contentAlignment = Alignment.Center
            ) {
                Text("去支付", color = Color.White, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Reached only when there is no loading or error state and the filtered list has no entries.
 */
@Composable
private fun EmptyOrders() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("暂无订单", color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}

/**
 * A centred error message with a retry pill. Because retry is a suspend function, a click launches
 * it in this composable's coroutine scope, and that scope is cancelled when the view leaves
 * composition. Each click starts a separate call.
 */
@Composable
private fun ErrorView(message: String, retry: suspend () -> Unit) {
    val scope = rememberCoroutineScope()
    @Suppress("LocalVariableName")
    val ErrorRetryEffect = { scope.launch { retry() }; Unit }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = message, color = AppColors.TextWeak, fontSize = 12.5.sp)
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .border(1.dp, AppColors.Primary, CircleShape)
                    .clickable(onClick = ErrorRetryEffect)
                    .padding(horizontal = 18.dp, vertical = 8.dp)
            ) { Text("重试", color = AppColors.Primary, fontSize = 12.5.sp, fontWeight = FontWeight.Medium) }
        }
    }
}

/**
 * A header with a back arrow that calls nav.pop() and a title, then one text tab for each
 * OrderFilter entry in declaration order. The current tab is highlighted. Tapping any tab, the
 * current one included, reports it through onFilterChange.
 */
@Composable
private fun OrderFilterTabs(nav: NavActions, current: OrderFilter, onFilterChange: (OrderFilter) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 22.dp, vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(18.dp).clickable { nav.pop() }) {
                Icon(
                    painterResource(R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier.fillMaxSize(),
                    tint = AppColors.Ink,
                )
            }
            Spacer(Modifier.width(12.dp))
            Text(
                "我的订单", color = AppColors.Ink, fontSize = 20.sp, fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily
            )
        }
        Spacer(Modifier.height(14.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            OrderFilter.entries.forEach { f ->
                val selected = f == current
                Text(
                    text = f.label,
                    color = if (selected) AppColors.Primary else AppColors.TextSecondary,
                    fontSize = 13.5.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    modifier = Modifier.clickable { onFilterChange(f) },
                )
            }
        }
    }
}

/**
 * List-pane content: the tabs, a divider, and below them exactly one of spinner, error view, empty
 * text or list. The when checks these in that order, so loading hides an error and an error hides
 * orders that were loaded earlier. onRefresh serves both the retry button and pull to refresh.
 */
@Composable
internal fun OrderListContent(
    nav: NavActions,
    orders: List<OrderItem>,
    loading: Boolean,
    error: String?,
    filter: OrderFilter,
    onFilterChange: (OrderFilter) -> Unit,
    selectedOrderNo: String?,
    onSelect: (OrderItem) -> Unit,
    onPay: (OrderItem) -> Unit,
    onOpenCourse: (OrderItem) -> Unit,
    onRefresh: suspend () -> Unit,
) {
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        OrderFilterTabs(nav = nav, current = filter, onFilterChange = onFilterChange)
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFECDCC8)))
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when {
                loading -> LoadingIndicator()
                error != null -> ErrorView(error, onRefresh)
                orders.isEmpty() -> EmptyOrders()
                else -> OrderList(orders, selectedOrderNo, onSelect, onPay, onOpenCourse, onRefresh)
            }
        }
    }
}

@Composable
private fun LoadingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppColors.Primary)
    }
}

/**
 * A pull-to-refresh list of order rows in which the row whose order_no equals selectedOrderNo is
 * drawn highlighted.
 */
@Suppress("LocalVariableName")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OrderList(
    orders: List<OrderItem>,
    selectedOrderNo: String?,
    onSelect: (OrderItem) -> Unit,
    onPay: (OrderItem) -> Unit,
    onOpenCourse: (OrderItem) -> Unit,
    onRefresh: suspend () -> Unit,
) {
    val D = rememberDesignScale()
    // refreshing is local to this list, separate from the outer loading flag, so a pull keeps the
    // rows visible instead of swapping them for LoadingIndicator.
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                // The finally block clears the indicator even if onRefresh throws or its coroutine
                // is cancelled, so the spinner cannot stay stuck on.
                try {
                    onRefresh()
                } finally {
                    refreshing = false
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each row's callbacks capture that row's own OrderItem, so the parent gets the order
            // itself rather than an index.
            items(orders) { order ->
                HighlightedBox(order.order_no == selectedOrderNo) {
                    OrderListItem(
                        order,
                        D,
                        onClick = { onSelect(order) },
                        onPay = { onPay(order) },
                        onOpenCourse = { onOpenCourse(order) },
                    )
                }
            }
        }
    }
}

/**
 * Stateless layout: it reads the screen width, asks LayoutMetrics for the list pane width, and
 * gives TwoPaneLayout a list pane plus a detail pane. The detail pane is non-null only while an
 * order is selected, and its pay and open-course callbacks are bound to that order.
 */
@Composable
fun OrderListScreen(
    nav: NavActions,
    orders: List<OrderItem>,
    loading: Boolean,
    error: String?,
    filter: OrderFilter,
    onFilterChange: (OrderFilter) -> Unit,
    selectedOrderNo: String?,
    selected: OrderItem?,
    onSelect: (OrderItem) -> Unit,
    onPay: (OrderItem) -> Unit,
    onOpenCourse: (OrderItem) -> Unit,
    onRefresh: suspend () -> Unit,
) {
    // Read on each composition, so a rotation or a window resize changes the pane width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val listWidth = LayoutMetrics.fromWidth(screenWidthDp).list

    TwoPaneLayout(
        listWidth,
        list = {
            OrderListContent(
                nav, orders, loading, error, filter, onFilterChange, selectedOrderNo,
                onSelect, onPay, onOpenCourse, onRefresh
            )
        },
        detail = if (selected != null) {
            { OrderCard(selected, { onPay(selected) }, { onOpenCourse(selected) }) }
        } else null,
    )
}

/**
 * Selected rows get a 10dp shadow and a 2dp Primary border with the same 12dp corner radius as
 * OrderListItem's card. Unselected rows get a plain Modifier, so nothing extra is drawn.
 */
@Composable
private fun HighlightedBox(highlighted: Boolean, content: @Composable () -> Unit) {
    Box(
        (if (highlighted) Modifier.shadow(
            10.dp, RoundedCornerShape(12.dp),
            ambientColor = Color(0x593C2D1E), spotColor = Color(0x593C2D1E)
        ) else Modifier).then(
            if (highlighted) Modifier.border(2.dp, AppColors.Primary, RoundedCornerShape(12.dp))
            else Modifier
        )
    ) { content() }
}

/** 我的订单（课程订单）：第一页订单、按状态筛选、选中看详情；未支付的经 payAndConfirm 去支付，之后重新加载。 */
@Composable
fun OrderListScreen(nav: NavActions) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // orders holds the unfiltered first page. Filtering happens in the call below on every
    // recomposition, so switching tabs needs no reload.
    val orders = remember { mutableStateOf<List<OrderItem>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    val filter = remember { mutableStateOf(OrderFilter.ALL) }
    val selectedOrderNo = remember { mutableStateOf<String?>(null) }
    val selectedOrder = remember { mutableStateOf<OrderItem?>(null) }
    // twoPane is true whenever LayoutMetrics gives a non-zero list width. It is handed to
    // filterOrders together with the selection state.
    val twoPane = LayoutMetrics.fromWidth(LocalConfiguration.current.screenWidthDp).list > 0
    // refresh asks only for page 1. On failure the previous orders stay and only error is set,
    // falling back to a generic message when the server's is blank. loading is cleared either way,
    // and then the current filter is applied again with the selection state and the scope.
    val refresh: suspend () -> Unit = {
        val r = OrderRepo.list(1)
        if (r.isSuccess && r.data != null) {
            // r.data was checked for non-null above, but a smart cast cannot hold on a property,
            // so it is read again with !!.
            orders.value = r.data!!.list
            error = null
        } else {
            error = r.msg.ifBlank { "加载失败" }
        }
        loading = false
        filterOrders(filter.value, filter, orders, selectedOrderNo, selectedOrder, scope, twoPane)
    }
    // Keyed on Unit, so the first load runs once when the screen enters composition and not on
    // each recomposition.
    LaunchedEffect(Unit) { refresh() }
    // On a phone the picked order's detail fills the screen; back returns to the list.
    BackHandler(selectedOrder.value != null && LocalGxLayoutMode.current == LayoutMode.PHONE) {
        // Both selection fields are cleared together so the order number and the order object
        // never disagree.
        selectedOrderNo.value = null
        selectedOrder.value = null
    }
    // Wires up the stateless screen. Pay runs payOrder and then refresh one after the other in
    // this scope, so the list shows the server's status once the payment flow returns. Opening a
    // course pushes CourseDetail with course_set_id converted to a string.
    OrderListScreen(
        nav, orders.value.filter { matchesFilter(filter.value, it.pay_status) }, loading, error, filter.value,
        { filterOrders(it, filter, orders, selectedOrderNo, selectedOrder, scope, twoPane) },
        selectedOrderNo.value, selectedOrder.value,
        { selectOrder(selectedOrderNo, selectedOrder, it, scope) },
        { scope.launch { payOrder(context, it); refresh() } },
        { nav.push(NavDestination.CourseDetail(it.course_set_id.toString())) },
        refresh,
    )
}

/** Starts paying an unpaid order and waits for the server to confirm it; the order stays as the server has it. */
private suspend fun payOrder(context: Context, order: OrderItem) {
    // Asks the server to start payment for this order number. If the call fails or returns no
    // data, a toast shows the server message or a fallback, and the function stops.
    val pr = OrderRepo.pay(order.order_no)
    val pd = pr.data
    if (!pr.isSuccess || pd == null) {
        Toast.makeText(context, pr.msg.ifBlank { "支付发起失败" }, Toast.LENGTH_SHORT).show()
        return
    }
    // The server can report the order as already paid. No payment step is needed then, and the
    // caller's refresh picks up the new status.
    if (pd.paid) return
    // Without an Activity the payment flow cannot start, so the function returns without recording
    // anything.
    val activity = context as? Activity ?: return
    // The pending order is saved before payAndConfirm so it stays on record if confirmation does
    // not arrive during this call. It is cleared only after the server reports it paid.
    PendingPayStore.savePendingCourse(context, order.order_no)
    val confirmed = payAndConfirm(activity, pd.pay_params, pd.order_string, "到账确认中,稍后刷新查看", ToastInvoker(context, 0)) {
        // The confirmation check fetches the order detail and counts only pay_status "paid" as
        // done. A failed call yields null data, so the check returns false.
        ApiRepoHelper.safeCall { OrderDetailContinuation(order.order_no)() }.data?.pay_status == "paid"
    }
    if (confirmed) PendingPayStore.clearPending(context)
}

/**
 * Maps a pay_status code to its label and colour. An unknown code is shown as its raw text in the
 * secondary colour, so new statuses still display.
 */
private fun statusStyle(status: String): Pair<String, Color> = when (status) {
    "pending" -> "待支付" to AppColors.Primary
    "paid" -> "已支付" to AppColors.Teal
    "closed" -> "已关闭" to AppColors.TextWeak
    "refunded" -> "已退款" to AppColors.TextSecondary
    else -> status to AppColors.TextSecondary
}

/** Unix seconds as local date and minute. */
private fun formatTime(seconds: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(seconds * 1000))

/**
 * Finds the channel code among the PaymentChannel entries and falls back to the raw code when none
 * matches.
 */
private fun payChannelName(channel: String): String =
    PaymentChannel.entries.firstOrNull { it.code == channel }?.label ?: channel

/** One order in the list: title, status, amount and time; an unpaid one has its pay button. */
@Composable
private fun OrderListItem(order: OrderItem, s: DensityScale, onClick: () -> Unit, onPay: () -> Unit, onOpenCourse: () -> Unit) {
    val (statusText, statusColor) = statusStyle(order.pay_status)
    // Tapping the card selects the order, but the title has its own clickable that handles taps
    // first, so tapping the title opens the course instead of selecting the order.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(s.scalePx(14))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                order.title_snapshot.ifBlank { "课程订单" }, Modifier.weight(1f).clickable(onClick = onOpenCourse),
                color = AppColors.Ink, fontSize = s.scaleSp(15), fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis
            )
            Text(statusText, color = statusColor, fontSize = s.scaleSp(12))
        }
        Spacer(Modifier.height(s.scalePx(8)))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(formatTime(order.created_time), Modifier.weight(1f), color = AppColors.TextWeak, fontSize = s.scaleSp(12))
            // price_pay is shown as the server's string after a yen sign, with no number
            // formatting.
            Text("¥${order.price_pay}", color = AppColors.Primary, fontSize = s.scaleSp(15), fontWeight = FontWeight.Bold)
            // A tap on this pay button is handled by the button itself and does not also select
            // the row.
            if (order.pay_status == "pending") {
                Spacer(Modifier.width(s.scalePx(10)))
                Box(
                    Modifier.clip(CircleShape).background(AppColors.Primary).clickable(onClick = onPay)
                        .padding(horizontal = s.scalePx(14), vertical = s.scalePx(6))
                ) { Text("去支付", color = Color.White, fontSize = s.scaleSp(12.5)) }
            }
        }
    }
}
