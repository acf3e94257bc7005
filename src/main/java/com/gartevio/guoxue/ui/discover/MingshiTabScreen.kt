/*
 * Renders the teacher tab: a title bar with search, a horizontal strip of teacher avatars, then
 * one card per teacher built from a precomputed entry plan. MingshiTabScreen seeds its state from
 * TeacherListCache, fetches through SafeApiCaller3 on first composition and writes the list, the
 * load time and the scroll position back to the cache, so a revisit draws at once. In split layout
 * it passes the same state to MingshiTeacherWallListPad and, if no detail is open, selects the
 * first teacher. Taps go to NavActions, and course taps go through openCourse, which picks a
 * player destination by item type.
 */
package com.gartevio.guoxue.ui.discover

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.MingshiTeacher
import com.gartevio.guoxue.data.SafeApiCaller3
import com.gartevio.guoxue.data.TagNormalizer
import com.gartevio.guoxue.data.VideoType
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.badgeOverlay
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Draws a circular avatar at the given size; the gradient sits behind the image, so it shows while
 * the image loads and behind the initial when there is no image.
 */
@Composable
private fun TeacherAvatar(teacher: MingshiTeacher, size: Dp) {
    val s = rememberDesignScale()
    val url = WebUrls.resolveMediaUrl(teacher.avatar)
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .drawBehindGradient(
                140f,
                0.0f to Color(0xFFEFE4D0),
                1.0f to Color(0xFFCDB692),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // When resolveMediaUrl yields null, the fallback shows the first character of the name, or
        // the "观" character when the name is empty.
        if (url != null) {
            AsyncImage(
                model = url,
                contentDescription = teacher.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // 无头像时显示姓名首字
            Text(
                text = teacher.name.firstOrNull()?.toString() ?: "观",
                color = Color(0x8C5A4534),
                fontSize = s.scaleSp(24),
                fontFamily = GxSerifFamily,
            )
        }
    }
}

/** 大字 “观” + 下方提示文字 */
@Composable
internal fun SectionTitle(title: String) {
    val s = rememberDesignScale()
    // Also used by MingshiTabScreen to show the load error; the 60-unit top padding places that
    // message well below the title bar in an otherwise empty list.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = s.scalePx(60)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Very low alpha, so the large character reads as a faint mark above the real message.
        Text(
            text = "观",
            color = Color(0x29B23A2E),
            fontSize = s.scaleSp(56),
            fontFamily = GxSerifFamily,
        )
        Spacer(modifier = Modifier.height(s.scalePx(14)))
        Text(
            text = title,
            color = AppColors.TextSecondary,
            fontSize = s.scaleSp(12.5),
        )
    }
}

/** 标题栏: “中观明师” + 搜索按钮 */
@Composable
private fun MingshiHeader(onSearch: () -> Unit) {
    val s = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = s.scalePx(20), end = s.scalePx(20), bottom = s.scalePx(12)),
        verticalAlignment = Alignment.Bottom,
    ) {
        Column {
            // A fixed 30.8-unit box with unbounded wrapContentHeight lets the calligraphy text
            // overflow its box centred, so the font's line height cannot change the title bar's
            // height.
            Box(modifier = Modifier.height(s.scalePx(30.8f))) {
                Text(
                    "中观明师",
                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically, unbounded = true),
                    color = AppColors.Ink,
                    fontSize = s.scaleSp(28),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GxCalligraphyFamily,
                )
            }
            Spacer(modifier = Modifier.height(s.scalePx(5)))
            Text(
                "TEACHERS",
                modifier = Modifier.height(s.scalePx(15)),
                color = AppColors.TextSecondary,
                fontSize = s.scaleSp(10),
                letterSpacing = s.scaleSp(4.2),
            )
        }
        // The weighted spacer takes all free width and pushes the search button to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // Shadow is applied before clip so it is not cut off, and clickable comes after clip so
        // the touch ripple stays circular.
        Box(
            modifier = Modifier
                .size(s.scalePx(42))
                .shadow(s.scalePx(6), CircleShape, spotColor = Color(0x993C2D1E))
                .clip(CircleShape)
                .background(Color.White)
                .clickable(onClick = onSearch),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painterResource(R.drawable.ic_search),
                contentDescription = "搜索",
                modifier = Modifier.size(s.scalePx(18)),
                tint = AppColors.TextWeak,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MingshiTabScreen(nav: NavActions) {
    val s = rememberDesignScale()
    val mode = LocalGxLayoutMode.current
    val selectedRoute = nav.currentDetail()

    // 从内存缓存快速渲染
    var teachers by remember { mutableStateOf(TeacherListCache.teachers) }
    var error by remember { mutableStateOf<String?>(null) }
    var loading by remember { mutableStateOf(TeacherListCache.teachers.isEmpty()) }
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // On success the list is replaced (null data becomes an empty list), cached with a timestamp
    // and the error is cleared; on failure an error is set only when there is nothing to show,
    // with the server message or a pull-to-retry fallback.
    suspend fun loadTeachers() {
        val r = SafeApiCaller3.safeCall { SafeApiCaller3.api.fetchTeachers() }
        if (r.isSuccess) {
            teachers = r.data?.teachers ?: emptyList()
            TeacherListCache.teachers = teachers
            TeacherListCache.loadedAt = System.currentTimeMillis()
            error = null
        } else if (teachers.isEmpty()) {
            // 已有数据时保留旧列表, 不显示错误
            error = r.msg.ifEmpty { "加载失败,请下拉重试" }
        }
    }

    // 首次进入时拉取数据
    LaunchedEffect(Unit) {
        // With a fresh cache the spinner is cleared first and the fetch runs as a silent update;
        // otherwise the spinner stays until the fetch ends, and finally clears it even if the
        // fetch throws or the effect is cancelled.
        if (TeacherListCache.isCacheFresh) {
            loading = false
            loadTeachers()
        } else {
            try {
                loadTeachers()
            } finally {
                loading = false
            }
        }
        // 分栏模式下未打开详情时默认打开第一位老师
        if (isActive && mode == LayoutMode.SPLIT && nav.currentDetail() == null) {
            teachers.firstOrNull()?.let { nav.select(NavDestination.TeacherDetail(it.id)) }
        }
    }

    // Split mode returns early, so the list state, the scroll-position save and the entry plan
    // below are never created there, and the pad list gets loadTeachers as its refresh action.
    if (mode == LayoutMode.SPLIT) {
        MingshiTeacherWallListPad(nav, teachers, loading, error, selectedRoute) { loadTeachers() }
        return
    }

    // The saved index and offset restore the scroll position from the last visit.
    val listState = rememberLazyListState(
        TeacherListCache.firstVisibleIndex,
        TeacherListCache.firstVisibleOffset,
    )
    // 离开页面时记住滚动位置
    DisposableEffect(Unit) {
        onDispose {
            TeacherListCache.firstVisibleIndex = listState.firstVisibleItemIndex
            TeacherListCache.firstVisibleOffset = listState.firstVisibleItemScrollOffset
        }
    }
    // Rebuilt only when the teachers list changes. For each teacher a separate live break is kept
    // unless the row is "A" and the live item is the first item. Example: items [live L, clip C]
    // with tag "A" give liveIsFirst true and no break; the same items with tag "B" give liveBreak
    // = L. The === check compares the very object findLiveItem returned.
    val plan = remember(teachers) {
        EntryList(teachers.map { teacher ->
            val tag = TagNormalizer.normalize(teacher.row_layout)
            val live = findLiveItem(teacher)
            // A 级且直播已是首个条目时不再单独列出
            val liveIsFirst = teacher.items.isNotEmpty() && tag == "A" && teacher.items.firstOrNull() === live
            TeacherEntry(
                teacher = teacher,
                layout = tag,
                hasRow = teacher.items.isNotEmpty(),
                liveBreak = if (live != null && !liveIsFirst) live else null,
            )
        })
    }
    // The refreshing flag is set inside the launched coroutine and cleared in finally, so the
    // indicator stops even when the load fails or is cancelled; a failed refresh with a non-empty
    // list shows no error.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                try {
                    loadTeachers()
                } finally {
                    refreshing = false
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MingshiPageBg)
                .statusBarsPadding(),
            state = listState,
        ) {
            item { MingshiHeader(onSearch = { nav.push(NavDestination.Search) }) }
            // Copying the state into a local val lets the when below smart-cast it and read one
            // stable value.
            val err = error
            // With no teachers the error wins over the spinner; if the load succeeded with an
            // empty list, neither branch matches and only the title bar is shown.
            if (teachers.isEmpty()) {
                item {
                    when {
                        err != null -> SectionTitle(err)
                        loading -> Box(
                            modifier = Modifier.fillMaxWidth().padding(top = s.scalePx(60)),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            } else {
                // The whole avatar strip is one list item; each card after it is its own item.
                item { TeacherList(teachers) { t -> nav.push(NavDestination.TeacherDetail(t.id)) } }
                items(plan.entries) { entry ->
                    TeacherCard(
                        entry = entry,
                        onOpenHome = { nav.push(NavDestination.TeacherDetail(entry.teacher.id)) },
                        onOpenCourse = { openCourse(nav, entry.teacher, it) },
                    )
                }
            }
        }
    }
}

/** 横向滚动的名师头像列表 */
@Composable
private fun TeacherList(teachers: List<MingshiTeacher>, onOpenHome: (MingshiTeacher) -> Unit) {
    val s = rememberDesignScale()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = s.scalePx(14), bottom = s.scalePx(15)),
        contentPadding = PaddingValues(horizontal = s.scalePx(20)),
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(16)),
    ) {
        // Keys are teacher ids, so ids must be unique within the list, because lazy layouts reject
        // duplicate keys.
        itemsIndexed(teachers, key = { _, teacher -> teacher.id }) { _, teacher ->
            val living = teacher.live_status == "living"
            Column(
                modifier = Modifier.width(s.scalePx(58)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .size(s.scalePx(58))
                        .clickable { onOpenHome(teacher) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The ring keeps the full 58-unit size while the avatar shrinks to 50, leaving
                    // 4 units a side: 2 for the ring stroke and a 2-unit gap.
                    if (living) {
                        // 直播中: 外圈描边, 头像缩小
                        Box(
                            modifier = Modifier
                                .size(s.scalePx(58))
                                .clip(CircleShape)
                                .border(s.scalePx(2), AppColors.Primary, CircleShape),
                        )
                        TeacherAvatar(teacher, s.scalePx(50))
                    } else {
                        TeacherAvatar(teacher, s.scalePx(58))
                    }
                    // The badge sits at the top centre and is moved up 8 units, so it straddles
                    // the avatar's top edge.
                    if (teacher.is_mine) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .badgeOverlay()
                                .offset(y = -s.scalePx(8))
                                .clip(RoundedCornerShape(s.scalePx(8)))
                                .drawBehindGradient(
                                    135f,
                                    0.0f to Color(0xFFF2D79A),
                                    1.0f to Color(0xFFDBB463),
                                )
                                .padding(horizontal = s.scalePx(6), vertical = s.scalePx(2)),
                        ) {
                            Text(
                                "我的老师",
                                color = Color(0xFF4A3410),
                                fontSize = s.scaleSp(8.5),
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                    // The live badge sits at the bottom centre, moved up 13 units so it overlaps
                    // the lower part of the avatar.
                    if (living) {
                        Row(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .badgeOverlay()
                                .offset(y = -s.scalePx(13))
                                .clip(RoundedCornerShape(s.scalePx(8)))
                                .background(AppColors.Primary)
                                .padding(horizontal = s.scalePx(6), vertical = s.scalePx(2)),
                            horizontalArrangement = Arrangement.spacedBy(s.scalePx(3)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(s.scalePx(4))
                                    .clip(CircleShape)
                                    .background(Color.White),
                            )
                            Text(
                                "直播中",
                                color = Color.White,
                                fontSize = s.scaleSp(8.5),
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(s.scalePx(9)))
                // The name is darker when live and uses medium weight when the teacher is live or
                // marked as the user's own; it stays normal weight only when neither applies.
                Text(
                    teacher.name,
                    modifier = Modifier
                        .height(s.scalePx(17))
                        .clickable { onOpenHome(teacher) },
                    color = if (living) AppColors.Ink else Color(0xFF3A352D),
                    fontSize = s.scaleSp(12),
                    fontWeight = if (!living && !teacher.is_mine) FontWeight.Normal else FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Returns the first item whose type is "live" or whose status is "living", or null when the
 * teacher has no items or none match; a "live" item counts even when it is not currently live.
 */
fun findLiveItem(t: MingshiTeacher): MingshiItem? =
    t.items.firstOrNull { it.type == "live" || it.live_status == "living" }

/**
 * Replays, live and open videos go to the free player by item id; clips and vlogs go to the
 * teacher's player with an index into the subset of items VideoType.isVlogOrClip accepts; other
 * types do nothing. Example: items [replay R, clip C1, vlog V1], and tapping V1 gives the subset
 * [C1, V1] and index 1, if both types are accepted.
 */
private fun openCourse(nav: NavActions, teacher: MingshiTeacher, course: MingshiItem) =
    when (course.type) {
        "replay", "live", "openvideo" -> nav.push(NavDestination.FreePlay(course.id))
        "clip", "vlog" -> {
            val list = teacher.items.filter { VideoType.isVlogOrClip(it.type) }
            // The match needs both id and type; when the tapped item is not in the subset, the
            // index falls back to 0 instead of passing -1 to the player.
            val idx = list.indexOfFirst { it.id == course.id && it.type == course.type }.let { if (it < 0) 0 else it }
            nav.push(NavDestination.MingshiPlay(teacher.id, idx))
        }
        else -> Unit
    }
