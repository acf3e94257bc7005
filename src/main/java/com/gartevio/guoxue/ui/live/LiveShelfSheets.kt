/*
 * Renders a live room's recommendation shelf either as a scaled bottom sheet or as a fixed-width
 * panel on the right edge, with courses, goods and coupons split into tabs. Both hosts keep a tab
 * index, show one chip per non-empty list, and lay out the chosen list with shelfItemRow. A tap on
 * a row first reports the click through shelfClick in a coroutine that outlives the host. It then
 * either opens a page via openItem and dismisses, or shows a toast. For goods, openItem writes
 * ShopSession before pushing the destination, so those writes must come first.
 */
package com.gartevio.guoxue.ui.live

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.LiveShelf
import com.gartevio.guoxue.data.LiveShelfItem
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.shelfClick
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.shop.ShopSession
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showShelfSheet(
    shelf: LiveShelf,
    roomId: Int,
    nav: NavActions,
    onDismiss: () -> Unit,
) {
    // Every size in the sheet goes through scalePx or scaleSp, unlike showShelfDialog, which uses
    // fixed dp and sp values.
    val scale = rememberDesignScale()
    // This scope is tied to this composable and is cancelled when the sheet leaves composition,
    // which is why the click report below is launched as NonCancellable.
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded opens the sheet straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    // Keyed on shelf, so a new shelf value resets the selection. The first non-empty list wins:
    // with 0 courses, 3 goods and 2 coupons the start tab is 1. If all three lists are empty the
    // index is 2, no chips are drawn and the list below is empty.
    var tab by remember(shelf) {
        mutableStateOf(
            when {
                shelf.course.isNotEmpty() -> 0
                shelf.good.isNotEmpty() -> 1
                else -> 2
            },
        )
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = LiveColors.pageWarm,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = scale.scalePx(19)),
        ) {
            Spacer(Modifier.height(scale.scalePx(20)))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "本场推荐",
                    color = LiveColors.ink,
                    fontSize = scale.scaleSp(19),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GxSerifFamily,
                )
                Spacer(Modifier.width(scale.scalePx(10)))
                Text(
                    "老师挂载 · ${shelf.getTotalCount()} 件",
                    color = LiveColors.textSecondary,
                    fontSize = scale.scaleSp(12),
                )
                Spacer(Modifier.weight(1f))
                Text(
                    "✕",
                    color = LiveColors.textSecondary,
                    fontSize = scale.scaleSp(18),
                    modifier = Modifier.clickable(onClick = onDismiss),
                )
            }
            Spacer(Modifier.height(scale.scalePx(16)))

            // Chips appear only for non-empty lists, so the start index from above points at a
            // visible chip whenever any exists. The values 0, 1 and 2 map to course, good and
            // coupon here and in the when below.
            Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(10))) {
                if (shelf.course.isNotEmpty()) {
                    tabChip("课程 ${shelf.course.size}", tab == 0) { tab = 0 }
                }
                if (shelf.good.isNotEmpty()) {
                    tabChip("好物 ${shelf.good.size}", tab == 1) { tab = 1 }
                }
                if (shelf.coupon.isNotEmpty()) {
                    tabChip("优惠券 ${shelf.coupon.size}", tab == 2) { tab = 2 }
                }
            }
            Spacer(Modifier.height(scale.scalePx(14)))

            // Any index other than 0 or 1 falls to the coupon list, matching the else branch of
            // the initial choice.
            val items = when (tab) {
                0 -> shelf.course
                1 -> shelf.good
                else -> shelf.coupon
            }
            // The max height caps the list, so a long shelf scrolls inside the sheet instead of
            // growing it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = scale.scalePx(430)),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
            ) {
                // Keys combine type and id, so one list must not hold two items with the same
                // pair, because LazyColumn rejects duplicate keys. The same id under different
                // types is fine. tab == 2 switches the row into its coupon layout.
                items(items, key = { "${it.res_type}_${it.res_id}" }) { item ->
                    shelfItemRow(item, tab == 2) {
                        // The report is launched before onDismiss runs. NonCancellable keeps it
                        // going after the scope is cancelled when the sheet closes, and the call
                        // goes through LiveRepo.safeCall.
                        scope.launch(NonCancellable) { LiveRepo.safeCall { shelfClick(roomId, item.res_type, item.res_id) } }
                        // opensPageOnTap is also true for "good", so goods navigate too. Every other
                        // type, such as coupons, only shows the toast and leaves the sheet open.
                        if (opensPageOnTap(item)) {
                            // The destination is pushed first, and only then is the sheet
                            // dismissed.
                            openItem(item, nav)
                            onDismiss()
                        } else {
                            Toast.makeText(context, "本场专属券请在「我的 · 优惠券」查看与使用", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
            Spacer(Modifier.height(scale.scalePx(24)))
        }
    }
}

/**
 * Same shelf behaviour as showShelfSheet, shown in a full-screen overlay: a dimmed layer over
 * everything and a 560 dp column against the right edge, sized in fixed dp and sp. Tab state, chip
 * rules, list keys and tap handling follow the sheet exactly.
 */
@Composable
fun showShelfDialog(
    shelf: LiveShelf,
    roomId: Int,
    nav: NavActions,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Same first-non-empty rule as the sheet, reset whenever shelf changes.
    var tab by remember(shelf) {
        mutableStateOf(
            when {
                shelf.course.isNotEmpty() -> 0
                shelf.good.isNotEmpty() -> 1
                else -> 2
            },
        )
    }

    Box(Modifier.fillMaxSize()) {
        // Dimmed backdrop; tapping it closes the panel
        Box(
            Modifier
                .fillMaxSize()
                .background(Color(0x80140E0A))
                .clickable(onClick = onDismiss),
        )
        // The weighted Spacer takes all the width left over, pushing the 560 dp panel flush to the
        // right.
        Row(Modifier.fillMaxSize()) {
            Spacer(Modifier.weight(1f))
            // The shadow modifier comes before background, so the shadow falls outside the warm
            // card fill.
            Column(
                Modifier
                    .width(560.dp)
                    .fillMaxHeight()
                    .shadow(30.dp, ambientColor = Color(0xCC140E0A), spotColor = Color(0xCC140E0A))
                    .background(LiveColors.cardWarm)
                    .clickable(enabled = false, onClick = {}),
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(70.dp)
                        .padding(horizontal = 26.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "本场推荐",
                        color = LiveColors.ink,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GxSerifFamily,
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        "老师挂载 · ${shelf.getTotalCount()} 件",
                        color = LiveColors.textSecondary,
                        fontSize = 12.sp,
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        "✕",
                        color = LiveColors.textSecondary,
                        fontSize = 18.sp,
                        modifier = Modifier.clickable(onClick = onDismiss),
                    )
                }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(LiveColors.borderWarm),
                )
                // Weight 1 gives this column the rest of the panel height below the 70 dp header
                // and the 1 dp divider.
                Column(Modifier.weight(1f)) {
                    Spacer(Modifier.height(18.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        if (shelf.course.isNotEmpty()) {
                            tabChip("课程 ${shelf.course.size}", tab == 0) { tab = 0 }
                        }
                        if (shelf.good.isNotEmpty()) {
                            tabChip("好物 ${shelf.good.size}", tab == 1) { tab = 1 }
                        }
                        if (shelf.coupon.isNotEmpty()) {
                            tabChip("优惠券 ${shelf.coupon.size}", tab == 2) { tab = 2 }
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    val items = when (tab) {
                        0 -> shelf.course
                        1 -> shelf.good
                        else -> shelf.coupon
                    }
                    // weight(1f) makes the list fill the space below the chips. contentPadding
                    // insets the rows from the panel edges while still letting them scroll through
                    // the padded area.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(start = 26.dp, top = 22.dp, end = 26.dp, bottom = 22.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                    ) {
                        items(items, key = { "${it.res_type}_${it.res_id}" }) { item ->
                            shelfItemRow(item, tab == 2) {
                                // As in the sheet, the report must survive onDismiss cancelling
                                // this scope, hence NonCancellable.
                                scope.launch(NonCancellable) { LiveRepo.safeCall { shelfClick(roomId, item.res_type, item.res_id) } }
                                if (opensPageOnTap(item)) {
                                    openItem(item, nav)
                                    onDismiss()
                                } else {
                                    Toast.makeText(context, "本场专属券请在「我的 · 优惠券」查看与使用", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one shelf entry as a rounded, bordered card: a leading price or badge for coupons and a
 * cover image otherwise, then the title and prices, then a pill label. The whole row is the tap
 * target, and the pill has no handler of its own.
 */
@Composable
fun shelfItemRow(
    item: LiveShelfItem,
    isCoupon: Boolean,
    onClick: () -> Unit,
) {
    val scale = rememberDesignScale()
    // clip comes before background and clickable, so the fill and the press ripple both stay
    // inside the rounded corners. The border is drawn with the same radius.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(scale.scalePx(14)))
            .background(LiveColors.cardWarm)
            .border(1.dp, LiveColors.borderWarm, RoundedCornerShape(scale.scalePx(14)))
            .clickable(onClick = onClick)
            .padding(scale.scalePx(14)),
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isCoupon) {
            // Coupons show the live price if it is positive, else the original price. For example,
            // live 0.0 and original 20.0 gives 20.0. When both are 0 or below, the 券 badge is
            // shown instead. The number is printed without the ¥ sign used in the price row.
            val price = if (item.price_live > 0.0) item.price_live else item.price_original
            if (price > 0.0) {
                Column(
                    Modifier.width(scale.scalePx(72)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        formatPrice(price),
                        color = LiveColors.primary,
                        fontSize = scale.scaleSp(26),
                        fontWeight = FontWeight.Medium,
                    )
                }
            } else {
                Box(
                    Modifier
                        .size(scale.scalePx(44))
                        .clip(RoundedCornerShape(scale.scalePx(10)))
                        .background(Color(0x1AB2392E)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "券",
                        color = LiveColors.primary,
                        fontSize = scale.scaleSp(17),
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        } else {
            // resolveMediaUrl can return null, and then only the gradient placeholder shows.
            val coverUrl = WebUrls.resolveMediaUrl(item.cover)
            // Gradient placeholder behind the cover image
            Box(
                Modifier
                    .size(scale.scalePx(64))
                    .clip(RoundedCornerShape(scale.scalePx(10)))
                    .drawBehindGradient(
                        135f,
                        0f to Color(0xFFE9DAC6),
                        1f to Color(0xFFD6BF98),
                    ),
            ) {
                if (coverUrl != null) {
                    // Crop fills the square and cuts off whatever overflows, instead of leaving
                    // bands of the placeholder visible.
                    AsyncImage(
                        model = coverUrl,
                        contentDescription = item.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(scale.scalePx(64)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only the exact value 1 shows the badge; any other value leaves the title alone.
                if (item.is_pinned == 1) {
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(scale.scalePx(5)))
                            .background(LiveColors.primary)
                            .padding(horizontal = scale.scalePx(8), vertical = scale.scalePx(3)),
                    ) {
                        Text(
                            "讲解中",
                            color = Color.White,
                            fontSize = scale.scaleSp(10),
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    Spacer(Modifier.width(scale.scalePx(8)))
                }
                // Long titles are kept to one line and cut with an ellipsis.
                Text(
                    item.title,
                    color = LiveColors.ink,
                    fontSize = scale.scaleSp(15),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GxSerifFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            val livePrice = item.price_live
            val originalPrice = item.price_original
            // The price row is skipped when both prices are 0 or below. The shown price prefers
            // live over original. Live 99.0 with original 199.0 shows 99 plus a struck 199. Live
            // 0.0 with original 199.0 shows 199 alone. Live 99.0 with original 50.0 shows only 99.
            if (livePrice > 0.0 || originalPrice > 0.0) {
                Spacer(Modifier.height(scale.scalePx(6)))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "¥" + formatPrice(if (livePrice > 0.0) livePrice else originalPrice),
                        color = LiveColors.primary,
                        fontSize = scale.scaleSp(16),
                        fontWeight = FontWeight.Medium,
                    )
                    // Struck-through original price when a lower live price applies
                    if (livePrice > 0.0 && originalPrice > livePrice) {
                        Text(
                            "¥" + formatPrice(originalPrice),
                            color = LiveColors.textSecondary,
                            fontSize = scale.scaleSp(12),
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                }
            }
        }
        // This pill is visual only; taps land on the row's clickable.
        Box(
            Modifier
                .clip(RoundedCornerShape(scale.scalePx(18)))
                .background(LiveColors.primary)
                .padding(horizontal = scale.scalePx(18), vertical = scale.scalePx(9)),
        ) {
            // The label depends only on isCoupon, not on the item's type.
            Text(
                if (isCoupon) "查看" else "去看",
                color = Color.White,
                fontSize = scale.scaleSp(13),
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * A pill used for the shelf tabs: filled with the primary colour when selected, outlined on the
 * card colour when not.
 */
@Composable
fun tabChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val scale = rememberDesignScale()
    Box(
        Modifier
            .height(scale.scalePx(44))
            .clip(RoundedCornerShape(scale.scalePx(22)))
            .then(
                if (selected) {
                    Modifier.background(LiveColors.primary)
                } else {
                    Modifier
                        .background(LiveColors.cardWarm)
                        .border(1.dp, LiveColors.borderWarm, RoundedCornerShape(scale.scalePx(22)))
                },
            )
            .clickable(onClick = onClick)
            .padding(horizontal = scale.scalePx(20)),
        contentAlignment = Alignment.Center,
    ) {
        // Selected chips switch to white semibold text so it reads on the filled background.
        Text(
            label,
            color = if (selected) Color.White else LiveColors.ink,
            fontSize = scale.scaleSp(14),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

/**
 * True for courses, face-to-face courses and goods. This decides which items navigate on click
 * instead of showing the coupon toast.
 */
fun opensPageOnTap(item: LiveShelfItem): Boolean {
    // Matching is exact and case-sensitive. This set must list the same types that openItem
    // handles, or a tap would dismiss the host with no page opened.
    return item.res_type == "course" ||
        item.res_type == "face_course" ||
        item.res_type == "good"
}

fun openItem(item: LiveShelfItem, nav: NavActions) {
    // Any other resType falls through and nothing is pushed. opensPageOnTap keeps such items from
    // reaching here.
    when (item.res_type) {
        "course", "face_course" -> {
            // Courses and face-to-face courses share one detail screen, and the id is passed to it
            // as a string.
            nav.push(NavDestination.CourseDetail(item.res_id.toString()))
        }
        "good" -> {
            // ShopProduct carries no argument, so the id travels through ShopSession and must be
            // written before push. productBrief is reset to null alongside it, so the two fields
            // never refer to different products.
            ShopSession.productId = item.res_id
            ShopSession.productBrief = null
            nav.push(NavDestination.ShopProduct)
        }
    }
}
