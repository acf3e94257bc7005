/*
 * Renders an exam paper's header inside a lazy list item as a bold title, followed by a small
 * secondary line that gives the minimum length only when the word count is positive.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
internal fun LazyItemScope.ExamPaperHeader(paperTitle: String, wordCount: Int) {
    Column {
        Text(paperTitle, color = AppColors.Ink, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // For example, a wordCount of 0 shows only the title, while 800 adds the spacer and the
        // line 不少于 800 字.
        if (wordCount > 0) {
            Spacer(Modifier.height(4.dp))
            Text("要求:不少于 $wordCount 字", color = AppColors.TextSecondary, fontSize = 12.sp)
        }
    }
}
