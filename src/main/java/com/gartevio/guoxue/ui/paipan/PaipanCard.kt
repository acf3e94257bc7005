/*
 * Draws the header row of one grouped shensha section and its three-state checkbox. GongCard takes
 * one color from tagColor(section.tag) and uses it for the arrow, title, tag pill and checkbox. It
 * shows the item count and openCount, and it forwards row taps only when foldable. TriIndicator
 * draws the checkbox from a SelectionState and calls onTri on each tap. Nothing is stored here:
 * open, tri and openCount come from the caller, which must update them after onFold or onTri.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 宫位分组标题行：折叠箭头、标题与计数、吉凶标签、三态勾选框 */
@Composable
fun GongCard(
    section: ShenshaCatalog.ShenshaGroup,
    tri: ShenshaCatalog.SelectionState,
    openCount: Int,
    open: Boolean,
    foldable: Boolean,
    onFold: () -> Unit,
    onTri: () -> Unit,
) {
    // Every padding, size and font size below goes through t.scalePx or t.scaleSp, so the whole
    // row scales together.
    val t = rememberDesignScale()
    // One tone colors all parts of the row, so a 吉 group has its title, pill, arrow and checkbox
    // in the same 吉 color.
    val tone = tagColor(section.tag)
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (open) Color(0xFFF9F5EC) else Color.Transparent)
            .then(if (foldable) Modifier.clickable { onFold() } else Modifier)
            .padding(horizontal = t.scalePx(14), vertical = t.scalePx(11)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box keeps its fixed size even when no arrow is drawn, so titles of foldable and
        // non-foldable groups start at the same x.
        Box(Modifier.size(t.scalePx(11)), contentAlignment = Alignment.Center) {
            if (foldable) {
                // The arrow is rotated 90° when open, so ▶ points down for an expanded group.
                Text(
                    "▶",
                    Modifier.rotate(if (open) 90f else 0f),
                    color = tone,
                    fontSize = t.scaleSp(9f),
                )
            }
        }
        Spacer(Modifier.width(t.scalePx(9)))
        Column(verticalArrangement = Arrangement.spacedBy(t.scalePx(3))) {
            Text(
                section.title,
                color = tone,
                fontSize = t.scaleSp(13.5f),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily,
            )
            // For example, 12 items with 3 turned on reads "12 项 · 已开 3".
            Text(
                "${section.items.size} 项 · 已开 $openCount",
                color = AppColors.TextSecondary,
                fontSize = t.scaleSp(10f),
            )
        }
        // The weighted spacer takes all leftover width, pushing the tag pill and checkbox to the
        // right edge.
        Spacer(Modifier.weight(1f))
        Text(
            section.tag,
            Modifier
                .clip(RoundedCornerShape(t.scalePx(7)))
                .border(t.scalePx(1), tone, RoundedCornerShape(t.scalePx(7)))
                .padding(horizontal = t.scalePx(7), vertical = t.scalePx(2)),
            color = tone,
            fontSize = t.scaleSp(10f),
        )
        Spacer(Modifier.width(t.scalePx(8)))
        // The checkbox has its own clickable, so a tap on it reaches onTri rather than the row's
        // fold handler.
        TriIndicator(tri, tone, onTri)
    }
}

/** 三态勾选框：NONE 为空框，ALL 显示 ✓，其余显示 ▪ */
@Composable
fun TriIndicator(tri: ShenshaCatalog.SelectionState, color: Color, onTri: () -> Unit) {
    val t = rememberDesignScale()
    // on is true for ALL and for every partial state, and both fill the box with the tone color.
    val on = tri != ShenshaCatalog.SelectionState.NONE
    Box(
        Modifier
            .size(t.scalePx(19))
            .clip(RoundedCornerShape(t.scalePx(5)))
            .background(if (on) color else Color.Transparent)
            .border(t.scalePx(1.5f), color, RoundedCornerShape(t.scalePx(5)))
            .clickable { onTri() },
        contentAlignment = Alignment.Center,
    ) {
        if (on) {
            Text(
                if (tri == ShenshaCatalog.SelectionState.ALL) "✓" else "▪",
                color = PaipanColors.OnFillInk,
                fontSize = t.scaleSp(11f),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = t.scaleSp(11f),
            )
        }
    }
}

/** 吉凶标签对应的颜色 */
fun tagColor(tag: String): Color = when (tag) {
    "吉" -> Color(0xFFC0392B)
    "凶" -> Color(0xFF3F7A4A)
    else -> Color(0xFFB08842)
}
