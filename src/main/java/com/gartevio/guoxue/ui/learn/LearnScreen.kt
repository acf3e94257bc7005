/*
 * Renders one lesson row of a course catalog and the document lesson view. LessonRow turns a
 * task's type, status and state strings into locked, exam and text flags. It then picks the icon,
 * tint, title colour and trailing marker from those flags, and disables clicks on locked rows.
 * DocSection resolves the document address and reports the lesson as ended after a delay. It also
 * offers to open the document in an external viewer.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.data.report
import com.gartevio.guoxue.ui.common.hoverLift
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

@Composable internal fun LessonRow(s: DensityScale, t: CatalogTask, current: Boolean, isFree: Boolean, index: Int, onClick: () -> Unit) {
    // These three type strings count as exams and get the gold check icon and the "go to exam"
    // marker.
    val isExam = t.type=="testpaper" || t.type=="homework" || t.type=="exercise"
    // A row is locked by either flag. A sequence lock is also kept apart because it shows a lock
    // panel instead of nothing.
    val locked = t.myStatus == "locked" || t.state=="seqlock"
    val seqlock = t.state=="seqlock"
    // clickable comes before padding, so the padded area also takes taps. With enabled = !locked,
    // onClick never fires for a locked row.
    Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(s.scalePx(10))).background(if (current) Color(0xFFFBF1EA) else AppColors.Card, RectangleShape)
        .border(1.dp, if (current) AppColors.Primary else Color(0xFFE6DDCC), RoundedCornerShape(s.scalePx(10)))
        .hoverLift(!current)
        .clickable(enabled = !locked, onClick = onClick).padding(s.scalePx(13)),
        verticalAlignment = Alignment.CenterVertically) {
        val isText = t.type == "text" || t.type == "richtext" || t.type == "article"
        // Order decides ties: a locked testpaper shows the lock icon, not the check.
        val ico = when {
            locked -> R.drawable.ic_lock_sm
            isExam -> R.drawable.ic_lesson_check
            isText -> R.drawable.ic_lesson_text
            else -> R.drawable.ic_lesson_play
        }
        // Current wins over everything. A locked, non-current testpaper still gets the gold tint
        // because isExam is tested before locked.
        val tintC = when {
            current -> AppColors.Primary
            isExam  -> Color(0xFFB08842)
            locked || isText -> AppColors.TextWeak
            else -> AppColors.Ink
        }
        Icon(painterResource(ico), null, tint = tintC, modifier = Modifier.size(s.scalePx(16)))
        Spacer(Modifier.width(s.scalePx(12)))
        // weight(1f) lets the title take the leftover width and ellipsize, so the trailing markers
        // keep their space.
        Text(t.title, color = when { current -> AppColors.Primary; locked -> AppColors.TextSecondary; else -> AppColors.Ink }, fontSize = s.scaleSp(13), fontWeight = if (current) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            modifier = Modifier.weight(1f))
        Spacer(Modifier.width(s.scalePx(8)))
        // Only unlocked exams show the exam link. Sequence-locked rows show the panel, other
        // locked rows show nothing, and all remaining rows fall to else.
        when {
            isExam && !locked -> Text("去考试 ›", color = Color(0xFFB08842), fontSize = s.scaleSp(11))
            seqlock -> showLockedPanel()
            locked  -> {}
            else -> {
                // A live lesson shows its label instead of a duration. A duration appears only
                // when length is above zero.
                if (t.type == "live") {
                    Text("直播", color = AppColors.Primary, fontSize = s.scaleSp(11)); Spacer(Modifier.width(s.scalePx(6)))
                } else if (!com.gartevio.guoxue.ui.learn.isLocked(t) && t.length > 0) {
                    Text(com.gartevio.guoxue.ui.course.formatDuration(t.length), color = if (current) AppColors.Primary else AppColors.TextSecondary, fontSize = s.scaleSp(11)); Spacer(Modifier.width(s.scalePx(6)))
                }
                // The ring's state comes from both the task and its position in the list.
                showProgressRing(resolveTaskState(t, index), s.scalePx(14))
                // 试学标记；整门免费时不显示
                if (t.isFree == 1 && !isFree) {
                    Spacer(Modifier.width(s.scalePx(6)))
                    Box(
                        Modifier.clip(RoundedCornerShape(s.scalePx(3))).background(AppColors.Teal.copy(alpha = 0.10f), RectangleShape)
                            .padding(horizontal = s.scalePx(7), vertical = s.scalePx(2))
                    ) { Text("试学", color = AppColors.Teal, fontSize = s.scaleSp(11)) }
                }
            }
        }
    }
}

/** 文档学习区：进入后延迟 3s 上报 'ended' 完成，再回调 onViewed。 */
@Composable internal fun DocSection(taskId: Int, task: TaskContent, onViewed: () -> Unit) {
    val ctx = LocalContext.current
    // The resolved address may be null, which selects the "unavailable" text below.
    val url = com.gartevio.guoxue.net.WebUrls.resolveMediaUrl(task.file_url)
    // Keyed on taskId, the effect restarts for a new task. If the section leaves composition
    // before 3 seconds pass, the effect is cancelled, and neither the report nor onViewed happens.
    LaunchedEffect(taskId) {
        kotlinx.coroutines.delay(3_000)
        com.gartevio.guoxue.data.StudyRepo.safeCall { com.gartevio.guoxue.data.StudyRepo.report(taskId, "ended", 0L, 0) }
        // Runs only after safeCall has returned.
        onViewed()
    }
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text("📄", fontSize = 40.sp)
        // A blank title falls back to a generic document label.
        Text(task.title.ifBlank { "文档课时" }, color = AppColors.Ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        if (url != null) {
            androidx.compose.foundation.layout.Box(
                Modifier.clip(RoundedCornerShape(22.dp)).background(AppColors.Primary, RectangleShape)
                    .clickable { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                    .padding(horizontal = 28.dp, vertical = 11.dp)
            ) { Text("在浏览器打开文档", color = Color.White, fontSize = 14.sp) }
        } else Text("文档地址暂不可用", color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}
