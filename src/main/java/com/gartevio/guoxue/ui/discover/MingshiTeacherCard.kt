package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.MingshiItem

/**
 * 名师墙上的一位老师：单列的直播预告卡（有时）在上，其下是按排版档位的作品区（带标题行）。
 * 点标题行的“更多”进老师主页，点作品播放。
 */
@Composable
fun TeacherCard(entry: TeacherEntry, onOpenHome: () -> Unit, onOpenCourse: (MingshiItem) -> Unit) {
    Column {
        entry.liveBreak?.let { live -> LivePreviewCard(entry.teacher, live) { onOpenCourse(live) } }
        if (entry.hasRow) LayoutSection(entry.teacher, entry.layout, onOpenHome, onOpenCourse)
    }
}
