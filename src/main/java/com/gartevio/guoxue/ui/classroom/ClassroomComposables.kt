/*
 * Renders promotional cards and a detail dialog for enrolling offline classrooms, and routes
 * outbound links either to a browser or to in-app customer service. showCourseCard draws a compact
 * card with a cover, tags, the title and a one-line summary of city, start date and seats, and
 * reports taps through onOpen and onDismiss. showCourseDetailSheet shows the same
 * EnrollingClassroom in an AlertDialog with info rows, price and description, and passes the
 * consult tap to onConsult. Both use formatSeats, so seat wording matches in card and dialog.
 * openLinkOrSupport stands alone and falls back to CsChatState whenever no http(s) link gets
 * opened.
 */
package com.gartevio.guoxue.ui.classroom

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.cs.CsChatState
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 报名中课堂卡 */
@Composable
fun showCourseCard(item: EnrollingClassroom, onOpen: () -> Unit, onDismiss: () -> Unit) {
    // ds scales every size in the card: scalePx for dimensions and spacing, scaleSp for text.
    val ds = rememberDesignScale()
    val cardShape = RoundedCornerShape(ds.scalePx(13))
    // The badge glyph is looked up from the title before layout, but it is drawn only when there
    // is no cover URL.
    val glyph = SubjectStyleMatcher.findStyle(item.title).badge
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(AppColors.Background)
            .padding(horizontal = ds.scalePx(16), vertical = ds.scalePx(12)),
    ) {
        // The inner card is clipped before the gradient and border are applied, so both follow the
        // rounded shape. Tapping anywhere on the card calls onOpen.
        Box(
            modifier = Modifier.fillMaxWidth()
                .clip(cardShape)
                .drawBehindGradient(120f, 0f to Color(0xFFFFFDF8), 1f to Color(0xFFFDF1DE))
                .border(1.dp, Color(0xFFE2C9A6), cardShape)
                .clickable(onClick = onOpen),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = ds.scalePx(12), vertical = ds.scalePx(11)),
                horizontalArrangement = Arrangement.spacedBy(ds.scalePx(11)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 封面图；没有封面时显示课题字形
                Box(
                    modifier = Modifier.size(width = ds.scalePx(58), height = ds.scalePx(46))
                        .clip(RoundedCornerShape(ds.scalePx(8)))
                        .drawBehindGradient(135f, 0f to Color(0xFF7D241C), 1f to Color(0xFFA8332A)),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null result from resolveMediaUrl selects the calligraphy glyph branch
                    // instead of loading an image.
                    val coverUrl = WebUrls.resolveMediaUrl(item.cover)
                    if (coverUrl != null) {
                        AsyncImage(
                            model = coverUrl,
                            contentDescription = item.title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        Text(glyph, color = Color(0x73F2C879), fontSize = ds.scaleSp(30), fontFamily = GxCalligraphyFamily)
                    }
                }
                // weight(1f) gives the text column whatever width is left between the fixed-size
                // cover and the button. Long titles and info lines then ellipsize instead of
                // pushing the button off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(ds.scalePx(6)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier.clip(RoundedCornerShape(ds.scalePx(5)))
                                .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                                .padding(horizontal = ds.scalePx(6), vertical = ds.scalePx(1)),
                        ) {
                            Text("线下招生", color = Color(0xFF5A3A12), fontSize = ds.scaleSp(9), fontWeight = FontWeight.Medium)
                        }
                        Text("推广", color = Color(0xFFB3A68C), fontSize = ds.scaleSp(9.5))
                    }
                    Spacer(Modifier.height(ds.scalePx(5)))
                    Text(
                        item.title,
                        color = AppColors.Ink,
                        fontSize = ds.scaleSp(14),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GxSerifFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(Modifier.height(ds.scalePx(4)))
                    // A blank city becomes null, so listOfNotNull drops it and the summary does
                    // not start with a dangling separator.
                    val city = if (item.city.isBlank()) null else item.city
                    // startDate 形如 yyyy-MM-dd，显示为 MM/dd 开课
                    val dateParts = item.start_date.split("-")
                    // This default stays whenever the date does not match the expected shape.
                    var dateText = "开课时间待定"
                    // The string must split into exactly three parts, with numeric month and day.
                    // For example, "a-3-8" gives month 3 and day 8 and shows "03/08 开课". A
                    // two-part value, an empty string or a non-numeric month or day keeps the
                    // default. The first part is never read.
                    if (dateParts.size == 3) {
                        val month = dateParts[1].toIntOrNull()
                        if (month != null) {
                            val day = dateParts[2].toIntOrNull()
                            if (day != null) {
                                dateText = String.format("%02d/%02d 开课", month, day)
                            }
                        }
                    }
                    // For example, a blank city, a parsed date and seats_left 0 join to "03/08 开课
                    // · 已满席". The result always has at least the date text and the seat text.
                    val info = listOfNotNull(city, dateText, formatSeats(item.seats_left)).joinToString(" · ")
                    Text(
                        info,
                        color = Color(0xFF8A5A2E),
                        fontSize = ds.scaleSp(10.5),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // The pill button has its own clickable that calls the same onOpen as the card.
                // Tapping the button and tapping the card body do the same thing.
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(ds.scalePx(14)))
                        .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                        .clickable(onClick = onOpen)
                        .padding(horizontal = ds.scalePx(13), vertical = ds.scalePx(7)),
                ) {
                    Text("了解", color = Color(0xFF5A3A12), fontSize = ds.scaleSp(11.5), fontWeight = FontWeight.SemiBold)
                }
            }
            // The × is placed after the Row in the same Box and aligned to TopEnd, so it draws on
            // top of the card content. Its own clickable takes taps there and calls onDismiss
            // instead of onOpen. The padding comes after clickable, which enlarges the tap area
            // around the glyph.
            Text(
                "×",
                modifier = Modifier.align(Alignment.TopEnd)
                    .clickable(onClick = onDismiss)
                    .padding(start = ds.scalePx(8), top = ds.scalePx(2), end = ds.scalePx(4), bottom = ds.scalePx(8)),
                color = Color(0xFFC9B48C),
                fontSize = ds.scaleSp(13),
            )
        }
    }
}

/** 课程详情弹窗 */
@Composable
fun showCourseDetailSheet(item: EnrollingClassroom, onDismiss: () -> Unit, onConsult: () -> Unit) {
    val ds = rememberDesignScale()
    // An outside tap, back, and the 关闭 button all call onDismiss. 立即咨询 calls only onConsult, so
    // closing the dialog after a consult is left to the caller.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConsult) {
                Text("立即咨询")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("关闭")
            }
        },
        title = {
            Column {
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(ds.scalePx(5)))
                        .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                        .padding(horizontal = ds.scalePx(7), vertical = ds.scalePx(1)),
                ) {
                    Text("线下招生", color = Color(0xFF5A3A12), fontSize = ds.scaleSp(9.5), fontWeight = FontWeight.Medium)
                }
                Spacer(Modifier.height(ds.scalePx(8)))
                Text(
                    item.title,
                    color = AppColors.Ink,
                    fontSize = ds.scaleSp(16),
                    fontWeight = FontWeight.Medium,
                    fontFamily = GxSerifFamily,
                )
            }
        },
        text = {
            Column(modifier = Modifier.heightIn(max = ds.scalePx(320)).verticalScroll(rememberScrollState())) {
                // Blank city and blank start date are replaced by placeholder text rather than
                // hiding the row.
                showInfoRow(ds, "上课城市", item.city.ifBlank { "以咨询确认为准" })
                showInfoRow(ds, "开课日期", item.start_date.ifBlank { "待定" })
                // The total is appended only when it is positive. For example, seats_left 5 and
                // seats_total 20 show "余 5 席 / 共 20 席", while seats_left -1 and seats_total 0 show
                // "不限席位".
                showInfoRow(ds, "余席", formatSeats(item.seats_left) + if (item.seats_total > 0) " / 共 ${item.seats_total} 席" else "")
                // The course count row appears only for a positive count.
                if (item.course_num > 0) showInfoRow(ds, "含课程", "${item.course_num} 门")
                Spacer(Modifier.height(ds.scalePx(10)))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ds.scalePx(8)),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Text(
                        formatPrice(item.price),
                        color = AppColors.Primary,
                        fontSize = ds.scaleSp(20),
                        fontWeight = FontWeight.Bold,
                    )
                    // Prices that fail to parse count as 0.0. An unparseable original price
                    // therefore never beats a non-negative current price, so no strike-through is
                    // shown for it.
                    val originalPrice = item.origin_price.toDoubleOrNull() ?: 0.0
                    val currentPrice = item.price.toDoubleOrNull() ?: 0.0
                    // 原价高于现价时显示划线原价
                    if (originalPrice > currentPrice) {
                        // Whole numbers lose their trailing ".0": "128.0" shows as "¥128", while
                        // "99.5" stays "¥99.5". If parsing fails, the raw text is used.
                        val num = item.origin_price.toDoubleOrNull()?.let { d ->
                            if (d == d.toLong().toDouble()) d.toLong().toString() else d.toString()
                        } ?: item.origin_price
                        Text(
                            "¥$num",
                            color = AppColors.TextSecondary,
                            fontSize = ds.scaleSp(12),
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                }
                // The description and the spacer above it are shown only for non-blank text.
                if (!item.about.isBlank()) {
                    Spacer(Modifier.height(ds.scalePx(12)))
                    Text(
                        item.about,
                        color = AppColors.InkSoft,
                        fontSize = ds.scaleSp(12.5),
                        lineHeight = ds.scaleSp(22),
                    )
                }
            }
        },
        containerColor = AppColors.Surface,
    )
}

/**
 * The label gets a fixed scaled width of 56, so values line up across all rows. The value takes
 * the remaining width and wraps when it is long.
 */
@Composable
private fun showInfoRow(ds: DensityScale, label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = ds.scalePx(4)),
        horizontalArrangement = Arrangement.spacedBy(ds.scalePx(10)),
    ) {
        Text(label, modifier = Modifier.width(ds.scalePx(56)), color = AppColors.TextSecondary, fontSize = ds.scaleSp(12))
        Text(value, modifier = Modifier.weight(1f), color = AppColors.Ink, fontSize = ds.scaleSp(12.5))
    }
}

// ── Helpers ───────────────────────────────────────────────────────────────

/** http(s) 链接交给浏览器打开；其他入口或没有浏览器时转到在线客服。 */
fun openLinkOrSupport(ctx: Context, entry: String, source: String, title: String) {
    // Trimming first stops leading or trailing whitespace from defeating the scheme check below.
    val url = entry.trim().toString()
    if (url.startsWith("http://") || url.startsWith("https://")) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity. The
            // return skips the support fallback once the browser launch succeeds.
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        } catch (e: ActivityNotFoundException) {
            // After the toast, control falls through to the support chat rather than leaving the
            // user with nothing.
            Toast.makeText(ctx, "没有可用的浏览器,已为你接入在线客服", Toast.LENGTH_SHORT).show()
        }
    }
    // This is reached for non-http(s) entries and for failed browser launches, with the caller's
    // source and title passed along.
    CsChatState.openWithSource(source, title)
}

/** 格式化余席：seatsLeft < 0 不限，= 0 满席，否则显示数字。 */
private fun formatSeats(seatsLeft: Int): String =
    when {
        // Any negative count, such as -1, is read as unlimited seating rather than an error.
        seatsLeft < 0 -> "不限席位"
        seatsLeft == 0 -> "已满席"
        else -> "余 $seatsLeft 席"
    }
