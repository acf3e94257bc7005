/*
 * Draws a coupon page with a header, a divider and a body. The header holds a back button, a
 * redeem-code link and one tab per coupon status, each with a count. The body shows a spinner
 * while loading, an error message with a retry button, or the coupons two to a row followed by a
 * redeem-code panel. The caller owns all state: CouponScreen receives both the full coupon list
 * and an already filtered list, and every tap is passed back through callbacks. Retry is a
 * suspending callback, launched from a coroutine scope that belongs to the error view.
 */
package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CouponItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. The header gets the full `coupons` list so the tab counts do not
 * change with the selected tab, while the body shows only `filteredCoupons`.
 */
@Composable
fun CouponScreen(
    nav: NavActions,
    coupons: List<CouponItem>,
    filteredCoupons: List<CouponItem>,
    isLoading: Boolean,
    errorMessage: String?,
    selectedTab: CouponStatus,
    onTabChange: (CouponStatus) -> Unit,
    onRedeemTap: () -> Unit,
    onUse: () -> Unit,
    onRefresh: suspend () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Page)
    ) {
        // Header带标题
        CouponTabs(
            nav = nav,
            coupons = coupons,
            selectedTab = selectedTab,
            onTabChange = onTabChange,
            onRedeemTap = onRedeemTap
        )

        // 分隔线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFECDCC8))
        )

        // Fills the height left under the header and the divider, so the body's fillMaxSize and
        // scrolling stay within that space.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // The first matching branch wins. If `isLoading` is true and `errorMessage` is also
            // set, only the spinner is shown. The list appears only when loading is false and
            // there is no message.
            when {
                isLoading -> {
                    LoadingPlaceholder()
                }

                errorMessage != null -> {
                    ErrorView(
                        message = errorMessage,
                        retry = onRefresh
                    )
                }

                else -> {
                    // `selectedTab` is passed here only to pick the empty-list text. Filtering has
                    // already happened in the caller.
                    CouponList(
                        coupons = filteredCoupons,
                        selectedTab = selectedTab,
                        onUse = onUse,
                        onRedeemTap = onRedeemTap
                    )
                }
            }
        }
    }
}

/**
 * Builds the title row and the status tabs. Counts come from the full list given to it.
 */
@Composable
private fun CouponTabs(
    nav: NavActions,
    coupons: List<CouponItem>,
    selectedTab: CouponStatus,
    onTabChange: (CouponStatus) -> Unit,
    onRedeemTap: () -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(AppColors.Card)
        .padding(horizontal = 32.dp, vertical = 8.dp)
    ) {
        // 标题
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed 20dp tap target. Tapping it calls `nav.pop()`.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clickable { nav.pop() },
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_nav_back),
                    contentDescription = "返回",
                    modifier = Modifier.fillMaxSize(),
                    tint = AppColors.Ink
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The weight takes the spare width, which pushes the redeem link to the right edge of
            // the row.
            Text(
                text = "我的优惠券",
                color = AppColors.Ink,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
                modifier = Modifier.weight(1f)
            )
            Text(
                text = "兑换码兑换",
                color = AppColors.Primary,
                fontSize = 13.sp,
                modifier = Modifier
                    .clickable(onClick = onRedeemTap)
            )
        }

        Spacer(modifier = Modifier.height(14.dp))

        // 标签
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // One tab per `CouponStatus` entry, in declaration order. Each tab counts the coupons
            // whose `couponStatus()` matches, so the list is scanned once per entry on each
            // recomposition. For three coupons that are AVAILABLE, AVAILABLE and USED, the counts
            // read 2, 1 and 0.
            CouponStatus.entries.forEach { status ->

                val isSelected = (status == selectedTab)

                val count = coupons.count { it.couponStatus() == status }

                // AVAILABLE shows a fixed text instead of its `label`; every other status uses
                // `label`. The count follows after a space.
                val title = (if (status == CouponStatus.AVAILABLE) "可使用" else status.label) + " $count"

                Text(
                    text = title,
                    color = if (isSelected) AppColors.Primary else AppColors.TextSecondary,
                    fontSize = 14.sp,
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    modifier = Modifier
                        .clickable {
                            // Only reports the tap. The highlight moves only when the caller
                            // passes a new `selectedTab` back in.
                            onTabChange(status)
                        }
                )
            }
        }
    }
}

/**
 * Scrolls the grid or the empty message together with the redeem panel, so the panel always
 * follows the last coupon row rather than being pinned.
 */
@Composable
private fun CouponList(
    coupons: List<CouponItem>,
    selectedTab: CouponStatus,
    onUse: () -> Unit,
    onRedeemTap: () -> Unit,
) {
    // Read once here and handed to every card through CouponGrid.
    val scale = rememberDesignScale()

    Column(
        verticalArrangement = Arrangement.spacedBy(26.dp),
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(32.dp)
    ) {
        // The empty text depends on the selected tab. The `when` is an expression over an enum, so
        // it must cover every status; adding a status means adding a branch here.
        if (coupons.isEmpty()) {
            Text(
                text = when (selectedTab) {
                    CouponStatus.AVAILABLE -> "暂无可用优惠券"
                    CouponStatus.USED -> "暂无已使用的优惠券"
                    CouponStatus.EXPIRED -> "暂无已过期优惠券"
                },
                color = AppColors.TextSecondary,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 40.dp)
            )
        } else {
            CouponGrid(
                scale = scale,
                coupons = coupons,
                onUse = onUse
            )
        }

        // 有兑换码入口
        RedeemSection(
            onRedeemTap = onRedeemTap
        )
    }
}

/**
 * Lays the coupons out two per row, each card taking half the width.
 */
@Composable
private fun CouponGrid(
    scale: DensityScale,
    coupons: List<CouponItem>,
    onUse: () -> Unit,
) {
    // `chunked(2)` gives rows of at most two. For example, 5 coupons give rows of sizes 2, 2 and
    // 1.
    val rows = coupons.chunked(2)

    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        rows.forEach { rowCoupons ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                for (c in rowCoupons) {
                    // Each card gets weight 1 inside its row, so two cards split the width
                    // equally.
                    CouponCard(
                        scale,
                        c,
                        Modifier.weight(1f),
                        onUse
                    )
                }
                // 末行不足两张时用占位补齐
                repeat(2 - rowCoupons.size) {
                    // A row is never larger than 2, so the repeat count is 0 or 1. A lone card in
                    // the last row gets one weighted spacer beside it, which keeps it at half
                    // width instead of stretching across the row.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Shows the message centered, with a pill-shaped retry button below it.
 */
@Composable
private fun ErrorView(
    message: String,
    retry: suspend () -> Unit
) {
    // This scope belongs to the view's place in the composition. Coroutines launched from it are
    // cancelled when this view leaves the composition.
    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = message,
                color = AppColors.TextWeak,
                fontSize = 12.5.sp,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The clip comes before the border and clickable, so the ripple and hit area follow
            // the circle. The padding comes last, so the padded area is also tappable.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .border(1.dp, AppColors.Primary, CircleShape)
                    .clickable {
                        // The click handler is not suspending, so `retry` has to run inside a
                        // launched coroutine.
                        scope.launch { retry() }
                    }
                    .padding(horizontal = 18.dp, vertical = 8.dp)
            ) {
                Text(
                    text = "重试",
                    color = AppColors.Primary,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * A centered spinner that fills the body area.
 */
@Composable
private fun LoadingPlaceholder() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppColors.Primary)
    }
}

/**
 * A card offering code redemption. The mock input and the button both just call `onRedeemTap`. No
 * code is typed here, because the input is plain text, not a text field.
 */
@Composable
private fun RedeemSection(
    onRedeemTap: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))
            .padding(horizontal = 20.dp, vertical = 18.dp)
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(AppColors.Surface),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "券",
                color = AppColors.Primary,
                fontSize = 22.sp,
                fontFamily = GxSerifFamily,
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = "有兑换码?",
                color = AppColors.Ink,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = "线下课堂、活动发放的课程券在此兑换",
                color = AppColors.TextWeak,
                fontSize = 12.sp,
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // A fixed 280dp width; the weighted text column in the middle absorbs whatever width is
        // left.
        Box(
            modifier = Modifier
                .width(280.dp)
                .height(44.dp)
                .clip(CircleShape)
                .background(AppColors.Page)
                .border(1.dp, AppColors.Border, CircleShape)
                .clickable(onClick = onRedeemTap)
                .padding(horizontal = 18.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = "输入兑换码",
                color = AppColors.TextWeak,
                fontSize = 13.5.sp
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The clickable comes before the padding, so the whole pill, padding included, responds to
        // taps.
        Box(
            modifier = Modifier
                .height(44.dp)
                .clip(CircleShape)
                .background(AppColors.Primary)
                .clickable(onClick = onRedeemTap)
                .padding(horizontal = 26.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "兑换",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
