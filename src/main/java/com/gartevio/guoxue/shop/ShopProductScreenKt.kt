/*
 * Builds the shop's product detail screen in Compose. ShopProductScreen takes the product id from
 * ShopSession and passes four state holders (detail, loading, error, not-found) to
 * ShopProductLoader. It then shows a skeleton, a brief summary, a not-found notice, an error with
 * retry, or the full content, depending on those values. The full content stacks an image pager,
 * price panel, title, service tags, a spec grid, reviews fetched separately through
 * MallRepository, and the HTML description in a WebView. A floating top bar and, once detail
 * exists, a bottom action bar sit over it. Add-to-cart and buy-now both go through a sheet-mode
 * state that opens SkuPickerSheet, and the choice made there either adds to the cart with a toast
 * or runs the buy-now action.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.launch
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * Lays out the loaded product as one vertical scroll. It is drawn inside the screen's Box, under
 * the floating top bar and bottom action bar.
 */
@Composable
private fun ProductDetailContent(
    product: ShopProductDetail,
    context: Context,
    points: List<String>,
    nav: NavActions
) {
    // The 76dp bottom padding lets the last section scroll clear of BottomActionBar, which is
    // drawn over this column at the bottom of the same Box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 76.dp)
    ) {
        // 商品大图（可左右滑动）
        ProductImagePager(product.images)

        // 价格栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(shopPanel)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.Bottom) {
                    // The headline price comes from the cheapest SKU. For example, SKUs priced 39
                    // and 59 give headSku 39, shown as ¥39 with the suffix below. With no SKUs,
                    // minByOrNull yields null and the product's own price and market price are
                    // used.
                    val headSku = product.skus.minByOrNull { it.price }
                    val priceY = headSku?.price ?: product.price
                    val marketY = headSku?.marketPrice ?: product.marketPrice
                    Text(
                        text = "¥" + formatPrice(priceY),
                        fontSize = 28.sp,
                        color = shopCoral,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSansFamily
                    )
                    // 多规格 → 显示"起"提示后缀
                    if (product.skus.size > 1) {
                        Text(
                            text = "起",
                            fontSize = 13.sp,
                            color = shopCoral.copy(alpha = 0.75f),
                            modifier = Modifier.padding(start = 4.dp, bottom = 4.dp)
                        )
                    }
                    // The struck-through market price shows only when it is strictly above the
                    // shown price. Both values come from the same SKU or both from the product, so
                    // they are compared like with like.
                    if (marketY > priceY) {
                        Text(
                            text = "¥" + formatPrice(marketY),
                            fontSize = 13.sp,
                            color = Color.White.copy(alpha = 0.4f),
                            textDecoration = TextDecoration.LineThrough,
                            modifier = Modifier.padding(start = 9.dp, bottom = 3.dp)
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    // A sales count of zero hides the sold label instead of showing 0.
                    if (product.sales > 0) {
                        Text(
                            text = "已售 " + formatCount(product.sales),
                            fontSize = 12.sp,
                            color = Color.White.copy(alpha = 0.55f),
                            fontFamily = GxSansFamily
                        )
                    }
                    // The summary appears here in the price panel and again under the title.
                    if (product.summary.isNotBlank()) {
                        Text(
                            text = product.summary,
                            fontSize = 12.sp,
                            color = Color.White.copy(alpha = 0.55f)
                        )
                    }
                }
            }
            if ("招牌 · 师傅都在用".isNotBlank()) {
                Text(
                    text = "招牌 · 师傅都在用",
                    fontSize = 10.sp,
                    color = shopInkOnGold,
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSansFamily,
                    modifier = Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(shopGoldGrad)
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                )
            }
        }

        // 标题 + 信息
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp)) {
            Text(
                text = product.title,
                fontSize = 21.sp,
                color = ShopColors.ink,
                fontWeight = FontWeight.Bold,
                fontFamily = V4SerifFamily,
                lineHeight = 28.sp
            )
            if (product.summary.isNotBlank()) {
                Text(
                    text = product.summary,
                    fontSize = 13.5.sp,
                    color = ShopColors.ink2,
                    lineHeight = 20.sp,
                    modifier = Modifier.padding(top = 9.dp)
                )
            }
        }

        // 运费 + 服务保障
        val tags = listOf(
            if (product.freight > 0.0) "运费 ¥" + formatPrice(product.freight) else "包邮"
        ) + points
        if (tags.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // The first tag is always the freight: a fee when freight is above 0.0 (8.0 gives
                // ¥ plus formatPrice(8.0)), otherwise the free-shipping label. It is followed by
                // the service points passed in from ShopProductScreen.
                for (tag in tags) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A 6dp square rotated 45 degrees draws the diamond bullet in front of
                        // each tag.
                        Box(
                            Modifier
                                .size(6.dp)
                                .rotate(45f)
                                .background(ShopColors.gold)
                        )
                        Text(
                            text = tag,
                            fontSize = 12.5.sp,
                            color = ShopColors.ink2,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(start = 6.dp)
                        )
                    }
                }
            }
        }

        // 规格参数
        SectionTitle("规格参数")
        SpecList(product)

        // 评价
        ReviewSection(ShopSession.productId, nav)

        // 商品详情（HTML → WebView）
        SectionTitle("商品详情")
        // A blank HTML body shows a hint instead of creating an empty WebView.
        if (product.content.isNotBlank()) {
            DetailWebView(html = product.content)
        } else {
            EmptyHint("暂无图文详情")
        }
    }
}

/**
 * Collects only the spec fields that carry a value, then lays them out two per row inside a
 * rounded card.
 */
@Composable
private fun SpecList(product: ShopProductDetail) {
    val rows = mutableListOf<Pair<String, String>>()
    if (product.spec.isNotBlank()) rows += "规格" to product.spec
    if (product.unit.isNotBlank()) rows += "单位" to product.unit
    // Weight is formatted with formatPrice and suffixed with kg, and it appears only when above
    // 0.0.
    if (product.weight > 0.0) rows += "重量" to (formatPrice(product.weight) + " kg")
    if (product.origin.isNotBlank()) rows += "产地" to product.origin
    // Stock uses the product unit, falling back to 件 when the unit is blank. For example, stock
    // 120 with unit 盒 reads 120 盒, and with a blank unit it reads 120 件.
    if (product.stock > 0) rows += "库存" to (product.stock.toString() + " " + (product.unit.ifBlank { "件" }))
    // With no rows, a hint is shown and the function returns before drawing an empty card.
    if (rows.isEmpty()) {
        EmptyHint("暂无规格参数")
        return
    }
    // chunked(2) pairs the rows. Five rows give chunks of sizes 2, 2 and 1.
    val chunks = rows.chunked(2)
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(ShopColors.surface)
    ) {
        chunks.forEachIndexed { index, row ->
            // 每行 2 个 spec 项（label + value）
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 13.dp)) {
                for ((k, v) in row) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = k,
                            fontSize = 14.sp,
                            color = ShopColors.ink3,
                            modifier = Modifier.width(56.dp)
                        )
                        Text(
                            text = v,
                            fontSize = 14.sp,
                            color = ShopColors.ink,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // An odd last chunk gets a weighted spacer, so its single item keeps half the
                // width and lines up with the items above.
                if (row.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
            // Dividers go between chunks only, never after the last one.
            if (index < chunks.lastIndex) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(ShopColors.line)
                )
            }
        }
    }
}

/**
 * Renders HTML inside a WebView. On the first composition `ready` is false, so only a 220dp empty
 * box is drawn. LaunchedEffect(Unit) then flips it, and the WebView is created on a later
 * recomposition.
 */
@Composable
private fun DetailWebView(html: String) {
    // 先用固定高度占位一帧，之后再创建 WebView
    var ready by remember { mutableStateOf(false) }
    androidx.compose.runtime.LaunchedEffect(Unit) { ready = true }
    if (!ready) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(220.dp)
        )
        return
    }
    // The wrapper is rebuilt only when `html` changes. The inline style caps image width at 100%
    // so wide images fit the viewport, and the product HTML is inserted into the body as it
    // stands.
    val wrapped = remember(html) {
        "<!doctype html><html><head><meta charset=\"utf-8\">\n        " +
        "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n        " +
        "<style>html,body{margin:0;padding:0}" +
        "body{font-size:15px;color:#333;line-height:1.7;word-wrap:break-word}\n        " +
        "img{max-width:100%!important;height:auto;display:block;margin:0 auto}" +
        "</style></head>\n        <body>" + html + "</body></html>"
    }
    // The factory creates the WebView once. The update block loads the wrapped document as
    // text/html in utf-8, with a null base URL and no history URL.
    AndroidView(
        factory = { ctx -> WebView(ctx) },
        update = { it.loadDataWithBaseURL(null, wrapped, "text/html", "utf-8", null) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
    )
}

/**
 * Fetches and shows the review header and the returned review items for a product. The state is
 * remembered per productId, so switching products resets it to null and the old reviews are not
 * shown for the new product.
 */
@Composable
private fun ReviewSection(productId: Int, nav: NavActions) {
    val api = remember { MallRepository() }
    var comments by remember(productId) { mutableStateOf<GoodCommentsData?>(null) }
    LaunchedEffect(productId) {
        comments = api.goodComments(productId)
    }
    // Until goodComments returns, comments is null and nothing is drawn.
    val summary = comments ?: return
    // A review count of zero or less also hides the whole section, header included.
    if (summary.summary.count <= 0) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(7.dp)
                .rotate(45f)
                .background(ShopColors.red)
        )
        Text(
            "宝贝评价",
            fontSize = 17.sp,
            color = ShopColors.ink,
            fontWeight = FontWeight.Bold,
            fontFamily = V4SerifFamily,
            modifier = Modifier.padding(start = 9.dp)
        )
        Text(
            "(${summary.summary.count})",
            fontSize = 13.sp,
            color = ShopColors.ink3,
            modifier = Modifier.padding(start = 4.dp)
        )
        // The average uses one decimal, so 4.56 shows as ★4.6. String.format here uses the default
        // locale, which decides the decimal separator.
        Text(
            text = "★" + String.format("%.1f", summary.summary.avgStar),
            fontSize = 13.sp,
            color = Color(0xFFF5A623),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 10.dp)
        )
        Spacer(Modifier.weight(1f))
        // Clicking writes productId into ShopSession before pushing ShopGoodComments.
        Text(
            "查看全部 ›",
            fontSize = 13.sp,
            color = ShopColors.ink3,
            modifier = Modifier.clickable { ShopSession.productId = productId; nav.push(NavDestination.ShopGoodComments) }
        )
    }
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // Every item in summary.list is rendered inline, with no paging or limit in this function.
        for (item in summary.list) ReviewItem(item)
    }
}

/**
 * Draws one review: avatar, user name and a five-character star string on one row, then the text
 * when it is not blank.
 */
@Composable
fun ReviewItem(c: GoodComment) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ProductImage(
                c.avatar,
                Modifier
                    .size(28.dp)
                    .clip(RoundedCornerShape(999.dp)),
                // A percent: 50 rounds the avatar to a circle (a percent above 100 throws).
                50
            )
            Text(
                c.user,
                fontSize = 13.sp,
                color = ShopColors.ink2,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(start = 8.dp)
            )
            Spacer(Modifier.weight(1f))
            // Filled stars are star clamped to 0..5, and hollow stars are 5 minus star, clamped
            // the same way. For example, 3 gives ★★★☆☆, 7 gives five filled and no hollow, and -2
            // gives no filled and five hollow (7 clamped to 5).
            Text(
                "★".repeat(c.star.coerceIn(0, 5)) + "☆".repeat((5 - c.star).coerceIn(0, 5)),
                fontSize = 12.sp,
                color = Color(0xFFF5A623)
            )
        }
        if (c.content.isNotBlank()) {
            Text(
                text = c.content,
                fontSize = 13.5.sp,
                color = ShopColors.ink,
                lineHeight = 20.sp,
                modifier = Modifier.padding(top = 6.dp)
            )
        }
    }
}

/**
 * Draws the bottom bar of two icon actions and two pill buttons. The caller passes the modifier
 * that aligns it to the bottom, and navigationBarsPadding keeps the row above the system
 * navigation bar.
 */
@Composable
private fun BottomActionBar(
    modifier: Modifier,
    onService: () -> Unit,
    onCart: () -> Unit,
    onAddToCart: () -> Unit,
    onBuyNow: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ShopColors.surface)
            .navigationBarsPadding()
    ) {
        // The 1dp line separates the bar from the content scrolling underneath.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ShopColors.line)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ActionItem("客服", R.drawable.ic_st_qa, onService)
            ActionItem("购物车", R.drawable.ic_disc_q_goods, onCart)
            Spacer(Modifier.width(8.dp))
            // Both pill buttons take weight(1f), so they split the width left after the two 52dp
            // action items and spacers equally.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(46.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(shopGoldGrad)
                    .clickable(onClick = onAddToCart),
                contentAlignment = Alignment.Center
            ) {
                Text("加入购物车", fontSize = 15.sp, color = shopInkOnGold, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.width(10.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(46.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(shopCoralGrad)
                    .clickable(onClick = onBuyNow),
                contentAlignment = Alignment.Center
            ) {
                Text("立即购买", fontSize = 15.sp, color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Each action has a fixed 52dp width. The icon is drawn only when a drawable id is given, and the
 * label doubles as its content description.
 */
@Composable
private fun ActionItem(label: String, drawable: Int?, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .width(52.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (drawable != null) {
            Icon(
                painter = painterResource(id = drawable),
                contentDescription = label,
                modifier = Modifier.size(21.dp),
                tint = ShopColors.ink2
            )
        }
        Text(label, fontSize = 10.5.sp, color = ShopColors.ink3, modifier = Modifier.padding(top = 2.dp))
    }
}

/**
 * A 38dp translucent circle used as a floating top-bar button. A non-null char takes precedence
 * over drawable, and with both null the circle stays empty but still clickable.
 */
@Composable
private fun NavIcon(char: String?, drawable: Int? = null, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(38.dp)
            .clip(CircleShape)
            .background(Color(0x99FFFFFF))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        when {
            char != null -> Text(char, fontSize = 24.sp, color = ShopColors.ink)
            drawable != null -> Icon(
                painter = painterResource(id = drawable),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = ShopColors.ink
            )
        }
    }
}

/**
 * Shown while the detail loads when ShopSession holds a brief card for the same product. It
 * repeats the detail price panel and title from card data, without the multi-SKU suffix or the
 * badge, and shows the area line under the title.
 */
@Composable
private fun ProductSummary(card: ShopProductCard) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 76.dp)
    ) {
        // A one-item list gives the pager a single page, so its dots and counter stay hidden.
        ProductImagePager(listOf(card.thumbnail))

        // 价格行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(shopPanel)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = "¥" + formatPrice(card.price),
                        fontSize = 28.sp,
                        color = shopCoral,
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSansFamily
                    )
                    if (card.marketPrice > card.price) {
                        Text(
                            text = "¥" + formatPrice(card.marketPrice),
                            fontSize = 13.sp,
                            color = Color.White.copy(alpha = 0.4f),
                            textDecoration = TextDecoration.LineThrough,
                            modifier = Modifier.padding(start = 9.dp, bottom = 3.dp)
                        )
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    if (card.sales > 0) {
                        Text(
                            text = "已售 " + formatCount(card.sales),
                            fontSize = 12.sp,
                            color = Color.White.copy(alpha = 0.55f),
                            fontFamily = GxSansFamily
                        )
                    }
                    if (card.summary.isNotBlank()) {
                        Text(
                            text = card.summary,
                            fontSize = 12.sp,
                            color = Color.White.copy(alpha = 0.55f)
                        )
                    }
                }
            }
        }

        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp)) {
            Text(
                text = card.title,
                fontSize = 21.sp,
                color = ShopColors.ink,
                fontWeight = FontWeight.Bold,
                fontFamily = V4SerifFamily,
                lineHeight = 28.sp
            )

            if (card.area.isNotBlank()) {
                Text(
                    text = card.area,
                    fontSize = 13.5.sp,
                    color = ShopColors.ink2,
                    lineHeight = 20.sp,
                    modifier = Modifier.padding(top = 9.dp)
                )
            }
        }

        // 详情加载中的占位条
        Column(modifier = Modifier.padding(16.dp)) {
            // Two bars with empty labels, at full and 90% width, stand in for the description
            // still loading.
            ShopLabel(
                Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .clip(RoundedCornerShape(5.dp)),
                ""
            )
            Spacer(Modifier.height(8.dp))
            ShopLabel(
                Modifier
                    .fillMaxWidth(0.9f)
                    .height(14.dp)
                    .clip(RoundedCornerShape(5.dp)),
                ""
            )
        }
    }
}

/**
 * Shown while loading when no matching brief card exists. A square block stands in for the image,
 * a 64dp block with the price panel background for the price row, and four bars for the title and
 * text.
 */
@Composable
private fun ProductSkeleton() {
    Column(modifier = Modifier.fillMaxSize()) {
        ShopLabel(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            "产品大图"
        )
        Box(
            Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(shopPanel)
        )
        Column(modifier = Modifier.padding(16.dp)) {
            ShopLabel(
                Modifier
                    .fillMaxWidth(0.85f)
                    .height(22.dp)
                    .clip(RoundedCornerShape(6.dp)),
                ""
            )
            Spacer(Modifier.height(10.dp))
            ShopLabel(
                Modifier
                    .fillMaxWidth(0.6f)
                    .height(22.dp)
                    .clip(RoundedCornerShape(6.dp)),
                ""
            )
            Spacer(Modifier.height(18.dp))
            ShopLabel(
                Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .clip(RoundedCornerShape(5.dp)),
                ""
            )
            Spacer(Modifier.height(8.dp))
            ShopLabel(
                Modifier
                    .fillMaxWidth(0.9f)
                    .height(14.dp)
                    .clip(RoundedCornerShape(5.dp)),
                ""
            )
        }
    }
}

/**
 * A section header with a gold diamond and serif title. ReviewSection draws its own header
 * instead, with a red diamond, the count and the rating.
 */
@Composable
private fun SectionTitle(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(7.dp)
                .rotate(45f)
                .background(ShopColors.gold)
        )
        Text(
            text = text,
            fontSize = 17.sp,
            color = ShopColors.ink,
            fontWeight = FontWeight.Bold,
            fontFamily = V4SerifFamily,
            modifier = Modifier.padding(start = 9.dp)
        )
    }
}

/** 商品大图（可左右滑动） */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ProductImagePager(images: List<String>) {
    // An empty image list becomes a single blank entry, so the pager always has at least one page
    // instead of none.
    val effective: List<String> = if (images.isEmpty()) listOf("") else images
    // The page count is read through a lambda, so it follows effective.size.
    val pagerState = rememberPagerState(pageCount = { effective.size })
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .background(shopPanel)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            ProductImage(
                effective[page],
                Modifier.fillMaxSize(),
                0,
                "产品大图"
            )
        }
        // Dots and the counter appear only with two or more pages.
        if (effective.size > 1) {
            // 底部页码指示点
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                for (i in 0 until effective.size) {
                    // The current page's dot is 14dp wide and the others are 6dp. With three
                    // images on the second page, the middle dot is wide and the counter reads 2 /
                    // 3.
                    val isActive = i == pagerState.currentPage
                    Box(
                        modifier = Modifier
                            .size(if (isActive) 14.dp else 6.dp, 6.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(
                                if (isActive) Color.White
                                else Color(0x80FFFFFF)
                            )
                    )
                }
            }
            // 右下角 1/N 计数
            Text(
                text = "${pagerState.currentPage + 1} / ${effective.size}",
                fontSize = 12.sp,
                color = Color.White,
                fontFamily = GxSansFamily,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(14.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color(0x66000000))
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            )
        }
    }
}

/** 商品详情页。 */
@Composable
fun ShopProductScreen(nav: NavActions) {
    // The context is used both to start the share chooser and to show toasts, and it is also
    // passed to the buy-now action.
    val context = LocalContext.current
    val repo = remember { ShopRepository() }
    val api = remember { MallRepository() }
    val scope = rememberCoroutineScope()

    // The holders are kept as MutableState objects, not only as delegated vars, so the same
    // objects can be handed to ShopProductLoader while the `by` reads below drive recomposition.
    // Loading starts true, so the first frame shows the summary or the skeleton.
    val detailState = remember { mutableStateOf<ShopProductDetail?>(null) }
    val loadingState = remember { mutableStateOf(true) }
    val errorState = remember { mutableStateOf(false) }
    val notFoundState = remember { mutableStateOf(false) }
    val detail by detailState
    val loading by loadingState
    val error by errorState
    val notFound by notFoundState
    // These service points are appended after the freight tag in the detail content.
    val points = listOf("正品保障", "厂家直发", "7 天退换")
    // The id is read from ShopSession on each composition, and the effect below is keyed by it.
    val productId = ShopSession.productId
    // 使用 productId 作 key，切换商品时自动重拉数据
    LaunchedEffect(productId) {
        // The load runs in the screen's remembered coroutine scope, so its lifetime follows the
        // screen's composition rather than this effect.
        scope.launch {
            ShopProductLoader(repo, detailState, loadingState, errorState, notFoundState).load()
        }
    }
    // Null means no SKU sheet is open. The holder itself is passed to AddToCartOrLoginAction so
    // that action can set the mode.
    val sheetModeState = remember { mutableStateOf<CartAction?>(null) }
    var sheetMode by sheetModeState

    Box(modifier = Modifier.fillMaxSize().background(ShopColors.bg)) {
        // Branch order matters. Loading wins over every other flag, then not-found, then error.
        // When none applies and detail is null, only the overlays are drawn.
        when {
            loading -> {
                // 加载中：有同一商品的卡片信息时先展示卡片，否则显示骨架
                val card = ShopSession.productBrief?.takeIf { it.id == ShopSession.productId }
                card?.let { ProductSummary(it) } ?: ProductSkeleton()
            }
            notFound -> CenteredBox {
                Text("商品不存在", fontSize = 14.sp, color = ShopColors.ink3)
            }
            // Retry builds a fresh loader over the same four holders.
            error -> ErrorState(onRetry = {
                scope.launch {
                    ShopProductLoader(repo, detailState, loadingState, errorState, notFoundState).load()
                }
            })
            // The !! runs only in the branch where detail was just found non-null.
            detail != null -> ProductDetailContent(detail!!, context, points, nav)
        }
        // 顶部悬浮导航
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button pops the navigation stack.
            NavIcon(char = "‹", onClick = { nav.pop() })
            Spacer(Modifier.weight(1f))
            NavIcon(char = null, drawable = R.drawable.ic_share, onClick = {
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    // Sharing is possible before the detail loads. In that case the shared text is
                    // the link alone.
                    putExtra(Intent.EXTRA_TEXT, (detail?.title ?: "") + "\n" + ShopSession.productUrl)
                    type = "text/plain"
                }
                // 系统分享面板
                context.startActivity(Intent.createChooser(sendIntent, "分享到"))
            })
            Spacer(Modifier.width(8.dp))
            // The cart icon opens the cart, the same destination as the bottom bar's cart action.
            NavIcon(char = null, drawable = R.drawable.ic_disc_q_goods, onClick = { nav.push(NavDestination.ShopCart) })
        }
        // 底部操作栏：仅在详情加载完成后显示，加购/购买先弹出规格选择
        if (detail != null) {
            // onService hands the loaded detail to ShopSession.contactService.
            BottomActionBar(
                modifier = Modifier.align(Alignment.BottomCenter),
                onService = { ShopSession.contactService(detail) },
                onCart = { nav.push(NavDestination.ShopCart) },
                // A guest is sent to sign in instead of opening the model sheet.
                onAddToCart = { AddToCartOrLoginAction(0, sheetModeState, nav).invoke() },
                onBuyNow = { sheetMode = CartAction.BUY }
            )
        }
        // Copying sheetMode into a local allows the null check and smart cast, and lets the
        // confirm lambda keep the mode the sheet was opened with.
        val mode = sheetMode
        if (mode != null) {
            val current = detail
            if (current != null) {
                // Dismissing clears the mode. Confirming also clears it first, so the sheet closes
                // before the cart or buy request starts.
                SkuPickerSheet(current, mode, { sheetMode = null }) { sku, qty ->
                    sheetMode = null
                    scope.launch {
                        // Buy-now adds the model to the cart and checks out that cart item at once.
                        if (mode == CartAction.BUY) return@launch ShopProductBuyNowAction(api, sku, qty, context, nav)(this)
                        // Every mode other than BUY reaches this add-to-cart call.
                        val r = api.addToCart(sku, qty)
                        // A failure shows the server's reason (for a guest: sign in first).
                        Toast.makeText(
                            context,
                            if (r.isSuccess) "已加入购物车" else r.msg.ifBlank { "加入购物车失败" },
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
