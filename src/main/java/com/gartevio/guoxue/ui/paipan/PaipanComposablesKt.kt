/*
 * Shared Compose pieces for the paipan screens: section and navigation headers, an outlined-text
 * helper, two-row character columns, a dark info card, segmented selectors, a toggle, a footer and
 * a width-capped container. None of them keeps UI state of its own. The caller passes in the text,
 * the selected index or checked flag and the callbacks, and every tap goes back through those
 * lambdas. Most of them size things through rememberDesignScale and take colours from AppColors,
 * PaipanColors and FiveElementColors. NavListScreen is the one that composes the others: it stacks
 * NavigationHeaderList, a 1.dp divider and FullScreenContainer inside a full-size page.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.ui.theme.rememberDesignScale

import com.gartevio.guoxue.ui.theme.GxSerifFamily

import com.gartevio.guoxue.ui.theme.GxSansFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.NameFormatter
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.GxTypography

/**
 * A header row with a title, an optional subtitle and caller content pushed to the right edge,
 * with a 1.dp divider drawn under it. The level parameter is the row height in design units,
 * passed through c.scalePx. The default is 54.
 */
@Composable
fun SectionHeader(
    title: String,
    subtitle: String? = null,
    level: Int = 54,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val c = rememberDesignScale()
    Column {
        var rowModifier: Modifier = Modifier
            .fillMaxWidth()
            .height(c.scalePx(level))
        // The clickable modifier is added only when a callback exists, so a header without onClick
        // gets no click handling or ripple. It is appended after fillMaxWidth and height, so the
        // tap area covers the whole row.
        if (onClick != null) {
            rowModifier = rowModifier.clickable(onClick = onClick)
        }
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.spacedBy(c.scalePx(8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = Color(0xFF3A352D),
                fontSize = c.scaleSp(14.5f),
                fontFamily = GxSansFamily,
                fontWeight = FontWeight.Medium
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = AppColors.Primary,
                    fontSize = c.scaleSp(11f),
                    fontFamily = GxSansFamily
                )
            }
            // The weighted spacer takes all the leftover width, so content() always lands at the
            // row's end however long the title is.
            Spacer(modifier = Modifier.weight(1f))
            content()
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(PaipanColors.RowLine)
        )
    }
}

/**
 * Draws text in an extra-bold serif face by layering two Text calls in a centred Box. The same
 * style is used for both, and the top copy differs only in its Stroke draw style.
 */
@Composable
fun ShadowedText(
    text: String,
    fontSize: TextUnit,
    color: Color,
    strokeWidth: Dp = 0.9.dp
) {
    // Stroke takes a width in pixels, so the Dp is converted with the current density. For
    // example, 0.9.dp at density 2.0 gives 1.8 px.
    val strokeWidthPx = with(LocalDensity.current) { strokeWidth.toPx() }
    val style = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = GxSerifFamily
    )
    // The filled text with a stroked copy drawn on top of it
    Box(contentAlignment = Alignment.Center) {
        Text(text = text, style = style)
        Text(
            text = text,
            style = style.copy(
                drawStyle = Stroke(width = strokeWidthPx, cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
        )
    }
}

/**
 * Lays out each list item as a column of two characters, character 0 on the top row and character
 * 1 on the bottom row. Items sit side by side, `spacing` apart horizontally, and the rows are
 * spacing * 0.2 apart vertically. For example, 10.dp spacing gives 2.dp between rows.
 */
@Composable
fun VerticalCharacters(
    list: List<String>,
    fontSize: Float,
    spacing: Dp,
    highlightLast: Boolean = false
) {
    val c = rememberDesignScale()
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing * 0.2f)
    ) {
        // The two passes pick the character at index 0 and then at index 1 of each item. So a
        // two-character item such as "甲子" shows 甲 above 子.
        for (row in listOf(0, 1)) {
            Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
                list.forEachIndexed { i, item ->
                    val highlight = highlightLast && i == list.lastIndex
                    // Only the last item gets highlight=true, and only when highlightLast is set.
                    // If the masked text is shorter than the row index, a space is drawn instead,
                    // so the columns stay aligned. An empty list gives two empty rows.
                    val char = NameFormatter.maskText(item, highlight).getOrNull(row) ?: ' '
                    // Each character is coloured on its own through
                    // FiveElementColors.colorOfGanzhi, so the two characters of one item can get
                    // different colours.
                    Text(
                        text = char.toString(),
                        color = Color(FiveElementColors.colorOfGanzhi(char)),
                        fontSize = c.scaleSp(fontSize),
                        fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily
                    )
                }
            }
        }
    }
}

/**
 * A 51-unit header bar with a back icon, a title and right-aligned text actions. The parameters
 * are used as follows: `spacing` is the title's font size, `height` is the font size of the action
 * texts, and `background` is the colour of the action texts.
 */
@Composable
fun NavigationHeaderList(
    title: String,
    onBack: () -> Unit,
    items: List<Pair<String, () -> Unit>> = emptyList(),
    selected: Set<Int> = emptySet(),
    spacing: Float = 18f,
    height: Float = 13.5f,
    background: Color = PaipanColors.RelBlock
) {
    val c = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(c.scalePx(51))
            .padding(horizontal = c.scalePx(18)),
        horizontalArrangement = Arrangement.spacedBy(c.scalePx(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back icon's click area is just its 22-unit size, with no extra padding around it.
        Icon(
            painter = painterResource(R.drawable.ic_nav_back),
            contentDescription = "返回",
            modifier = Modifier
                .size(c.scalePx(22))
                .clickable(onClick = onBack),
            tint = AppColors.Ink
        )
        Text(
            text = title,
            color = AppColors.Ink,
            fontSize = c.scaleSp(spacing),
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily
        )
        Spacer(modifier = Modifier.weight(1f))
        // Actions are drawn in list order. Each index is checked against `selected`, so indexes
        // that match no item are ignored.
        Row(horizontalArrangement = Arrangement.spacedBy(c.scalePx(16))) {
            items.forEachIndexed { index, item ->
                Box(contentAlignment = Alignment.TopEnd) {
                    Text(
                        text = item.first,
                        modifier = Modifier.clickable(onClick = item.second),
                        color = background,
                        fontSize = c.scaleSp(height),
                        fontFamily = GxSansFamily
                    )
                    // A selected action gets a small dot in its top-end corner. The offset pushes
                    // it 4 units right and 2 units up, so it overlaps the text's corner rather
                    // than taking layout space.
                    if (selected.contains(index)) {
                        Box(
                            modifier = Modifier
                                .offset(c.scalePx(4), -c.scalePx(2))
                                .size(c.scalePx(5))
                                .clip(CircleShape)
                                .background(AppColors.Primary)
                        )
                    }
                }
            }
        }
    }
}

/**
 * A dark gradient card: a circled title glyph on the left, city, sex and location stacked in the
 * middle, then tags, calendar mode and age on the right. Caller content comes last in the row.
 */
@Composable
fun DetailInfoCard(
    title: String,
    city: String,
    sex: String,
    location: String,
    tags: (@Composable RowScope.() -> Unit)?,
    calendarMode: String,
    ageLine: String,
    content: @Composable () -> Unit
) {
    val c = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.linearGradient(listOf(Color(0xFF2C2823), AppColors.Ink)))
            .padding(horizontal = c.scalePx(16), vertical = c.scalePx(12)),
        horizontalArrangement = Arrangement.spacedBy(c.scalePx(12)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip runs before border, and both use CircleShape, so the 42-unit badge and its ring
        // share one outline.
        Box(
            modifier = Modifier
                .size(c.scalePx(42))
                .clip(CircleShape)
                .border(1.dp, AppColors.Primary.copy(alpha = 0.45f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = AppColors.Primary,
                fontSize = c.scaleSp(22f),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(c.scalePx(3))) {
            Text(
                text = city,
                color = AppColors.Teal,
                fontSize = c.scaleSp(15f),
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSansFamily
            )
            // An empty string hides the line entirely, so the column shrinks instead of leaving a
            // blank gap. The same rule applies to location, calendarMode and ageLine.
            if (sex.length > 0) {
                Text(
                    text = sex,
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = c.scaleSp(10.5f),
                    fontFamily = GxSansFamily
                )
            }
            if (location.length > 0) {
                Text(
                    text = location,
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = c.scaleSp(10.5f),
                    fontFamily = GxSansFamily
                )
            }
        }
        // The spacer pushes the right-hand column and content() to the card's end. Because
        // content() comes after the column, it sits to the right of the tags and age text.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.spacedBy(c.scalePx(3)),
            horizontalAlignment = Alignment.End
        ) {
            // When tags is null the Row is not emitted at all. When it is given, its lambda runs
            // in a RowScope with 8-unit gaps.
            if (tags != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(c.scalePx(8))) {
                    tags()
                }
            }
            if (calendarMode.length > 0) {
                Text(
                    text = calendarMode,
                    color = AppColors.Primary,
                    fontSize = c.scaleSp(12.5f),
                    fontFamily = GxSansFamily
                )
            }
            if (ageLine.length > 0) {
                Text(
                    text = ageLine,
                    color = Color.White.copy(alpha = 0.62f),
                    fontSize = c.scaleSp(12.5f),
                    fontFamily = GxSansFamily
                )
            }
        }
        content()
    }
}

/**
 * A 26-unit translucent circle holding a 14-unit tinted icon. The label is never drawn as visible
 * text. It only serves as the icon's content description for accessibility.
 */
@Composable
fun IconLabelButton(
    iconRes: Int,
    label: String,
    onClick: () -> Unit
) {
    val c = rememberDesignScale()
    Box(
        modifier = Modifier
            .size(c.scalePx(26))
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.1f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(c.scalePx(14)),
            tint = AppColors.Primary
        )
    }
}

/**
 * Centres its content and caps it at 560.dp wide. widthIn comes before fillMaxWidth, so the fill
 * is bounded by that cap. On an 800.dp screen the content gets 560.dp with 120.dp on each side.
 * Narrower screens fill the full width.
 */
@Composable
fun FullScreenContainer(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        Box(
            modifier = Modifier
                .widthIn(max = 560.dp)
                .fillMaxWidth()
        ) {
            content()
        }
    }
}

/**
 * A pill-shaped segmented control in a single row. Only the item whose index equals selectedIndex
 * is filled with the primary colour. An out-of-range index such as -1 leaves every item unfilled.
 */
@Composable
fun SingleSelectList(
    items: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    spacing: Int = 18
) {
    val c = rememberDesignScale()
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(c.scalePx(16)))
            .background(PaipanColors.GoldSoftBg)
            .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(c.scalePx(16)))
    ) {
        // Each segment clips before clickable, so the ripple stays inside the rounded shape.
        // Padding comes after clickable, so the padded area also takes taps.
        items.forEachIndexed { index, item ->
            val isSelected = index == selectedIndex
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(c.scalePx(16)))
                    .background(if (isSelected) AppColors.Primary else Color.Transparent)
                    .clickable { onSelect(index) }
                    .padding(horizontal = c.scalePx(spacing), vertical = c.scalePx(6))
            ) {
                Text(
                    text = item,
                    color = if (isSelected) AppColors.Teal else AppColors.TextSecondary,
                    fontSize = c.scaleSp(13.5f),
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    fontFamily = GxSansFamily
                )
            }
        }
    }
}

/**
 * Text followed by an optional subtitle and a › chevron. When enabled is true the main text uses
 * the muted LineStrong colour; when false it uses Ink.
 */
@Composable
fun ArrowRowItem(
    text: String,
    subtitle: String? = null,
    enabled: Boolean = false
) {
    val c = rememberDesignScale()
    Row(
        horizontalArrangement = Arrangement.spacedBy(c.scalePx(6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = if (enabled) PaipanColors.LineStrong else AppColors.Ink,
            fontSize = c.scaleSp(14.5f),
            fontFamily = GxSansFamily
        )
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = PaipanColors.LineStrong,
                fontSize = c.scaleSp(14.5f),
                fontFamily = GxSansFamily
            )
        }
        Text(
            text = "›",
            color = PaipanColors.LineStrong,
            fontSize = c.scaleSp(16f),
            fontFamily = GxSansFamily
        )
    }
}

/**
 * A full page with a status-bar-padded header and divider above caller content. The content is
 * width-capped by FullScreenContainer. The header uses NavigationHeaderList's default sizes and
 * colours.
 */
@Composable
fun NavListScreen(
    title: String,
    nav: NavActions,
    items: List<Pair<String, () -> Unit>>,
    selected: Set<Int>,
    onBack: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().background(AppColors.Page)) {
        Column(modifier = Modifier.fillMaxWidth().statusBarsPadding()) {
            // Without a back handler the navigator handles going back
            val backAction: () -> Unit = onBack ?: remember(nav) { { nav.pop() } }
            NavigationHeaderList(title = title, onBack = backAction, items = items, selected = selected)
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.TableRowLine))
        }
        FullScreenContainer { content() }
    }
}

/**
 * A section label row: a 14x2 accent bar, a bold label, an optional grey value, and an optional
 * clickable action text at the far end. The action has no default, so callers must pass null
 * explicitly to omit it.
 */
@Composable
fun LabeledRow(
    label: String,
    value: String? = null,
    action: Pair<String, () -> Unit>?
) {
    val c = rememberDesignScale()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(c.scalePx(9)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(c.scalePx(14))
                .height(c.scalePx(2))
                .background(AppColors.Primary)
        )
        Text(
            text = label,
            color = AppColors.Ink,
            fontSize = c.scaleSp(15f),
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily
        )
        if (value != null) {
            Text(
                text = value,
                color = AppColors.TextSecondary,
                fontSize = c.scaleSp(11.5f),
                fontFamily = GxSansFamily
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        if (action != null) {
            Text(
                text = action.first,
                modifier = Modifier.clickable(onClick = action.second),
                color = AppColors.Primary,
                fontSize = c.scaleSp(11.5f),
                fontFamily = GxSansFamily
            )
        }
    }
}

/**
 * Despite the name, items are laid out side by side in a Row. weight(1f) splits the inner width
 * evenly, so three items in 300 px each get 100 px. The selected item is filled with Teal.
 */
@Composable
fun VerticalSelectionList(
    items: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    height: Int = 30,
    fontSize: Float = 13f
) {
    val c = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(c.scalePx(16)))
            .background(AppColors.Page)
            .padding(c.scalePx(3))
    ) {
        items.forEachIndexed { index, item ->
            val isSelected = index == selectedIndex
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(c.scalePx(height))
                    .clip(RoundedCornerShape(c.scalePx(13)))
                    .background(if (isSelected) AppColors.Teal else Color.Transparent)
                    .clickable { onSelect(index) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item,
                    color = if (isSelected) AppColors.Ink else AppColors.TextSecondary,
                    fontSize = c.scaleSp(fontSize),
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    fontFamily = GxSansFamily
                )
            }
        }
    }
}

/**
 * A footer row with a fixed "分组" label on the left and a rounded confirm button on the right. Only
 * the button is clickable, and it calls onDone.
 */
@Composable
fun ConfirmFooter(confirmText: String = "确定", onDone: () -> Unit) {
    val c = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = c.scalePx(18), vertical = c.scalePx(6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "分组",
            color = AppColors.TextSecondary,
            fontSize = c.scaleSp(13f),
            fontFamily = GxSansFamily
        )
        Spacer(modifier = Modifier.weight(1f))
        // RoundedCornerShape(50) is a percentage, so the button is fully pill-shaped at any
        // height. The modifiers run clip, then background, then clickable, then padding, so the
        // whole padded pill reacts to taps.
        Text(
            text = confirmText,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(AppColors.Primary)
                .clickable(onClick = onDone)
                .padding(horizontal = c.scalePx(20), vertical = c.scalePx(7)),
            color = Color.White,
            fontSize = c.scaleSp(14f),
            fontWeight = FontWeight.Medium,
            fontFamily = GxSansFamily
        )
    }
}

/**
 * Centres one grey line both ways within whatever space the parent gives, since fillMaxSize takes
 * all of it.
 */
@Composable
fun CenteredText(text: String) {
    val c = rememberDesignScale()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            color = AppColors.TextSecondary,
            fontSize = c.scaleSp(13f),
            fontFamily = GxSansFamily
        )
    }
}

/**
 * A switch drawn from the caller's checked value alone. It flips visually only when the caller
 * passes a new value after onToggle, which receives !checked.
 */
@Composable
fun ToggleRow(
    checked: Boolean,
    width: Int = 44,
    height: Int = 26,
    enabled: Boolean = true,
    onToggle: (Boolean) -> Unit
) {
    val c = rememberDesignScale()
    // A disabled toggle gets no clickable modifier at all, so onToggle is never called and there
    // is no ripple.
    val clickModifier = if (enabled) Modifier.clickable { onToggle(!checked) } else Modifier
    Box(
        modifier = Modifier
            .width(c.scalePx(width))
            .height(c.scalePx(height))
            .clip(RoundedCornerShape(c.scalePx(height / 2)))
            .background(if (checked) AppColors.Primary else PaipanColors.LineStrong)
            .then(clickModifier)
            .padding(c.scalePx(3)),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .size(c.scalePx(height - 6))
                .clip(CircleShape)
                .background(AppColors.Teal)
        )
    }
}
