/*
 * Draws one wrongbook entry of a lazy list at a given index as a rounded card. The card has a
 * course tag, optional metadata, a mastered label or a retake link, and the question stem. The
 * instance holds the items, the selected id, the courses and navigation. Each call reads
 * items[index] and looks up its course. It wires a remembered SelectItemAction to the card and a
 * remembered RetakeNavAction to the retake link.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.common.hoverEffect
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

class CourseItemContent(
    private val items: List<WrongbookItem>,
    private val selectedId: Int?,
    private val onSelect: (Int) -> Unit,
    private val courses: List<MyCourseItem>,
    private val nav: NavActions
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside items, so the lazy list must be
        // sized from this same list.
        val item = items[index]
        val isSelected = selectedId == item.questionId
        // Takes the first course whose plan id equals the item's courseId, or null when none
        // matches.
        val course = courses.firstOrNull { it.plan.id == item.courseId }
        // Falls back to the fixed label when no course matched, when its set or title is null, or
        // when the title is blank, such as "  ".
        val courseTitle = course?.set?.title?.takeIf { it.isNotBlank() } ?: "课程练习"
        // A selected card gets a tinted fill and a visible border, while an unselected one stays
        // transparent; hoverEffect receives true only when the card is unselected.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(if (isSelected) Color(0xFFFDF1EF) else Color.Transparent, RectangleShape)
                .border(1.dp, if (isSelected) Color(0xFFE3CFC0) else Color.Transparent, RoundedCornerShape(14.dp))
                .hoverEffect(!isSelected)
                .clickable(onClick = remember(onSelect, item) { SelectItemAction(onSelect, item) })
                .padding(14.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = courseTitle,
                    modifier = Modifier
                        .clip(RoundedCornerShape(5.dp))
                        .background(if (isSelected) Color.White else AppColors.Surface, RectangleShape)
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = if (isSelected) AppColors.Primary else AppColors.TextSecondary,
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                val analysis = formatItemMeta(item.analysis)
                // The metadata text is left out entirely when formatItemMeta returns an empty
                // string.
                if (analysis.isNotEmpty()) {
                    Text(
                        text = analysis,
                        color = Color(0xFFA89E8C),
                        fontSize = 11.sp,
                        maxLines = 1
                    )
                }
                // The weighted spacer takes the remaining row width and pushes the status text to
                // the right edge.
                Spacer(Modifier.weight(1f))
                // A mastered item shows a static label, and any other item gets a retake link that
                // pushes the Redo destination for its question.
                if (item.mastered) {
                    Text(
                        text = "已掌握",
                        color = AppColors.Teal,
                        fontSize = 11.sp
                    )
                } else {
                    Text(
                        text = "重做 ›",
                        modifier = Modifier.clickable(onClick = remember(nav, item) { RetakeNavAction(nav, item) }),
                        color = AppColors.Primary,
                        fontSize = 12.sp
                    )
                }
            }
            // A mastered stem is drawn in the secondary colour, and every stem is cut off with an
            // ellipsis after three lines.
            Text(
                text = item.stem,
                modifier = Modifier.padding(top = 10.dp),
                color = if (item.mastered) AppColors.TextSecondary else AppColors.Ink,
                fontSize = 14.sp,
                fontFamily = GxSerifFamily,
                lineHeight = 23.1.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}
