/*
 * Draws a teacher's detail page in Compose from one TeacherDetailData value and passes every click
 * back to the caller through callbacks. Apart from scroll positions, the only state kept here is
 * the cut length of the collapsed intro. renderTeacherScreen is the entry point. It splits the
 * teacher's items into at most one live item and the rest. It then shows the header, followed
 * either by a follow-only card when there is nothing to list, or by the profile and a scrolling
 * row of content sections and class schedule. Where an image or text is missing, the views draw a
 * single character large in the calligraphy font. Follow state, follower count and intro expansion
 * all come from the caller, so changing them means recomposing with new values.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.gartevio.guoxue.data.MingshiClassroom
import com.gartevio.guoxue.data.MingshiCourse
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.gxHoverFill
import com.gartevio.guoxue.ui.common.hoverScale
import com.gartevio.guoxue.ui.common.placeAtOrigin
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun renderTeacherHeader(teacher: TeacherDetailData) {
    // Fixed 210dp banner that stacks three layers: a gradient background with the banner image or
    // a watermark, the page label, and the round avatar pinned to the bottom-left corner.
    Box(modifier = Modifier.fillMaxWidth().height(210.dp)) {
        Box(
            modifier = Modifier.fillMaxSize().drawBehindGradient(145f, *arrayOf(
                0f to Color(0xFF5A4534), 1f to Color(0xFF2A1F16))
            )
        ) {
            // A null result from resolveMediaUrl selects the watermark branch, so an unresolvable
            // banner behaves the same as a missing one.
            val bannerUrl = WebUrls.resolveMediaUrl(teacher.banner)
            if (bannerUrl != null) {
                // Blurred copy fills the area behind the fitted banner
                AsyncImage(
                    model = bannerUrl, contentDescription = null,
                    modifier = Modifier.fillMaxSize().blur(28.dp),
                    contentScale = ContentScale.Crop,
                )
                // A translucent dark layer between the blurred copy and the sharp image dims the
                // blur, so the fitted banner stands out from its own background.
                Box(modifier = Modifier.fillMaxSize().background(Color(0x40221A12)))
                AsyncImage(
                    model = bannerUrl, contentDescription = teacher.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            } else {
                // The watermark character comes from the first character of lineage, then the
                // first character of name, and only if both are empty from the fixed literal. For
                // example, an empty lineage with a non-empty name uses the name's first character.
                val wm = teacher.lineage.firstOrNull()?.toString() ?: teacher.name.firstOrNull()?.toString() ?: "\u89c2"
                Text(wm, modifier = Modifier.align(Alignment.TopEnd).offset(30.dp, (-20).dp).placeAtOrigin(), color = Color(0x21F2D79A), fontSize = 210.sp, fontFamily = GxCalligraphyFamily, lineHeight = 210.sp)
            }
        }
        // The spacer and the fixed-height label place the page label 28dp below the top edge,
        // inset 32dp like the avatar.
        Column(modifier = Modifier.fillMaxWidth().padding(start = 32.dp), verticalArrangement = Arrangement.Top) {
            Spacer(modifier = Modifier.height(28.dp))
            Text("明师主页", modifier = Modifier.height(36.dp), color = Color(0x8CF4EADA), fontSize = 11.sp, fontFamily = GxSansFamily, letterSpacing = 3.3.sp)
        }
        // The offset is applied after placeAtOrigin and lifts the 92dp avatar 38dp above the
        // bottom edge, with the same 32dp start inset as the label above.
        Box(modifier = Modifier.align(Alignment.BottomStart).padding(start = 32.dp).placeAtOrigin().offset(y = (-38).dp)) {
            renderLiveCover(teacher, 92.dp)
        }
    }
}

/**
 * One row of a class schedule: thumbnail, title, a meta line of city, start date and seats, then
 * an enroll button whose click goes straight to onEnroll.
 */
@Composable
fun renderSessionItem(session: MingshiClassroom, index: Int, onEnroll: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(horizontalArrangement = Arrangement.spacedBy(11.dp)) {
            // The thumbnail gets an empty cover, index + 1 and an empty content lambda, whereas
            // renderCourseItem passes the course cover and the raw index.
            MingshiThumb(session.title, "", index + 1, 82.dp, 54.dp, 10.dp, 22f, content = {})
            Column(modifier = Modifier.weight(1f)) {
                Text(session.title, color = AppColors.Ink, fontSize = 12.5.sp, fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily, overflow = TextOverflow.Ellipsis, maxLines = 2)
                Row(modifier = Modifier.padding(top = 5.dp)) {
                    // City and its separator are added only when city is not blank. A blank
                    // start_date yields the pending-start text instead of "<date> 开课". Both
                    // variants end with a separator, because the seat text follows in the same
                    // row.
                    Text(buildString { if (!session.city.isBlank()) { append(session.city); append(" \u00b7 ") }; append(if (session.start_date.isBlank()) "开课待定 \u00b7 " else session.start_date + " 开课 \u00b7 ") },
                        color = AppColors.TextWeak, fontSize = 10.5.sp,
                    )
                    val remaining = session.remainingSeats
                    // Null remainingSeats shows the unlimited-seats text. Any count of 10 or fewer
                    // is coloured Primary and larger counts use TextWeak, so 10 remaining is
                    // highlighted and 11 is not.
                    Text(if (remaining == null) "席位不限" else "余 $remaining 席", color = if (remaining != null && remaining <= 10) AppColors.Primary else AppColors.TextWeak, fontSize = 10.5.sp)
                }
            }
        }
        Row(modifier = Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // The enroll pill is clipped before the gradient and the click, so both the fill and
            // the ripple stay inside its 15dp rounded shape.
            Box(
                modifier = Modifier.height(30.dp).clip(RoundedCornerShape(15.dp))
                    .drawBehindGradient(168f, *arrayOf(0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)))
                    .clickable(onClick = onEnroll).padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text("报名", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            }
            Text("留资后顾问联系", color = AppColors.TextWeak, fontSize = 10.5.sp)
        }
    }
}

/**
 * One clickable course row. The whole row, including thumbnail and price, calls onClick, and a
 * hover fill is drawn inside the clipped shape.
 */
@Composable
fun renderCourseItem(course: MingshiCourse, index: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .gxHoverFill(Color.Transparent, Color(0xFFFFFDF8), true)
            .clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        MingshiThumb(course.title, course.cover, index, 120.dp, 74.dp, 12.dp, 30f)
        Column(modifier = Modifier.weight(1f)) {
            Text(course.title, color = AppColors.Ink, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily, overflow = TextOverflow.Ellipsis, maxLines = 2)
            // The learner count is appended only when student_num is above zero. Zero or a
            // negative value leaves just the online-course label.
            Text(buildString { append("在线课程"); if (course.student_num > 0) { append(" \u00b7 "); append("${course.student_num}人在学") } },
                modifier = Modifier.padding(top = 6.dp), color = AppColors.TextWeak, fontSize = 11.5.sp,
            )
        }
        // The right side is chosen in order: purchased shows the badge and the continue-learning
        // link, otherwise a non-null displayPrice shows the price, otherwise isFree shows the free
        // label. A course matching none of these shows nothing there.
        val price = course.displayPrice
        if (course.purchased) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.clip(RoundedCornerShape(5.dp)).background(AppColors.Ink).padding(horizontal = 8.dp, vertical = 4.dp)) {
                    Text("✓ 已购买", color = Color(0xFFF2D79A), fontSize = 9.5.sp, fontWeight = FontWeight.SemiBold)
                }
                Text("继续学习 \u203A", color = AppColors.Primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
        } else if (price != null) {
            Text(price, color = AppColors.Primary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
        } else if (course.isFree) {
            Text("免费", color = AppColors.Teal, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
        }
    }
}

/**
 * Gradient block with the first character of the teacher's name drawn in the given size. The
 * caller's modifier comes first, so it sets the size and clip shape before the gradient is drawn.
 */
@Composable
fun renderTeacherAvatar(teacher: TeacherDetailData, fontSize: TextUnit, modifier: Modifier) {
    Box(
        modifier = modifier.drawBehindGradient(148f, *arrayOf(0f to Color(0xFF5A4534), 1f to Color(0xFF2E2218))),
        contentAlignment = Alignment.Center,
    ) {
        val wm = teacher.name.firstOrNull()?.toString() ?: "\u89c2"
        Text(wm, color = Color(0x4DE2C489), fontSize = fontSize, fontFamily = GxCalligraphyFamily)
    }
}

/**
 * Wraps renderTeacherDetail at full width with the caller's modifier. renderTeacherScreen uses it,
 * with a weight, when the teacher has no live item, items, courses or classrooms.
 */
@Composable
fun renderFollowCard(teacher: TeacherDetailData, followed: Boolean, followCount: Int, onFollow: () -> Unit, modifier: Modifier) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        renderTeacherDetail(teacher, followed, followCount, onFollow)
    }
}

/**
 * Text-only profile that keeps the name, tag, lineage line and the full intro with no collapsing.
 * The follow column is laid out the same way as in renderTeacherProfile.
 */
@Composable
fun renderTeacherDetail(teacher: TeacherDetailData, followed: Boolean, followCount: Int, onFollow: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 48.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(34.dp),
    ) {
        // weight(1f) gives the text column all the width the follow column does not need, with
        // 34dp between the two.
        Column(modifier = Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(teacher.name, color = AppColors.Ink, fontSize = 26.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
                renderTagLabel(teacher.motto)
            }
            val lineage = teacher.lineage
            // A blank lineage, including whitespace only, falls back to the fixed subtitle
            // literal.
            val wm = if (lineage.isBlank()) "\u4e2d\u89c2\u56fd\u5b66 · \u660e\u5e08" else lineage
            Text(wm, modifier = Modifier.padding(top = 8.dp), color = AppColors.TextSecondary, fontSize = 12.5.sp)
            Box(modifier = Modifier.fillMaxWidth().padding(top = 26.dp).height(1.dp).background(AppColors.Line))
            Column(modifier = Modifier.padding(top = 22.dp)) {
                Text("\u7b80\u4ecb", color = AppColors.Ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
                // widthIn caps long intros at 720dp wide even when the column is wider.
                Text(teacher.intro, modifier = Modifier.padding(top = 12.dp).widthIn(max = 720.dp),
                    color = Color(0xFF5B554C), fontSize = 14.5.sp, fontFamily = GxSerifFamily, lineHeight = 31.174999999999997.sp,
                )
            }
        }
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            renderFollowButton(followed, onFollow)
            Column(horizontalAlignment = Alignment.End) {
                // The follower count line appears only when followCount is above zero, so zero or
                // a negative value shows only the reminder line.
                if (followCount > 0) Text("${followCount}人关注", color = AppColors.TextWeak, fontSize = 12.sp, textAlign = TextAlign.End)
                Text("开播与上新提醒我", color = AppColors.TextWeak, fontSize = 12.sp, textAlign = TextAlign.End)
            }
        }
    }
}

@Composable
fun renderFollowButton(followed: Boolean, onClick: () -> Unit) {
    // A 21dp corner radius on a 42dp-tall box makes the button a full pill.
    val shape = RoundedCornerShape(21.dp)
    // Not yet followed: filled gradient; followed: outlined
    val style = if (!followed) {
        // The shadow goes before the clip, so it is drawn outside the pill shape, and hoverScale
        // comes after the gradient.
        Modifier.shadow(8.dp, shape, spotColor = Color(0x73A5291F)).clip(shape)
            .drawBehindGradient(168f, *arrayOf(0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F)))
            .hoverScale()
    } else {
        Modifier.border(1.5.dp, AppColors.Primary, shape).clip(shape).gxHoverFill(Color.Transparent, Color(0xFFFDF1EF), true)
    }
    // The clip is applied again after the style chain and before clickable, so in both states the
    // click ripple is bounded by the pill.
    Box(
        modifier = Modifier.height(42.dp).then(style).clip(shape)
            .clickable(onClick = onClick).padding(horizontal = 30.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            if (followed) "已关注" else "＋ 关注",
            color = if (followed) AppColors.Primary else Color.White,
            fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Horizontally scrolling strip, 150dp tall, with one full-height clickable box per item. Each box
 * shows the title clipped to two lines and passes its own item to onOpenItem.
 */
@Composable
fun renderHorizontalItems(items: ArrayList<MingshiItem>, onOpenItem: (MingshiItem) -> Unit, modifier: Modifier) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth().height(150.dp)) {
        Row(
            modifier = Modifier.fillMaxSize().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items.forEach { item ->
                Box(modifier = Modifier.fillMaxHeight().clickable { onOpenItem(item) }) {
                    Text(item.title, color = AppColors.Ink, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 2)
                }
            }
        }
    }
}

/**
 * Circular avatar of the given size with a 3dp ring in the page background colour. A resolved
 * avatar URL is cropped to fill the circle; otherwise the first character of the name is drawn, or
 * the fixed literal when the name is empty.
 */
@Composable
fun renderLiveCover(teacher: TeacherDetailData, size: Dp) {
    Box(
        modifier = Modifier.size(size).clip(CircleShape)
            .drawBehindGradient(140f, *arrayOf(0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692)))
            .border(3.dp, MingshiPageBg, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        val url = WebUrls.resolveMediaUrl(teacher.avatar)
        if (url != null) {
            AsyncImage(model = url, contentDescription = teacher.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            val wm = teacher.name.firstOrNull()?.toString() ?: "\u89c2"
            Text(wm, color = Color(0x8C5A4534), fontSize = 32.sp, fontFamily = GxCalligraphyFamily)
        }
    }
}

/**
 * Full profile with the same name, tag, lineage and follow column as renderTeacherDetail, plus a
 * motto quote, a collapsible intro and a divider across the bottom edge.
 */
@Composable
fun renderTeacherProfile(teacher: TeacherDetailData, followed: Boolean, followCount: Int, expanded: Boolean, onToggleIntro: () -> Unit, onFollow: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).padding(top = 48.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(34.dp),
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(teacher.name, color = AppColors.Ink, fontSize = 26.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
                    renderTagLabel(teacher.motto)
                }
                val lineage = teacher.lineage
                val wm = if (lineage.isBlank()) "\u4e2d\u89c2\u56fd\u5b66 · \u660e\u5e08" else lineage
                Text(wm, modifier = Modifier.padding(top = 8.dp), color = AppColors.TextSecondary, fontSize = 12.5.sp)
                // The motto is shown both as the tag next to the name and as this quote, and both
                // are skipped when it is blank.
                if (!teacher.motto.isBlank()) {
                    // Quote with a vertical accent bar as tall as the text
                    Row(modifier = Modifier.padding(top = 14.dp).height(IntrinsicSize.Min)) {
                        Box(modifier = Modifier.width(2.dp).fillMaxHeight().background(Color(0xFFB08842)))
                        Text(teacher.motto, modifier = Modifier.padding(start = 10.dp), color = Color(0xFF5B554C),
                            fontSize = 14.5.sp, fontFamily = GxSerifFamily, lineHeight = 26.1.sp,
                        )
                    }
                }
                if (!teacher.intro.isBlank()) {
                    // cut is how many intro characters are shown while collapsed. It starts at the
                    // full length and is reset whenever the intro text changes, so a new intro is
                    // measured from scratch.
                    var cut by remember(teacher.intro) { mutableStateOf(teacher.intro.length) }
                    val intro = buildAnnotatedString {
                        // Expanded shows the whole intro with no suffix. Collapsed shows
                        // take(cut), so after the intro has been shortened once, collapsing it
                        // again reuses the stored cut.
                        append(if (expanded) teacher.intro else teacher.intro.take(cut))
                        // The styled suffix goes after the intro. When collapsed, the intro is
                        // shortened until it and the suffix fit in three lines.
                        if (!expanded) {
                            withStyle(SpanStyle(color = AppColors.Primary)) {
                                append("  \u2026\u2026 \u5c55\u5f00")
                            }
                        }
                    }
                    // Clicking anywhere on the intro calls onToggleIntro. The caller flips
                    // expanded; this view does not.
                    Text(intro, modifier = Modifier.padding(top = 14.dp).widthIn(max = 560.dp).clickable(onClick = onToggleIntro),
                        color = Color(0xFF5B554C), fontSize = 13.sp, lineHeight = 26.sp, overflow = TextOverflow.Ellipsis,
                        maxLines = if (expanded) Int.MAX_VALUE else 3,
                        onTextLayout = { if (!expanded && it.hasVisualOverflow && cut > 0) cut = minOf(cut - 1, it.getLineEnd(2, true) - 7).coerceAtLeast(0) },
                    )
                }
            }
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(12.dp)) {
                renderFollowButton(followed, onFollow)
                Column(horizontalAlignment = Alignment.End) {
                    if (followCount > 0) Text("${followCount}人关注", color = AppColors.TextWeak, fontSize = 12.sp, textAlign = TextAlign.End)
                    Text("开播与上新提醒我", color = AppColors.TextWeak, fontSize = 12.sp, textAlign = TextAlign.End)
                }
            }
        }
        // The divider is aligned to the outer Box rather than inside the padded Row, so it spans
        // the full width under the profile.
        Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(1.dp).background(AppColors.Line))
    }
}

/**
 * Red card for the live item. The whole card calls onOpen(live), so the gold "enter" pill is only
 * a label with no click of its own.
 */
@Composable
fun renderLiveRoomCard(teacher: TeacherDetailData, live: MingshiItem, onOpen: (MingshiItem) -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().shadow(16.dp, RoundedCornerShape(18.dp), spotColor = Color(0x668F2C22))
            .clip(RoundedCornerShape(18.dp))
            .drawBehindGradient(150f, *arrayOf(0f to Color(0xFFB84228), 0.78f to Color(0xFF8F2C22)))
            .clickable { onOpen(live) }
    ) {
        // Large, faint watermark character offset past the top-right corner. The card's clip cuts
        // off the part that falls outside.
        Text("播", modifier = Modifier.align(Alignment.TopEnd).offset((-20).dp, (-18).dp).placeAtOrigin(),
            color = Color(0x14FFFFFF), fontSize = 120.sp, fontFamily = GxCalligraphyFamily, lineHeight = 120.sp,
        )
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Box {
                // The avatar is drawn as a 158×96 rounded block, and the live badge sits over its
                // top-left corner.
                renderTeacherAvatar(teacher, 40.sp, Modifier.width(158.dp).height(96.dp).clip(RoundedCornerShape(12.dp)))
                Box(modifier = Modifier.align(Alignment.TopStart).padding(7.dp).clip(RoundedCornerShape(6.dp))
                    .background(AppColors.Card).padding(horizontal = 8.dp, vertical = 3.dp)) {
                    Text("直播中", color = AppColors.Primary, fontSize = 9.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(live.title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily, overflow = TextOverflow.Ellipsis, maxLines = 2)
                // A positive online_num shows "<n>人在直播间 · <name>", for example 35 gives "35人在直播间 ·
                // " followed by the name. Otherwise only the teacher's name is shown.
                Text(if (live.online_num > 0) "${live.online_num}人在直播间" + " \u00b7 " + teacher.name else teacher.name,
                    modifier = Modifier.padding(top = 8.dp), color = Color(0xC7FFF0E1), fontSize = 12.sp,
                )
            }
            Box(
                modifier = Modifier.height(40.dp).clip(RoundedCornerShape(20.dp))
                    .drawBehindGradient(135f, *arrayOf(0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463)))
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text("进入直播间", color = Color(0xFF4A3410), fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Main column, in order: the optional live card, the free-content header and strip, then the
 * course list. Each part is skipped when its data is null or empty.
 */
@Composable
fun renderContentSections(teacher: TeacherDetailData, live: MingshiItem?, items: ArrayList<MingshiItem>, onOpenItem: (MingshiItem) -> Unit, onOpenCourse: (MingshiCourse) -> Unit, modifier: Modifier) {
    Column(modifier = modifier.padding(horizontal = 32.dp).padding(bottom = 26.dp)) {
        if (live != null) renderLiveRoomCard(teacher, live, onOpenItem)
        if (items.isNotEmpty()) {
            // The see-all action appears only when counts.all is above zero. The header gets 22dp
            // of top spacing only when a live card sits above it.
            renderSectionHeader("免费内容",
                if (teacher.counts.all > 0) "看全部 " + teacher.counts.all + " 条 \u203a" else null,
                modifier = Modifier.padding(top = if (live != null) 22.dp else 0.dp),
            )
            renderHorizontalItems(items, onOpenItem, Modifier.padding(top = 14.dp))
        }
        if (teacher.courses.isNotEmpty()) {
            renderSectionHeader("主讲课程", "${teacher.courses.size} 门 \u203A", modifier = Modifier.padding(top = 24.dp))
            Column(modifier = Modifier.padding(top = 10.dp)) {
                teacher.courses.forEachIndexed { idx, course ->
                    renderCourseItem(course, idx, onClick = { onOpenCourse(course) })
                    // Dividers go only between courses, so three courses get two dividers and one
                    // course gets none.
                    if (idx < teacher.courses.size - 1) Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
                }
            }
        }
    }
}

/**
 * Section title row. The weighted spacer pushes the optional action text to the right edge, and a
 * null action leaves that side empty.
 */
@Composable
fun renderSectionHeader(title: String, action: String?, modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Bottom) {
        // SectionMark gets the scale from rememberDesignScale() on every call.
        SectionMark(rememberDesignScale())
        Text(title, color = AppColors.Ink, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
        Spacer(modifier = Modifier.weight(1f))
        if (action != null) Text(action, color = AppColors.TextSecondary, fontSize = 12.5.sp)
    }
}

/**
 * Fixed 300dp side card listing every classroom. The header count is classrooms.size, and each
 * row's enroll click passes its own session to onEnroll.
 */
@Composable
fun renderScheduleSection(teacher: TeacherDetailData, onEnroll: (MingshiClassroom) -> Unit) {
    Column(modifier = Modifier.width(300.dp)) {
        Column(
            modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(AppColors.Card)
                .border(1.dp, AppColors.Line, RoundedCornerShape(16.dp))
                .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 16.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Bottom) {
                Text("在招面授班", color = AppColors.Ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
                Spacer(modifier = Modifier.weight(1f))
                Text("${teacher.classrooms.size} \u671F \u203A", color = AppColors.TextSecondary, fontSize = 11.5.sp)
            }
            Column(modifier = Modifier.padding(top = 14.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                // A divider is drawn before every session except the first, so n sessions get n −
                // 1 dividers.
                teacher.classrooms.forEachIndexed { i, session ->
                    if (i > 0) Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF1E9DB)))
                    renderSessionItem(session, i, onEnroll = { onEnroll(session) })
                }
            }
            Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp).height(1.dp).background(Color(0xFFF1E9DB)))
            Text("面授班不显示价格，只出席位三态；线上课照常显示价格。", modifier = Modifier.padding(top = 14.dp), color = AppColors.TextWeak, fontSize = 11.sp, lineHeight = 20.35.sp)
        }
    }
}

@Composable
fun renderTagLabel(text: String) {
    // A blank text returns before anything is emitted, so the name row shows no empty tag box.
    if (text.isBlank()) return
    Box(
        modifier = Modifier.clip(RoundedCornerShape(5.dp)).background(Color(0xFFF8EFDC))
            .border(1.dp, Color(0xFFDDC79A), RoundedCornerShape(5.dp))
            .padding(horizontal = 9.dp, vertical = 3.dp)
    ) {
        Text(text, color = Color(0xFF8A5A2E), fontSize = 11.sp)
    }
}

@Composable
fun renderTeacherScreen(
    teacher: TeacherDetailData,
    followed: Boolean,
    followCount: Int,
    expanded: Boolean,
    onToggleIntro: () -> Unit,
    onFollow: () -> Unit,
    onOpenItem: (MingshiItem) -> Unit,
    onOpenCourse: (MingshiCourse) -> Unit,
    onEnroll: (MingshiClassroom) -> Unit,
) {
    // The live item is the first item whose type is "live" or whose live_status is "living". Any
    // later matches remain in the ordinary list.
    val liveItem = teacher.items.firstOrNull { it.type == "live" || it.live_status == "living" }
    // Items are filtered by equality, so any item equal to liveItem is also dropped. When liveItem
    // is null, every non-null item stays.
    val videoItems = teacher.items.filterTo(ArrayList()) { it != liveItem }
    // isEmpty is true only when there is no live item and items, courses and classrooms are all
    // empty. Any one of them switches to the full profile layout.
    val isEmpty = liveItem == null && videoItems.isEmpty() && teacher.courses.isEmpty() && teacher.classrooms.isEmpty()
    Column(modifier = Modifier.fillMaxSize()) {
        renderTeacherHeader(teacher)
        if (isEmpty) {
            // With nothing to list, the follow card takes all the height left under the header,
            // and there is no scroll area.
            renderFollowCard(teacher, followed, followCount, onFollow, Modifier.weight(1f))
        } else {
            renderTeacherProfile(teacher, followed, followCount, expanded, onToggleIntro, onFollow)
            // weight(1f) comes before verticalScroll, so the row fills the height left under the
            // profile and scrolls inside it. The content column is weighted to take the width left
            // beside the fixed-width schedule card.
            Row(
                modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                renderContentSections(teacher = teacher, live = liveItem, items = videoItems, onOpenItem = onOpenItem, onOpenCourse = onOpenCourse, modifier = Modifier.weight(1f))
                // The schedule card is added only when the teacher has classrooms. Otherwise the
                // content column takes the full row width.
                if (teacher.classrooms.isNotEmpty()) renderScheduleSection(teacher, onEnroll)
            }
        }
    }
}
