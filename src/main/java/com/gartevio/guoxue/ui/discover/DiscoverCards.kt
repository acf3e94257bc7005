/*
 * Composable building blocks for a teacher's home page, and the screen that assembles them.
 * ClassroomScreen holds the per-teacher state: the loaded detail, the loading flag, the follow
 * flag and count, intro expansion and the chosen classroom. It starts loadTeacherDetail whenever
 * teacherId changes, then either hands everything to renderTeacherScreen in split layout or builds
 * a LazyColumn through teacherPageItems. The section composables hold no state of their own;
 * clicks flow back to onItemClick, openCourse, toggleFollow or enrollTarget, which opens the
 * course detail sheet and ends in submitEnrollment. Every size and font size goes through the
 * design scale from rememberDesignScale.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.classroom.openLinkOrSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.MingshiAssistant
import com.gartevio.guoxue.data.MingshiClassroom
import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.VideoType
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.classroom.showCourseDetailSheet
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.overflowVisible
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** Discover 页面内联组件 */

// 金色渐变常量
private val GoldA = Color(0xFFF2D79A)
/**
 * GoldB is the end stop of the offline badge gradient, and it also colours the bar beside the
 * teacher motto.
 */
private val GoldB = Color(0xFFDBB463)
/**
 * GoldText is dark text drawn on the GoldA to GoldB gradient of the offline badge.
 */
private val GoldText = Color(0xFF4A3410)

// 助教卡片：头像、名称与企业微信二维码
@Composable
fun TeacherCard(teacher: MingshiAssistant) {
    // Each card remembers its own design scale, so callers pass only data.
    val s = rememberDesignScale()
    // The avatar is resolved to a media URL first; a null result switches the circle to the
    // calligraphy placeholder below.
    val avatar = WebUrls.resolveMediaUrl(teacher.avatar)
    // The outer padding comes before clip and background, so the card sits inset from the screen
    // edge; the final padding is the inner spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = s.scalePx(20), vertical = s.scalePx(8))
            .clip(RoundedCornerShape(s.scalePx(16)))
            .background(AppColors.Surface)
            .border(1.dp, AppColors.Border, RoundedCornerShape(s.scalePx(16)))
            .padding(s.scalePx(14)),
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The gradient is drawn behind the image, so it shows while the image loads or if it
        // fails.
        Box(
            modifier = Modifier
                .size(s.scalePx(40))
                .clip(CircleShape)
                .drawBehindGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692)),
            contentAlignment = Alignment.Center,
        ) {
            // With no avatar URL, the fixed glyph stands in, drawn in the calligraphy family.
            if (avatar != null) AsyncImage(
                model = avatar,
                contentDescription = teacher.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            else Text("助", color = Color(0x8C5A4534), fontSize = s.scaleSp(18), fontFamily = GxCalligraphyFamily)
        }
        // The weighted column takes all width left between the avatar and the QR code, so a long
        // name cannot push the QR image off the card.
        Column(modifier = Modifier.weight(1f)) {
            // A blank assistant name falls back to a generic label rather than leaving the row
            // empty.
            Text(teacher.name.ifBlank { "学习助教" }, color = AppColors.Ink, fontSize = s.scaleSp(13.5), fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily)
            Text("长按识别二维码，课程与班期问题可咨询", color = AppColors.TextWeak, fontSize = s.scaleSp(11), modifier = Modifier.padding(top = s.scalePx(4)))
        }
        // The QR image is added only when its URL resolves; the row then ends with the text
        // column.
        val qrCode = WebUrls.resolveMediaUrl(teacher.qr_url)
        if (qrCode != null) {
            // Fit scaling keeps the whole QR code visible inside the 64-unit square, where
            // cropping could cut off its edges; the white background gives it contrast.
            AsyncImage(
                model = qrCode,
                contentDescription = "助教企业微信二维码",
                modifier = Modifier
                    .size(s.scalePx(64))
                    .clip(RoundedCornerShape(s.scalePx(8)))
                    .background(Color.White),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

// 线下课程卡片
@Composable
fun OfflineCourseCard(classroom: MingshiClassroom, index: Int, onClick: () -> Unit) {
    // This card has no cover image; the thumbnail is built from the title, with the position
    // number index + 1.
    val s = rememberDesignScale()
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = s.scalePx(20), vertical = s.scalePx(10)),
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(12)),
    ) {
        // The trailing lambda puts the gold offline badge in the thumbnail's top-start corner
        // through the BoxScope content slot.
        MingshiThumb(classroom.title, "", index + 1, s.scalePx(106), s.scalePx(68), s.scalePx(12), 30f) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(s.scalePx(6))
                    .clip(RoundedCornerShape(s.scalePx(5)))
                    .drawBehindGradient(135f, 0f to GoldA, 1f to GoldB)
                    .padding(horizontal = s.scalePx(6), vertical = s.scalePx(2)),
            ) {
                Text("线下", color = GoldText, fontSize = s.scaleSp(8.5), fontWeight = FontWeight.Bold)
            }
        }
        // Only the 报名 button is clickable here, not the whole row, so taps on the title or meta
        // text do nothing.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                classroom.title,
                color = AppColors.Ink,
                fontSize = s.scaleSp(13),
                fontWeight = FontWeight.Medium,
                lineHeight = s.scaleSp(20.15),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The fixed row height keeps card heights equal whether or not the city is present.
            Row(
                modifier = Modifier.padding(top = s.scalePx(6)).height(s.scalePx(17.85f)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The meta string is built step by step. For example, city "Hangzhou" with a blank
                // start_date gives "Hangzhou · 开课日期待定 · ". A blank city drops the first part, and
                // the trailing separator joins the seats text that follows.
                var meta = ""
                if (classroom.city.isNotBlank()) meta += classroom.city + " · "
                meta += if (classroom.start_date.isBlank()) "开课日期待定" else "${classroom.start_date} 开课"
                meta += " · "
                Text(meta, color = AppColors.TextWeak, fontSize = s.scaleSp(10.5))
                // remainingSeats is read once. A null shows 席位不限. A value of 10 or less is drawn
                // in the primary colour (8 gives "余 8 席" highlighted), while 12 stays in the weak
                // colour.
                val remaining = classroom.remainingSeats
                Text(if (remaining != null) "余 $remaining 席" else "席位不限", color = if (remaining != null && remaining <= 10) AppColors.Primary else AppColors.TextWeak, fontSize = s.scaleSp(10.5))
            }
            Row(
                modifier = Modifier.padding(top = s.scalePx(8)).height(s.scalePx(30)),
                horizontalArrangement = Arrangement.spacedBy(s.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The button clips before drawing the gradient, so the pill shape bounds both the
                // gradient and the ripple of clickable.
                Box(
                    modifier = Modifier
                        .height(s.scalePx(30))
                        .clip(RoundedCornerShape(s.scalePx(15)))
                        .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                        .clickable(onClick = onClick)
                        .padding(horizontal = s.scalePx(18)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("报名", color = Color.White, fontSize = s.scaleSp(11.5), fontWeight = FontWeight.Bold)
                }
                // This hint sits beside the button and is not part of the click target.
                Text("留资后课程顾问联系", color = AppColors.TextWeak, fontSize = s.scaleSp(10.5))
            }
        }
    }
}

// 录播课程卡片
@Composable
fun ReplayCourseCard(course: MingshiCourse, index: Int, onClick: () -> Unit) {
    // Unlike the offline card, the whole row is clickable, so any tap on the card calls onClick.
    val s = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = s.scalePx(20), vertical = s.scalePx(10)),
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(12)),
    ) {
        // The cover is passed through; MingshiThumb falls back to the title when there is none,
        // and here index is passed without the +1 used for offline cards.
        MingshiThumb(course.title, course.cover, index, s.scalePx(106), s.scalePx(68), s.scalePx(12), 30f)
        Column(modifier = Modifier.weight(1f)) {
            Text(
                course.title,
                color = AppColors.Ink,
                fontSize = s.scaleSp(13),
                fontWeight = FontWeight.Medium,
                lineHeight = s.scaleSp(20.15),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // With student_num 0 or below, the subtitle is just 线上录播. With 120 it reads "线上录播 ·
            // 120人在学".
            var sub = "线上录播"
            if (course.student_num > 0) sub += " · ${course.student_num}人在学"
            Text(
                sub,
                modifier = Modifier.padding(top = s.scalePx(6)).height(s.scalePx(15)),
                color = AppColors.TextWeak,
                fontSize = s.scaleSp(10.5),
            )
            // displayPrice is read once into a local, so the null check and the Text below use the
            // same value.
            val price = course.displayPrice
            // The price row is left out entirely when there is no price, no purchase and the
            // course is not free, which removes its 7-unit top padding as well.
            if (price != null || course.purchased || course.isFree) {
                Row(
                    modifier = Modifier.padding(top = s.scalePx(7)).height(s.scalePx(20)),
                    horizontalArrangement = Arrangement.spacedBy(s.scalePx(8)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A price wins over the free label, so a course that has a price and is also
                    // flagged free shows the price.
                    if (price != null) {
                        Text(price, color = AppColors.Primary, fontSize = s.scaleSp(14), fontWeight = FontWeight.Bold)
                    } else if (course.isFree) {
                        Text("免费", color = AppColors.Primary, fontSize = s.scaleSp(14), fontWeight = FontWeight.Bold)
                    }
                    // The purchased badge can appear alone: a purchased course with no price and
                    // not free shows only the badge.
                    if (course.purchased) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(s.scalePx(5)))
                                .background(AppColors.Ink)
                                .padding(horizontal = s.scalePx(7), vertical = s.scalePx(3)),
                        ) {
                            // The badge text reuses GoldA on the ink background.
                            Text("✓ 已购买", color = GoldA, fontSize = s.scaleSp(9), fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }
}

// 免费内容区
@Composable
fun FreeContentSection(data: TeacherDetailData, items: List<MingshiItem>, onItemClick: (MingshiItem) -> Unit) {
    // The section receives the already filtered items and the full data separately; data is used
    // for the total count and for card indexing.
    val s = rememberDesignScale()
    Column(modifier = Modifier.fillMaxWidth().padding(top = s.scalePx(14), bottom = s.scalePx(17))) {
        // The subtitle shows the total from data.counts.all, not the size of items. When that
        // count is 0 or below it is null, and SectionHeader draws no subtitle. The subtitle has no
        // click handler here.
        SectionHeader("免费内容", if (data.counts.all > 0) "看全部 ${data.counts.all} 条 ›" else null)
        // A horizontal LazyRow; contentPadding, rather than a modifier padding, lets the cards
        // scroll to the screen edge while the first and last cards stay aligned with the 20-unit
        // margin.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = s.scalePx(12)),
            contentPadding = PaddingValues(horizontal = s.scalePx(20)),
            horizontalArrangement = Arrangement.spacedBy(s.scalePx(11)),
        ) {
            // Each card gets the scale s from this section instead of remembering its own.
            items(items) { item ->
                FreeItemCard(item, data, s) { onItemClick(item) }
            }
        }
    }
}

// 区段标题
@Composable
fun SectionHeader(title: String, subtitle: String?) {
    // The row has a fixed 23-unit height, so headers with and without a subtitle line up the same.
    val s = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = s.scalePx(20), top = s.scalePx(16), end = s.scalePx(20), bottom = s.scalePx(2))
            .height(s.scalePx(23)),
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(9)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The short vertical bar comes first, then the title.
        SectionMark(s)
        Text(title, color = AppColors.Ink, fontSize = s.scaleSp(16), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        // The weighted spacer pushes the optional subtitle to the end edge; without it, the
        // subtitle would follow the title directly.
        Spacer(modifier = Modifier.weight(1f))
        if (subtitle != null) {
            Text(subtitle, color = AppColors.TextSecondary, fontSize = s.scaleSp(11.5))
        }
    }
}

// 教师头像
@Composable
fun TeacherHeader(data: TeacherDetailData, size: Dp) {
    // size is supplied by the caller, while the ring width and the fallback font size come from
    // the scale.
    val s = rememberDesignScale()
    val avatarUrl = WebUrls.resolveMediaUrl(data.avatar)
    // Modifier order builds a ring. Clip to a circle, draw a 3-unit border in the page background
    // colour, pad inward by the same 3 units, then clip again so the gradient and image fill only
    // the inner circle.
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .border(s.scalePx(3), MingshiPageBg, CircleShape)
            .padding(s.scalePx(3))
            .clip(CircleShape)
            .drawBehindGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692)),
        contentAlignment = Alignment.Center,
    ) {
        // A resolved avatar URL fills the inner circle, cropped; otherwise a single glyph stands
        // in.
        if (avatarUrl != null) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = data.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The fallback is the first character of the name, or 观 when the name is empty. The
            // check is isNotEmpty, so a name made only of spaces still takes its first character.
            Text(
                text = if (data.name.isNotEmpty()) data.name.take(1) else "观",
                color = Color(0x8C5A4534),
                fontSize = s.scaleSp(32),
                fontFamily = GxCalligraphyFamily,
            )
        }
    }
}

// 教师页头部 (Banner)
@Composable
fun TeacherPageHeader(data: TeacherDetailData, onBack: () -> Unit) {
    // The banner height is 143 scaled units plus the status bar inset, so the visible banner keeps
    // its size on devices with taller status bars.
    val s = rememberDesignScale()
    val bannerUrl = WebUrls.resolveMediaUrl(data.banner)
    val density = LocalDensity.current
    // getTop returns pixels; converting with the current density gives a Dp that can be added to
    // the scaled height.
    val statusBarTop = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    // The Box stacks three layers in order: the banner background, the top bar, and the avatar.
    // Later children draw on top.
    Box(modifier = Modifier.fillMaxWidth().height(s.scalePx(143) + statusBarTop)) {
        // A dark gradient underlies everything and is what shows when there is no banner or while
        // it loads.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawBehindGradient(160f, 0f to Color(0xFF4A3B2E), 1f to Color(0xFF2A2018)),
        ) {
            // With a banner, the same URL is drawn twice: first blurred and cropped to fill, then
            // dimmed by a translucent overlay, then drawn sharp with Fit at the bottom centre. The
            // sharp copy keeps the whole image visible, and the blurred one fills the leftover
            // space.
            if (bannerUrl != null) {
                AsyncImage(
                    model = bannerUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().blur(24.dp),
                    contentScale = ContentScale.Crop,
                )
                Box(modifier = Modifier.fillMaxSize().background(Color(0x33221A12)))
                AsyncImage(
                    model = bannerUrl,
                    contentDescription = data.name,
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.Fit,
                )
            } else {
                // The fallback glyph comes from the first character of lineage, then of name, then
                // 观; firstOrNull returns null on an empty string, which moves the chain to the
                // next choice.
                val glyph = data.lineage.firstOrNull()?.toString()
                    ?: data.name.firstOrNull()?.toString()
                    ?: "观"
                Text(
                    glyph,
                    modifier = Modifier.align(Alignment.TopEnd).overflowVisible(),
                    color = Color(0x1FE2C489),
                    fontSize = s.scaleSp(120),
                    fontFamily = GxCalligraphyFamily,
                    lineHeight = s.scaleSp(120),
                )
            }
        }
        // statusBarsPadding moves the back arrow and title below the status bar, inside the extra
        // height added above.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(s.scalePx(34))
                .padding(horizontal = s.scalePx(20)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back arrow is a plain clickable Text that calls onBack; its end padding is part
            // of the tap area.
            Text(
                text = "‹",
                color = Color.White,
                fontSize = s.scaleSp(24),
                modifier = Modifier.clickable(onClick = onBack).padding(end = s.scalePx(10)),
            )
            // Two equal weighted spacers centre the title between the arrow and the fixed 24-unit
            // spacer at the end.
            Spacer(modifier = Modifier.weight(1f))
            Text("明师主页", color = Color(0x8CF4EADA), fontSize = s.scaleSp(11), letterSpacing = s.scaleSp(1.5))
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(s.scalePx(24)))
        }
        // The avatar box is aligned to the bottom-start corner and shifted up by 46 scaled units,
        // so a 76-unit avatar's bottom edge sits 46 units above the banner's bottom.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = s.scalePx(20))
                .overflowVisible()
                .offset(y = -s.scalePx(46)),
        ) {
            // TeacherHeader draws the ring in the page background colour, which separates the
            // avatar from the banner behind it.
            TeacherHeader(data, s.scalePx(76))
        }
    }
}

// 空状态
@Composable
fun EmptyState() {
    // This is shown as a list row when the page has no live item, free items, courses or
    // classrooms; the large top padding places it well below the profile rows.
    val s = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = s.scalePx(96), bottom = s.scalePx(40)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The glyph uses a fixed lineHeight equal to its font size, so the large character does
        // not add extra leading above the message.
        Text("观", color = Color(0x29B23A2E), fontSize = s.scaleSp(64), fontFamily = GxCalligraphyFamily, lineHeight = s.scaleSp(64))
        Spacer(modifier = Modifier.height(s.scalePx(10)))
        Text("课程与内容陆续开放", color = Color(0xFFC2B8A4), fontSize = s.scaleSp(12.5))
    }
}

// 明师主页
@Composable
fun ClassroomScreen(teacherId: Int, nav: NavActions) {
    // All state except enrollTarget is keyed on teacherId, so moving to another teacher resets
    // detail, loading, follow and intro state to their initial values.
    val s = rememberDesignScale()
    val layoutMode = LocalGxLayoutMode.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // detail starts null and loading starts true, so the first frame shows the spinner rather than
    // the empty page.
    val detail = remember(teacherId) { mutableStateOf<TeacherDetailData?>(null) }
    val loading = remember(teacherId) { mutableStateOf(true) }
    val followed = remember(teacherId) { mutableStateOf(false) }
    val followCount = remember(teacherId) { mutableIntStateOf(0) }
    val introExpanded = remember(teacherId) { mutableStateOf(false) }
    val enrollTarget = remember { mutableStateOf<MingshiClassroom?>(null) }
    // LaunchedEffect keyed on teacherId runs the load once per id and cancels a running load when
    // the id changes; the state holders are passed in to be filled.
    LaunchedEffect(teacherId) {
        loadTeacherDetail(teacherId, detail, followed, followCount, loading)
    }
    // detail.value is read once, so both layout branches and the click lambdas below use the same
    // snapshot.
    val data = detail.value
    // In SPLIT mode the screen delegates to renderTeacherScreen and passes callbacks instead of
    // building the list here.
    if (layoutMode == LayoutMode.SPLIT) {
        Box(modifier = Modifier.fillMaxSize().background(MingshiPageBg)) {
            // Loading is checked before data, so a stale or null detail is never drawn while a
            // load is in progress.
            if (loading.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            } else if (data == null) {
                EmptyTeacherPage(s)
            } else {
                // The callbacks share the same helpers as the phone layout: intro toggling flips
                // the flag, follow calls toggleFollow, items route through onItemClick, courses
                // through openCourse, and classrooms set enrollTarget.
                renderTeacherScreen(
                    data,
                    followed.value,
                    followCount.intValue,
                    introExpanded.value,
                    { introExpanded.value = !introExpanded.value },
                    { toggleFollow(nav, scope, teacherId, detail, followed, followCount) },
                    { onItemClick(nav, data, it) },
                    { openCourse(nav, it) },
                    { enrollTarget.value = it },
                )
            }
        }
    } else {
        // Phone layout: the same loading check, then the list when data exists, otherwise the
        // empty page.
        Box(modifier = Modifier.fillMaxSize().background(MingshiPageBg)) {
            if (loading.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            } else if (data != null) {
                // 直播中的条目单独置顶，其余归入免费内容
                val liveItem = data.items.firstOrNull { it.type == "live" || it.live_status == "living" }
                // The filter uses equality, so every item equal to liveItem is dropped from the
                // free list. When liveItem is null, nothing is dropped, since the items compared
                // are not null.
                val otherItems = data.items.filter { it != liveItem }
                // Bottom content padding leaves room after the last section without padding each
                // row.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = s.scalePx(26)),
                ) {
                    // teacherId is passed as the first argument and serves as the suffix of every
                    // row key, and also as the teacher id for following.
                    teacherPageItems(
                        teacherId, data, liveItem, otherItems, nav, scope,
                        detail, followed, followCount, introExpanded, enrollTarget,
                    )
                }
            } else {
                EmptyTeacherPage(s)
            }
        }
    }
    // The sheet is composed whenever a classroom is chosen, in both layouts, because this check
    // sits outside the layout branch.
    val classroom = enrollTarget.value
    if (classroom != null) {
        // An EnrollingClassroom is built from the chosen MingshiClassroom; a null remainingSeats
        // is passed as seats_left = -1.
        showCourseDetailSheet(
            EnrollingClassroom(
                id = classroom.id,
                title = classroom.title,
                city = classroom.city,
                start_date = classroom.start_date,
                seats_total = classroom.seats_total,
                seats_left = classroom.remainingSeats ?: -1,
                price = classroom.price,
                origin_price = classroom.origin_price,
            ),
            { enrollTarget.value = null },
            { submitEnrollment(enrollTarget, context, classroom) },
        )
    }
}

// 教师档案卡片
@Composable
fun TeacherProfileCard(data: TeacherDetailData, isFollowed: Boolean, count: Int, onFollow: () -> Unit) {
    // The top padding of 38 units leaves room below the banner for the avatar drawn by
    // TeacherPageHeader.
    val s = rememberDesignScale()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = s.scalePx(20), top = s.scalePx(38), end = s.scalePx(20), bottom = s.scalePx(18)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The box fixes the name row height; wrapContentHeight with unbounded = true lets the
            // large serif text measure taller than the box and stay centred instead of being
            // squeezed.
            Box(modifier = Modifier.height(s.scalePx(25.3f))) {
                Text(
                    data.name,
                    modifier = Modifier.wrapContentHeight(align = Alignment.CenterVertically, unbounded = true),
                    color = AppColors.Ink,
                    fontSize = s.scaleSp(23),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                )
            }
            // The intro text is shown as a tag beside the name, and the same intro feeds
            // ExpandableIntro further down the list.
            if (data.intro.isNotBlank()) {
                Spacer(modifier = Modifier.width(s.scalePx(9)))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(s.scalePx(5)))
                        .background(Color(0xFFF8EFDC))
                        .border(1.dp, Color(0xFFDDC79A), RoundedCornerShape(s.scalePx(5)))
                        .padding(horizontal = s.scalePx(8), vertical = s.scalePx(3)),
                ) {
                    Text(data.intro, color = Color(0xFF8A5A2E), fontSize = s.scaleSp(10.5))
                }
            }
        }
        // A blank lineage falls back to a fixed label, so this line is always present.
        Text(
            if (data.lineage.isBlank()) "中观国学 · 明师" else data.lineage,
            modifier = Modifier.padding(top = s.scalePx(7)).height(s.scalePx(17)),
            color = AppColors.TextSecondary, fontSize = s.scaleSp(12),
        )
        // The motto row appears only for a non-blank motto, with a gold bar at its start and at
        // most two lines.
        if (data.motto.isNotBlank()) {
            Row(modifier = Modifier.padding(top = s.scalePx(12)), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.width(s.scalePx(3)).height(s.scalePx(20)).background(GoldB))
                Spacer(modifier = Modifier.width(s.scalePx(8)))
                Text(
                    data.motto,
                    color = AppColors.Ink,
                    fontSize = s.scaleSp(13.5),
                    lineHeight = s.scaleSp(23.6),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        Row(
            modifier = Modifier.padding(top = s.scalePx(16)).height(s.scalePx(38)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The follow button changes style with state. Followed is an outline in the primary
            // colour; not followed is a shadowed red gradient pill.
            val buttonStyle = if (isFollowed) {
                Modifier.border(1.dp, AppColors.Primary, RoundedCornerShape(s.scalePx(19)))
            } else {
                Modifier
                    .shadow(s.scalePx(12), RoundedCornerShape(s.scalePx(19)), spotColor = Color(0xE6A5291F))
                    .clip(RoundedCornerShape(s.scalePx(19)))
                    .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
            }
            // The outer clip comes before the style and clickable, so the ripple and the style are
            // bounded by the pill shape.
            Box(
                modifier = Modifier
                    .height(s.scalePx(38))
                    .clip(RoundedCornerShape(s.scalePx(19)))
                    .then(buttonStyle)
                    .clickable(onClick = onFollow)
                    .padding(horizontal = s.scalePx(24)),
                contentAlignment = Alignment.Center,
            ) {
                // The label and its colour follow isFollowed, so the button reflects the state the
                // caller passes in, not a local flag.
                Text(
                    text = if (isFollowed) "已关注" else "＋ 关注",
                    color = if (isFollowed) AppColors.Primary else Color.White,
                    fontSize = s.scaleSp(13.5),
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(modifier = Modifier.width(s.scalePx(14)))
            Column {
                // The follower count line appears only when count is above 0; with 0, the reminder
                // text stands alone.
                if (count > 0) {
                    Text(
                        "${count}人关注",
                        modifier = Modifier.height(s.scalePx(18.4f)),
                        color = AppColors.TextWeak,
                        fontSize = s.scaleSp(11.5),
                        lineHeight = s.scaleSp(18.4),
                    )
                }
                Text(
                    "开播与上新提醒我",
                    modifier = Modifier.height(s.scalePx(18.4f)),
                    color = AppColors.TextWeak,
                    fontSize = s.scaleSp(11.5),
                    lineHeight = s.scaleSp(18.4),
                )
            }
        }
    }
}

// 可展开简介
@Composable
fun ExpandableIntro(text: String, expanded: Boolean, onToggle: () -> Unit) {
    // The whole column is clickable, so a tap on the heading, text or label toggles expansion.
    val s = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = s.scalePx(20), top = s.scalePx(16), end = s.scalePx(20), bottom = s.scalePx(18))
            .clickable(onClick = onToggle),
    ) {
        Text("简介", color = AppColors.Ink, fontSize = s.scaleSp(15), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        // Collapsed, the text is cut at 3 lines with an ellipsis; expanded, maxLines is
        // Int.MAX_VALUE, which leaves it unlimited.
        Text(
            text = text,
            modifier = Modifier.padding(top = s.scalePx(9)),
            color = AppColors.Ink,
            fontSize = s.scaleSp(12.5),
            lineHeight = s.scaleSp(25),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded) Int.MAX_VALUE else 3,
        )
        // The toggle label is always shown, even when the text fits in 3 lines.
        Text(
            text = if (expanded) "收起" else "…… 展开",
            modifier = Modifier.padding(top = s.scalePx(2)),
            color = AppColors.Primary,
            fontSize = s.scaleSp(12.5),
        )
    }
}

// 直播间卡片
@Composable
fun LiveCard(item: MingshiItem, onClick: () -> Unit) {
    // The card is built from one Box: the shadow is drawn before the clip so it falls outside the
    // rounded shape, and the gradient holds its end colour from 0.78 to 1.
    val s = rememberDesignScale()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = s.scalePx(20), vertical = s.scalePx(8))
            .shadow(s.scalePx(18), RoundedCornerShape(s.scalePx(20)), spotColor = Color(0xE68F2C22))
            .clip(RoundedCornerShape(s.scalePx(20)))
            .drawBehindGradient(150f, 0f to Color(0xFFB84228), 0.78f to Color(0xFF8F2C22), 1f to Color(0xFF8F2C22))
            .clickable(onClick = onClick),
    ) {
        // The large faint glyph is the first child, so the content row drawn after it sits on top.
        Text(
            "播",
            modifier = Modifier.align(Alignment.TopEnd).overflowVisible(),
            color = Color(0x14FFFFFF),
            fontSize = s.scaleSp(110),
            fontFamily = GxCalligraphyFamily,
            lineHeight = s.scaleSp(110),
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(s.scalePx(14)),
            horizontalArrangement = Arrangement.spacedBy(s.scalePx(12)),
        ) {
            // Index 0 is passed for the thumbnail, and the 直播中 badge goes in its top-start corner.
            MingshiThumb(item.title, item.cover, 0, s.scalePx(104), s.scalePx(66), s.scalePx(12), 29f) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(s.scalePx(6))
                        .clip(RoundedCornerShape(s.scalePx(6)))
                        .background(AppColors.Surface)
                        .padding(horizontal = s.scalePx(6), vertical = s.scalePx(2)),
                ) {
                    Text("直播中", color = AppColors.Primary, fontSize = s.scaleSp(8.5), fontWeight = FontWeight.Bold)
                }
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    item.title,
                    color = Color.White,
                    fontSize = s.scaleSp(13.5),
                    fontWeight = FontWeight.Bold,
                    lineHeight = s.scaleSp(20.25),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // The online count line is left out when online_num is 0 or below.
                if (item.online_num > 0) {
                    Text(
                        "${item.online_num}人在直播间",
                        modifier = Modifier.padding(top = s.scalePx(6)),
                        color = Color(0xC7FFF0E1),
                        fontSize = s.scaleSp(11),
                    )
                }
                Text(
                    "进入直播间 ›",
                    modifier = Modifier.padding(top = s.scalePx(6)),
                    color = GoldA,
                    fontSize = s.scaleSp(12),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

// 空 Teacher Page
@Composable
fun EmptyTeacherPage(scale: DensityScale) {
    // Unlike the other composables, this one takes the scale as a parameter instead of remembering
    // it.
    val s = scale
    Column(
        modifier = Modifier.fillMaxSize().padding(top = s.scalePx(160)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("观", color = Color(0x29B23A2E), fontSize = s.scaleSp(64), fontFamily = GxCalligraphyFamily)
        Spacer(modifier = Modifier.height(s.scalePx(14)))
        // Shown when loading has finished and detail is still null.
        Text("这位明师的主页暂时打不开", color = AppColors.TextWeak, fontSize = s.scaleSp(12.5))
    }
}

// Item click 路由
fun onItemClick(nav: NavActions, data: TeacherDetailData, item: MingshiItem) {
    // Routing depends only on the type string. For example, "replay" opens FreePlay with the item
    // id, while a type outside both groups does nothing.
    val type = item.type
    if (type == "replay" || type == "live" || type == "openvideo") {
        nav.push(NavDestination.FreePlay(item.id))
        return
    }
    if (type == "clip" || type == "vlog") {
        // For clip or vlog, the position is counted only among items that VideoType.isVlogOrClip
        // accepts. In a list of replay A, clip B and vlog C, where B and C are accepted, tapping C
        // gives index 1.
        val videoItems = data.items.filter { VideoType.isVlogOrClip(it.type) }
        // The match needs both id and type, so items of different types that share an id are told
        // apart.
        val index = videoItems.indexOfFirst { it.id == item.id && it.type == item.type }
        // indexOfFirst returns -1 when nothing matches, and that case falls back to 0, so the
        // player opens at the first video.
        nav.push(NavDestination.MingshiPlay(data.id, if (index >= 0) index else 0))
    }
}

// 封面缩略图（无封面时画标题首字）
@Composable
fun MingshiThumb(title: String, cover: String, index: Int, width: Dp, height: Dp, corner: Dp, fontSize: Float, content: @Composable BoxScope.() -> Unit = {}) =
    avatarWithTitle(title, cover, index, width, height, corner, fontSize, Modifier, content)

// 免费内容卡片
@Composable
fun FreeItemCard(item: MingshiItem, data: TeacherDetailData, s: DensityScale, onClick: () -> Unit) {
    // indexOf looks the item up in the full data.items list, not the free list, by equality; it
    // gives -1 for an item that is absent and the first position when equal items repeat.
    CourseCard(item, data.items.indexOf(item), s.scalePx(150), s.scalePx(92), onClick)
}

// 区段标题前的竖条
@Composable
fun SectionMark(s: DensityScale) {
    // Clip comes before background, so the bar has rounded ends.
    Box(modifier = Modifier.width(s.scalePx(3)).height(s.scalePx(16)).clip(RoundedCornerShape(s.scalePx(2))).background(AppColors.Primary))
}

// 录播课程 → 课程详情
fun openCourse(nav: NavActions, course: MingshiCourse) {
    // The course id is converted to a string for the CourseDetail destination.
    nav.push(NavDestination.CourseDetail(course.id.toString()))
}

// 关注 / 取消关注；未登录时转登录
fun toggleFollow(
    nav: NavActions,
    scope: CoroutineScope,
    teacherId: Int,
    detail: MutableState<TeacherDetailData?>,
    followed: MutableState<Boolean>,
    followCount: MutableIntState,
) {
    // The login check runs before any coroutine starts, so a logged-out tap never reaches
    // FollowTeacherCoroutine.
    if (!AuthStorage.isLoggedIn()) {
        nav.onLogout()
    } else {
        // FollowTeacherCoroutine is built with the teacher id and state holders, then invoked with
        // the launched coroutine's scope; it runs in the screen's scope, so it is cancelled when
        // the screen leaves composition.
        scope.launch { FollowTeacherCoroutine(teacherId, followCount, detail, followed)(this) }
    }
}

// 报名：关闭弹窗，转在线客服登记
fun submitEnrollment(enrollTarget: MutableState<MingshiClassroom?>, context: Context, classroom: MingshiClassroom) {
    // Clearing enrollTarget first removes the sheet in ClassroomScreen on the next recomposition,
    // before the support flow is opened.
    enrollTarget.value = null
    // The classroom id is prefixed with classroom: and passed together with the title.
    openLinkOrSupport(context, "", "classroom:" + classroom.id, classroom.title)
}

// 明师主页（手机）各区段
fun LazyListScope.teacherPageItems(
    index: Int,
    data: TeacherDetailData,
    live: MingshiItem?,
    freeItems: List<MingshiItem>,
    nav: NavActions,
    scope: CoroutineScope,
    detail: MutableState<TeacherDetailData?>,
    followed: MutableState<Boolean>,
    followCount: MutableIntState,
    introExpanded: MutableState<Boolean>,
    enrollTarget: MutableState<MingshiClassroom?>,
) {
    // Every key ends with index so that rows of different teachers never share a key; the section
    // order here is the order on screen.
    item("th-header-$index") { TeacherPageHeader(data, nav.pop) }
    // The profile row reads followed and followCount inside the item, so it recomposes on their
    // changes.
    item("th-identity-$index") {
        TeacherProfileCard(data, followed.value, followCount.intValue) {
            // index is what ClassroomScreen passes as teacherId, so it is also the id used for
            // following.
            toggleFollow(nav, scope, index, detail, followed, followCount)
        }
    }
    // The intro row is added only for a non-blank intro.
    if (!data.intro.isBlank()) {
        item("th-intro-$index") { ExpandableIntro(data.intro, introExpanded.value) { introExpanded.value = !introExpanded.value } }
    }
    val assistant = data.assistant
    if (assistant != null) item("th-assistant-$index") { TeacherCard(assistant) }
    // The live card routes through onItemClick like the free items, so a live item opens FreePlay.
    if (live != null) item("th-live-$index") { LiveCard(live) { onItemClick(nav, data, live) } }
    // freeItems has already had the live item removed by the caller.
    if (freeItems.isNotEmpty()) {
        item("th-free-$index") { FreeContentSection(data, freeItems) { onItemClick(nav, data, it) } }
    }
    if (data.courses.isNotEmpty()) {
        item("th-courses-head-$index") { SectionHeader("主讲课程", "${data.courses.size} 门 ›") }
        // Course keys use position i, so a course keeps its key while it stays at the same
        // position in the list.
        itemsIndexed(data.courses, key = { i, _ -> "th-course-$index-$i" }) { i, course ->
            ReplayCourseCard(course, i) { openCourse(nav, course) }
        }
    }
    if (data.classrooms.isNotEmpty()) {
        item("th-class-head-$index") { SectionHeader("在招线下班", "${data.classrooms.size} 期 ›") }
        // Tapping 报名 only sets enrollTarget; the sheet itself is shown by ClassroomScreen.
        itemsIndexed(data.classrooms, key = { i, _ -> "th-class-$index-$i" }) { i, classroom ->
            OfflineCourseCard(classroom, i) { enrollTarget.value = classroom }
        }
    }
    // Header, identity, intro and assistant rows do not count: the placeholder shows only when
    // live, free items, courses and classrooms are all absent.
    if (live == null && freeItems.isEmpty() && data.courses.isEmpty() && data.classrooms.isEmpty()) {
        // EmptyState appears after any header, identity, intro or assistant rows already added
        // above.
        item("th-empty-$index") { EmptyState() }
    }
}
