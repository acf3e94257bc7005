/*
 * Renders the shop home screen: a top bar, then either a spinner, an error panel with retry, or a
 * lazy list with a search bar, a featured banner, category shortcuts, a section header and a
 * two-column product grid. State starts from ShopSession.homeData, so a cached home payload is
 * shown at once while ShopRepository.fetchHome refreshes it in a coroutine. A successful fetch
 * updates both local state and that cache. Each tap first writes the chosen id or flag into a
 * ShopSession field and only then pushes the matching NavDestination. The card, header, empty,
 * error and top-bar composables here are also reusable building blocks for other shop screens.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.ui.course.toLogin
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import kotlinx.coroutines.launch

// Featured banner at the top of the shop home list.
@Composable
private fun ProductSummary(p: ShopProductCard, onClick: () -> Unit) {
    // Modifier order matters here: the first padding is the outer margin, clip comes before
    // background and clickable so the ripple stays inside the rounded shape, and the last padding
    // is the inner spacing around the content.
    Row(
        modifier = Modifier
            .padding(16.dp, 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(shopPanel)
            .clickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the text column take whatever width is left after the fixed 96dp image
        // and its 12dp start padding, so long titles ellipsize instead of pushing the image off
        // the row.
        Column(Modifier.weight(1f)) {
            Text(
                "招牌 · 师傅都在用",
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(shopGold1)
                    .padding(10.dp, 4.dp),
                color = shopInkOnGold,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = V4MonoFamily
            )
            // The title is capped at two lines with an ellipsis; on the dark panel the text is
            // drawn in white rather than the ink colours.
            Text(
                p.title,
                modifier = Modifier.padding(top = 12.dp),
                color = Color.White,
                fontSize = 19.sp,
                fontWeight = FontWeight.Black,
                fontFamily = V4SerifFamily,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The summary line is dropped when it is empty or whitespace only, so no 6dp gap is
            // left behind.
            if (!p.summary.isBlank()) {
                Text(
                    p.summary,
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = 11.5.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Row(Modifier.padding(top = 12.dp), verticalAlignment = Alignment.Bottom) {
                Text(
                    "¥${formatPrice(p.price)}",
                    color = shopCoral,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = V4MonoFamily
                )
                // The struck-through market price appears only when it is strictly above the
                // selling price; for example price 99 with marketPrice 129 shows both, while equal
                // values show only the current price.
                if (p.marketPrice > p.price) {
                    Text(
                        "¥${formatPrice(p.marketPrice)}",
                        modifier = Modifier.padding(start = 8.dp, bottom = 2.dp),
                        color = Color.White.copy(alpha = 0.4f),
                        fontSize = 11.sp,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
            }
        }
        // The fixed 96dp size together with aspectRatio(1f) keeps the thumbnail square whatever
        // the image's own proportions.
        ProductImage(
            url = p.thumbnail,
            modifier = Modifier.padding(start = 12.dp).size(96.dp).aspectRatio(1f),
            radius = 14
        )
    }
}

// Up to four category shortcuts, each with an icon chosen by the category id.
@Composable
private fun CategoryRow(cats: List<ShopCategory>, onClick: (ShopCategory) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Categories beyond the fourth are ignored; with fewer than four, each weighted column
        // widens, so two categories each take half the row.
        for (cat in cats.take(4)) {
            Column(
                modifier = Modifier.weight(1f).clickable { onClick(cat) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    Modifier
                        .size(58.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(ShopColors.surface),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(
                            when (cat.id) {
                                1 -> R.drawable.ic_svip_compass
                                2 -> R.drawable.ic_ob_measure
                                3 -> R.drawable.ic_disc_book
                                else -> R.drawable.ic_svip_ruler
                            }
                        ),
                        contentDescription = cat.name,
                        modifier = Modifier.size(26.dp),
                        tint = ShopColors.red
                    )
                }
                Text(
                    cat.name,
                    modifier = Modifier.padding(top = 8.dp),
                    color = ShopColors.ink2,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Fills all available space and centres a single child; the home screen uses it for the loading
 * spinner.
 */
@Composable
fun CenteredBox(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * Only fills the width, with 40dp padding, so the hint can sit inside a scrolling list instead of
 * taking the whole screen.
 */
@Composable
fun EmptyHint(text: String) {
    Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) {
        Text(text, color = ShopColors.ink3, fontSize = 14.sp)
    }
}

/**
 * Full-screen failure panel; it holds no state of its own, so the caller's onRetry must reset its
 * error and loading flags.
 */
@Composable
fun ErrorState(onRetry: () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("加载失败", color = ShopColors.ink3, fontSize = 15.sp)
            // Clip and background come before clickable, and the inner padding comes after, so the
            // whole pill including its padding is the tap target.
            Text(
                "点击重试",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(ShopColors.surface)
                    .clickable { onRetry() }
                    .padding(20.dp, 8.dp),
                color = ShopColors.red,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
private fun SectionHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 7dp square rotated by 45 degrees draws the diamond marker in front of the heading.
        Box(Modifier.size(7.dp).rotate(45f).background(ShopColors.red))
        Text(
            "精选好物",
            modifier = Modifier.padding(start = 9.dp),
            color = ShopColors.ink,
            fontSize = 21.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = V4SerifFamily
        )
        // The weighted subtitle absorbs the spare width, pushing the trailing label and chevron to
        // the right edge.
        Text(
            "把活干好的装备",
            modifier = Modifier.weight(1f).padding(start = 9.dp),
            color = ShopColors.ink3,
            fontSize = 12.sp
        )
        Text("全部", color = ShopColors.ink3, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
        Icon(
            painterResource(R.drawable.ic_disc_chevron),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = ShopColors.ink3
        )
    }
}

/**
 * Grid card that fills the width its parent gives it; on the home screen that parent is a weighted
 * Box, so two cards share a row.
 */
@Composable
fun ProductGridCard(p: ShopProductCard, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(ShopColors.surface)
            .clickable { onClick() }
    ) {
        // The Box overlays the tag pill on the top-left corner of the square thumbnail.
        Box {
            ProductImage(
                url = p.thumbnail,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                radius = 0
            )
            // The tag pill is shown only for a non-blank tag, and its background colour comes from
            // areaColor applied to the tag text.
            if (!p.tag.isBlank()) {
                Text(
                    p.tag,
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(areaColor(p.tag))
                        .padding(8.dp, 3.dp),
                    color = Color.White,
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = V4MonoFamily
                )
            }
        }
        Column(Modifier.padding(start = 11.dp, top = 10.dp, end = 11.dp, bottom = 12.dp)) {
            // minLines equals maxLines, so every title takes exactly two lines and cards side by
            // side keep their price rows level even when one title is short.
            Text(
                p.title,
                color = ShopColors.ink,
                fontSize = 14.5.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = V4SerifFamily,
                lineHeight = 19.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2
            )
            if (!p.summary.isBlank()) {
                Text(
                    p.summary,
                    modifier = Modifier.padding(top = 5.dp),
                    color = ShopColors.ink3,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Row(
                modifier = Modifier.padding(top = 9.dp).fillMaxWidth(),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    "¥${formatPrice(p.price)}",
                    color = ShopColors.red,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = V4MonoFamily
                )
                if (p.marketPrice > p.price) {
                    Text(
                        "¥${formatPrice(p.marketPrice)}",
                        modifier = Modifier.padding(start = 6.dp, bottom = 1.dp),
                        color = ShopColors.ink4,
                        fontSize = 10.5.sp,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
                // The weighted spacer pushes the sales count to the right edge of the price row.
                Spacer(Modifier.weight(1f))
                // Sales of zero or less are hidden; for example 1500 sales reads as "已售 1.5k"
                // through formatCount.
                if (p.sales > 0) {
                    Text(
                        "已售 ${formatCount(p.sales)}",
                        color = ShopColors.ink4,
                        fontSize = 10.5.sp,
                        fontFamily = V4MonoFamily
                    )
                }
            }
        }
    }
}

@Composable
fun ShopHomeScreen(nav: NavActions) {
    val context = LocalContext.current
    // The repository is remembered, so recompositions reuse the same instance instead of creating
    // a new one.
    val repo = remember { ShopRepository() }
    val scope = rememberCoroutineScope()
    // Seeding from ShopSession.homeData lets a return visit show the last loaded content
    // immediately; the spinner shows only when no cached data exists.
    var data by remember { mutableStateOf(ShopSession.homeData) }
    var loading by remember { mutableStateOf(ShopSession.homeData == null) }
    var error by remember { mutableStateOf(false) }
    // LaunchedEffect with a Unit key runs once when the screen enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        scope.launch {
            // runCatching with getOrNull turns any exception from fetchHome into null, so a failed
            // call takes the same branch as a missing result.
            val result = runCatching { repo.fetchHome() }.getOrNull()
            // A fresh result replaces both the screen state and the session cache. On failure, the
            // error panel appears only when there was nothing cached; otherwise the stale content
            // stays. Loading is cleared in every case.
            if (result != null) { data = result; ShopSession.homeData = result } else if (data == null) error = true
            loading = false
        }
    }

    // Remembers the chosen product (and its brief from the loaded list) and opens its page.
    fun selectCategory(id: Int) {
        // The session fields are written before push, so they are already set when the product
        // destination is pushed.
        ShopSession.productId = id
        // The brief is null when no home data is loaded or the id is not among the featured
        // products.
        ShopSession.productBrief = (data?.featured?.firstOrNull { it.id == id })
        nav.push(NavDestination.ShopProduct)
    }

    Column(Modifier.fillMaxSize().background(ShopColors.bg)) {
        // Here the top bar shows the back button; the context is passed through to it.
        TopBar(nav, context, false, true)
        // Loading is checked first, so during a retry the spinner hides the error panel until the
        // fetch completes.
        if (loading) {
            CenteredBox { CircularProgressIndicator(color = ShopColors.red) }
        } else if (error) {
            // A retry clears the error, shows the spinner and repeats the same fetch-and-cache
            // steps as the first load.
            ErrorState(onRetry = {
                error = false
                loading = true
                scope.launch {
                    val result = runCatching { repo.fetchHome() }.getOrNull()
                    if (result != null) { data = result; ShopSession.homeData = result } else if (data == null) error = true
                    loading = false
                }
            })
        } else {
            // Missing lists fall back to empty, so the list still renders the search bar, the
            // category row and the header with no banner or grid rows.
            val home = data
            val featured = home?.featured ?: emptyList()
            val cats = home?.categories ?: emptyList()
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 24.dp)) {
                // The saved search state is cleared before pushing, so the search screen starts
                // fresh from this entry point.
                item { SearchBar(onClick = { ShopSession.searchRestore = null; nav.push(NavDestination.ShopSearch) }) }
                if (featured.isNotEmpty()) {
                    // Only the first featured product becomes the banner; it is still included in
                    // the grid below, which uses the full featured list.
                    item { ProductSummary(featured.first(), onClick = { selectCategory(featured.first().id) }) }
                }
                // The tapped category's id is stored in the session before the category screen is
                // pushed.
                item { CategoryRow(cats, onClick = { cat -> ShopSession.catId = cat.id; nav.push(NavDestination.ShopCategory) }) }
                item { SectionHeader() }
                // Pairs the products into grid rows; five products give chunks of sizes 2, 2 and
                // 1, so three row items are emitted.
                val rows = featured.chunked(2)
                items(rows.size) { i ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp, 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        for (p in rows[i]) {
                            Box(Modifier.weight(1f)) {
                                ProductGridCard(p, onClick = { selectCategory(p.id) })
                            }
                        }
                        // A lone card in the final odd row gets an equally weighted spacer beside
                        // it, so it keeps half width instead of stretching across the row.
                        if (rows[i].size == 1) Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Centred prompt whose button calls the toLogin extension on the nav actions.
 */
@Composable
fun LoginPrompt(nav: NavActions) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("登录后使用示例商城", color = ShopColors.ink3, fontSize = 15.sp)
            Text(
                "登录账号",
                modifier = Modifier
                    .padding(top = 14.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(ShopColors.red)
                    .clickable { nav.toLogin() }
                    .padding(28.dp, 12.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The whole row is one click target; the 26dp end padding leaves room after the subtitle.
 */
@Composable
private fun TitleSubtitle(title: String, subtitle: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clickable { onClick() }.padding(18.dp, 11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, fontSize = 15.sp)
        Text(
            subtitle,
            modifier = Modifier.padding(start = 10.dp, end = 26.dp),
            color = ShopColors.ink,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The bar accepts no text input; the entire pill is one click target that hands off to the
 * caller's onClick.
 */
@Composable
private fun SearchBar(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 6.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(ShopColors.surface)
            .clickable { onClick() }
            .padding(16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("⌕", color = ShopColors.ink3, fontSize = 18.sp)
        Text(
            "搜好物…",
            modifier = Modifier.weight(1f).padding(start = 10.dp),
            color = ShopColors.ink3,
            fontSize = 14.sp
        )
        Text("搜索", color = ShopColors.red, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun TopBar(nav: NavActions, ctx: Context, wrapHeight: Boolean, withBack: Boolean) {
    // The MutableState object is kept alongside the delegate so the same state can be handed to
    // ShopDropdownMenu while this composable reads and writes it as menuOpen.
    val menuState = remember { mutableStateOf(false) }
    var menuOpen by menuState
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ShopColors.bg)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With withBack the button pops the navigation stack; without it an 8dp spacer keeps the
        // title inset.
        if (withBack) {
            Box(
                Modifier.size(44.dp).clip(RoundedCornerShape(12.dp)).clickable { nav.pop() },
                contentAlignment = Alignment.Center
            ) {
                Text("‹", color = ShopColors.ink, fontSize = 34.sp)
            }
        } else {
            Spacer(Modifier.size(8.dp))
        }
        Text(
            "示例商城",
            modifier = Modifier.weight(1f).padding(start = 4.dp),
            color = ShopColors.ink,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = V4SerifFamily
        )
        // Wrapping the trigger and the DropdownMenu in one Box anchors the menu to the trigger
        // button.
        Box {
            Box(
                Modifier.size(40.dp).clip(RoundedCornerShape(12.dp)).clickable { menuOpen = true },
                contentAlignment = Alignment.Center
            ) {
                Text("≡", color = ShopColors.ink2, fontSize = 22.sp)
            }
            DropdownMenu(
                expanded = menuOpen,
                onDismissRequest = { menuOpen = false },
                shape = RoundedCornerShape(14.dp),
                containerColor = ShopColors.surface
            ) {
                // ShopDropdownMenu returns a function that is invoked with the menu's ColumnScope
                // receiver to emit the menu items.
                ShopDropdownMenu(nav, menuState)(this)
            }
        }
    }
}

// Compact count: 1000 -> "1k", 1500 -> "1.5k".
internal fun formatCount(count: Int): String =
    if (count >= 1000) {
        // Division is done in Double so fractional thousands are kept; 1234 gives 1.234.
        val thousands = count / 1000.0
        // Exact multiples of 1000 drop the decimal, so 2000 gives "2k". Otherwise the value is
        // formatted to one decimal place, so 1234 becomes "1.2k".
        if (thousands % 1.0 == 0.0) "${thousands.toLong()}k" else String.format("%.1fk", thousands)
    } else {
        // Counts below 1000, including zero and negatives, are printed as plain integers.
        count.toString()
    }

/**
 * Shows a short-duration toast with the given message.
 */
fun showToast(ctx: Context, msg: String) {
    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
}
