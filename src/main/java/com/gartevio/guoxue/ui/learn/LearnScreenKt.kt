/*
 * Renders one lesson task by choosing a composable from its type string. TaskItem is the entry
 * point: exam-like tasks get a header whose start button hands the click to onEnterExam, download
 * tasks get a file list with readable sizes and a fixed notice, and unknown types get a centered
 * notice naming the type. Other known types are handed to composables elsewhere, together with the
 * callbacks they take. Nothing is remembered here; every value shown is read from TaskContent or
 * DownloadFile on each recomposition.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.DownloadFile
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.theme.AppColors

/**
 * One row per file: an icon, then the name, then an optional size label. The name takes the
 * leftover width through weight(1f) and is cut to one line with an ellipsis, so a long name never
 * pushes the size label off the row.
 */
@Composable
fun FileItem(file: DownloadFile) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White, RectangleShape)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "\uD83D\uDCCE", fontSize = 15.sp)
        // A blank or whitespace-only title falls back to a fixed label, so a row never shows an
        // empty name.
        val name = file.title.takeIf { !it.isBlank() } ?: "资料文件"
        Text(
            text = name,
            color = AppColors.Ink,
            fontSize = 13.sp,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        val size = file.size
        // Sizes step by 1024. Zero or a negative size gives an empty string, 512 gives "512 B",
        // 1536 gives "2 KB" because %.0f rounds 1.5 up, and 3145728 gives "3.0 MB".
        val sizeText = when {
            size <= 0L -> ""
            size < 1024L -> "$size B"
            size < 1024L * 1024L -> "%.0f KB".format(size / 1024.0)
            else -> "%.1f MB".format(size / (1024.0 * 1024.0))
        }
        // When the size is unknown the label is left out entirely, so no gap is left at the end of
        // the row.
        if (sizeText.isNotEmpty()) {
            Text(
                text = sizeText,
                color = AppColors.TextSecondary,
                fontSize = 11.sp
            )
        }
    }
}

/**
 * `download` renderer — 只展示下载资料清单。
 * 资料需在电脑端登录官网下载, app 不直接下载。
 */
@Composable
fun DownloadContent(task: TaskContent) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // A blank task title falls back to a fixed heading.
        val title = task.title.takeIf { !it.isBlank() } ?: "配套资料下载"
        Text(
            text = title,
            color = AppColors.Ink,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        if (task.files.isEmpty()) {
            Text(
                text = "暂无可下载资料",
                color = AppColors.TextSecondary,
                fontSize = 13.sp
            )
        } else {
            for (file in task.files) {
                FileItem(file)
            }
        }
        // Adds 2dp on top of the column's 10dp spacing, so the notice sits slightly apart from the
        // list.
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = "为保障版权,资料请在电脑端登录官网下载,App 暂不支持直接下载。",
            color = AppColors.TextSecondary,
            fontSize = 12.sp
        )
    }
}

/**
 * `testpaper / homework / exercise` 任务头 — 渲染题目数/限做次数 + 开始按钮, 点击交给 onEnterExam。
 */
@Composable
fun TaskHeader(task: TaskContent, onEnterExam: () -> Unit) {
    // Any type other than homework or exercise, testpaper included, gets the test label. The label
    // is reused as the last title fallback, at the start of the summary line and in the button
    // text.
    val kindLabel = when (task.type) {
        "homework" -> "作业"
        "exercise" -> "随堂练习"
        else -> "测验"
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "\uD83D\uDCDD", fontSize = 40.sp)
        // The title falls back from paper_title to title to kindLabel, taking the first one that
        // is not blank.
        var paperTitle = task.paper_title
        if (paperTitle.isBlank()) {
            paperTitle = task.title
        }
        if (paperTitle.isBlank()) {
            paperTitle = kindLabel
        }
        Text(
            text = paperTitle,
            color = AppColors.Ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // For example, a homework task with item_count 5 and do_times 0 gives "作业 · 5 题 · 不限次数". A
        // count of zero or less leaves out the question part, while the attempt part is always
        // appended.
        val sb = StringBuilder().append(kindLabel)
        val count = task.item_count
        if (count > 0) {
            sb.append(" · ").append(count).append(" 题")
        }
        val times = task.do_times
        sb.append(
            if (times > 0) " · 限做 $times 次" else " · 不限次数"
        )
        Text(
            text = sb.toString(),
            color = AppColors.TextSecondary,
            fontSize = 12.sp
        )
        // The clip comes before background and clickable, so both the fill and the touch ripple
        // stay inside the pill. The padding comes after clickable, so the padded area is also
        // tappable.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(22.dp))
                .background(AppColors.Primary, RectangleShape)
                .clickable(onClick = onEnterExam)
                .padding(horizontal = 32.dp, vertical = 11.dp)
        ) {
            Text(
                text = "开始".plus(kindLabel),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Picks one renderer per task. onTick, onDone, durationMs, onChange, onNeedLogin and onBackToBuy
 * are used only in the audio/video branch, so callers of the other types can leave the defaults.
 */
@Composable
fun TaskItem(
    task: TaskContent,
    index: Int,
    onCompleted: () -> Unit,
    onEnterExam: () -> Unit,
    onNeedLogin: () -> Unit,
    onBackToBuy: () -> Unit,
    onTick: (Long) -> Unit = {},
    onDone: () -> Unit = {},
    durationMs: Long = 0L,
    onChange: (PlayerControls) -> Unit = {}
) {
    // Matching is an exact, case-sensitive string comparison. Any other value, including an empty
    // type, falls into the else branch.
    when (task.type) {
        "testpaper", "homework", "exercise" -> TaskHeader(task, onEnterExam)
        "doc", "ppt" -> DocSection(index, task, onCompleted)
        "live" -> LiveSection(index, task)
        "download" -> DownloadContent(task)
        "audio", "video" -> LearnTaskScreen(
            index,
            task,
            onCompleted,
            onNeedLogin,
            onBackToBuy,
            onTick,
            onDone,
            durationMs,
            onChange
        )
        else -> Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // The raw type string is shown inside the notice.
            Text(
                text = "暂不支持的课时类型「${task.type}」",
                color = AppColors.TextSecondary,
                fontSize = 13.sp
            )
        }
    }
}
