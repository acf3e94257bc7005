/*
 * Draws three Compose card layouts for a course list item: a wide featured card, a grid card and a
 * horizontal list row, plus a shared cover and a price formatter. Each card takes a CourseListItem
 * and an onClick callback, and reads its sizes through the value returned by rememberDesignScale.
 * All three decide free versus paid with the same rule: isFree equal to 1, or a price at or below
 * zero. CourseGridCard and CourseListCard hand their image area to CourseCover, while
 * FeaturedCourseCard draws its own cover with a darker fallback. Paid prices pass through
 * formatPrice before the currency sign is put in front.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher

/**
 * Full-width card with a 16:9 cover, a label badge over the cover's top-left corner, a one-line
 * title and subtitle, and a price row that ends in an action pill; tapping anywhere on the card
 * calls onClick.
 */
@Composable
fun FeaturedCourseCard(
    course: CourseListItem,
    label: String = "线上课程",
    onClick: () -> Unit,
) {
    val px = rememberDesignScale()
    // clip comes before background and clickable, so the fill and the click feedback both follow
    // the 14-unit rounded corners; the border uses the same shape so its outline matches.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .hoverLift()
            .clip(RoundedCornerShape(px.scalePx(14)))
            .background(AppColors.Background)
            .border(1.dp, AppColors.Line, RoundedCornerShape(px.scalePx(14)))
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
            // The result of resolveMediaUrl picks the branch: a non-null URL loads the image
            // cropped to fill the 16:9 box, and null falls back to the glyph panel.
            val coverUrl = WebUrls.resolveMediaUrl(course.cover)
            if (coverUrl != null) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = course.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Without a cover image, show the subject glyph on a dark gradient
                val glyph = remember(course.title, course.tags) {
                    // The glyph is recomputed only when the title or tags change; blank tags make
                    // the matcher work on the title instead, so a course with empty tags still
                    // gets a badge chosen from its title.
                    val tags = course.tags
                    SubjectStyleMatcher.findStyle(if (tags.isBlank()) course.title else tags).badge
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawBehindGradient(135f, 0f to Color(0xFF3A332B), 1f to AppColors.Ink),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(glyph, color = Color(0x80E2C489), fontSize = px.scaleSp(52), fontFamily = GxSansFamily)
                }
            }
            // In the badge, the first padding moves it in from the cover corner, then clip and
            // gradient shape the pill, and the second padding spaces the label inside the
            // gradient; if the two paddings were swapped, the gradient would also fill the outer
            // offset.
            Box(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(px.scalePx(8))
                    .clip(RoundedCornerShape(px.scalePx(6)))
                    .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                    .padding(horizontal = px.scalePx(9), vertical = px.scalePx(2))
            ) {
                Text(label, color = Color(0xFF5A3A12), fontSize = px.scaleSp(10), fontWeight = FontWeight.SemiBold)
            }
        }
        Column(Modifier.padding(horizontal = px.scalePx(14), vertical = px.scalePx(12))) {
            Text(
                text = course.title,
                color = AppColors.Ink,
                fontSize = px.scaleSp(15),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(px.scalePx(6)))
            // A blank subtitle is replaced by a fixed name joined to the label with " · ", so this
            // line is never empty.
            val subtitle = course.subtitle
            Text(
                text = if (subtitle.isBlank()) "青松书院 · $label" else subtitle,
                color = AppColors.InkSoft,
                fontSize = px.scaleSp(11),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(px.scalePx(10)))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A course counts as free when the flag is 1 or the price is zero or negative. So
                // isFree 0 with price 0.0 is free, and isFree 1 with price 49.0 also shows the
                // free text and hides the price.
                val isFree = course.isFree == 1 || course.price <= 0
                if (!isFree) {
                    Text(
                        "¥${formatPrice(course.price)}",
                        color = AppColors.Gold,
                        fontSize = px.scaleSp(17),
                        fontWeight = FontWeight.Bold,
                    )
                } else {
                    Text("免费", color = AppColors.Teal, fontSize = px.scaleSp(16), fontWeight = FontWeight.SemiBold)
                }
                // The weighted spacer takes all the remaining width, which pushes the action pill
                // to the end of the row.
                Spacer(Modifier.weight(1f))
                Box(
                    Modifier
                        .clip(RoundedCornerShape(px.scalePx(16)))
                        .background(AppColors.Gold)
                        .padding(horizontal = px.scalePx(18), vertical = px.scalePx(7))
                ) {
                    // The action text uses the same free or paid decision as the price on the
                    // left, so the two always agree.
                    Text(
                        if (!isFree) "立即购买" else "立即学习",
                        color = Color.White,
                        fontSize = px.scaleSp(12.5),
                    )
                }
            }
        }
    }
}

/**
 * Fills the caller's box with either the resolved cover image or, when no URL resolves, the
 * subject glyph on a light gradient at titleSize scaled units. The caller's modifier is applied to
 * whichever branch is drawn, and the caller's container sets the size and clipping.
 */
@Composable
fun CourseCover(
    course: CourseListItem,
    titleSize: Int,
    modifier: Modifier = Modifier,
) {
    val px = rememberDesignScale()
    val coverUrl = WebUrls.resolveMediaUrl(course.cover)
    if (coverUrl != null) {
        AsyncImage(
            model = coverUrl,
            contentDescription = course.title,
            modifier = modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    } else {
        // Without a cover image, show the subject glyph on a light gradient
        val glyph = remember(course.title, course.tags) {
            // Uses the same tags-then-title fallback as the featured card, keyed so the lookup
            // runs again only when the title or tags change.
            val tags = course.tags
            SubjectStyleMatcher.findStyle(if (tags.isBlank()) course.title else tags).badge
        }
        Box(
            modifier = modifier
                .fillMaxSize()
                .drawBehindGradient(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFC9A574)),
            contentAlignment = Alignment.Center,
        ) {
            Text(glyph, color = Color(0x42B23A2E), fontSize = px.scaleSp(titleSize), fontFamily = GxSansFamily)
        }
    }
}

/**
 * Compact card for grid cells. The caller supplies the modifier, so the width comes from the grid,
 * while the cover keeps a 16:9 ratio with a smaller badge and a glyph size of 40.
 */
@Composable
fun CourseGridCard(
    course: CourseListItem,
    modifier: Modifier,
    label: String = "线上课程",
    onClick: () -> Unit,
) {
    val px = rememberDesignScale()
    Column(
        modifier = modifier
            .hoverLift()
            .clip(RoundedCornerShape(px.scalePx(14)))
            .background(AppColors.Background)
            .border(1.dp, AppColors.Line, RoundedCornerShape(px.scalePx(14)))
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
            // CourseCover is drawn first, so the badge Box declared after it sits on top.
            CourseCover(course, titleSize = 40)
            Box(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(px.scalePx(6))
                    .clip(RoundedCornerShape(px.scalePx(5)))
                    .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                    .padding(horizontal = px.scalePx(7), vertical = px.scalePx(1))
            ) {
                Text(label, color = Color(0xFF5A3A12), fontSize = px.scaleSp(9), fontWeight = FontWeight.SemiBold)
            }
        }
        Column(Modifier.padding(horizontal = px.scalePx(12), vertical = px.scalePx(10))) {
            // The height is fixed at 37 scaled units, room for two 18-unit lines, so one-line and
            // two-line titles take the same space and prices line up across the cells of a row.
            Text(
                text = course.title,
                modifier = Modifier.height(px.scalePx(37)),
                color = AppColors.Ink,
                fontSize = px.scaleSp(13),
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily,
                lineHeight = px.scaleSp(18),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(px.scalePx(4)))
            // The free rule matches the other cards; here only the price or the free text is
            // shown, with no action button.
            val isFree = course.isFree == 1 || course.price <= 0
            if (!isFree) {
                Text(
                    "¥${formatPrice(course.price)}",
                    color = AppColors.Gold,
                    fontSize = px.scaleSp(14),
                    fontWeight = FontWeight.Bold,
                )
            } else {
                Text("免费", color = AppColors.Teal, fontSize = px.scaleSp(13), fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Horizontal row with a 92×64 thumbnail on the left and the title, info line and price stacked in
 * a weighted column on the right.
 */
@Composable
fun CourseListCard(course: CourseListItem, onClick: () -> Unit) {
    val px = rememberDesignScale()
    // clickable comes before the inner padding, so taps on the 11-unit margin also trigger
    // onClick; spacedBy puts 12 units between the thumbnail and the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(px.scalePx(14)))
            .background(AppColors.Background)
            .border(1.dp, AppColors.Line, RoundedCornerShape(px.scalePx(14)))
            .clickable(onClick = onClick)
            .hoverLift(true)
            .padding(px.scalePx(11)),
        horizontalArrangement = Arrangement.spacedBy(px.scalePx(12)),
        verticalAlignment = Alignment.Top,
    ) {
        // The Box sets the thumbnail's size and rounds its corners, and CourseCover fills it, so
        // the image or the fallback is cut to the 10-unit corners.
        Box(
            Modifier
                .size(width = px.scalePx(92), height = px.scalePx(64))
                .clip(RoundedCornerShape(px.scalePx(10)))
        ) {
            CourseCover(course, titleSize = 32)
        }
        Column(Modifier.weight(1f)) {
            Text(
                text = course.title,
                color = AppColors.Ink,
                fontSize = px.scaleSp(14),
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily,
                lineHeight = px.scaleSp(22),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(px.scalePx(6)))
            // Joins the subtitle and the learner count with " · " only when both exist, and falls
            // back to a fixed name when neither does. Subtitle "Intro" with studentNum 120 gives
            // "Intro · 120 人在学"; a blank subtitle with 0 gives only the fallback.
            val text = buildString {
                if (!course.subtitle.isBlank()) append(course.subtitle)
                if (course.studentNum > 0) {
                    if (isNotEmpty()) append(" · ")
                    append("${course.studentNum} 人在学")
                }
                if (isEmpty()) append("青松书院")
            }
            Text(
                text = text,
                color = AppColors.InkSoft,
                fontSize = px.scaleSp(11),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(px.scalePx(6)))
            val isFree = course.isFree == 1 || course.price <= 0
            // Paid courses show the price, bottom-aligned next to an optional struck-through
            // original price; free courses show only the free text.
            if (!isFree) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Text(
                        "¥${formatPrice(course.price)}",
                        color = AppColors.Gold,
                        fontSize = px.scaleSp(15),
                        fontWeight = FontWeight.Bold,
                    )
                    // Original price, struck through, only when it is higher than the current one
                    if (course.originPrice > course.price) {
                        Text(
                            "¥${formatPrice(course.originPrice)}",
                            color = AppColors.InkSoft,
                            fontSize = 11.sp,
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                }
            } else {
                Text("免费", color = AppColors.Teal, fontSize = px.scaleSp(13), fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Drops the decimal part when the price is a whole number and otherwise uses Double's default
 * text: 99.0 gives "99" and 99.5 gives "99.5".
 */
fun formatPrice(price: Double): String {
    // toLong cuts toward zero, and converting back to Double equals the input only when nothing
    // was cut off; NaN becomes 0, fails the comparison and prints as "NaN".
    val longVal = price.toLong()
    return if (price == longVal.toDouble()) "$longVal" else "$price"
}
