/*
 * Builds the free open-class screen in Compose: a gradient header, a four-chip filter row, and a
 * pull-to-refresh scroll area showing live, single-video and free-course sections. The caller owns
 * all data, the selected chip index, the loading flag and the suspend refresh action; the screen
 * keeps only a local refreshing flag. Each section lays out its cards through ChunkedGrid, using a
 * column count derived from the design width. Tapping a card pushes a NavDestination through small
 * NavActions helpers: live items and single videos go to FreePlay by id, and courses go to
 * CourseDetail with the id as a string.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.ui.common.CourseGridCard
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.hoverLift
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.gridColumns
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import kotlinx.coroutines.launch

/** 免费公开课页面：顶栏、筛选条与可下拉刷新的内容区 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OpenClassScreen(
    nav: NavActions,
    lives: List<BannerItem>,
    singles: List<BannerItem>,
    freeCourses: List<CourseListItem>,
    chip: Int,
    onChipChange: (Int) -> Unit,
    loading: Boolean,
    onRefresh: suspend () -> Unit,
) {
    // A null design width falls back to 1024 before it is passed to gridColumns, so the sections
    // always receive a column count.
    val windowSize = LocalDesignWidthDp.current
    val columns = gridColumns(windowSize ?: 1024)
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        OpenClassHeader(nav)
        FilterChipRow(chip, onChipChange)
        // While loading, a centered spinner replaces the whole content area, pull-to-refresh
        // included, so the refresh gesture is unavailable until loading ends; the header and chips
        // stay visible.
        if (loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else {
            // This flag is remembered inside the else branch, so it is discarded and starts again
            // at false each time loading turns true and the branch leaves composition.
            var refreshing by remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()
            PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = {
                    scope.launch {
                        // The indicator is shown for the whole suspend call, and refreshing is
                        // cleared only after onRefresh returns.
                        refreshing = true
                        onRefresh()
                        refreshing = false
                    }
                },
                modifier = Modifier.fillMaxSize(),
            ) {
                // The three sections share one scrolling column, with 28dp padding around it and
                // 28dp between sections.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(28.dp),
                    verticalArrangement = Arrangement.spacedBy(28.dp)
                ) {
                    // Chip 0 means all, so every section is composed; chips 1 to 3 each select one
                    // section, in the same order as the labels in FilterChipRow. For example, chip
                    // 2 composes only SingleVideoSection.
                    if (chip == 0 || chip == 1) {
                        LiveSection(nav, lives, columns, chip)
                    }
                    if (chip == 0 || chip == 2) {
                        SingleVideoSection(nav, singles, columns, chip)
                    }
                    if (chip == 0 || chip == 3) {
                        FreeCourseSection(nav, freeCourses, columns, chip)
                    }
                    // The combined placeholder is needed only for chip 0, because an empty section
                    // draws nothing unless its own chip is selected.
                    if (chip == 0 && lives.isEmpty() && singles.isEmpty() && freeCourses.isEmpty()) {
                        Text(
                            text = "内容筹备中，敬请期待",
                            modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                            color = AppColors.TextSecondary,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun OpenClassHeader(nav: NavActions) {
    // The last two gradient stops share one color, so the color shift ends at 72% and stays flat
    // to the far edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehindGradient(
                135f,
                0f to Color(0xFF7D241C),
                0.72f to Color(0xFFA8332A),
                1f to Color(0xFFA8332A)
            )
            .padding(start = 28.dp, top = 20.dp, end = 28.dp, bottom = 22.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 20dp box is the tap target; tapping it pops the navigation stack.
        Box(modifier = Modifier.size(20.dp).clickable { nav.pop() }) {
            Icon(
                painter = painterResource(R.drawable.ic_nav_back),
                contentDescription = "返回",
                modifier = Modifier.fillMaxSize(),
                tint = Color.White
            )
        }
        Column {
            Text(
                "免费公开课",
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "直播课 · 单视频 · 免费系列课，先听后学",
                color = Color(0xB8F4EADA),
                fontSize = 12.5.sp
            )
        }
    }
}

@Composable
fun FilterChipRow(chip: Int, onChipChange: (Int) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.Card)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each label's list position is the chip value sent to onChipChange, so this order
            // must match the chip checks in OpenClassScreen.
            listOf("全部", "公开直播", "单视频", "免费课程").forEachIndexed { index, label ->
                val selected = chip == index
                // A selected chip is filled with Primary and has no border; an unselected chip is
                // transparent with a 1dp border. Clipping before the background and the click
                // keeps both inside the 17dp rounded shape.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(17.dp))
                        .background(if (selected) AppColors.Primary else Color.Transparent)
                        .then(
                            if (!selected) Modifier.border(1.dp, AppColors.Border, RoundedCornerShape(17.dp))
                            else Modifier
                        )
                        .clickable { onChipChange(index) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(
                        label,
                        color = if (selected) Color.White else AppColors.InkSoft,
                        fontSize = 13.sp
                    )
                }
            }
        }
        // A 1dp divider separates the chip row from the content below.
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
    }
}

/** 公开直播课 */
@Composable
fun LiveSection(nav: NavActions, lives: List<BannerItem>, cols: Int, filter: Int) {
    // An empty list draws nothing in the all view; only when filter is 1 does it show its own
    // empty message.
    if (lives.isEmpty()) {
        if (filter == 1) EmptyMessage("近期暂无公开直播")
        return
    }
    SectionTitle("① 公开直播课", "共 ${lives.size} 场")
    Spacer(Modifier.height(14.dp))
    // The hero is the first item whose type is "live" and whose status is "living"; any other item
    // is shown only as a poster.
    val hero = lives.firstOrNull { it.type == "live" && it.status == "living" }
    if (hero != null) {
        LiveHeroCard(hero) { nav.openLive(hero) }
        // Items are excluded by id, so any other entry sharing the hero's id is dropped as well.
        // For example, [A living, B, C] gives hero A and a grid of B and C.
        val others = lives.filter { it.id != hero.id }
        if (others.isNotEmpty()) {
            Spacer(Modifier.height(20.dp))
            FreeGrid(others, cols) { v ->
                LivePosterCard(v, Modifier.weight(1f)) { nav.openLive(v) }
            }
        }
    } else {
        // With no item currently live, every entry goes into the poster grid.
        FreeGrid(lives, cols) { v ->
            LivePosterCard(v, Modifier.weight(1f)) { nav.openLive(v) }
        }
    }
}

/** 单视频 */
@Composable
fun SingleVideoSection(nav: NavActions, items: List<BannerItem>, cols: Int, filter: Int) {
    // As with lives, an empty list shows a message only when the single-video chip (2) is
    // selected.
    if (items.isEmpty()) {
        if (filter == 2) EmptyMessage("暂无公开视频")
        return
    }
    SectionTitle("② 公开单视频", "更新 ${items.size} 条")
    Spacer(Modifier.height(14.dp))
    FreeGrid(items, cols) { v ->
        LivePosterCard(v, Modifier.weight(1f)) { nav.openVideo(v) }
    }
}

/** 免费课程（系列课） */
@Composable
fun FreeCourseSection(nav: NavActions, items: List<CourseListItem>, cols: Int, filter: Int) {
    // An empty course list shows a message only when the free-course chip (3) is selected; the
    // title below takes no count, so no subtitle is drawn.
    if (items.isEmpty()) {
        if (filter == 3) EmptyMessage("暂无免费课程")
        return
    }
    SectionTitle("③ 免费课程（不收费的系列视频）", null)
    Spacer(Modifier.height(14.dp))
    // CourseGridCard receives weight(1f) from the RowScope, so each card takes an equal share of
    // the row.
    ChunkedGrid(items, cols) { c ->
        CourseGridCard(c, Modifier.weight(1f)) { nav.openCourse(c) }
    }
}

/** An open live and a single video play in the free player. */
private fun NavActions.openLive(item: BannerItem) = push(NavDestination.FreePlay(item.id))

/**
 * This builds the same FreePlay destination as openLive; the two differ only in where they are
 * called.
 */
private fun NavActions.openVideo(item: BannerItem) = push(NavDestination.FreePlay(item.id))

/**
 * CourseDetail takes the numeric course id converted to a string.
 */
private fun NavActions.openCourse(course: CourseListItem) = push(NavDestination.CourseDetail(course.id.toString()))

/** 按列数分行排列，末行不足的位置用等宽空白补齐 */
@Composable
fun <T> ChunkedGrid(items: List<T>, columns: Int, content: @Composable RowScope.(T) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // chunked splits the list into rows of at most columns items, so 5 items in 3 columns give
        // rows of 3 and 2; Kotlin's chunked throws IllegalArgumentException if columns is not
        // positive.
        items.chunked(columns).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEach { item ->
                    content(item)
                }
                // Each empty slot in a short row gets a weighted spacer, so last-row cards keep
                // the same width as full rows. A row of 2 in 3 columns gets one spacer.
                repeat(columns - rowItems.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
fun <T> FreeGrid(items: List<T>, columns: Int, content: @Composable RowScope.(T) -> Unit) {
    // The arguments are passed straight through to ChunkedGrid, so both grids lay out items the
    // same way.
    ChunkedGrid(items, columns) { item -> content(item) }
}

@Composable
fun LiveHeroCard(item: BannerItem, onClick: () -> Unit) {
    // Width is capped at 700dp. The shadow comes before the clip so it is not cut off, and
    // clickable comes after the clip so its ripple stays inside the 18dp rounded shape.
    Column(
        modifier = Modifier
            .widthIn(max = 700.dp)
            .shadow(
                elevation = 20.dp,
                shape = RoundedCornerShape(18.dp),
                ambientColor = Color(0x2E3C2D1E),
                spotColor = Color(0x2E3C2D1E)
            )
            .clip(RoundedCornerShape(18.dp))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
    ) {
        // The 280dp cover area first draws a gradient, which stays visible behind a missing or
        // still-loading image.
        Box(modifier = Modifier.fillMaxWidth().height(280.dp)) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehindGradient(148f, 0f to Color(0xFF5A4534), 1f to Color(0xFF2E2218))
            )
            // With a cover, a blurred, cropped copy fills the area and a translucent dark layer
            // dims it. The fitted image on top then shows the whole picture, with the blur filling
            // any letterbox space.
            if (!item.cover.isBlank()) {
                AsyncImage(
                    model = item.cover,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().blur(28.dp),
                    contentScale = ContentScale.Crop
                )
                Box(modifier = Modifier.fillMaxSize().background(Color(0x33221A12)))
                AsyncImage(
                    model = item.cover,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            } else {
                // Without a cover, the title's first character is drawn large as a placeholder, or
                // "开" when the title is empty.
                Text(
                    text = item.title.firstOrNull()?.toString() ?: "开",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0x47E2C489),
                    fontSize = 120.sp,
                    fontFamily = GxCalligraphyFamily
                )
            }

            // 徽标
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(AppColors.Primary)
                    .padding(horizontal = 14.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge always reads as live, because LiveSection passes a hero only when its
                // status is "living".
                Box(modifier = Modifier.size(5.dp).clip(CircleShape).background(Color.White))
                Text(
                    text = "直播中",
                    color = Color.White,
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        Column(modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 20.dp)) {
            Text(
                text = item.title,
                color = AppColors.Ink,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(Modifier.height(9.dp))
            // meta: 副标题 · 正在直播 · 本场约
            val meta = buildList {
                if (!item.subtitle.isBlank()) add(item.subtitle)
                add("正在直播")
                if (!item.price.isBlank()) add("本场约 ${item.price}")
            }
            Text(text = meta.joinToString(" · "), fontSize = 12.5.sp, color = AppColors.TextWeak)

            Spacer(Modifier.height(16.dp))
            // This button has no click handler of its own; taps reach the card's clickable.
            Box(
                modifier = Modifier
                    .height(46.dp)
                    .clip(RoundedCornerShape(23.dp))
                    .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "进入直播间",
                    fontSize = 15.sp,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

@Composable
fun LivePosterCard(item: BannerItem, modifier: Modifier, onClick: () -> Unit) {
    // This is the same test LiveSection uses to pick a hero, so a live item that lands in the grid
    // still gets the live badge.
    val isLive = item.type == "live" && item.status == "living"
    // The caller's modifier carries the row weight and comes first, so hoverLift and the clip
    // apply within the weighted width.
    Column(
        modifier = modifier
            .hoverLift()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
    ) {
        // The cover keeps a 16:9 ratio and clips only its top corners, so they match the card's
        // rounded top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehindGradient(135f, 0f to Color(0xFF443428), 1f to Color(0xFF241A14))
            )
            if (!item.cover.isBlank()) {
                AsyncImage(
                    model = item.cover,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(
                    text = item.title.firstOrNull()?.toString() ?: "观",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0x6BE2C489),
                    fontSize = 38.sp,
                    fontFamily = GxCalligraphyFamily
                )
            }

            // 徽标
            if (isLive) {
                // The live badge sits at the top start and takes priority; when it is shown, no
                // price badge is drawn.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(7.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .background(AppColors.Primary)
                        .padding(horizontal = 7.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = "直播中",
                        fontSize = 9.5.sp,
                        color = Color.White,
                    )
                }
            } else if (!item.price.isBlank()) {
                // The price badge is drawn at the bottom end only for items that are not live and
                // have a non-blank price.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(7.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .background(Color(0x80000000))
                        .padding(horizontal = 7.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = item.price,
                        fontSize = 9.5.sp,
                        color = Color.White,
                    )
                }
            }
        }

        Column(modifier = Modifier.padding(13.dp)) {
            // A fixed 40dp height with two lines at most keeps every card in a row the same
            // height, whatever the title length.
            Text(
                text = item.title,
                modifier = Modifier.height(40.dp),
                fontSize = 13.5.sp,
                color = AppColors.Ink,
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(Modifier.height(6.dp))
            // Meta starts from the subtitle, then adds "N 人在看" when studentNum is positive, with a
            // separator if needed. For example, a blank subtitle and 120 viewers give "120 人在看".
            // Only when both are absent does it fall back to the tag, or "公开课" if the tag is
            // blank.
            var meta = ""
            if (!item.subtitle.isBlank()) meta = item.subtitle
            if (item.studentNum > 0) {
                if (meta.isNotEmpty()) meta += " · "
                meta += "${item.studentNum} 人在看"
            }
            if (meta.isEmpty()) meta = if (item.tag.isBlank()) "公开课" else item.tag
            Text(
                meta,
                fontSize = 11.sp,
                color = AppColors.TextSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun SectionTitle(title: String, subtitle: String?) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            title,
            fontSize = 17.sp,
            color = AppColors.Ink,
            fontWeight = FontWeight.SemiBold,
            fontFamily = GxSerifFamily
        )
        // The weighted spacer pushes the subtitle to the right edge; a null subtitle leaves the
        // title alone.
        Spacer(Modifier.weight(1f))
        if (subtitle != null) {
            Text(text = subtitle, fontSize = 12.sp, color = AppColors.TextWeak)
        }
    }
}

@Composable
fun EmptyMessage(message: String) {
    // The placeholder uses the same card styling as the posters, so an empty filtered section
    // still reads as a card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(message, fontSize = 13.sp, color = AppColors.TextSecondary)
    }
}
