/*
 * Draws one classroom catalog entry as a card with a 16:9 cover area, a title, a one-line meta
 * summary and a price corner. CourseCard lays these out and hands the meta text to joinMeta and
 * the price corner to CourseStatusBadge. CourseStatusBadge picks a CourseStatus from price_mode
 * and falls back to formatPrice for amounts that have no display string. Every size and font size
 * passes through the design scale from rememberDesignScale, so the whole card resizes with it.
 * Taps on the consult row go to onConsult, and taps anywhere else on the card go to onClick.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.ClassroomCatalogItem
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.SubjectStyleMatcher
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// Chevron shown after the consult label.
@Composable
internal fun ConsultArrow(iconSize: Dp) {
    // Stroke width is an eighth of the smaller side, so a 13 dp canvas gets about 1.6 dp of
    // stroke.
    Canvas(modifier = Modifier.size(iconSize)) {
        val strokeWidth = size.minDimension / 8f
        // The upper arm runs from 35% across and 20% down to the tip at (65%, 50%), which makes
        // the chevron point right.
        drawLine(
            color = AppColors.Primary,
            start = Offset(size.width * 0.35f, size.height * 0.2f),
            end = Offset(size.width * 0.65f, size.height * 0.5f),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
        // The lower arm starts at the same tip point, and the round caps hide the joint between
        // the two strokes.
        drawLine(
            color = AppColors.Primary,
            start = Offset(size.width * 0.65f, size.height * 0.5f),
            end = Offset(size.width * 0.35f, size.height * 0.8f),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
        )
    }
}

/**
 * The caller's modifier sets the width, and the cover's aspect ratio plus the fixed title height
 * keep the upper part of every card the same height whatever the title length.
 */
@Composable
internal fun CourseCard(
    item: ClassroomCatalogItem,
    modifier: Modifier = Modifier,
    onConsult: () -> Unit,
    onClick: () -> Unit,
) {
    val scale = rememberDesignScale()
    // The subject style is looked up by category name, or by title when the category is blank.
    // Only its badge text is used, and only in the no-cover placeholder.
    val badge = SubjectStyleMatcher.findStyle(item.cate_name.ifBlank { item.title })
    // Clip comes before background, border and clickable, so the fill and the press indication
    // stay inside the rounded corners. The border uses the same 14-unit radius.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(scale.scalePx(14)))
            .background(AppColors.Card)
            .border(1.dp, AppColors.Border, RoundedCornerShape(scale.scalePx(14)))
            .clickable(onClick = onClick),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
        ) {
            // A null result from resolveMediaUrl means there is no usable cover, so the gradient
            // placeholder with the subject badge is drawn instead.
            val cover = WebUrls.resolveMediaUrl(item.cover)
            if (cover != null) {
                AsyncImage(
                    model = cover,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawBehindGradient(135f, 0f to AppColors.Primary, 1f to Color(0xFF8F2C22)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = badge.badge,
                        color = Color(0x66F2C879),
                        fontSize = scale.scaleSp(40),
                        fontFamily = GxSansFamily,
                    )
                }
            }
            // This "offline course" tag is always shown in the top-left corner and is drawn after
            // the image so it overlays it. The outer padding insets it from the edge, and the
            // inner padding spaces the text inside the dark pill.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(scale.scalePx(6))
                    .clip(RoundedCornerShape(scale.scalePx(5)))
                    .background(Color(0x57000000))
                    .padding(horizontal = scale.scalePx(7), vertical = scale.scalePx(1)),
            ) {
                Text(
                    text = "线下课程",
                    color = Color.White,
                    fontSize = scale.scaleSp(9),
                    fontWeight = FontWeight.Bold,
                )
            }
            // The closed tag appears only when is_closed equals exactly 1, and any other value
            // hides it.
            if (item.is_closed == 1) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(scale.scalePx(6))
                        .clip(RoundedCornerShape(scale.scalePx(5)))
                        .background(Color(0x8A3A3A3A))
                        .padding(horizontal = scale.scalePx(7), vertical = scale.scalePx(1)),
                ) {
                    Text(
                        text = "已结班",
                        color = Color.White,
                        fontSize = scale.scaleSp(9),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(10)),
        ) {
            // Height is fixed at 37 scaled units, enough for two 18-unit lines, so one-line titles
            // take the same space as two-line ones and longer titles end in an ellipsis.
            Text(
                text = item.title,
                modifier = Modifier.height(scale.scalePx(37)),
                color = AppColors.Ink,
                fontSize = scale.scaleSp(13),
                fontWeight = FontWeight.Medium,
                fontFamily = GxSerifFamily,
                lineHeight = scale.scaleSp(18),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(scale.scalePx(4)))
            Text(
                text = joinMeta(item),
                color = Color(0xFF8A5A2E),
                fontSize = scale.scaleSp(10),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(scale.scalePx(4)))
            // The price corner gets onConsult but not onClick.
            CourseStatusBadge(item = item, onConsult = onConsult)
        }
    }
}

/** How the card's price corner reads: a consult link, an enrolled tag or the price. */
internal enum class CourseStatus { CONSULT, ENROLLED, AMOUNT }

@Composable
internal fun CourseStatusBadge(
    item: ClassroomCatalogItem,
    onConsult: () -> Unit,
) {
    val scale = rememberDesignScale()
    // price_mode is trimmed and lowercased before matching, so " Amount " selects AMOUNT. Blank or
    // unrecognised modes fall back to CONSULT.
    val status = when (item.price_mode.trim().lowercase()) {
        "enrolled" -> CourseStatus.ENROLLED
        "amount" -> CourseStatus.AMOUNT
        else -> CourseStatus.CONSULT
    }
    when (status) {
        // Only this branch is clickable, so a tap on the consult label goes to onConsult instead
        // of the card's onClick. In the other two branches, taps pass through to the card.
        CourseStatus.CONSULT -> Row(
            modifier = Modifier.clickable(onClick = onConsult),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(2)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A non-blank price_display from the item overrides the default label here and in the
            // other two branches.
            Text(
                text = item.price_display.ifBlank { "咨询报名" },
                color = AppColors.Primary,
                fontSize = scale.scaleSp(14.5),
                fontWeight = FontWeight.Bold,
            )
            ConsultArrow(scale.scalePx(13))
        }

        CourseStatus.ENROLLED -> Box(
            modifier = Modifier
                .clip(RoundedCornerShape(scale.scalePx(6)))
                .background(AppColors.Surface)
                .padding(horizontal = scale.scalePx(11), vertical = scale.scalePx(5)),
        ) {
            Text(
                text = item.price_display.ifBlank { "已报名" },
                color = AppColors.ChipMute,
                fontSize = scale.scaleSp(12.5),
            )
        }

        // With no display string, the raw price goes through formatPrice, so a price of "0" or ""
        // shows the consult-price text instead of an amount.
        CourseStatus.AMOUNT -> Text(
            text = item.price_display.ifBlank { formatPrice(item.price) },
            color = AppColors.Primary,
            fontSize = scale.scaleSp(19),
            fontWeight = FontWeight.ExtraBold,
        )
    }
}

/**
 * Parts that are blank or not positive are dropped, so no empty separators appear. For example,
 * category "书法" with course_num 3 and student_num 0 gives "书法 · 3 门课", and an item with none of
 * the three gives an empty string.
 */
private fun joinMeta(item: ClassroomCatalogItem): String = listOfNotNull(
    item.cate_name.ifBlank { null },
    item.course_num.takeIf { it > 0 }?.let { "$it 门课" },
    item.student_num.takeIf { it > 0 }?.let { "$it 人学习" },
).joinToString(" · ")

/** 格式化价格：不大于 0 或非数字显示"咨询价格"，整数不带小数点，带¥。 */
fun formatPrice(price: String): String {
    // Empty or non-numeric text fails to parse and returns early, the same way a zero or negative
    // value does.
    val n = price.toDoubleOrNull() ?: return "咨询价格"
    if (n <= 0.0) return "咨询价格"
    // A value equal to its Long truncation prints without decimals, so "120.0" becomes "¥120"
    // while "99.5" stays "¥99.5". The number is printed from the parsed double, so "0120" also
    // gives "¥120".
    val num = price.toDoubleOrNull()?.let { d ->
        if (d == d.toLong().toDouble()) d.toLong().toString() else d.toString()
    } ?: price
    return "¥$num"
}
