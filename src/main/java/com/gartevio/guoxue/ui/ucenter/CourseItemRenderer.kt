/*
 * Draws one row of a lazy list of question threads, given the row's index. It takes the thread at
 * that index and checks whether it is the selected thread and whether it has replies. It also
 * looks up the matching course by course set id. The row shows a status badge, the course title
 * and the formatted creation time, with a title line below them. Tapping the row passes the thread
 * id to onSelect.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.ui.common.HoverModifiersKt
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxTypographyKt

internal class CourseItemRenderer(
    private val items: List<QaThread>,
    private val selectedId: Int?,
    private val courses: List<MyCourseItem>,
    private val onSelect: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val thread = items[index]
        // Selection compares ids, so a null selectedId matches no thread and leaves every row
        // unhighlighted.
        val sel = thread.getId() == selectedId
        // Any post count above zero counts as replied; a count of 0 shows the pending badge.
        val replied = thread.getPostNum() > 0
        // Takes the first course whose course set id equals the thread's. When none matches,
        // course is null and the course title below falls back to an empty string.
        val course = courses.firstOrNull { it.getCourseSetId() == thread.getCourseSetId() }
        // The modifier order matters. clip comes before background and border, so both follow the
        // 14dp rounded corners. hoverFillEnabled receives !sel, which is true only for rows that
        // are not selected. clickable sits before padding, so the padded area also responds to
        // taps.
        Column(
            HoverModifiersKt.hoverFillEnabled(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(if (sel) Color(0xFFFDF1EF) else Color.Transparent)
                    .border(1.dp, if (sel) Color(0xFFE3CFC0) else Color.Transparent, RoundedCornerShape(14.dp)),
                !sel,
            )
                .clickable { onSelect(thread.getId()) }
                .padding(14.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge reads 已回复 when replied and 待回复 otherwise; its background and text
                // colors switch on the same flag.
                Text(
                    if (replied) "已回复" else "待回复",
                    modifier = Modifier
                        .clip(RoundedCornerShape(5.dp))
                        .background(Color(if (replied) 0xFFF3F8F4 else 0xFFFDF3E4))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = if (replied) AppColors.Teal else Color(0xFF8A5A2E),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The course title is limited to one line and ends in an ellipsis, so a long title
                // cannot push the time off the row.
                Text(
                    course?.getSet()?.getTitle() ?: "",
                    color = Color(0xFFA89E8C),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The weighted spacer takes the leftover width and pushes the time to the end of
                // the row.
                Spacer(Modifier.weight(1f))
                Text(
                    ComposeUtils.formatTime(thread.getCreatedTime()),
                    color = Color(0xFFC9C0AE),
                    fontSize = 11.sp,
                )
            }
            // A blank title (empty or whitespace only) falls back to the thread content. Whichever
            // text is shown is cut to two lines with an ellipsis.
            Text(
                if (thread.getTitle().isBlank()) thread.getContent() else thread.getTitle(),
                modifier = Modifier.padding(top = 10.dp),
                color = AppColors.Ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = GxTypographyKt.getTitleFontFamily(),
                lineHeight = 22.4.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
