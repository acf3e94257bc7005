/*
 * Builds the Compose pieces of the discover screen that list teacher sections and their course
 * items. LayoutSection draws a SectionHeader and then picks one of four bodies by a layout code: a
 * single live card, a lead cover with up to two minis, a two-item row, or a tag-filtered strip
 * with a large cover. Every body draws its covers through CourseCover, which takes a gradient from
 * CoverGradients through applyCoverGradient and draws the image or a calligraphy initial, then
 * badges and a content slot on top. Each composable reads its own DensityScale from
 * rememberDesignScale, so sizes are given in design units and scaled at draw time.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.MingshiTeacher
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.common.hoverBrighten
import com.gartevio.guoxue.ui.common.watermarkOffset
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxCalligraphyFamily
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * Draws a serif title whose height is fixed to maxLines times lineHeight, so short titles still
 * take up the full block and cards in a row stay aligned. For example, maxLines 2 and lineHeight
 * 18.75 reserve 37.5 design units before scaling, and longer text is cut with an ellipsis.
 */
@Composable
fun drawLabel(text: String, textSize: Float, lineHeight: Float, maxLines: Int, topPadding: Float) {
    val scale = rememberDesignScale()
    Text(
        text = text,
        modifier = Modifier
            .padding(top = scale.scalePx(topPadding))
            .height(scale.scalePx(maxLines * lineHeight)),
        color = AppColors.Ink,
        fontSize = scale.scaleSp(textSize),
        fontWeight = FontWeight.Medium,
        fontFamily = GxSerifFamily,
        lineHeight = scale.scaleSp(lineHeight),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

/**
 * Shared ink colour for the calligraphy initial drawn when a cover has no image.
 */
private val CalligraphyInk = Color(0x4DE2C489)

/**
 * GoldA and GoldB are the two stops of the gold gradient on the live card's enter button, and
 * GoldA also colours the preview card's heading.
 */
private val GoldA = Color(0xFFF2D79A)

private val GoldB = Color(0xFFDBB463)

private val GoldText = Color(0xFF4A3410)

private val AnnotationGrey = Color(0xFFC2B8A4)

// Angle to (start, end) colours; entry 0 is for lead covers, the rest cycle by index.
private val CoverGradients = listOf(
    148f to (Color(0xFF5A4534) to Color(0xFF2E2218)),
    150f to (Color(0xFF443428) to Color(0xFF241A14)),
    150f to (Color(0xFF4E3B2C) to Color(0xFF2A1F16)),
    150f to (Color(0xFF3B3228) to Color(0xFF231A13)),
)

/**
 * Picks a gradient from CoverGradients and paints it behind the cover content. Lead covers always
 * get entry 0, and every other index maps to entries 1 to 3.
 */
fun Modifier.applyCoverGradient(index: Int, isLead: Boolean): Modifier {
    val (angle, colors) = if (isLead) {
        CoverGradients[0]
    } else {
        // floorMod keeps the result in 0..2 even for negative indices, so the lookup stays in
        // range. For example, index 4 gives 1+1 = entry 2, and index -1 gives 2+1 = entry 3.
        CoverGradients[Math.floorMod(index, 3) + 1]
    }
    return this.drawBehindGradient(angle, 0f to colors.first, 1f to colors.second)
}

/**
 * Generic cover box with a title initial fallback and an overlay slot. Unlike CourseCover, it
 * treats index 0 as the lead, so index 0 gets gradient entry 0 and index 3 gets entry 1.
 */
@Composable
fun avatarWithTitle(
    title: String,
    cover: String,
    index: Int,
    width: Dp,
    height: Dp,
    corner: Dp,
    fontSize: Float,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    val scale = rememberDesignScale()
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(corner))
            .applyCoverGradient(index, index == 0)
    ) {
        // A null from resolveMediaUrl selects the calligraphy fallback. Otherwise the image is
        // cropped to fill the clipped box.
        val coverUrl = WebUrls.resolveMediaUrl(cover)
        if (coverUrl != null) {
            AsyncImage(
                model = coverUrl,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Without a cover the first character of the title is drawn in calligraphy.
            val initial = title.firstOrNull()?.toString() ?: "观"
            // Line height equals the font size, so the single glyph is laid out in a box about as
            // tall as the glyph itself and centres evenly.
            Text(
                text = initial,
                modifier = Modifier.align(Alignment.Center),
                color = CalligraphyInk,
                fontSize = scale.scaleSp(fontSize),
                fontFamily = GxCalligraphyFamily,
                lineHeight = scale.scaleSp(fontSize)
            )
        }
        // Drawn last inside the Box, so caller overlays sit above both the image and the fallback
        // initial.
        content()
    }
}

/**
 * Reserves a 15-unit row for a play count even when nothing is shown, so layouts below it do not
 * shift. A count of zero or less leaves the row empty. For example, 1200 renders as 1200 followed
 * by the suffix.
 */
@Composable
fun playCountLabel(count: Int, topPadding: Float, suffix: String = "次播放") {
    val scale = rememberDesignScale()
    Box(
        modifier = Modifier
            .padding(top = scale.scalePx(topPadding))
            .height(scale.scalePx(15))
    ) {
        if (count > 0) {
            Text(
                text = "$count$suffix",
                modifier = Modifier.align(Alignment.CenterStart),
                color = AppColors.TextSecondary,
                fontSize = scale.scaleSp(10.5)
            )
        }
    }
}

/**
 * Pill-shaped filter chip. Selected chips are filled with Ink, use white text and have no border.
 * Unselected chips are white with a 1dp Line border drawn with the same 13-unit corner as the
 * clip.
 */
@Composable
fun SelectableTag(text: String, selected: Boolean, onClick: () -> Unit) {
    val scale = rememberDesignScale()
    val bg = if (selected) AppColors.Ink else Color.White
    val fg = if (selected) Color.White else AppColors.InkSoft
    // clickable comes before the horizontal padding, so the whole pill, padding included, responds
    // to taps.
    Box(
        modifier = Modifier
            .height(scale.scalePx(28))
            .clip(RoundedCornerShape(scale.scalePx(13)))
            .background(bg)
            .then(
                if (selected) Modifier
                else Modifier.border(1.dp, AppColors.Line, RoundedCornerShape(scale.scalePx(13)))
            )
            .clickable(onClick = onClick)
            .padding(horizontal = scale.scalePx(12)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = fg,
            fontSize = scale.scaleSp(11),
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )
    }
}

/**
 * Draws one course cover. First the gradient, then the image or initial, then an optional type
 * badge at the top-left, a duration chip at the bottom-right, and finally the caller's content.
 * The caller's modifier is applied before the clip, so a shadow passed in stays outside the
 * rounded clip and is not cut off.
 */
@Composable
fun CourseCover(
    item: MingshiItem,
    index: Int,
    corner: Dp,
    initialSize: Float,
    modifier: Modifier,
    isLead: Boolean = false,
    showDuration: Boolean = true,
    badgeSize: Float = 9f,
    content: @Composable BoxScope.() -> Unit = {}
) {
    val scale = rememberDesignScale()

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(corner))
            .applyCoverGradient(index, isLead)
    ) {
        val coverUrl = WebUrls.resolveMediaUrl(item.cover)
        if (coverUrl != null) {
            // Phone layouts crop the cover to fill the box. Other layout modes stack three layers
            // in order: a blurred cropped copy, a dimming fill, and the full image fitted on top.
            if (LocalGxLayoutMode.current == LayoutMode.PHONE) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Wider layouts: blurred, dimmed backdrop with the whole cover fitted on top.
                AsyncImage(
                    model = coverUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().blur(20.dp),
                    contentScale = ContentScale.Crop
                )
                // Sits between the blurred backdrop and the fitted image, so it darkens only the
                // letterbox areas the fitted image leaves uncovered.
                Box(Modifier.fillMaxSize().background(Color(0x26221A12)))
                AsyncImage(
                    model = coverUrl,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        } else {
            // Same fallback as avatarWithTitle: the first character of the title, or a fixed
            // character when the title is empty.
            val initial = item.title.firstOrNull()?.toString() ?: "观"
            Text(
                text = initial,
                modifier = Modifier.align(Alignment.Center),
                color = CalligraphyInk,
                fontSize = scale.scaleSp(initialSize),
                fontFamily = GxCalligraphyFamily,
                lineHeight = scale.scaleSp(initialSize)
            )
        }

        // A lead cover of a live item gets no type badge, because LiveTeacherCard draws its own
        // live pill in that corner. Unknown or empty types map to the empty string and also get no
        // badge.
        val typeBadge = if (isLead && item.type == "live") {
            ""
        } else {
            when (item.type) {
                "replay" -> "回放"
                "clip" -> "短片"
                "live" -> "直播中"
                "vlog" -> "VLOG"
                "openvideo" -> "免费公开课"
                else -> ""
            }
        }
        // The badge box is inset 7 units from the corner and then padded inside its own rounded
        // background.
        if (typeBadge.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(scale.scalePx(7))
                    .clip(RoundedCornerShape(scale.scalePx(7)))
                    .background(BadgeBg)
                    .padding(horizontal = scale.scalePx(7), vertical = scale.scalePx(2))
            ) {
                Text(
                    text = typeBadge,
                    color = BadgeFg,
                    fontSize = scale.scaleSp(badgeSize)
                )
            }
        }

        // Blank durations, including whitespace-only ones, never show a chip. Callers also turn
        // the chip off for live items and mini covers.
        if (showDuration && !item.duration.isBlank()) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(scale.scalePx(7))
                    .clip(RoundedCornerShape(scale.scalePx(6)))
                    .background(DurationBg)
                    .padding(horizontal = scale.scalePx(6), vertical = scale.scalePx(2))
            ) {
                Text(
                    text = item.duration,
                    color = Color.White,
                    fontSize = scale.scaleSp(9.5)
                )
            }
        }

        // Caller content is drawn after the badges, so overlays such as the play button lie above
        // them.
        content()
    }
}

/**
 * Fixed-width card: a clickable cover of the given height with a hover-brighten effect, and below
 * it a two-line title label. The whole column, label included, triggers onClick.
 */
@Composable
fun CourseCard(item: MingshiItem, index: Int, width: Dp, height: Dp, onClick: () -> Unit) {
    val scale = rememberDesignScale()
    Column(
        modifier = Modifier
            .width(width)
            .clickable(onClick = onClick)
    ) {
        CourseCover(
            item = item,
            index = index,
            corner = scale.scalePx(14),
            initialSize = 38f,
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .hoverBrighten(true, 1.1)
        )
        drawLabel(item.title, 12.5f, 18.75f, 2, 8f)
    }
}

/**
 * Layout "A": one large card built only from the teacher's first item. If the teacher has no
 * items, it composes nothing.
 */
@Composable
fun LiveTeacherCard(teacher: MingshiTeacher, onOpen: (MingshiItem) -> Unit) {
    val scale = rememberDesignScale()
    val first = teacher.items.firstOrNull() ?: return
    // An item counts as live if either its type is live or its live_status is living, so a
    // replay-typed item that is marked as living still gets the live treatment.
    val isLive = first.type == "live" || first.live_status == "living"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.scalePx(20))
    ) {
        // isLead suppresses the live type badge and selects gradient entry 0. The duration chip is
        // hidden while live, because the live pill and button take its place.
        CourseCover(
            item = first,
            index = 0,
            corner = scale.scalePx(20),
            initialSize = 81f,
            modifier = Modifier
                .fillMaxWidth()
                .height(scale.scalePx(184))
                .shadow(
                    elevation = scale.scalePx(18),
                    shape = RoundedCornerShape(scale.scalePx(20)),
                    spotColor = Color(0xB33C2D1E)
                )
                .clickable { onOpen(first) },
            isLead = true,
            showDuration = !isLive,
            badgeSize = 9f
        )

        // Live pill overlaid at the top-left of the cover, in the corner where the type badge
        // would otherwise go.
        if (isLive) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(scale.scalePx(12))
                    .clip(RoundedCornerShape(scale.scalePx(13)))
                    .background(AppColors.Primary)
                    .padding(horizontal = scale.scalePx(11), vertical = scale.scalePx(5)),
                horizontalArrangement = Arrangement.spacedBy(scale.scalePx(5)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(scale.scalePx(5))
                        .clip(CircleShape)
                        .background(Color.White)
                )
                // The viewer count is appended only when online_num is positive. Zero shows the
                // plain live label.
                Text(
                    text = if (first.online_num > 0) "直播中 · ${first.online_num} 人" else "直播中",
                    color = Color.White,
                    fontSize = scale.scaleSp(10),
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Bottom caption strip with a gradient from transparent to dark, clipped to the card's
        // bottom corners so it matches the cover's 20-unit rounding. It is clickable too and opens
        // the same item as the cover.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomStart = scale.scalePx(20), bottomEnd = scale.scalePx(20)))
                .drawBehindGradient(180f, 0f to Color.Transparent, 1f to Color(0xD1120D0A))
                .clickable { onOpen(first) }
                .padding(start = scale.scalePx(15), top = scale.scalePx(32), end = scale.scalePx(15), bottom = scale.scalePx(14))
        ) {
            Text(
                text = first.title,
                color = Color.White,
                fontSize = scale.scaleSp(16.5),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
                lineHeight = scale.scaleSp(23.9),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = scale.scalePx(9)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When live, the text reads name · title · live marker, and the title part is
                // dropped when blank. Otherwise it shows the title, falling back to the name. For
                // example, a blank title while live gives name · live marker.
                val displayTitle = if (isLive) {
                    teacher.name + (if (teacher.title.isBlank()) "" else " · " + teacher.title) + " · 正在直播"
                } else {
                    teacher.title.ifBlank { teacher.name }
                }
                // fill = false lets the text shrink to its content, while the following Spacer
                // takes the leftover width and pushes the enter button to the end of the row.
                Text(
                    text = displayTitle,
                    modifier = Modifier.weight(1f, fill = false),
                    color = Color(0xB8F4EADA),
                    fontSize = scale.scaleSp(11),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.weight(1f, fill = true))
                // The gold enter button appears only for live items and opens the same item as the
                // cover.
                if (isLive) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(scale.scalePx(12)))
                            .drawBehindGradient(135f, 0f to GoldA, 1f to GoldB)
                            .clickable { onOpen(first) }
                            .padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(5))
                    ) {
                        Text(
                            text = "进入直播间",
                            color = GoldText,
                            fontSize = scale.scaleSp(11),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * One teacher section: a header, then a body picked by layout code. A teacher with no items
 * renders nothing, not even the header.
 */
@Composable
fun LayoutSection(teacher: MingshiTeacher, layout: String, onMore: () -> Unit, onOpen: (MingshiItem) -> Unit) {
    val scale = rememberDesignScale()
    if (teacher.items.isEmpty()) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scale.scalePx(16), bottom = scale.scalePx(17))
    ) {
        // The header's name and its more link both call onMore. Items open through onOpen.
        SectionHeader(teacher, onMore)
        Spacer(Modifier.height(scale.scalePx(11)))

        // Any layout code other than A, C or D falls back to the filtered list.
        when (layout) {
            "D" -> TeacherItemList(teacher, onOpen)
            "C" -> FeaturedTeacherRow(teacher, onOpen)
            "A" -> LiveTeacherCard(teacher, onOpen)
            else -> SearchFilteredList(teacher, onOpen)
        }
    }
}

/**
 * Default layout. A row of tag chips filters items by exact match of type against the tag, and the
 * filtered list is shown as a strip of up to six cards, then one large cover, then an optional
 * pair.
 */
@Composable
fun SearchFilteredList(teacher: MingshiTeacher, onOpen: (MingshiItem) -> Unit) {
    val scale = rememberDesignScale()
    // The selected tag is kept per teacher id, so switching to a different teacher resets it to
    // the empty string, which means no filter.
    val activeTag = remember(teacher.id) { mutableStateOf("") }
    // Tags are the first element of each pair in nonZeroCounts, in that order. The filter compares
    // them directly with item.type.
    val keywords = remember(teacher) { teacher.nonZeroCounts.map { it.first } }
    // Recomputed only when the teacher or the selected tag changes.
    val filtered = remember(teacher, activeTag.value) {
        if (activeTag.value.isEmpty()) {
            teacher.items
        } else {
            teacher.items.filter { it.type == activeTag.value }
        }
    }
    // An empty filter result composes nothing for the section body, and the tag row is left out as
    // well.
    if (filtered.isEmpty()) return

    if (keywords.isNotEmpty()) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = scale.scalePx(11)),
            contentPadding = PaddingValues(horizontal = scale.scalePx(20)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(7))
        ) {
            // A fixed all-items chip comes first and clears the tag. Each keyword chip sets the
            // tag to its own text.
            item {
                SelectableTag("全部", activeTag.value.isEmpty()) { activeTag.value = "" }
            }
            items(keywords) { keyword ->
                SelectableTag(keyword, activeTag.value == keyword) { activeTag.value = keyword }
            }
        }
    }

    // Items 0 to 5 of the filtered list fill the horizontal strip.
    val strip = filtered.take(6)
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scale.scalePx(if (keywords.isNotEmpty()) 10 else 11)),
        contentPadding = PaddingValues(horizontal = scale.scalePx(20)),
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(11))
    ) {
        itemsIndexed(strip) { index, item ->
            CourseCard(item, index, scale.scalePx(140), scale.scalePx(84)) { onOpen(item) }
        }
    }

    // The large cover shows the item after the strip, or the first one for short lists.
    val mainItem = filtered.getOrNull(6) ?: filtered.firstOrNull()
    if (mainItem != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = scale.scalePx(20), top = scale.scalePx(14), end = scale.scalePx(20))
        ) {
            // isLead gives gradient entry 0 and hides a live type badge. The content slot adds a
            // centred circular play button over the cover.
            CourseCover(
                item = mainItem,
                index = 0,
                corner = scale.scalePx(18),
                initialSize = 82f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scale.scalePx(196))
                    .clickable { onOpen(mainItem) },
                isLead = true
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(scale.scalePx(46))
                        .clip(CircleShape)
                        .background(Color(0x29FFFFFF))
                        .border(1.dp, Color(0x80E2C489), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "▶",
                        color = Color.White,
                        fontSize = scale.scaleSp(15)
                    )
                }
            }
            Text(
                text = mainItem.title,
                modifier = Modifier
                    .padding(top = scale.scalePx(10))
                    .height(scale.scalePx(24)),
                color = AppColors.Ink,
                fontSize = scale.scaleSp(15.5),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
                lineHeight = scale.scaleSp(24),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The large cover's count shows views, with a different suffix than the default.
            playCountLabel(mainItem.views, 5f, "次观看")
        }
    }

    // Items 7 and 8 form a side-by-side pair. The row is drawn only when both exist, so 8 filtered
    // items show no pair and item 7 is never shown.
    val rest = filtered.drop(7).take(2)
    if (rest.size == 2) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = scale.scalePx(20), top = scale.scalePx(14), end = scale.scalePx(20)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(11))
        ) {
            // Indices 1 and 2 select gradient entries 2 and 3 through floorMod, so the pair's
            // fallback covers differ from each other.
            rest.forEachIndexed { i, item ->
                Column(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .clickable { onOpen(item) }
                ) {
                    CourseCover(
                        item = item,
                        index = i + 1,
                        corner = scale.scalePx(14),
                        initialSize = 34f,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(scale.scalePx(80))
                    )
                    // Single-line labels here, unlike the two-line labels in the strip cards.
                    drawLabel(item.title, 12f, 18f, 1, 7f)
                }
            }
        }
    }
}

/**
 * Layout "C": the first item as a 200-unit-wide lead cover at full row height, and items 1 and 2
 * stacked to its right. Nothing is drawn when the teacher has no items.
 */
@Composable
fun FeaturedTeacherRow(teacher: MingshiTeacher, onOpen: (MingshiItem) -> Unit) {
    val scale = rememberDesignScale()
    val items = teacher.items
    val first = items.firstOrNull() ?: return
    val minis = items.drop(1).take(2)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.scalePx(20))
            .height(scale.scalePx(154)),
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(9))
    ) {
        CourseCover(
            item = first,
            index = 0,
            corner = scale.scalePx(16),
            initialSize = 68f,
            modifier = Modifier
                .width(scale.scalePx(200))
                .fillMaxHeight()
                .clickable { onOpen(first) },
            isLead = true
        )

        // Each mini has weight 1, so two minis share the column height minus the 9-unit gap, and a
        // single mini takes all of it. With no minis, the lead stands alone and the rest of the
        // row stays empty.
        if (minis.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(9))
            ) {
                // Mini covers use indices 1 and 2 for gradients and never show a duration chip.
                minis.forEachIndexed { idx, item ->
                    CourseCover(
                        item = item,
                        index = idx + 1,
                        corner = scale.scalePx(14),
                        initialSize = 32f,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .clickable { onOpen(item) },
                        showDuration = false
                    )
                }
            }
        }
    }
}

/**
 * Layout "D": up to the first two items side by side in equal-weight columns, each a cover with a
 * one-line title.
 */
@Composable
fun TeacherItemList(teacher: MingshiTeacher, onOpen: (MingshiItem) -> Unit) {
    val scale = rememberDesignScale()
    val items = teacher.items.take(2)
    if (items.isEmpty()) return

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scale.scalePx(20)),
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(11))
    ) {
        items.forEachIndexed { idx, item ->
            Column(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .clickable { onOpen(item) }
            ) {
                // Index 0 is not passed as lead, so it takes gradient entry 1 like the rest of the
                // non-lead covers.
                CourseCover(
                    item = item,
                    index = idx,
                    corner = scale.scalePx(14),
                    initialSize = 37f,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scale.scalePx(84))
                )
                drawLabel(item.title, 12.5f, 18.75f, 1, 8f)
            }
        }
        // Keeps a single item at half width.
        if (items.size == 1) {
            Spacer(Modifier.weight(1f, fill = true))
        }
    }
}

/**
 * Section title row: the teacher name, an optional title, and a more link at the end. Both the
 * name and the link call onMore.
 */
@Composable
fun SectionHeader(teacher: MingshiTeacher, onMore: () -> Unit) {
    val scale = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(scale.scalePx(25))
            .padding(horizontal = scale.scalePx(20)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = teacher.name,
            modifier = Modifier.clickable(onClick = onMore),
            color = AppColors.Ink,
            fontSize = scale.scaleSp(17),
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily,
            maxLines = 1
        )
        // With a title, the title text takes the weighted slack and ellipsizes. Without one, a
        // weighted Spacer takes that slack, so the more link stays at the end in both cases.
        if (!teacher.title.isBlank()) {
            Spacer(Modifier.width(scale.scalePx(8)))
            Text(
                text = "· " + teacher.title,
                modifier = Modifier.weight(1f, fill = true),
                color = AppColors.TextSecondary,
                fontSize = scale.scaleSp(11.5),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(scale.scalePx(8)))
        } else {
            Spacer(Modifier.weight(1f, fill = true))
        }
        Text(
            text = "更多 ›",
            modifier = Modifier.clickable(onClick = onMore),
            color = AppColors.TextWeak,
            fontSize = scale.scaleSp(12),
            maxLines = 1
        )
    }
}

/**
 * Small diamond: a square rotated 45 degrees in the primary colour. It takes the scale as an
 * argument rather than remembering its own.
 */
@Composable
fun DecorativeIcon(D: DensityScale) {
    Box(
        modifier = Modifier
            .size(D.scalePx(9.9f))
            .rotate(45f)
            .background(AppColors.Primary)
    )
}

/**
 * Red live-preview card for one item. The whole card and its inner button both call onEnter.
 */
@Composable
fun LivePreviewCard(teacher: MingshiTeacher, item: MingshiItem, onEnter: () -> Unit) {
    val scale = rememberDesignScale()
    // The shadow comes before the clip so it is drawn outside the rounded edge. The gradient holds
    // the same colour from stop 0.78 to 1, so the last part of the card is flat.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = scale.scalePx(20), top = scale.scalePx(14), end = scale.scalePx(20))
            .shadow(
                elevation = scale.scalePx(18),
                shape = RoundedCornerShape(scale.scalePx(20)),
                spotColor = Color(0xE68F2C22)
            )
            .clip(RoundedCornerShape(scale.scalePx(20)))
            .drawBehindGradient(
                150f,
                0f to Color(0xFFB84228),
                0.78f to Color(0xFF8F2C22),
                1f to Color(0xFF8F2C22)
            )
            .clickable(onClick = onEnter)
    ) {
        // A large faint calligraphy watermark drawn first, so the text row is placed on top of it.
        Text(
            text = "播",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .watermarkOffset(),
            color = Color(0x14FFFFFF),
            fontSize = scale.scaleSp(110),
            fontFamily = GxCalligraphyFamily,
            lineHeight = scale.scaleSp(110)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = scale.scalePx(17), vertical = scale.scalePx(15)),
            horizontalArrangement = Arrangement.spacedBy(scale.scalePx(14)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f, fill = true)) {
                Text(
                    text = "直 播 预 告",
                    color = GoldA,
                    fontSize = scale.scaleSp(9.5)
                )
                Text(
                    text = item.title,
                    modifier = Modifier.padding(top = scale.scalePx(7)),
                    color = Color.White,
                    fontSize = scale.scaleSp(14.5),
                    fontWeight = FontWeight.Bold,
                    lineHeight = scale.scaleSp(21.75),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The subtitle is the teacher name, followed by the viewer count only when
                // online_num is positive.
                val subtitle = buildString {
                    append(teacher.name)
                    if (item.online_num > 0) {
                        append(" · " + item.online_num + " 人在直播间")
                    }
                }
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = scale.scalePx(5)),
                    color = Color(0xBFFFF0E1),
                    fontSize = scale.scaleSp(11),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The button has its own clickable with the same onEnter, so a tap on it opens the
            // preview just like a tap on the card.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(scale.scalePx(15)))
                    .background(AppColors.Background)
                    .clickable(onClick = onEnter)
                    .padding(horizontal = scale.scalePx(16), vertical = scale.scalePx(9))
            ) {
                Text(
                    text = "进入直播间",
                    color = AppColors.Primary,
                    fontSize = scale.scaleSp(12),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Centred closing text shown after the last teacher section.
 */
@Composable
fun EndOfListFooter() {
    val scale = rememberDesignScale()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scale.scalePx(12), bottom = scale.scalePx(20)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "— 已看完全部明师 —",
            color = AnnotationGrey,
            fontSize = scale.scaleSp(11.5)
        )
    }
}

/**
 * Public page background colour. Unlike the other colours here, it is not private.
 */
val MingshiPageBg = Color(0xFFFBF5EA)

/**
 * Badge and duration chip colours used by CourseCover. As top-level vals they are set before any
 * composable can run.
 */
private val BadgeBg = Color(0x9E14100C)

private val BadgeFg = Color(0xFFF4EAD8)

private val DurationBg = Color(0x80000000)
