/*
 * Draws one tappable card row for a teacher in a lazy list, with the same card frame as the
 * article rows: a 14 dp rounded clip, card fill, 1 dp border and 14 dp inner padding. The name,
 * with 老师 appended, fills the leftover width. A smaller, secondary-coloured subtitle follows on
 * the right only when it has visible text. The click handler is OpenTeacherAction, built from the
 * navigation actions and this teacher.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.TitleFontFamily

/**
 * Renders a single [TeacherItem] row with the teacher's name and an optional subtitle.
 */
@Composable
fun LazyItemScope.TeacherListItemContent(
    nav: NavActions,
    items: List<TeacherItem>,
    index: Int,
) {
    // The index must lie within items, or List.get throws.
    val teacher = items[index]
    // Clip and border share this shape, so the fill and the outline follow the same corners.
    val shape = RoundedCornerShape(14.dp)
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(AppColors.Card, RectangleShape)
                .border(1.dp, AppColors.Border, shape)
                .clickable(onClick = OpenTeacherAction(nav, teacher))
                .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This text has no maxLines, so a long name wraps onto more lines, while weight(1f) keeps
        // the subtitle pinned at the right edge.
        Text(
            text = "${teacher.name} 老师",
            fontFamily = TitleFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            color = AppColors.Ink,
            modifier = Modifier.weight(1f),
        )
        // Blank means empty or whitespace only. Such a subtitle is not drawn, leaving the name the
        // whole row.
        if (!teacher.subtitle.isBlank()) {
            Text(
                text = teacher.subtitle,
                fontSize = 11.sp,
                color = AppColors.TextSecondary,
            )
        }
    }
}
