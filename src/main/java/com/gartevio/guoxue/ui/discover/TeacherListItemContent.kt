/*
 * Draws one teacher row in a lazy list: the name with a suffix on the left and, when present, the
 * title on the right. Tapping the row opens that teacher's detail screen through
 * OpenTeacherAction.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

class TeacherListItemContent(
    private val nav: NavActions,
    private val items: List<TeacherItem>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items; an index past the end throws.
        val teacher = items[index]

        // clip comes before background so the fill is rounded. clickable sits before padding so
        // the whole card, padding included, takes taps.
        Row(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.Card)
                .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
                .clickable(
                    onClick = OpenTeacherAction(nav, teacher)
                )
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Weight 1f lets the name fill the spare width, which pushes the title to the right
            // end.
            Text(
                teacher.name + " 老师",
                Modifier.weight(1f),
                color = AppColors.Ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily
            )
            // Blank or whitespace-only titles are not shown.
            if (teacher.title.isNotBlank()) Text(
                teacher.title,
                color = AppColors.TextSecondary,
                fontSize = 11.sp
            )
        }
    }
}
