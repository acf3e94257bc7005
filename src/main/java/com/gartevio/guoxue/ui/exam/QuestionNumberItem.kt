/*
 * Draws one numbered circle in a question-navigator grid. The circle is filled with the primary
 * colour when isAnswered accepts the stored answer for that question and stays plain otherwise,
 * and the current question gets a gold ring. Tapping reports the item's index through onJump and
 * leaves moving the current position to the caller.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
private fun LazyGridItemScope.QuestionNumberItem(
    index: Int,
    items: List<ExamItem>,
    answers: Map<Int, Any>,
    current: Int,
    onJump: (Int) -> Unit
) {
    // The answer is looked up by question id, not by grid index, so a missing entry passes null to
    // isAnswered.
    val done = isAnswered(items[index].question.id.let { answers[it] })
    val bg = when {
        done -> AppColors.Primary
        else -> AppColors.Surface
    }
    val fg = when {
        done -> Color.White
        else -> AppColors.TextSecondary
    }
    val shape = CircleShape
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(shape)
            .background(bg)
            .then(if (index == current) Modifier.border(2.dp, AppColors.Gold, shape) else Modifier)
            .clickable { onJump(index) },
        contentAlignment = Alignment.Center
    ) {
        // Labels are one-based, so index 0 shows 1.
        Text("${index + 1}", color = fg, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}
