/*
 * Lists the user's coupons from couponMineFetch, split into status tabs, and lets the user redeem
 * a code for a new coupon. CouponScreen keeps all state in remembered Compose state. It loads the
 * list once on first composition and filters it by the selected tab through couponStatus. It then
 * either hands everything to the CouponScreen overload used by the split layout or draws its own
 * top bar, tabs and list, with each row drawn by CouponCard. Redeeming goes through an input
 * dialog that calls the server and reloads the list, then a second dialog reports the result.
 */
package com.gartevio.guoxue.ui.order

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.data.CouponRedeemAction
import com.gartevio.guoxue.data.couponMineFetch
import com.gartevio.guoxue.data.SafeApiCall
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/** 我的优惠券 */
@Composable
fun CouponScreen(nav: NavActions) {
    // Coroutines started from the redeem button run in this scope, so they are cancelled if the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    val density = rememberDesignScale()
    val layout = LocalGxLayoutMode.current
    // These use remember, not rememberSaveable, so they are lost whenever this composition is
    // recreated and the list is fetched again.
    var coupons by remember { mutableStateOf<List<CouponItem>>(emptyList()) }
    // Starts true so the first frame shows the spinner rather than the empty-tab message before
    // the effect runs.
    var loading by remember { mutableStateOf(true) }
    var errorMsg by remember { mutableStateOf<String?>(null) }
    var status by remember { mutableStateOf(CouponStatus.AVAILABLE) }
    var redeemCode by remember { mutableStateOf("") }
    var redeeming by remember { mutableStateOf(false) }
    var showRedeem by remember { mutableStateOf(false) }
    var redeemMsg by remember { mutableStateOf<String?>(null) }

    // On success it replaces the whole list and clears any earlier error. On failure it keeps the
    // old list but sets errorMsg, which the body checks before the list, so the error text takes
    // its place. Null data counts as an empty list.
    suspend fun loadCoupons() {
        val resp = SafeApiCall.callWithRetry { couponMineFetch() }
        if (resp.isSuccess) { coupons = resp.data ?: emptyList(); errorMsg = null }
        else errorMsg = resp.msg.ifBlank { "加载失败" }
    }

    // Keyed on Unit, so it runs once when the screen enters composition, not on recomposition.
    // Only this first load toggles loading; the reload after a redemption and the split-layout
    // refresh callback leave the spinner off.
    LaunchedEffect(Unit) { loading = true; loadCoupons(); loading = false }

    // Recomputed on every recomposition from the full list. Example: with three coupons whose
    // status strings are available, used and expired, each tab shows exactly one.
    val filtered = coupons.filter { it.couponStatus() == status }

    // redeem input dialog and result message dialog
    @Composable
    fun RedeemDialogs() {
        if (showRedeem) {
            AlertDialog(
                onDismissRequest = { showRedeem = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            val code = redeemCode.trim()
                            if (code.isNotEmpty()) {
                            // The server checks the code (an unknown code, or one already used,
                            // comes back with its message). The dialog stays open and the
                            // button stays disabled until the reload finishes. Status is then
                            // forced back to AVAILABLE so any newly added coupon is on the visible tab.
                            scope.launch {
                                // Set before the network call so the 兑换 button is disabled and a
                                // second tap cannot start a parallel redemption.
                                redeeming = true
                                val r = SafeApiCall.callWithRetry { CouponRedeemAction(code)() }
                                // The reload runs whether or not the redemption succeeded, so the
                                // list is refreshed after every attempt.
                                loadCoupons()
                                redeeming = false
                                status = CouponStatus.AVAILABLE
                                // A blank server message falls back to a local success text that
                                // names the code, or to a generic failure hint.
                                redeemMsg = if (r.isSuccess) r.msg.ifBlank { "兑换码 $code 已兑换" } else r.msg.ifBlank { "兑换失败,请检查兑换码" }
                                redeemCode = ""
                                // Closing the input dialog in the same step that sets redeemMsg
                                // swaps it for the result dialog on the next recomposition.
                                showRedeem = false
                            }
                            }
                        },
                        enabled = !redeeming
                    ) { Text("兑换") }
                },
                dismissButton = {
                    TextButton(onClick = { showRedeem = false }) { Text("取消") }
                },
                title = { Text("兑换优惠券") },
                text = {
                    OutlinedTextField(value = redeemCode, onValueChange = { redeemCode = it }, singleLine = true)
                }
            )
        }
        // Shown whenever redeemMsg is non-null; both the button and an outside dismiss clear it.
        if (redeemMsg != null) {
            AlertDialog(
                onDismissRequest = { redeemMsg = null },
                confirmButton = {
                    TextButton(onClick = { redeemMsg = null }) { Text("确定") }
                },
                title = { Text("提示") },
                text = { Text(redeemMsg ?: "") }
            )
        }
    }

    // In split layout the state stays here, but drawing is done by the CouponScreen overload that
    // takes the lists and callbacks, and the return skips the single-pane layout below.
    if (layout == LayoutMode.SPLIT) {
        CouponScreen(
            nav,
            coupons,
            filtered,
            loading,
            errorMsg,
            status,
            { status = it },
            { showRedeem = true },
            { nav.pop() },
            { loadCoupons() }
        )
        // Still called on this path so redemption works in both layouts.
        RedeemDialogs()
        return
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Page)) {
        // topbar
        Box(modifier = Modifier.fillMaxWidth().height(density.scalePx(50)).background(AppColors.Card)) {
            // The back arrow pops the navigation stack.
            Text(
                "‹",
                modifier = Modifier.align(Alignment.CenterStart).padding(start = density.scalePx(14)).clickable { nav.pop() },
                color = AppColors.Ink,
                fontSize = density.scaleSp(22)
            )
            Text(
                "我的优惠券",
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.Ink,
                fontSize = density.scaleSp(16),
                fontWeight = FontWeight.SemiBold
            )
            // Only opens the input dialog; the network call waits for its confirm button.
            Text(
                text = "兑换",
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = density.scalePx(18)).clickable { showRedeem = true },
                color = AppColors.Primary,
                fontSize = density.scaleSp(13)
            )
        }
        // The divider is a fixed 1dp and is not scaled by density.
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))

        // status tabs
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = density.scalePx(18), top = density.scalePx(14), bottom = density.scalePx(10)),
            horizontalArrangement = Arrangement.spacedBy(density.scalePx(22))
        ) {
            // Tabs follow the enum's declaration order. Only AVAILABLE shows a count, taken from
            // the full list, so it stays the same whichever tab is selected.
            CouponStatus.entries.forEach { s ->
                val active = status == s
                Text(
                    text = if (s == CouponStatus.AVAILABLE) {
                        "可用(${coupons.count { it.couponStatus() == CouponStatus.AVAILABLE }})"
                    } else {
                        s.label
                    },
                    modifier = Modifier.clickable { status = s },
                    color = if (active) AppColors.Primary else AppColors.TextSecondary,
                    fontSize = density.scaleSp(13),
                    fontWeight = if (active) FontWeight.Medium else FontWeight.Normal
                )
            }
        }

        // body
        when {
            // Branch order matters: the spinner wins over the error, and the error wins over the
            // empty message, so a failed load never shows the 暂无 text.
            loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
            errorMsg != null -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(errorMsg!!, color = AppColors.TextSecondary, fontSize = 13.sp)
            }
            filtered.isEmpty() -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // No else branch, so this when covers every CouponStatus value; adding a value
                // means adding a message here or it will not compile.
                val emptyMsg = when (status) {
                    CouponStatus.AVAILABLE -> "暂无可用优惠券"
                    CouponStatus.USED -> "暂无已使用的优惠券"
                    CouponStatus.EXPIRED -> "暂无已过期优惠券"
                }
                Text(emptyMsg, color = AppColors.TextSecondary, fontSize = 13.sp)
            }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = density.scalePx(18), vertical = density.scalePx(12)),
                verticalArrangement = Arrangement.spacedBy(density.scalePx(12))
            ) {
                // Lazy list keys must be unique, so two coupons with the same couponId would make
                // LazyColumn throw.
                items(filtered, key = { it.couponId.toString() }) { coupon ->
                    CouponCard(density, coupon, onUse = { nav.pop() })
                }
            }
        }
    }
    // AlertDialog opens in its own window, so placing the call after the Column does not affect
    // layout.
    RedeemDialogs()
}

/**
 * Draws one coupon as a fixed-height row: a gradient discount panel on the left, and the name, a
 * date line and an optional use button on the right. D scales every size. The modifier defaults to
 * full width and applies to the outer row.
 */
@Composable
fun CouponCard(D: DensityScale, c: CouponItem, modifier: Modifier = Modifier.fillMaxWidth(), onUse: () -> Unit) {
    // Compares the raw status string, so only exactly available gets the coloured gradient and the
    // use button.
    val available = c.status == "available"
    val gradient = if (available) listOf(AppColors.Primary, AppColors.PrimaryDeep) else listOf(AppColors.TextDisabled, AppColors.TextWeak)
    Row(
        modifier = modifier.height(D.scalePx(106)).clip(RoundedCornerShape(D.scalePx(12))).background(AppColors.Card)
    ) {
        // Left discount section
        Column(
            modifier = Modifier.width(D.scalePx(120)).fillMaxSize().background(Brush.linearGradient(gradient)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // discount is stored as a fraction, e.g. 0.85 is shown as 8.5折
            val discount = Math.round(c.discount * 10 * 10) / 10.0
            // Rounding to one decimal: 0.8 gives 80, which divided by 10.0 is 8.0. whole is then 8
            // and equal to it, so the text is 8折 rather than 8.0折. 0.875 gives 87.5, which rounds
            // to 88, shown as 8.8折.
            val whole = discount.toLong()
            Text(
                text = (if (discount == whole.toDouble()) whole.toString() else discount.toString()) + "折",
                color = Color.White,
                fontSize = D.scaleSp(26),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily
            )
            Spacer(modifier = Modifier.height(D.scalePx(4)))
            // A blank scope label falls back to 全场通用.
            Text(c.scopeLabel.ifBlank { "全场通用" }, color = Color.White.copy(alpha = 0.9f), fontSize = D.scaleSp(10))
        }
        // Right info
        Column(
            modifier = Modifier.weight(1f).fillMaxSize().padding(horizontal = D.scalePx(16)),
            verticalArrangement = Arrangement.Center
        ) {
            // Long names are cut to one line, and a blank name shows 优惠券.
            Text(
                c.name.ifBlank { "优惠券" },
                color = AppColors.Ink,
                fontSize = D.scaleSp(14),
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(D.scalePx(7)))
            // Any status other than used or expired, including available, gets the validity line.
            // A missing usedAt shows --.
            val meta = when (c.status) {
                "used" -> "已于 ${c.usedAt ?: "--"} 使用"
                "expired" -> "已于 ${c.validTo} 过期"
                else -> "有效期至 ${c.validTo}"
            }
            Text(meta, color = AppColors.TextSecondary, fontSize = D.scaleSp(11))
            // Tapping the button calls onUse, which in this screen just pops back.
            if (available) {
                Spacer(modifier = Modifier.height(D.scalePx(8)))
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(D.scalePx(14)))
                        .background(AppColors.Primary)
                        .clickable(onClick = onUse)
                        .padding(horizontal = D.scalePx(14), vertical = D.scalePx(5))
                ) {
                    Text("去使用", color = Color.White, fontSize = D.scaleSp(12))
                }
            }
        }
    }
}

/**
 * Maps the server's status string to a tab. Anything other than available or expired, including
 * used and unrecognised values, falls into USED. The screen uses this for both the tab filter and
 * the available count.
 */
fun CouponItem.couponStatus(): CouponStatus = when (status) {
    "available" -> CouponStatus.AVAILABLE
    "expired" -> CouponStatus.EXPIRED
    else -> CouponStatus.USED
}
