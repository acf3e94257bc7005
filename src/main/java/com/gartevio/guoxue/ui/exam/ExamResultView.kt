package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ExamResultItem
import com.gartevio.guoxue.data.ExamResultPayload
import com.gartevio.guoxue.ui.theme.AppColors

/** 批改报告：得分、是否及格、逐题对错与解析；showRetry 时可重新作答。 */
@Composable
fun ExamResultView(
    report: ExamResultPayload,
    title: String,
    showRetry: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier.background(AppColors.Page),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item(key = "result_header") {
            Column(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppColors.Card).padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(report.paper.title.ifBlank { title }, color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                if (report.status == "finish") {
                    Text(
                        "${report.score.formatScore()} 分",
                        Modifier.padding(top = 10.dp),
                        color = AppColors.Primary, fontSize = 30.sp, fontWeight = FontWeight.Bold,
                    )
                    val right = report.items.count { it.status == "right" }
                    Text(
                        "满分 ${report.paper.total_score.formatScore()} · 答对 $right/${report.items.size} · " +
                            if (report.pass == "1") "已及格" else "未及格",
                        Modifier.padding(top = 6.dp),
                        color = AppColors.TextSecondary, fontSize = 13.sp,
                    )
                } else {
                    Text("已提交 · 等待老师批阅", Modifier.padding(top = 10.dp), color = AppColors.TextSecondary, fontSize = 14.sp)
                }
                if (report.teacher_say.isNotBlank()) {
                    Text("老师评语：${report.teacher_say}", Modifier.padding(top = 8.dp), color = AppColors.Ink, fontSize = 13.sp)
                }
            }
        }
        itemsIndexed(report.items, key = { _, it -> "result_${it.question_id}" }) { i, it -> ResultItemCard(i + 1, it) }
        if (showRetry) {
            item(key = "result_retry") {
                Box(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(AppColors.Primary)
                        .clickable(onClick = onRetry).padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) { Text("重新作答", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
            }
        }
    }
}

@Composable
private fun ResultItemCard(number: Int, item: ExamResultItem) {
    val right = item.status == "right"
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppColors.Card).padding(16.dp)) {
        Text(
            "第 $number 题 · ${typeLabel(item.type)} · " + when (item.status) {
                "right" -> "正确"
                "wrong" -> "错误"
                else -> "待批阅"
            },
            color = if (right) AppColors.Primary else AppColors.TextSecondary, fontSize = 12.sp,
        )
        Text(item.stem, Modifier.padding(top = 6.dp), color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Text("我的答案：${formatMyAnswer(item.my_answer, item.options)}", Modifier.padding(top = 8.dp), color = AppColors.Ink, fontSize = 13.sp)
        if (item.answer.isNotEmpty()) {
            Text("正确答案：${formatCorrectAnswer(item.answer, item.options)}", Modifier.padding(top = 4.dp), color = AppColors.Ink, fontSize = 13.sp)
        }
        if (item.analysis.isNotBlank()) {
            Text("解析：${item.analysis}", Modifier.padding(top = 8.dp), color = AppColors.TextSecondary, fontSize = 13.sp)
        }
    }
}
