/*
 * Draws a favorites screen from state the caller owns. FavoriteScreen stacks a header with back
 * arrow and tab row over a body, and the body shows exactly one of five states. Loading flags, the
 * error text, the list, its total and the set of favorites being removed all come in as
 * parameters. Taps go back out through onTabChange, onCancel and onLoadMore, or become nav pushes
 * and pops. The only state held here is a per-title remembered style, so the caller must update
 * removingIds and loadingMore itself to change what the card buttons and the footer show.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.FavItem
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.formatPrice
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.hoverLift
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.gridColumns
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * One favorite as a card: a 16:9 cover area over a title, sub line and price. A tap anywhere calls
 * onClick, but the round heart button has its own clickable. Compose gives the tap to the
 * innermost clickable, so tapping the heart calls only onCancel and does not open the course.
 */
@Composable
fun FavoriteItemCard(
    item: FavItem,
    isRemoving: Boolean,
    onClick: () -> Unit,
    onCancel: () -> Unit
) {
    // One shape is shared by clip and border so the outline follows the same rounded corners as
    // the clipped background.
    val cardShape = RoundedCornerShape(16.dp)
    // Modifier order matters here: clip comes before background and clickable, so the fill and the
    // press ripple are both cut to the rounded shape.
    Column(
        modifier = Modifier.hoverLift()
            .clip(cardShape)
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, cardShape)
            .clickable(onClick = onClick)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
                .aspectRatio(16f / 9f),
            contentAlignment = Alignment.TopStart
        ) {
            // A null result from resolveMediaUrl selects the badge fallback below; any non-null
            // URL is handed to AsyncImage.
            val coverUrl = WebUrls.resolveMediaUrl(item.cover)
            // Keyed on the title, so findStyle runs again only when the title changes, not on
            // every recomposition. The result is read only in the no-cover branch.
            val style = remember(item.title) { SubjectStyleMatcher.findStyle(item.title) }
            // The gradient fills the cover area, so it shows behind the image while it loads and
            // behind the badge when there is no cover.
            Box(
                modifier = Modifier.fillMaxSize().drawBehindGradient(
                    150f,
                    0f to Color(0xFF443428),
                    1f to Color(0xFF241A14)
                ),
                contentAlignment = Alignment.Center
            ) {
                if (coverUrl != null) {
                    AsyncImage(
                        model = coverUrl,
                        contentDescription = item.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // No cover image: show the subject badge instead
                    Text(
                        text = style.badge,
                        fontFamily = GxCalligraphyFamily,
                        fontSize = 40.sp,
                        color = Color(0x4DE2C489)
                    )
                }
            }
            // align(TopEnd) overrides the parent's TopStart content alignment for this child,
            // pinning the heart button to the top-right corner.
            Box(
                modifier = Modifier.align(Alignment.TopEnd)
                    .padding(8.dp)
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(Color(0x7023201C))
                    .clickable(onClick = onCancel),
                contentAlignment = Alignment.Center
            ) {
                // The spinner is the same 15dp as the heart icon, so the 30dp button keeps its
                // size while a removal is in progress.
                if (isRemoving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(15.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Icon(
                        imageVector = Icons.Filled.Favorite,
                        contentDescription = "取消收藏",
                        modifier = Modifier.size(15.dp),
                        tint = Color.White
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(start = 13.dp, top = 12.dp, end = 13.dp, bottom = 14.dp)
        ) {
            // A fixed 40dp height with at most two lines keeps one-line and two-line titles the
            // same height, so the rows of cards stay aligned in the grid.
            Text(
                text = item.title,
                modifier = Modifier.height(40.dp),
                fontFamily = GxSerifFamily,
                fontSize = 14.sp,
                color = AppColors.Ink,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(6.dp))
            // A blank subtitle (empty or only spaces) gives, for student_num 128, "128 人在学".
            // Otherwise the result is "Intro · 128 人" for subtitle "Intro".
            val subLine = if (item.subtitle.isBlank())
                "${item.student_num}" + " 人在学"
            else
                "${item.subtitle} · ${item.student_num} 人"
            Text(
                text = subLine,
                fontSize = 11.5.sp,
                color = AppColors.TextSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Only an is_free value of exactly 1 shows the free label; 0 or any other value falls
            // through to the price.
            if (item.is_free == 1) {
                Text(
                    text = "免费",
                    fontFamily = GxSerifFamily,
                    fontSize = 15.sp,
                    color = AppColors.Teal,
                    fontWeight = FontWeight.Bold
                )
            } else {
                // formatPrice's text gets a yuan sign in front; item.price itself is not checked
                // here.
                Text(
                    text = "¥" + formatPrice(item.price),
                    fontFamily = GxSerifFamily,
                    fontSize = 15.sp,
                    color = AppColors.Primary,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Chooses the body by the first matching branch of the when. The order matters: a non-course tab
 * wins over loading and error, and an error is checked before emptiness, so a failed load is not
 * shown as "no favorites".
 */
@Composable
fun FavoritesBody(
    nav: NavActions,
    tab: UcenterTab,
    isLoading: Boolean,
    error: String?,
    favs: List<FavItem>,
    total: Int,
    removingIds: Set<Int>,
    loadingMore: Boolean,
    onCancel: (FavItem) -> Unit,
    onLoadMore: () -> Unit
) {
    when {
        // Every tab other than COURSE gets a fixed notice built from its label, whatever the
        // loading, error or list state is.
        tab != UcenterTab.COURSE ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = tab.label + "暂不支持收藏",
                        fontSize = 14.sp,
                        color = AppColors.TextSecondary
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "已收藏的课程在「课程」里",
                        fontSize = 12.5.sp,
                        color = AppColors.TextWeak
                    )
                }
            }

        // isLoading replaces the whole body with a spinner. Paging uses the separate loadingMore
        // flag, so loading the next page never blanks the grid already shown.
        isLoading ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = AppColors.Primary)
            }

        // The error string is shown as it is, with no retry action in this view.
        error != null ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(text = error, fontSize = 14.sp, color = AppColors.TextSecondary)
            }

        // Empty state, reached only when not loading and no error. Its button pushes the course
        // list as a new destination.
        favs.isEmpty() ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "还没有收藏",
                        fontFamily = GxSerifFamily,
                        fontSize = 16.sp,
                        color = AppColors.Ink,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(text = "看到想学的课、想读的文章", fontSize = 13.sp, color = AppColors.TextSecondary)
                    Text(text = "点收藏，之后在这里找它", fontSize = 13.sp, color = AppColors.TextSecondary)
                    Spacer(modifier = Modifier.height(16.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(18.dp))
                            .background(AppColors.Primary)
                            .clickable { nav.push(NavDestination.CourseList()) }
                            .padding(horizontal = 24.dp, vertical = 10.dp)
                    ) {
                        Text("去逛逛课程", fontSize = 14.sp, color = Color.White)
                    }
                }
            }

        else -> {
            // The design width may be null. In that case gridColumns gets 1024 instead, so the
            // column count always comes from a number.
            val windowSize = LocalDesignWidthDp.current
            val cols = gridColumns(windowSize ?: 1024)
            LazyVerticalGrid(
                columns = GridCells.Fixed(cols),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                // Items are keyed by fav_id, so a card keeps its position and state when others
                // are removed. Lazy grid keys must be unique, so a repeated fav_id in favs is not
                // allowed. removingIds is looked up by the same id.
                items(favs, key = { it.fav_id }) { fav ->
                    val removing = removingIds.contains(fav.fav_id)
                    // The card opens the course detail by course_set_id, turned into a string, not
                    // by fav_id.
                    FavoriteItemCard(
                        item = fav,
                        isRemoving = removing,
                        onClick = { nav.push(NavDestination.CourseDetail(fav.course_set_id.toString())) },
                        onCancel = { onCancel(fav) }
                    )
                }
                // Load-more footer while not all favorites are loaded
                if (favs.size < total) {
                    // maxLineSpan makes the footer take a full row of its own after the last card.
                    // With total 25 and 20 loaded the footer shows; once 25 are loaded it is gone.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        // In this file onLoadMore is called only when this footer is tapped, not
                        // when the grid is scrolled to its end.
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .padding(bottom = 20.dp)
                                .clickable { onLoadMore() },
                            contentAlignment = Alignment.Center
                        ) {
                            // While loadingMore is set, the label is replaced by a small spinner
                            // in the same spot.
                            if (loadingMore) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    color = AppColors.Primary,
                                    strokeWidth = 2.dp
                                )
                            } else {
                                Text(
                                    text = "加载更多",
                                    fontSize = 13.5.sp,
                                    color = AppColors.TextSecondary
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Page header: a back glyph that pops navigation, the title, and one label for each tab, above a
 * 1dp divider.
 */
@Composable
fun FavoritesHeader(
    nav: NavActions,
    tab: UcenterTab,
    onTabChange: (UcenterTab) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(AppColors.Card)
    ) {
        Column(
            modifier = Modifier.padding(start = 32.dp, top = 20.dp, end = 32.dp, bottom = 14.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow is plain text made clickable; it calls nav.pop() and does not report
                // to the caller.
                Text(
                    text = "‹",
                    modifier = Modifier.clickable { nav.pop() },
                    fontSize = 20.sp,
                    color = AppColors.Ink
                )
                Text(
                    text = "我的收藏",
                    fontFamily = GxSerifFamily,
                    fontSize = 22.sp,
                    color = AppColors.Ink,
                    fontWeight = FontWeight.Bold
                )
            }
            Row(
                modifier = Modifier.padding(top = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Tabs are listed in UcenterTab declaration order. The active tab is found by
                // equality with the tab parameter.
                UcenterTab.entries.forEach { entry ->
                    val active = entry == tab
                    // A tap on the tab that is already active still calls onTabChange with that
                    // same tab, so the caller decides whether to reload.
                    Text(
                        text = entry.label,
                        modifier = Modifier.clickable { onTabChange(entry) },
                        fontSize = 14.sp,
                        color = if (active) AppColors.Primary else AppColors.TextSecondary,
                        fontWeight = if (active) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
        // A 1dp bordered strip across the full width separates the header from the body.
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(1.dp)
                .background(AppColors.Border)
        )
    }
}

/**
 * Entry point that joins the header and the body on the page background, passing every parameter
 * through unchanged.
 */
@Composable
fun FavoriteScreen(
    nav: NavActions,
    tab: UcenterTab,
    onTabChange: (UcenterTab) -> Unit,
    isLoading: Boolean,
    error: String?,
    favs: List<FavItem>,
    total: Int,
    removingIds: Set<Int>,
    loadingMore: Boolean,
    onCancel: (FavItem) -> Unit,
    onLoadMore: () -> Unit
) {
    // The header is measured first, so the body's fillMaxSize gets only the height left below it.
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.Page)
    ) {
        FavoritesHeader(nav, tab, onTabChange)
        FavoritesBody(
            nav = nav,
            tab = tab,
            isLoading = isLoading,
            error = error,
            favs = favs,
            total = total,
            removingIds = removingIds,
            loadingMore = loadingMore,
            onCancel = onCancel,
            onLoadMore = onLoadMore
        )
    }
}
