/*
 * Draws one free-text homework question inside a lazy list: the question stem, a tall outlined
 * input bound to the answers map, and a live character count. The field is controlled. It shows
 * whatever answers holds for the question id and reports edits only through onChange, so the
 * caller must write each edit back into answers or the typed text will not appear.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
private fun LazyItemScope.HomeworkItemContent(
    index: Int,
    items: List<ExamItem>,
    answers: Map<Int, String>,
    onChange: (ExamItem, String) -> Unit
) {
    // index must lie within items; an out-of-range index throws.
    val item = items[index]
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(item.question.stem, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = AppColors.Ink)
        // An unanswered question shows an empty field, and the counter then reads 0 字.
        val current = answers[item.question.id] ?: ""
        OutlinedTextField(
            value = current,
            onValueChange = { onChange(item, it) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp),
            placeholder = { Text("请输入作答内容") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.Primary,
                unfocusedBorderColor = AppColors.Border
            )
        )
        // length counts UTF-16 chars, so "国学" gives 2.
        Text("${current.length} 字", fontSize = 11.sp, color = AppColors.TextSecondary)
    }
}
