/*
 * Shows the user's favourite courses: the first page is loaded once when the screen enters
 * composition, later pages are appended on request, and single items can be unfavourited. All
 * state lives in MutableState holders created in FavScreen. These are passed by reference to
 * loadMore and removeFav and their suspend helpers, which write back into the same holders so the
 * screen recomposes. loadingMore and removingIds act as in-flight guards: each is set before a
 * coroutine is launched and cleared when that coroutine finishes. On non-phone layouts the same
 * state and callbacks go to FavoriteScreen; on phones FavScreen draws the header, tabs and a list
 * of FavCard rows itself.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.FavItem
import com.gartevio.guoxue.data.FavToggleAction
import com.gartevio.guoxue.data.SafeApiCaller
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.formatPrice
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 还有更多且当前没在加载时才请求下一页
fun loadMore(loadingMore: MutableState<Boolean>, favs: MutableState<List<FavItem>>, total: MutableState<Int>, page: MutableState<Int>, scope: CoroutineScope) {
        if (!loadingMore.value && favs.value.size < total.value) {
            // Set before the launch, not inside the coroutine, so a second call that arrives
            // before the coroutine starts already sees true and is turned away.
            loadingMore.value = true
            scope.launch { loadMoreFavs(page, favs, loadingMore) }
        }
}

/**
 * Appends the next server page to favs. page advances only when that page loads; if it fails, favs
 * and page stay as they were and the next call retries the same page number. total is not changed
 * here.
 */
suspend fun loadMoreFavs(
    page: MutableState<Int>,
    favs: MutableState<List<FavItem>>,
    loadingMore: MutableState<Boolean>
) {
    val nextPage = page.value + 1
    // The current page is fetched again so items that moved back into it after a removal are
    // still picked up. Items already in the list are skipped.
    val current = SafeApiCaller.safeCall { SafeApiCaller.api.list(page.value) }
    val result = SafeApiCaller.safeCall { SafeApiCaller.api.list(nextPage) }
    if (result.isSuccess && result.data != null) {
        // A failed refetch of the current page just contributes nothing; it does not block the
        // append.
        val refetched = if (current.isSuccess && current.data != null) current.data!!.list else emptyList()
        val knownIds = favs.value.map { it.fav_id }.toSet()
        // Refetched items come first, then the next page. Anything already shown is dropped, and
        // distinctBy removes an item returned by both calls. Example with ten per page: page 1
        // held ids 1–10 and id 3 was removed, so the server's page 1 is now 1,2,4–11 and page 2 is
        // 12–21. Id 11 is picked up from the refetch and 12–21 follow, while 1,2,4–10 are filtered
        // out.
        favs.value = favs.value + (refetched + result.data!!.list).filter { it.fav_id !in knownIds }.distinctBy { it.fav_id }
        page.value = nextPage
    }
    // Cleared on success and failure alike, so the load-more row goes back to its text label.
    loadingMore.value = false
}

/**
 * Starts unfavouriting one item. removingIds serves both as the in-flight guard and as the source
 * for each card's spinner.
 */
fun removeFav(removingIds: MutableState<Set<Int>>, favs: MutableState<List<FavItem>>, total: MutableState<Int>, context: Context, fav: FavItem, scope: CoroutineScope) {
        // 正在取消的收藏不重复提交
        if (fav.fav_id in removingIds.value) return
        // Added before the launch so a repeated tap is rejected at once and the card switches to
        // its spinner on the next recomposition.
        removingIds.value = removingIds.value + fav.fav_id
        scope.launch {
            cancelFav(fav, context, favs, total, removingIds)
        }
}

/**
 * Sends a toggle request rather than a delete, then goes by the returned state: the item is
 * dropped only when the response reports favored as false.
 */
private suspend fun cancelFav(fav: FavItem, context: Context, favs: MutableState<List<FavItem>>, total: MutableState<Int>, removingIds: MutableState<Set<Int>>) {
            val res =
                SafeApiCaller.safeCall {
                    FavToggleAction("course", fav.course_set_id)()
                }
            if (res.isSuccess && res.data != null) {
                // If the toggle reports the course as still favoured, or the call fails, the list,
                // the total and the toast are all skipped.
                if (!res.data!!.favored) {
                    favs.value = favs.value.filterNot { it.fav_id == fav.fav_id }
                    // Clamped so total never goes below zero; a total of 0 stays 0 instead of
                    // becoming -1. Keeping it in step with the list keeps the load-more check
                    // favs.size < total accurate.
                    total.value = (total.value - 1).coerceAtLeast(0)
                    android.widget.Toast.makeText(context, "已取消收藏", android.widget.Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // Runs on every outcome, so the card always leaves its spinner state and can be tapped
            // again after a failure.
            removingIds.value = removingIds.value - fav.fav_id
}

/**
 * One favourite row with a cover or a fallback subject glyph, the title, the audience, the price
 * and a heart that unfavourites. A tap anywhere else on the row calls onOpen.
 */
@Composable
fun FavCard(scale: DensityScale, fav: FavItem, isRemoving: Boolean, onOpen: () -> Unit, onRemove: () -> Unit) {
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(scale.scalePx(14)))
                .background(AppColors.Card)
                .border(1.dp, AppColors.Border, RoundedCornerShape(scale.scalePx(14)))
                .clickable(onClick = onOpen)
                .padding(scale.scalePx(12)),
        verticalAlignment = Alignment.Top,
    ) {
        // 封面
        val coverUrl = WebUrls.legalUrlFor(fav.cover)
        // Keyed on the title, so the style lookup is redone only when a different favourite is
        // bound to this row.
        val fontStyle = remember(fav.title) { SubjectStyleMatcher.findStyle(fav.title) }
        Box(
            modifier =
                Modifier.size(scale.scalePx(90), scale.scalePx(64))
                    .clip(RoundedCornerShape(scale.scalePx(10)))
                    .drawBehindGradient(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFC9A574)),
            contentAlignment = Alignment.Center,
        ) {
            // A null URL from legalUrlFor means there is no usable cover, so the badge glyph from
            // the matched style is drawn over the gradient instead.
            if (coverUrl != null) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = fav.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // 无封面时显示科目字
                Text(
                    fontStyle.badge,
                    color = Color(0x47B23A2E),
                    fontSize = scale.scaleSp(30),
                    fontFamily = GxCalligraphyFamily,
                )
            }
        }
        Spacer(Modifier.width(scale.scalePx(12)))
        Column(modifier = Modifier.weight(1f)) {
            // 标题
            Text(
                fav.title,
                color = AppColors.Ink,
                fontSize = scale.scaleSp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(scale.scalePx(6)))
            // Falls back to a shorter phrase when there is no subtitle. A student_num of 120 with
            // a blank subtitle gives "120 人在学"; with subtitle "论语" it gives "论语 · 120 人".
            val meta =
                if (fav.subtitle.isBlank()) "${fav.student_num} 人在学"
                else "${fav.subtitle} · ${fav.student_num} 人"
            Text(
                meta,
                color = AppColors.TextSecondary,
                fontSize = scale.scaleSp(11),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(scale.scalePx(6)))
            // Only the exact value 1 counts as free; any other value shows the formatted price.
            if (fav.is_free == 1) {
                Text(
                    "免费",
                    color = AppColors.Teal,
                    fontSize = scale.scaleSp(14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )
            } else {
                Text(
                    "¥" + formatPrice(fav.price),
                    color = AppColors.Primary,
                    fontSize = scale.scaleSp(14),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )
            }
        }
        Spacer(Modifier.width(scale.scalePx(8)))
        // 取消收藏
        if (isRemoving) {
            // While a removal is in flight the spinner replaces the heart, so there is nothing to
            // tap a second time.
            CircularProgressIndicator(
                modifier = Modifier.size(scale.scalePx(20)),
                color = AppColors.Primary,
                strokeWidth = 2.dp,
            )
        } else {
            // The icon has its own clickable, so a tap on it runs onRemove and is not passed on to
            // the card's onOpen.
            Icon(
                Icons.Filled.Favorite,
                contentDescription = "取消收藏",
                modifier = Modifier.size(scale.scalePx(20)).clickable(onClick = onRemove),
                tint = AppColors.Primary,
            )
        }
    }
}

/**
 * 我的收藏。手机布局为标题栏、分类 Tab 与课程收藏列表，其它布局交给 [FavoriteScreen]。
 */
@Composable
fun FavScreen(nav: NavActions) {
    // All state is remembered here and passed down as MutableState holders, so helpers outside
    // composition can write to it and trigger recomposition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val scale = rememberDesignScale()
    val favs = remember { mutableStateOf<List<FavItem>>(emptyList()) }
    val total = remember { mutableStateOf(0) }
    val page = remember { mutableStateOf(1) }
    // Starts as true so the first frame shows the spinner rather than the empty prompt.
    val loading = remember { mutableStateOf(true) }
    val loadingMore = remember { mutableStateOf(false) }
    // Holds the fav_ids now being unfavourited. Each card reads it for its spinner, and removeFav
    // reads it as a duplicate guard.
    val removingIds = remember { mutableStateOf<Set<Int>>(emptySet()) }
    val errorMsg = remember { mutableStateOf<String?>(null) }
    val activeTab = remember { mutableStateOf(UcenterTab.COURSE) }
    // Keyed on Unit, so page 1 is requested once when the screen enters composition and not on
    // each recomposition. It runs before the layout branch, so both layouts share the result.
    LaunchedEffect(Unit) {
        loading.value = true
        val result = SafeApiCaller.safeCall { SafeApiCaller.api.list(1) }
        if (result.isSuccess && result.data != null) {
            favs.value = result.data!!.list
            total.value = result.data!!.total
            page.value = 1
        } else {
            // A blank server message falls back to a generic text.
            errorMsg.value =
                result.msg.ifBlank {
                    "加载失败"
                }
        }
        // Reset on both outcomes so the screen moves on to the error, empty or list state.
        loading.value = false
    }
    val layoutMode = LocalGxLayoutMode.current

    // 平板/桌面
    if (layoutMode != LayoutMode.PHONE) {
        // Non-phone layouts get the state as plain values plus callbacks, so FavoriteScreen can
        // change it only through these lambdas.
        FavoriteScreen(
            nav,
            activeTab.value,
            { activeTab.value = it },
            loading.value,
            errorMsg.value,
            favs.value,
            total.value,
            removingIds.value,
            loadingMore.value,
            { fav -> removeFav(removingIds, favs, total, context, fav, scope) },
            { loadMore(loadingMore, favs, total, page, scope) },
        )
        // Returning here keeps the phone layout below from being composed as well.
        return
    }

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.Background),
    ) {
        // 标题
        Box(Modifier.fillMaxWidth().height(scale.scalePx(50)).background(AppColors.Card)) {
            Text(
                "‹",
                modifier =
                    Modifier.align(Alignment.CenterStart)
                        .padding(start = scale.scalePx(14))
                        .clickable { nav.pop() },
                color = AppColors.Ink,
                fontSize = scale.scaleSp(22),
            )
            Text(
                "我的收藏",
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.Ink,
                fontSize = scale.scaleSp(16),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
            )
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
        // Tab 切换
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(start = scale.scalePx(18), top = scale.scalePx(14), bottom = scale.scalePx(6)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(22)),
        ) {
            // Every tab is listed, but only the course tab has content; picking another tab only
            // changes activeTab.
            for (tab in UcenterTab.entries) {
                val isActive = tab == activeTab.value
                Text(
                    tab.label,
                    modifier = Modifier.clickable { activeTab.value = tab },
                    color = if (isActive) AppColors.Primary else AppColors.TextSecondary,
                    fontSize = scale.scaleSp(13),
                    fontWeight = if (isActive) FontWeight.Medium else FontWeight.Normal,
                )
            }
        }
        // Checked before loading and error, so a non-course tab shows this note even while the
        // first page is still loading.
        if (activeTab.value != UcenterTab.COURSE) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        "${activeTab.value.label}暂不支持收藏",
                        color = AppColors.TextSecondary,
                        fontSize = 13.sp,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "已收藏的课程在「课程」里",
                        color = AppColors.TextWeak,
                        fontSize = 11.5.sp,
                    )
                }
            }
        } else if (loading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else if (errorMsg.value != null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(errorMsg.value!!, color = AppColors.TextSecondary, fontSize = 13.sp)
            }
        } else if (favs.value.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        "还没有收藏",
                        color = AppColors.Ink,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GxSerifFamily,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text("看到想学的课、想读的文章", color = AppColors.TextSecondary, fontSize = 12.sp)
                    Text("点收藏，之后在这里找它", color = AppColors.TextSecondary, fontSize = 12.sp)
                    Spacer(Modifier.height(14.dp))
                    // Empty-state button that sends the user to search.
                    Box(
                        Modifier.clip(RoundedCornerShape(16.dp))
                            .background(AppColors.Primary)
                            .clickable { nav.push(NavDestination.Search) }
                            .padding(horizontal = 22.dp, vertical = 8.dp),
                    ) {
                        Text("去逛逛课程", color = Color.White, fontSize = 13.sp)
                    }
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = scale.scalePx(18), vertical = scale.scalePx(12)),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
            ) {
                // Keyed by fav_id, so when an item is removed the remaining rows keep their
                // identity and their remembered callbacks stay tied to the right favourite.
                items(
                    favs.value,
                    key = { it.fav_id },
                ) { fav ->
                    FavCard(
                        scale,
                        fav,
                        isRemoving = fav.fav_id in removingIds.value,
                        onOpen = remember(nav, fav) { OpenCourseAction(nav, fav) },
                        onRemove =
                            remember(scope, context, fav) {
                                // The MutableState holders are remembered and never replaced, so
                                // only scope, context and fav need to be keys for this callback.
                                RemoveFavAction(removingIds, favs, total, context, fav, scope)
                            },
                    )
                }
                // 加载更多按钮
                if (favs.value.size < total.value) {
                    // Shown only while fewer items are loaded than total. loadMore checks this
                    // again along with loadingMore, so repeated taps during a load do nothing.
                    item {
                        Box(
                            Modifier.fillMaxWidth()
                                .padding(12.dp)
                                .clickable { loadMore(loadingMore, favs, total, page, scope) },
                            contentAlignment = Alignment.Center,
                        ) {
                            // A spinner replaces the label while a page request is in flight.
                            if (loadingMore.value) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    color = AppColors.Primary,
                                    strokeWidth = 2.dp,
                                )
                            } else {
                                Text(
                                    "加载更多",
                                    color = AppColors.TextSecondary,
                                    fontSize = 13.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
