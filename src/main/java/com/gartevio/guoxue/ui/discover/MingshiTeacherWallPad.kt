/*
 * Shows a pad-sized column of teachers: a header with a search button, then a loading spinner, an
 * error message with retry, or a pull-to-refresh list of teacher rows, chosen from the caller's
 * loading and error values. Each row, TeacherWallItem, works out whether it is selected, whether
 * findLiveItem returned a course and whether the teacher has items. It then passes these to
 * TeacherAvatarColumn for the ring and badge and to TeacherStatusText for the status line. Tapping
 * a row calls nav.select with that teacher's TeacherDetail, and the search button calls nav.push
 * with Search.
 */
package com.gartevio.guoxue.ui.discover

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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.MingshiTeacher
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.gxHoverFill
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import kotlinx.coroutines.launch

/**
 * 明师列表栏：标题、加载/错误状态与可下拉刷新的明师列表。
 * selected 为 TeacherDetail(id) 时对应条目高亮显示。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MingshiTeacherWallListPad(
    nav: NavActions,
    teachers: List<MingshiTeacher>,
    loading: Boolean,
    error: String?,
    selected: NavDestination?,
    onRefresh: suspend () -> Unit
) {
    // The scope belongs to this composition, so refresh coroutines started from the retry button
    // or the pull gesture are cancelled when the list leaves the screen.
    val scope = rememberCoroutineScope()
    // Only the pull gesture sets this flag; the retry button leaves it false, and the caller's
    // loading value is its only feedback.
    var refreshing by remember { mutableStateOf(false) }
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 14.dp)
            .padding(bottom = 14.dp)
    ) {
        // The header sits outside the when block, so it stays visible in the loading, error and
        // list states.
        TeacherWallHeader(onSearch = { nav.push(NavDestination.Search) })
        // Order matters: loading is checked first, so an error only shows once loading is false.
        // The list shows only when there is no error, and an empty teachers list gives an empty
        // scroll area with no message.
        when {
            loading -> Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
            error != null -> Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(error, color = AppColors.TextWeak, fontSize = 12.5.sp)
                Box(
                    Modifier
                        .clip(CircleShape)
                        .border(1.dp, AppColors.Primary, CircleShape)
                        .clickable {
                            // The retry runs the same onRefresh as the pull gesture but shows no
                            // pull indicator.
                            scope.launch { onRefresh() }
                        }
                        .padding(horizontal = 18.dp, vertical = 8.dp)
                ) {
                    Text("重试", color = AppColors.Primary, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
                }
            }
            else -> androidx.compose.material3.pulltorefresh.PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = {
                    scope.launch {
                        refreshing = true
                        // The finally block clears the indicator even if onRefresh throws or the
                        // coroutine is cancelled, so the spinner cannot stay stuck on.
                        try {
                            onRefresh()
                        } finally {
                            refreshing = false
                        }
                    }
                },
                modifier = Modifier.fillMaxSize()
            ) {
                // The content must scroll so the pull gesture can reach PullToRefreshBox. Every
                // row is composed at once in a plain Column rather than lazily, in list order.
                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    for (teacher in teachers) {
                        TeacherWallItem(nav, teacher, selected)
                    }
                }
            }
        }
    }
}

@Composable
fun TeacherAvatarColumn(teacher: MingshiTeacher, isLive: Boolean) {
    // In the live case the 2dp ring fills the 60dp box and the avatar shrinks to 52dp. That leaves
    // (60 − 52) / 2 = 4dp per side: 2dp of ring and a 2dp gap.
    Box(
        Modifier.size(60.dp),
        contentAlignment = Alignment.Center
    ) {
        if (isLive) {
            // 直播中的外圈描边
            Box(
                Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .border(2.dp, AppColors.Primary, CircleShape)
            )
            TeacherAvatar(teacher, Modifier.size(52.dp).clip(CircleShape))
        } else {
            TeacherAvatar(teacher, Modifier.size(60.dp).clip(CircleShape))
        }
        if (isLive) {
            // The badge is pinned to the bottom centre and pushed 4dp down, so it hangs over the
            // avatar's lower edge. The outer Box does not clip, so the overhang stays visible.
            Row(
                Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = 4.dp)
                    .clip(CircleShape)
                    .background(AppColors.Primary)
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                Box(
                    Modifier
                        .size(4.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                )
                Text("直播中", color = Color.White, fontSize = 8.5.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
fun TeacherAvatar(teacher: MingshiTeacher, modifier: Modifier) {
    // A null result chooses the text fallback below instead of loading an image.
    val avatarUrl = WebUrls.resolveMediaUrl(teacher.avatar)
    // The gradient is drawn behind the content, so it shows while the image loads and behind the
    // initial. The caller's modifier supplies the size and clip shape for both.
    Box(
        modifier
            .drawBehindGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692)),
        contentAlignment = Alignment.Center
    ) {
        // Without a URL, the first character of the name is shown, or a fixed single character
        // when the name is empty.
        if (avatarUrl != null) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = teacher.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // 无头像时显示姓名首字
            Text(
                teacher.name.firstOrNull()?.toString() ?: "岚",
                color = Color(0x8C5A4534),
                fontSize = 22.sp,
                fontFamily = GxCalligraphyFamily
            )
        }
    }
}

@Composable
fun TeacherStatusText(
    teacher: MingshiTeacher,
    liveCourse: MingshiItem?,
    showStatus: Boolean,
    modifier: Modifier
) {
    // A live course wins over everything else. showStatus is the caller's hasContent, so teachers
    // without items reach the else branch unless they are live.
    when {
        liveCourse != null -> {
            // For example, online_num 35 gives "正在直播 · 35人在线", while 0 or a negative count drops
            // the viewer part.
            val peopleText = if (liveCourse.online_num > 0) "正在直播 · ${liveCourse.online_num}人在线" else "正在直播"
            Text(
                text = peopleText,
                modifier = modifier,
                color = AppColors.Primary,
                fontSize = 11.sp
            )
        }
        // item_count is checked separately from the items list the caller tested. A zero count
        // yields a single space, which keeps the line height the same as a filled status.
        showStatus -> Text(
            text = if (teacher.item_count > 0) "${teacher.item_count} 条内容" else " ",
            modifier = modifier,
            color = AppColors.TextSecondary,
            fontSize = 11.sp
        )
        else -> Text(
            text = "暂无内容 · 可进主页关注",
            modifier = modifier,
            color = Color(0xFFC2B8A4),
            fontSize = 11.sp
        )
    }
}

@Composable
fun TeacherWallItem(nav: NavActions, teacher: MingshiTeacher, selected: NavDestination?) {
    // The row is highlighted only when the selected destination equals a freshly built
    // TeacherDetail for this teacher's id.
    val isSelected = selected == NavDestination.TeacherDetail(teacher.id)

    // A non-null result both marks the teacher as live and gives the course whose viewer count the
    // status line shows.
    val liveCourse = findLiveItem(teacher)
    val isLive = liveCourse != null
    // Emptiness comes from the items list, not item_count. It greys the name and lineage and picks
    // the status branch.
    val hasContent = teacher.items.isNotEmpty()
    val nameColor = if (hasContent) AppColors.Ink else Color(0xFFC2B8A4)
    // Modifier order matters here. The shadow comes before the clip so it is not cut off, and the
    // clip comes before the background so the highlight gets rounded corners. The border is drawn
    // over the background. gxHoverFill receives !isSelected, and the padding comes after
    // clickable, so the whole 14dp inset responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (isSelected) {
                    Modifier.shadow(13.dp, RoundedCornerShape(16.dp), spotColor = Color(0x8C3C2D1E))
                } else {
                    Modifier
                }
            )
            .clip(RoundedCornerShape(16.dp))
            .background(if (isSelected) AppColors.PrimarySoft else Color.Transparent)
            .then(
                if (isSelected) {
                    Modifier.border(1.dp, Color(0xFFE3CFC0), RoundedCornerShape(16.dp))
                } else {
                    Modifier
                }
            )
            .gxHoverFill(Color.Transparent, Color(0xFFFFFDF8.toInt()), !isSelected)
            .clickable { nav.select(NavDestination.TeacherDetail(teacher.id)) }
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TeacherAvatarColumn(teacher, isLive)
        // The weight gives this column all the width left after the 60dp avatar and the 14dp gap.
        Column(Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = teacher.name,
                    color = nameColor,
                    fontSize = 16.5.sp,
                    fontFamily = GxSerifFamily,
                    fontWeight = FontWeight.Bold
                )
                // The title badge is composed only for a non-blank title, so whitespace-only
                // titles show nothing.
                if (!teacher.title.isBlank()) {
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFFF8EFDC))
                            .border(1.dp, Color(0xFFDDC79A), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = teacher.title,
                            color = Color(0xFF8A5A2E),
                            fontSize = 10.sp
                        )
                    }
                }
            }
            // 归属信息行
            if (!teacher.lineage.isBlank()) {
                // Lineage is cut to one line so long text does not push the status line down.
                Text(
                    text = teacher.lineage,
                    modifier = Modifier.padding(top = 5.dp),
                    color = if (hasContent) AppColors.TextWeak else Color(0xFFC2B8A4),
                    fontSize = 11.5.sp,
                    maxLines = 1
                )
            }
            // 状态行
            TeacherStatusText(teacher, liveCourse, hasContent, Modifier.padding(top = 6.dp))
        }
    }
}

@Composable
fun TeacherWallHeader(onSearch: () -> Unit) {
    // Bottom alignment lines up the search button with the lower edge of the two-line title block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 8.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Column {
            Text(
                "青岚明师", Modifier, AppColors.Ink, 26.sp,
                fontFamily = GxSerifFamily, fontWeight = FontWeight.Bold
            )
            Text(
                "TEACHERS", Modifier.padding(top = 6.dp), AppColors.TextWeak, 10.sp,
                fontFamily = GxSansFamily, letterSpacing = 4.2.sp
            )
        }
        // The weighted spacer takes the free width and pushes the search button to the right edge.
        Spacer(Modifier.weight(1f))
        // The shadow is given CircleShape itself because it is applied before the clip. Swapping
        // the two would cut the shadow off.
        Box(
            modifier = Modifier
                .size(40.dp)
                .shadow(8.dp, CircleShape, spotColor = Color(0x663C2D1E))
                .clip(CircleShape)
                .background(Color.White)
                .clickable { onSearch() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = "搜索", modifier = Modifier.size(18.dp),
                tint = AppColors.Gold
            )
        }
    }
}
