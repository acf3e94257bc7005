/*
 * Two composables for the learning screen: a completion banner that picks one of three layouts
 * from whether a countdown and a next title are present, and a scrollable exercise list. The list
 * shows a centered placeholder when empty. Otherwise it renders each task through LessonRow. Its
 * padding, spacing and placeholder text size come from the design scale, while the banner uses
 * fixed dp and sp sizes.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * 本节已完成提示条：有倒计时时显示自动播放下一集与取消，
 * 否则显示下一课时入口或“已是最后一节”。
 */
@Composable
fun NextLessonCountdown(
    nextTitle: String?,
    onNext: () -> Unit,
    secondsLeft: Int? = null,
    onCancel: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Surface, RectangleShape)
            .padding(horizontal = 18.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 1f weight makes this label take the leftover width, which pushes whichever
        // right-hand element is chosen below to the end of the row.
        Text(
            "本节已完成 ✓",
            color = AppColors.Teal,
            fontSize = 12.sp,
            modifier = Modifier.weight(1f)
        )
        // Both values are needed for the countdown. A countdown with no title falls through to the
        // final-lesson text, and a title with no countdown shows the tappable link.
        if (secondsLeft != null && nextTitle != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The 160dp cap with one line and an ellipsis keeps a long title from squeezing
                // the completion label. For example, secondsLeft = 5 reads "5 秒后播放下一集:" followed
                // by the title.
                Text(
                    "$secondsLeft 秒后播放下一集:$nextTitle",
                    color = AppColors.Primary,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.widthIn(max = 160.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Tapping only calls onCancel; the caller must clear secondsLeft so the banner
                // switches to the link layout.
                Text(
                    "取消",
                    color = AppColors.TextSecondary,
                    fontSize = 13.sp,
                    modifier = Modifier.clickable { onCancel() }
                )
            }
        } else if (nextTitle != null) {
            // onNext is reachable only from this branch, because the countdown layout has no tap
            // target on the title.
            Text(
                "下一课时" + ":$nextTitle ›",
                color = AppColors.Primary,
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.clickable { onNext() }
            )
        } else {
            Text(
                "已是最后一节",
                color = AppColors.TextSecondary,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Lists a course's exercises or exams and reports the tapped task through onClick.
 */
@Composable
fun ExerciseList(
    exercises: ArrayList<CatalogTask>,
    modifier: Modifier,
    onClick: (CatalogTask) -> Unit
) {
    val ds = rememberDesignScale()
    if (exercises.isEmpty()) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(
                "这门课还没有布置练习或试卷",
                color = AppColors.TextSecondary,
                fontSize = ds.scaleSp(13)
            )
        }
        // The early return skips the LazyColumn, so an empty list never builds one.
        return
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = ds.scalePx(18),
            vertical = ds.scalePx(14)
        ),
        verticalArrangement = Arrangement.spacedBy(ds.scalePx(8))
    ) {
        // Each row is built with the same fixed extra arguments and its click passes that row's
        // own task to onClick.
        items(exercises) { task -> LessonRow(ds, task, false, true, -1) { onClick(task) } }
    }
}
