/*
 * Builds the home tab in Jetpack Compose: a red header with a quick-entry tray overlapping its
 * bottom edge, a merged list of ongoing and upcoming lives, and course sections drawn as cards.
 * HomeScreen owns all loaded data and subscription state. Its refresh fetches everything through
 * ApiClient in parallel, and it turns the two live sources into HomeLive rows that it filters,
 * sorts and hands to LiveRowCard. Narrow panes get one LazyColumn whose first section uses
 * FeaturedCourses. When the pane has a rail, the same state and callbacks go to HomeScreenWide,
 * which lays lives out in pairs and courses in a multi-column grid. Pull-to-refresh in either
 * layout reruns the same refresh.
 */
package com.gartevio.guoxue.ui.home

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.net.ApiClient
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.study.isToday
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

// Finished (non-live) lives are hidden from the home list this long after they ended.
private const val LIVE_HOME_STALE_AFTER_SEC = 6 * 60 * 60L

/**
 * Colour of the short vertical separators that QuickTray draws between its entries.
 */
private val TrayDivider = Color(0xFFF2E8D9)
/**
 * Fill that QuickTray paints behind an entry while it is pressed, in place of the ripple it turns
 * off.
 */
private val TrayPressed = Color(0xFFFBEFE9)

/**
 * Shared hour:minute formatter for live start times. Times arrive as epoch seconds, are multiplied
 * by 1000 before formatting, and print in the device's default time zone.
 */
private val liveTimeFmt = SimpleDateFormat("HH:mm", Locale.CHINA)
/**
 * Used when a scheduled live is neither today nor tomorrow; it prints month and day numbers
 * without leading zeros, then a 24-hour time.
 */
private val liveDayFmt = SimpleDateFormat("M 月 d 日 HH:mm", Locale.CHINA)

// ---------------------------------------------------------------------------
// Small glyphs
// ---------------------------------------------------------------------------

@Composable
private fun CheckGlyph(side: Dp, color: Color) {
    // The tick is a two-segment polyline given as fractions of the square side, so it scales with
    // any size; the stroke is 14% of the width with round caps and joins.
    Canvas(Modifier.size(side)) {
        val path = Path().apply {
            moveTo(size.width * 0.2f, size.height * 0.52f)
            lineTo(size.width * 0.42f, size.height * 0.74f)
            lineTo(size.width * 0.8f, size.height * 0.3f)
        }
        drawPath(path, color, style = Stroke(width = size.width * 0.14f, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
}

@Composable
private fun ClockGlyph(side: Dp, color: Color) {
    Canvas(Modifier.size(side)) {
        // The stroke is 10% of the smaller side. The radius is shrunk by half a stroke so the
        // ring's outer edge stays inside the canvas instead of being clipped.
        val stroke = size.minDimension * 0.1f
        drawCircle(color, radius = size.minDimension / 2f - stroke / 2f, style = Stroke(stroke))
        // Two hands start at the centre: one goes up to a quarter of the height (twelve o'clock)
        // and one goes right to 72% of the width (three o'clock).
        drawLine(color, center, Offset(center.x, size.height * 0.25f), stroke, StrokeCap.Round)
        drawLine(color, center, Offset(size.width * 0.72f, center.y), stroke, StrokeCap.Round)
    }
}

@Composable
private fun PlayGlyph(side: Dp, color: Color) {
    Canvas(Modifier.size(side)) {
        val path = Path().apply {
            // A filled right-pointing triangle: its flat side sits at 20% of the width and its tip
            // touches the right edge at mid-height.
            moveTo(size.width * 0.2f, 0f)
            lineTo(size.width, size.height / 2f)
            lineTo(size.width * 0.2f, size.height)
            close()
        }
        drawPath(path, color)
    }
}

// ---------------------------------------------------------------------------
// Course cards
// ---------------------------------------------------------------------------

/** Play count on the left, price on the right. */
@Composable
fun CourseStatsRow(c: CourseListItem, modifier: Modifier = Modifier) {
    // rememberDesignScale turns design units into dp and sp through scalePx and scaleSp. Most
    // sizes in this file go through it, so the whole screen scales together.
    val scale = rememberDesignScale()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The play count shows only when it is positive; zero or a negative count hides it
        // together with the glyph.
        if (c.playCount > 0) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(4)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PlayGlyph(scale.scalePx(10), AppColors.TextSecondary)
                Text(
                    "${c.playCount}次播放",
                    color = AppColors.TextSecondary,
                    fontSize = scale.scaleSp(10.5),
                    maxLines = 1,
                )
            }
        } else {
            // This zero-width placeholder keeps two children in the SpaceBetween row, so the price
            // stays pinned to the right edge. With the price as the only child, it would move to
            // the left.
            Spacer(Modifier.width(0.dp))
        }
        // The price uses design size 14 here, smaller than the 18 used on the featured lead card.
        PriceText(c, 14)
    }
}

/** Dark translucent tag laid over a cover image. */
@Composable
private fun CoverTag(text: String, modifier: Modifier) {
    // Outer padding insets the tag from the cover edge, then come the clip and the translucent
    // dark fill, then inner padding around the white text. Reordering these would push the fill
    // against the cover edge.
    val scale = rememberDesignScale()
    Box(
        modifier = modifier
            .padding(scale.scalePx(12))
            .clip(RoundedCornerShape(scale.scalePx(12)))
            .background(Color(0x9923201C))
            .padding(horizontal = scale.scalePx(10), vertical = scale.scalePx(4))
    ) {
        // The tag has no line limit, so long text grows the tag rather than being cut.
        Text(text, color = Color.White, fontSize = scale.scaleSp(11))
    }
}

/** The first course as a large card, the next two as a row of small cards. */
@Composable
private fun FeaturedCourses(courses: List<CourseListItem>, nav: NavActions) {
    val scale = rememberDesignScale()
    Column(Modifier.padding(start = scale.scalePx(18), end = scale.scalePx(18), bottom = scale.scalePx(22))) {
        // Precondition: courses must not be empty, because first() throws on an empty list;
        // HomeScreen calls this only for a section whose list is not empty. At most three courses
        // are drawn, the lead plus two from rest.
        val lead = courses.first()
        // The whole lead card is one click target that pushes CourseDetail with the numeric id as
        // a string. The border uses the same rounded shape as the clip, so both outlines match.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(scale.scalePx(16)))
                .background(AppColors.Card)
                .border(1.dp, AppColors.Border, RoundedCornerShape(scale.scalePx(16)))
                .clickable { nav.push(NavDestination.CourseDetail(lead.id.toString())) }
        ) {
            // This 16:9 box always paints a warm gradient, so something shows while the cover
            // image loads or when it is missing.
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .drawBehindGradient(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFC9A574))
            ) {
                // resolveMediaUrl gives a loadable URL or null. On null, a large faint badge glyph
                // is shown instead, chosen by SubjectStyleMatcher from the tags, or from the title
                // when the tags are blank.
                val cover = WebUrls.resolveMediaUrl(lead.cover)
                if (cover != null) {
                    AsyncImage(
                        model = cover,
                        contentDescription = lead.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Text(
                        SubjectStyleMatcher.findStyle(lead.tags.ifBlank { lead.title }).badge,
                        Modifier.align(Alignment.Center),
                        color = Color(0x38B23A2E),
                        fontSize = scale.scaleSp(74),
                        fontFamily = GxCalligraphyFamily,
                    )
                }
                // A fixed 精品 ribbon sits in the top-left corner and is always shown on the lead
                // card, whatever the course data.
                Box(
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(scale.scalePx(12))
                        .clip(RoundedCornerShape(scale.scalePx(8)))
                        .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                        .padding(horizontal = scale.scalePx(10), vertical = scale.scalePx(3))
                ) {
                    Text("精品", color = Color(0xFF5A3A12), fontSize = scale.scaleSp(10), fontWeight = FontWeight.Bold)
                }
                // Student count and play count each appear as a corner tag only when positive:
                // bottom-left for students, bottom-right for plays.
                if (lead.studentNum > 0) {
                    CoverTag("${lead.studentNum}人在学", Modifier.align(Alignment.BottomStart))
                }
                if (lead.playCount > 0) {
                    CoverTag("${lead.playCount}次播放", Modifier.align(Alignment.BottomEnd))
                }
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = scale.scalePx(16), vertical = scale.scalePx(14)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The text column takes the remaining width, so the price keeps its natural size
                // at the right.
                Column(Modifier.weight(1f)) {
                    Text(
                        lead.title,
                        color = AppColors.Ink,
                        fontSize = scale.scaleSp(16),
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(Modifier.height(scale.scalePx(4)))
                    // The subtitle falls back to the tags, then to the literal 精品课, so the second
                    // line is never blank.
                    Text(
                        lead.subtitle.ifBlank { lead.tags.ifBlank { "精品课" } },
                        color = AppColors.InkSoft,
                        fontSize = scale.scaleSp(11.5),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Spacer(Modifier.width(scale.scalePx(10)))
                PriceText(lead, 18)
            }
        }
        // These are the courses after the lead; only the first two of them are drawn, and any
        // beyond that are not shown here.
        val rest = courses.drop(1)
        if (rest.isNotEmpty()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = scale.scalePx(12)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
            ) {
                // The small cards share the row equally by weight. This block repeats
                // CourseGridCard's layout but caps the title at one line instead of two.
                for (course in rest.take(2)) {
                    Column(
                        Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(scale.scalePx(14)))
                            .background(AppColors.Card)
                            .border(1.dp, AppColors.Border, RoundedCornerShape(scale.scalePx(14)))
                            .clickable { nav.push(NavDestination.CourseDetail(course.id.toString())) }
                    ) {
                        // The cover area has a fixed 96-unit height, so the two small cards line
                        // up regardless of their image sizes.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(scale.scalePx(96))
                                .drawBehindGradient(135f, 0f to Color(0xFFE9DCC6), 1f to Color(0xFFD6BF98))
                        ) {
                            val cover = WebUrls.resolveMediaUrl(course.cover)
                            if (cover != null) {
                                AsyncImage(
                                    model = cover,
                                    contentDescription = course.title,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop,
                                )
                            } else {
                                Text(
                                    SubjectStyleMatcher.findStyle(course.tags.ifBlank { course.title }).badge,
                                    Modifier.align(Alignment.Center),
                                    color = Color(0xFFBFAE8E),
                                    fontSize = scale.scaleSp(28),
                                    fontFamily = GxSerifFamily,
                                )
                            }
                            // The bought badge overlays the cover's top-right corner and draws
                            // nothing for courses that are not owned.
                            PurchasedBadge(course, Modifier.align(Alignment.TopEnd))
                        }
                        Column(Modifier.padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(10))) {
                            Text(
                                course.title,
                                color = AppColors.Ink,
                                fontSize = scale.scaleSp(13),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = GxSerifFamily,
                                lineHeight = scale.scaleSp(18),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Spacer(Modifier.height(scale.scalePx(5)))
                            CourseStatsRow(course)
                        }
                    }
                }
                // With only one extra course, an empty weighted spacer takes the second slot, so
                // the card stays half width instead of stretching across the row.
                if (rest.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun CourseGridCard(course: CourseListItem, nav: NavActions, modifier: Modifier) {
    // This grid tile is used for the non-featured sections and for the wide layout. The caller
    // supplies the weight through modifier, so cards in a row share the width. Titles may wrap to
    // two lines, and clicking opens CourseDetail like the featured cards do.
    val scale = rememberDesignScale()
    Column(
        modifier
            .clip(RoundedCornerShape(scale.scalePx(14)))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(scale.scalePx(14)))
            .clickable { nav.push(NavDestination.CourseDetail(course.id.toString())) }
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(scale.scalePx(96))
                .drawBehindGradient(135f, 0f to Color(0xFFE9DCC6), 1f to Color(0xFFD6BF98))
        ) {
            // The same cover fallback as the featured cards: an image when resolveMediaUrl gives a
            // URL, otherwise a badge glyph from the tags or title.
            val cover = WebUrls.resolveMediaUrl(course.cover)
            if (cover != null) {
                AsyncImage(
                    model = cover,
                    contentDescription = course.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Text(
                    SubjectStyleMatcher.findStyle(course.tags.ifBlank { course.title }).badge,
                    Modifier.align(Alignment.Center),
                    color = Color(0xFFBFAE8E),
                    fontSize = scale.scaleSp(28),
                    fontFamily = GxSerifFamily,
                )
            }
            PurchasedBadge(course, Modifier.align(Alignment.TopEnd))
        }
        Column(Modifier.padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(10))) {
            Text(
                course.title,
                color = AppColors.Ink,
                fontSize = scale.scaleSp(13),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
                lineHeight = scale.scaleSp(18),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(scale.scalePx(5)))
            CourseStatsRow(course)
        }
    }
}

/** Shown only for courses the user has bought. */
@Composable
fun PurchasedBadge(c: CourseListItem, modifier: Modifier) {
    // Composes nothing unless isOwned is exactly 1; 0 or any other value hides the badge.
    if (c.isOwned != 1) return
    val scale = rememberDesignScale()
    Row(
        modifier = modifier
            .padding(scale.scalePx(6))
            .clip(RoundedCornerShape(scale.scalePx(5)))
            .background(Color(0xCC23201C))
            .padding(horizontal = scale.scalePx(7), vertical = scale.scalePx(2)),
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(3)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tick and the label share one gold colour over the dark 80%-opacity background.
        CheckGlyph(scale.scalePx(9), Color(0xFFF2D79A))
        Text(
            "已购买",
            color = Color(0xFFF2D79A),
            fontSize = scale.scaleSp(9),
            fontWeight = FontWeight.Bold,
            lineHeight = scale.scaleSp(11),
        )
    }
}

@Composable
private fun PriceText(course: CourseListItem, fontSize: Int) {
    val scale = rememberDesignScale()
    // The price reads 免费 when isFree is 1 or the price is not above 0. Otherwise whole prices drop
    // the decimal: 99.0 shows as ¥99, while 19.9 keeps Double.toString and shows as ¥19.9.
    val text = if (course.isFree != 1 && course.price > 0.0) {
        "¥" + if (course.price % 1.0 == 0.0) course.price.toInt().toString() else course.price.toString()
    } else {
        "免费"
    }
    // fontSize is a design size passed through scaleSp, not a raw sp value.
    Text(text, color = AppColors.Primary, fontSize = scale.scaleSp(fontSize), fontWeight = FontWeight.ExtraBold)
}

// ---------------------------------------------------------------------------
// Header and quick tray
// ---------------------------------------------------------------------------

@Composable
private fun HomeHeader(unreadCount: Int, nav: NavActions) {
    // The bottom padding of 40 leaves room under the search bar for the 26 units that HomeTop
    // slides the quick tray up over the header's lower edge.
    val scale = rememberDesignScale()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehindGradient(
                165f,
                0.08f to Color(0xFF8F2C22),
                0.78f to AppColors.Primary,
                1f to Color(0xFFA83228),
            )
    ) {
        // A faint white circle is centred on the top-right corner, so only its lower-left quarter
        // falls inside the box.
        Canvas(Modifier.fillMaxSize()) {
            drawCircle(
                color = Color.White.copy(alpha = 0.05f),
                radius = scale.scalePx(140).toPx(),
                center = Offset(size.width, 0f),
            )
        }
        // An oversized translucent calligraphy glyph, offset partly outside the top-right corner,
        // acts as a watermark behind the content.
        Text(
            "观",
            Modifier
                .align(Alignment.TopEnd)
                .offset(scale.scalePx(24), scale.scalePx(60)),
            color = Color.White.copy(alpha = 0.09f),
            fontSize = scale.scaleSp(118),
            fontFamily = GxCalligraphyFamily,
        )
        // statusBarsPadding keeps the brand row below the status bar. HomeScreen switches the
        // status-bar icons to light-on-dark while this screen is shown.
        Column(
            Modifier
                .statusBarsPadding()
                .padding(start = scale.scalePx(20), end = scale.scalePx(20), bottom = scale.scalePx(40))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(R.drawable.brand_seal_white),
                    "中观国学",
                    Modifier.size(scale.scalePx(40)),
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.width(scale.scalePx(11)))
                Column {
                    Text(
                        "中观国学",
                        color = Color.White,
                        fontSize = scale.scaleSp(19),
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily,
                        letterSpacing = scale.scaleSp(1.14),
                    )
                    Text(
                        "GARTEVIO GUOXUE",
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = scale.scaleSp(9),
                        letterSpacing = scale.scaleSp(2.7),
                    )
                }
                Spacer(Modifier.weight(1f))
                // A 30-unit tap target surrounds the 22-unit bell and opens the notice page.
                Box(
                    Modifier
                        .size(scale.scalePx(30))
                        .clickable { nav.push(NavDestination.Notice) },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painterResource(R.drawable.ic_bell),
                        "通知",
                        Modifier.size(scale.scalePx(22)),
                        tint = Color.White,
                    )
                    // The unread dot appears for any positive count from NotifyCenter. Its ring
                    // uses the header gradient's end colour, which sets it apart from the bell.
                    if (unreadCount > 0) {
                        Box(
                            Modifier
                                .align(Alignment.TopEnd)
                                .offset(-scale.scalePx(2), scale.scalePx(1))
                                .size(scale.scalePx(7))
                                .clip(CircleShape)
                                .background(AppColors.Primary)
                                .border(scale.scalePx(1.5f), Color(0xFFA83228), CircleShape)
                        )
                    }
                }
            }
            Spacer(Modifier.height(scale.scalePx(16)))
            // The quote line and its source label are fixed text and do not change with any loaded
            // data.
            Text(
                "今日一句 · 《易经·乾》",
                color = Color.White.copy(alpha = 0.62f),
                fontSize = scale.scaleSp(10),
                letterSpacing = scale.scaleSp(2.6),
            )
            Spacer(Modifier.height(scale.scalePx(8)))
            Text(
                "天行健，君子以自强不息",
                color = Color.White,
                fontSize = scale.scaleSp(22),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
                lineHeight = scale.scaleSp(33),
            )
            Spacer(Modifier.height(scale.scalePx(16)))
            // The whole pill is one click target that opens the search page; no text is typed
            // here. The red 搜索 box inside it is only drawn and has no click handler of its own.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scale.scalePx(42))
                    .clip(RoundedCornerShape(scale.scalePx(21)))
                    .background(Color.White.copy(alpha = 0.95f))
                    .clickable { nav.push(NavDestination.Search) }
                    .padding(start = scale.scalePx(16), end = scale.scalePx(8)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(9)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(R.drawable.ic_search),
                    "搜索",
                    Modifier.size(scale.scalePx(17)),
                    tint = AppColors.Primary,
                )
                Text("搜索课程、老师、好物", Modifier.weight(1f), color = AppColors.TextSecondary, fontSize = scale.scaleSp(13))
                Box(
                    Modifier
                        .height(scale.scalePx(30))
                        .clip(RoundedCornerShape(scale.scalePx(15)))
                        .background(AppColors.Primary)
                        .padding(horizontal = scale.scalePx(15)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("搜索", color = Color.White, fontSize = scale.scaleSp(12.5))
                }
            }
        }
    }
}

/** Header with the quick tray pulled up over its bottom edge. */
@Composable
private fun HomeTop(unreadCount: Int, nav: NavActions) {
    val scale = rememberDesignScale()
    // This custom Layout measures both children with the parent's constraints, sets its height to
    // header plus tray minus the overlap, and places the tray that far above the header's bottom.
    // Example: header 400 px, tray 250 px and an overlap rounding to 78 px give 572 px, with the
    // tray at y = 322. Children are read by index, so the header-then-tray content order must
    // stay.
    Layout(
        content = {
            HomeHeader(unreadCount, nav)
            QuickTray(nav)
        },
        modifier = Modifier.fillMaxWidth(),
    ) { measurables, constraints ->
        val header = measurables[0].measure(constraints)
        val tray = measurables[1].measure(constraints)
        val overlap = scale.scalePx(26).roundToPx()
        layout(constraints.maxWidth, header.height + tray.height - overlap) {
            header.place(0, 0)
            // The tray is placed after the header, so it is drawn on top of the header's lower
            // edge.
            tray.place(0, header.height - overlap)
        }
    }
}

@Composable
private fun QuickTray(nav: NavActions) {
    val scale = rememberDesignScale()
    // The entry list is built once. Each action receives NavActions as its argument at click time
    // instead of capturing nav, so the remembered lambdas never hold an outdated instance.
    val entries = remember {
        listOf(
            QuickEntry(R.drawable.ic_kk_free, "免费") { it.push(NavDestination.Free) },
            QuickEntry(R.drawable.ic_kk_course, "课程") { it.push(NavDestination.CourseList()) },
            QuickEntry(R.drawable.ic_kk_mall, "好物") { it.push(NavDestination.ShopHome) },
            QuickEntry(R.drawable.ic_kk_read, "阅读") { it.push(NavDestination.BookList) },
        )
    }
    // One shape serves shadow, clip and border, so the three outlines coincide.
    val shape = RoundedCornerShape(scale.scalePx(16))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.scalePx(14))
            .shadow(scale.scalePx(12), shape, ambientColor = Color(0x333C2D1E), spotColor = Color(0x663C2D1E))
            .clip(shape)
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, shape)
            .padding(horizontal = scale.scalePx(4)),
    ) {
        // Interaction sources are remembered per position inside the loop. This stays stable
        // because the entry list never changes size or order.
        entries.forEachIndexed { index, entry ->
            val interaction = remember { MutableInteractionSource() }
            val pressed by interaction.collectIsPressedAsState()
            // Modifier order matters here. The pressed fill and the divider come before heightIn
            // and padding, so both cover the full cell height. The divider is drawn at x = 0, from
            // 17 to 70 design units down.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(interactionSource = interaction, indication = null) { entry.go(nav) }
                    .background(if (pressed) TrayPressed else Color.Transparent)
                    .drawBehind {
                        // Vertical separator before every entry but the first.
                        if (index > 0) {
                            // The divider starts 17 units down, matching the top padding, and runs
                            // 53 units from there.
                            val top = scale.scalePx(17).toPx()
                            drawLine(
                                TrayDivider,
                                Offset(0f, top),
                                Offset(0f, scale.scalePx(53).toPx() + top),
                                strokeWidth = 1.dp.toPx(),
                            )
                        }
                    }
                    .heightIn(min = scale.scalePx(85))
                    .padding(top = scale.scalePx(17), bottom = scale.scalePx(15)),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(8)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painterResource(entry.icon),
                    entry.label,
                    Modifier.size(scale.scalePx(27)),
                    tint = AppColors.Primary,
                )
                Text(
                    entry.label,
                    color = AppColors.InkSoft,
                    fontSize = scale.scaleSp(12.5),
                    fontWeight = FontWeight.Medium,
                    lineHeight = scale.scaleSp(18),
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Live rows
// ---------------------------------------------------------------------------

@Composable
private fun LiveRowCard(row: HomeLive, subscribed: Boolean, onSubscribe: () -> Unit, onEnter: () -> Unit) {
    // Renders one HomeLive row: a cover or fallback glyph with a status pill, the title, an actor
    // and count line, a start-time line, and a trailing button that depends on state. Tapping
    // anywhere on the card calls onEnter.
    val scale = rememberDesignScale()
    val isLive = row.living
    // The fallback glyph lookup is remembered by glyphSeed, so it reruns only when the seed
    // changes.
    val glyph = remember(row.glyphSeed) { SubjectStyleMatcher.findStyle(row.glyphSeed).badge }
    val shape = RoundedCornerShape(scale.scalePx(16))
    // The padding is the scaled 12 plus 1.dp, the width of the border drawn just before it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(scale.scalePx(3), shape, ambientColor = Color(0x263C2D1E), spotColor = Color(0x803C2D1E))
            .clip(shape)
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, shape)
            .clickable { onEnter() }
            .padding(scale.scalePx(12) + 1.dp),
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(11)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(scale.scalePx(102), scale.scalePx(78))
                .clip(RoundedCornerShape(scale.scalePx(12)))
                .drawBehindGradient(140f, 0f to Color(0xFF3A332B), 1f to AppColors.Ink)
        ) {
            // Rows with an empty cover, or one that resolveMediaUrl maps to null, show the faint
            // gold calligraphy glyph on the dark gradient instead.
            val cover = WebUrls.resolveMediaUrl(row.cover)
            if (cover != null) {
                AsyncImage(
                    model = cover,
                    contentDescription = row.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Text(
                    glyph,
                    Modifier.align(Alignment.Center),
                    color = Color(0x70E2C489),
                    fontSize = scale.scaleSp(46),
                    fontFamily = GxCalligraphyFamily,
                    lineHeight = scale.scaleSp(46),
                )
            }
            // A 44-unit strip along the bottom of the cover, fading from dark to transparent.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(scale.scalePx(44))
                    .drawBehindGradient(0f, 0f to Color(0xC714120F), 1f to Color(0x0014120F))
            )
            // Status pill: red with a white dot and text while living, dark with gold dot and text
            // while waiting.
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(scale.scalePx(7))
                    .clip(RoundedCornerShape(scale.scalePx(7)))
                    .background(if (isLive) AppColors.Primary else Color(0xC723201C))
                    .padding(horizontal = scale.scalePx(8), vertical = scale.scalePx(3)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(4)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .size(scale.scalePx(5))
                        .clip(CircleShape)
                        .background(if (isLive) Color.White else Color(0xFFF2D79A))
                )
                Text(
                    if (isLive) "直播中" else "待开播",
                    color = if (isLive) Color.White else Color(0xFFF2D79A),
                    fontSize = scale.scaleSp(9.5),
                    fontWeight = FontWeight.Bold,
                    lineHeight = scale.scaleSp(11),
                )
            }
        }
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(scale.scalePx(6)),
        ) {
            // includeFontPadding off, plus line height trimmed on both sides, keeps the title's
            // box to its 18.85 line height, centred, so the three lines of text stack evenly.
            Text(
                row.title,
                color = AppColors.Ink,
                fontSize = scale.scaleSp(14.5),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
                lineHeight = scale.scaleSp(18.85),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTextStyle.current.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
                ),
            )
            // The actor and count line is left out when both are empty. The separating dot appears
            // only when both are present.
            if (row.actor.isNotBlank() || row.countLabel != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scale.scalePx(5)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (row.actor.isNotBlank()) {
                        Text(
                            row.actor,
                            color = AppColors.InkSoft,
                            fontSize = scale.scaleSp(11),
                            lineHeight = scale.scaleSp(16),
                            maxLines = 1,
                        )
                    }
                    if (row.actor.isNotBlank() && row.countLabel != null) {
                        Text("·", color = Color(0xFFDDD2BD), fontSize = scale.scaleSp(11), lineHeight = scale.scaleSp(16))
                    }
                    row.countLabel?.let {
                        Text(
                            it,
                            color = AppColors.InkSoft,
                            fontSize = scale.scaleSp(11),
                            lineHeight = scale.scaleSp(16),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(5)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ClockGlyph(scale.scalePx(10), AppColors.Primary)
                // While live, the line reads 直播中, plus " · HH:mm 开播" when startTime is positive;
                // e.g. a 19:30 start gives 直播中 · 19:30 开播.
                val timeText = if (isLive) {
                    listOfNotNull(
                        "直播中",
                        row.startTime.takeIf { it > 0L }?.let { liveTimeFmt.format(Date(it * 1000L)) + " 开播" },
                    ).joinToString(" · ")
                } else {
                    val start = row.startTime
                    // Scheduled rows with no positive start time read 时间待定 开播.
                    val day = if (start <= 0L) {
                        "时间待定"
                    } else {
                        val cal = Calendar.getInstance()
                        val millis = 1000L * start
                        cal.timeInMillis = millis
                        // The start hour in the device's zone picks the wording: 18:00 or later
                        // reads 今晚 or 明晚, earlier reads 今天 or 明天. E.g. a 20:00 start today gives
                        // 今晚 20:00 开播.
                        val hour = cal.get(Calendar.HOUR_OF_DAY)
                        val hm = liveTimeFmt.format(Date(millis))
                        // Tomorrow is now plus one calendar day. Comparing both YEAR and
                        // DAY_OF_YEAR keeps the step from the last day of a year to the first day
                        // of the next one correct.
                        val tomorrow = Calendar.getInstance()
                        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
                        // isToday receives the raw seconds value, the same unit startTime is
                        // stored in.
                        if (isToday(start)) {
                            (if (hour >= 18) "今晚 " else "今天 ") + hm
                        } else if (tomorrow.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                            tomorrow.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)
                        ) {
                            (if (hour >= 18) "明晚 " else "明天 ") + hm
                        } else {
                            // Anything not today or tomorrow, including starts already past, falls
                            // through to the month-and-day format followed by the time.
                            liveDayFmt.format(Date(millis))
                        }
                    }
                    day + " 开播"
                }
                // The time line is cut with an ellipsis at one line, so a long date format never
                // pushes the trailing button off the row.
                Text(
                    timeText,
                    color = AppColors.Primary,
                    fontSize = scale.scaleSp(11),
                    fontWeight = FontWeight.Bold,
                    lineHeight = scale.scaleSp(16),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // Trailing action: 进入 for live rows, which calls the same onEnter as the card; a subscribe
        // toggle for scheduled rows whose videoId is positive; nothing otherwise.
        if (isLive) {
            Box(
                Modifier
                    .clip(RoundedCornerShape(scale.scalePx(16)))
                    .background(AppColors.Primary)
                    .clickable { onEnter() }
                    .padding(horizontal = scale.scalePx(13) + 1.dp, vertical = scale.scalePx(7) + 1.dp)
            ) {
                Text(
                    "进入",
                    color = Color.White,
                    fontSize = scale.scaleSp(12),
                    fontWeight = FontWeight.Bold,
                    lineHeight = scale.scaleSp(17),
                )
            }
        } else if (row.videoId > 0) {
            // The subscribed look comes from the caller's map. Tapping calls onSubscribe, and the
            // label changes only after the caller updates that map.
            Box(
                Modifier
                    .clip(RoundedCornerShape(scale.scalePx(16)))
                    .background(if (subscribed) AppColors.Background else Color(0xFFFFF6F2))
                    .border(
                        1.dp,
                        if (subscribed) AppColors.Border else AppColors.Primary,
                        RoundedCornerShape(scale.scalePx(16)),
                    )
                    .clickable { onSubscribe() }
                    .padding(horizontal = scale.scalePx(13) + 1.dp, vertical = scale.scalePx(7) + 1.dp)
            ) {
                Text(
                    if (subscribed) "已预约" else "预约",
                    color = if (subscribed) AppColors.TextSecondary else AppColors.Primary,
                    fontSize = scale.scaleSp(12),
                    fontWeight = FontWeight.Bold,
                    lineHeight = scale.scaleSp(17),
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Section header
// ---------------------------------------------------------------------------

@Composable
internal fun SectionHeader(title: String, more: String?, onMore: (() -> Unit)? = null) {
    // Title on the left, optional link text on the right. The link is clickable only when onMore
    // is given, so passing more without onMore shows plain text; a null more shows nothing.
    val scale = rememberDesignScale()
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = scale.scalePx(18), top = scale.scalePx(18), end = scale.scalePx(18), bottom = scale.scalePx(12)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            title,
            color = AppColors.Ink,
            fontSize = scale.scaleSp(17),
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily,
        )
        Spacer(Modifier.weight(1f))
        if (more != null) {
            Text(
                more,
                fontSize = scale.scaleSp(12),
                color = AppColors.TextSecondary,
                modifier = if (onMore != null) Modifier.clickable { onMore() } else Modifier,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Screen
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(nav: NavActions, pane: LayoutMetrics = LayoutMetrics.fromWidth(0)) {
    // All screen data lives in remembered state here and is replaced whole. The HomeLive rows
    // below are rebuilt from it on every recomposition.
    var sections by remember { mutableStateOf(emptyList<HomeSection>()) }
    var lives by remember { mutableStateOf(emptyList<LiveScheduleItem>()) }
    // ovLives hold BannerItem records; they are one of the two live sources merged into a single
    // list below.
    var ovLives by remember { mutableStateOf(emptyList<BannerItem>()) }
    val unreadCount by NotifyCenter.total.collectAsState()
    var refreshing by remember { mutableStateOf(false) }
    var initialLoading by remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Maps videoId to a subscribed flag. It is filled from the server on refresh when logged in
    // and updated locally after each successful toggle.
    var subscribedMap by remember { mutableStateOf(emptyMap<Int, Boolean>()) }
    // Maps videoId to the sign-up count returned by the last toggle. It is shown in place of the
    // item's signupCount until the next successful ovLives load clears it.
    var signupOverride by remember { mutableStateOf(emptyMap<Int, Int>()) }
    // Guards toggleSubscribe so it does not start another request while one is in flight.
    var subscribing by remember { mutableStateOf(false) }

    // Loads the three sources concurrently inside coroutineScope, so refresh returns only after
    // all of them finish, and cancelling it cancels all of them. Each result is applied only when
    // non-null, so a failed source keeps its previous data instead of going blank.
    suspend fun refresh() {
        coroutineScope {
            val sectionsJob = async { loadSectionSafely("sections") { ApiClient.homeSections() } }
            val livesJob = async { loadSectionSafely("lives") { ApiClient.liveTasks() } }
            val ovLivesJob = async { loadSectionSafely("ovLives") { ApiClient.ovLives() } }
            sectionsJob.await()?.let { sections = it }
            livesJob.await()?.let { lives = it }
            // Fresh ovLives carry the server's counts, so local sign-up overrides are dropped
            // here, and only on a successful reload.
            ovLivesJob.await()?.let {
                ovLives = it
                signupOverride = emptyMap()
            }
            // Subscriptions load after the three parallel loads, and only when logged in. When
            // logged out, the existing map is left as it is.
            if (AuthStorage.isLoggedIn()) {
                loadSectionSafely("subscribed") { ApiClient.subscribedLives() }?.let { subscribedMap = it }
            }
        }
    }

    // Logged-out users are routed through nav.onLogout. Logged-in taps are ignored while
    // subscribing is true.
    fun toggleSubscribe(row: HomeLive) {
        if (AuthStorage.isLoggedIn()) {
            if (!subscribing) {
                scope.launch {
                    subscribing = true
                    try {
                        // The direction comes from the current map: a missing or false entry means
                        // subscribe, true means cancel.
                        val subscribe = subscribedMap[row.videoId] != true
                        // The returned count becomes an override. E.g. with signupCount 12, a
                        // successful subscribe returning 13 makes the row read 13人已预约 until the
                        // next ovLives reload.
                        val count = ApiClient.liveSubscribe(row.videoId, subscribe)
                        subscribedMap = subscribedMap + (row.videoId to subscribe)
                        signupOverride = signupOverride + (row.videoId to count)
                        Toast.makeText(context, if (subscribe) "预约成功" else "已取消预约", Toast.LENGTH_SHORT).show()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        Toast.makeText(context, "操作失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    } finally {
                        // subscribing is always cleared, even on failure or cancellation, so later
                        // taps are not blocked.
                        subscribing = false
                    }
                }
            }
        } else {
            nav.onLogout()
        }
    }

    // Each banner becomes a row keyed ov-<id>. Living rows show the online count; other rows show
    // the override or signupCount. A count of zero or below gives null and hides the label.
    // Opening goes to LiveRoom when type is live, otherwise to FreePlay.
    val ovRows = ovLives.map { item ->
        HomeLive(
            "ov-${item.id}",
            item.id,
            item.title,
            item.teacher,
            if (item.status == "living") {
                item.onlineCount.takeIf { it > 0 }?.let { "${it}人在直播间" }
            } else {
                (signupOverride[item.id] ?: item.signupCount).takeIf { it > 0 }?.let { "${it}人已预约" }
            },
            item.status == "living",
            item.startTime,
            item.endTime,
            item.cover,
            item.title,
        ) { nav.push(if (item.type == "live") NavDestination.LiveRoom(item.id) else NavDestination.FreePlay(item.id)) }
    }
    // Each live task becomes a row keyed task-<task_id>, titled by task_title or by set_title when
    // that is blank. set_title also serves as the second line and the glyph seed. These rows get
    // no count label, 0 as the second argument and an empty cover, and they open Learn with the
    // task and plan ids.
    val liveRows = lives.map { task ->
        HomeLive(
            "task-${task.task_id}",
            0,
            task.task_title.ifBlank { task.set_title },
            task.set_title,
            null,
            task.live_status == "living",
            task.start_time,
            task.end_time,
            "",
            task.set_title,
        ) { nav.push(NavDestination.Learn(task.task_id, task.plan_id)) }
    }
    // Live first, then by start time; rows without a start time go last.
    val mergedLiveRows = (ovRows + liveRows)
        .filterNot { isLiveStale(it.startTime, it.endTime, it.living) }
        .sortedWith(
            compareByDescending<HomeLive> { it.living }
                .thenBy { if (it.startTime > 0L) it.startTime else Long.MAX_VALUE }
        )

    // Switches status-bar icons to light so they read on the red header, and restores the previous
    // setting when the screen leaves composition. When the view's context is not an Activity,
    // nothing changes.
    val view = LocalView.current
    DisposableEffect(Unit) {
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        val wasLight = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            if (controller != null && wasLight != null) controller.isAppearanceLightStatusBars = wasLight
        }
    }

    // Runs the first load once when the screen enters composition. The finally clears
    // initialLoading even if the load throws or is cancelled.
    LaunchedEffect(Unit) {
        try {
            refresh()
        } finally {
            initialLoading = false
        }
    }

    // A positive rail selects the wide layout, which gets the same state and callbacks, and the
    // return skips the narrow tree. The logged-in flag is read at composition time.
    if (pane.rail > 0) {
        HomeScreenWide(
            nav,
            pane,
            unreadCount,
            initialLoading,
            sections,
            mergedLiveRows,
            subscribedMap,
            AuthStorage.isLoggedIn(),
            { row -> toggleSubscribe(row) },
            { nav.push(NavDestination.LiveSchedule) },
            { refresh() },
        )
        return
    }

    // The pull spinner reflects only user-started refreshes; the initial load shows the loading
    // item instead.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                try {
                    refresh()
                } finally {
                    refreshing = false
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        val scale = rememberDesignScale()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.Background)
        ) {
            // The header item is always first, so the header and tray show even before any data
            // arrives.
            item(key = "top") { HomeTop(unreadCount, nav) }
            // The loading item shows only during the first load while there are no sections and no
            // banner rows; task rows alone do not hide it.
            if (initialLoading && sections.isEmpty() && ovRows.isEmpty()) {
                item(key = "loading") {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = scale.scalePx(40)),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = AppColors.Primary)
                    }
                }
            }
            // Rows arrive filtered for staleness and sorted: living first, then by ascending start
            // time, with unknown starts last. E.g. starts 0, 100 and 50 with none live come out as
            // 50, 100, 0.
            if (mergedLiveRows.isNotEmpty()) {
                item(key = "live-header") { SectionHeader("直播", "全部", { nav.push(NavDestination.LiveSchedule) }) }
                // Keys come from the ov-/task- prefixes, so equal ids from the two sources do not
                // clash, since LazyColumn needs unique keys.
                items(mergedLiveRows, key = { it.key }) { row ->
                    Box(Modifier.padding(horizontal = scale.scalePx(18), vertical = scale.scalePx(6))) {
                        // The card gets its subscribed flag from the map by videoId, and the
                        // trailing button routes through toggleSubscribe.
                        LiveRowCard(row, subscribedMap[row.videoId] == true, { toggleSubscribe(row) }, row.onOpen)
                    }
                }
            }
            // Empty sections are skipped entirely. Keys use the section's index, so they stay
            // unique across sections.
            sections.forEachIndexed { index, section ->
                if (section.list.isNotEmpty()) {
                    item(key = "section-$index-header") { SectionHeader(section.title, null) }
                    item(key = "section-$index-courses") {
                        // Only the first section gets the featured layout. The others are
                        // two-column grids, where a spacer fills the second slot of an odd last
                        // row so its card stays half width.
                        if (index == 0) {
                            FeaturedCourses(section.list, nav)
                        } else {
                            Column(
                                Modifier.padding(start = scale.scalePx(18), end = scale.scalePx(18), bottom = scale.scalePx(22)),
                                verticalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
                            ) {
                                section.list.chunked(2).forEach { pair ->
                                    Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(12))) {
                                        pair.forEach { course -> CourseGridCard(course, nav, Modifier.weight(1f)) }
                                        if (pair.size == 1) Spacer(Modifier.weight(1f))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Logic helpers
// ---------------------------------------------------------------------------

/** Runs one home section load; a failure is logged and yields null so the other sections still show. */
private suspend fun <T> loadSectionSafely(name: String, block: suspend () -> T): T? {
    // Cancellation passes through so the enclosing coroutineScope can cancel. Any other Throwable,
    // Errors included, is logged with the section name and turned into null.
    return try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.e(e, "首页分块加载失败(已兜空): %s", name)
        null
    }
}

/** A non-live row is stale once LIVE_HOME_STALE_AFTER_SEC has passed since its end (or start) time. */
private fun isLiveStale(startSec: Long, endSec: Long, isLive: Boolean): Boolean {
    // Live rows are never stale. Otherwise the end time is used, or the start time when the end is
    // not positive, and a row with neither positive is kept. Example: end 10000 s and now 31601 s
    // is past 10000 + 21600, so the row is dropped.
    val now = System.currentTimeMillis() / 1000L
    if (isLive) return false
    val reference = if (endSec > 0L) endSec else startSec
    return reference > 0L && now > reference + LIVE_HOME_STALE_AFTER_SEC
}

/** Tablet home: the same header, live rows two per row, and course sections in [LayoutMetrics.courseColumns] columns. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HomeScreenWide(
    nav: NavActions,
    pane: LayoutMetrics,
    unreadCount: Int,
    initialLoading: Boolean,
    sections: List<HomeSection>,
    liveRows: List<HomeLive>,
    subscribedMap: Map<Int, Boolean>,
    loggedIn: Boolean,
    onSubscribe: (HomeLive) -> Unit,
    onMoreLives: () -> Unit,
    onRefresh: suspend () -> Unit,
) {
    // This layout keeps its own refreshing flag and scope. onRefresh is HomeScreen's refresh, so
    // new data arrives through the caller's state and recomposes this tree.
    val scope = rememberCoroutineScope()
    var refreshing by remember { mutableStateOf(false) }
    val scale = rememberDesignScale()
    // Forces at least two course columns, whatever courseColumns reports.
    val columns = pane.courseColumns.coerceAtLeast(2)
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            scope.launch {
                refreshing = true
                try { onRefresh() } finally { refreshing = false }
            }
        },
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(Modifier.fillMaxSize().background(AppColors.Background)) {
            item(key = "top") { HomeTop(unreadCount, nav) }
            // Unlike the narrow layout, any live row here, banner or task, hides the loading item.
            if (initialLoading && sections.isEmpty() && liveRows.isEmpty()) {
                item(key = "loading") {
                    Box(Modifier.fillMaxWidth().padding(vertical = scale.scalePx(40)), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.Primary)
                    }
                }
            }
            if (liveRows.isNotEmpty()) {
                item(key = "live-header") { SectionHeader("直播", "全部", onMoreLives) }
                // Lives go two per row, each pair keyed by its first row's key. A lone last row is
                // padded by a spacer, so its card stays half width.
                items(liveRows.chunked(2), key = { it.first().key }) { pair ->
                    Row(
                        Modifier.padding(horizontal = scale.scalePx(18), vertical = scale.scalePx(6)),
                        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
                    ) {
                        pair.forEach { row ->
                            Box(Modifier.weight(1f)) {
                                LiveRowCard(row, subscribedMap[row.videoId] == true, { onSubscribe(row) }, row.onOpen)
                            }
                        }
                        if (pair.size == 1) Spacer(Modifier.weight(1f))
                    }
                }
            } else if (!loggedIn) {
                // With no lives and no login, a prompt header takes the place of the live list.
                // Its link calls nav.onLogout, the same path toggleSubscribe uses for logged-out
                // users.
                item(key = "login") { SectionHeader("直播课需登录后观看", "去登录", { nav.onLogout() }) }
            }
            sections.forEachIndexed { index, section ->
                if (section.list.isNotEmpty()) {
                    item(key = "section-$index-header") { SectionHeader(section.title, null) }
                    // Courses are chunked by columns; e.g. 7 courses in 3 columns give rows of 3,
                    // 3 and 1, and the last row is padded with 2 spacers. This layout has no
                    // featured card, and every section is a grid.
                    items(section.list.chunked(columns), key = { "section-$index-${it.first().id}" }) { rowItems ->
                        Row(
                            Modifier.padding(start = scale.scalePx(18), end = scale.scalePx(18), bottom = scale.scalePx(12)),
                            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(12)),
                        ) {
                            // Each card takes one equal weight, so every row divides its width
                            // into the same number of slots.
                            rowItems.forEach { course -> CourseGridCard(course, nav, Modifier.weight(1f)) }
                            repeat(columns - rowItems.size) { Spacer(Modifier.weight(1f)) }
                        }
                    }
                }
            }
        }
    }
}
