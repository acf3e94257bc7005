/*
 * Renders the header card of a post detail as a lazy-list item: a white, rounded, padded column
 * with the thread title, an optional subtitle and an author-and-time line. The class keeps the
 * QaDetailData it was built with and is called like a composable through its invoke operator, so
 * showing other data needs a new instance.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.ui.theme.AppColors

/**
 * 帖子详情头部。
 *
 * 输入：[detail]（QaDetailData）
 * 输出：白底圆角 Column(title + subtitle? + author · 时间) 块，padding=14dp。
 */
class DetailHeaderItem(
    private val detail: QaDetailData,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Modifier order matters: clip comes before background so the white fill gets the 10dp
        // rounded corners, and padding comes last so the 14dp inset sits inside the white area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .padding(14.dp),
        ) {
            // Read once here; all three Text calls below take their values from this thread.
            val thread = detail.thread

            // thread.title
            Text(
                text = thread.title,
                color = AppColors.Ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // thread.subtitle（非空白才显示）
            if (!thread.subtitle.isBlank()) {
                // The spacer is inside the if, so a blank subtitle (empty or whitespace only, such
                // as "  ") leaves no extra 8dp gap.
                Spacer(Modifier.height(8.dp))
                Text(
                    text = thread.subtitle,
                    color = AppColors.TextSecondary,
                    fontSize = 14.sp,
                )
            }

            // thread.author + · + formatTime(thread.createdAt)
            Spacer(Modifier.height(8.dp))
            // Joins the author and the formatTime result with a middle dot, so author "A" becomes
            // "A · " followed by the formatted createdAt.
            Text(
                text = "${thread.author} · ${formatTime(thread.createdAt)}",
                color = AppColors.TextSecondary,
                fontSize = 11.sp,
            )
        }
    }
}
