package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.learn.LearnTopBar
import com.gartevio.guoxue.ui.learn.LiveSection
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors

/** A live lesson opened from the learn screen; back returns to the earlier task when there is one. */
@Composable
fun LiveLessonScreen(taskId: Int, task: TaskContent, nav: NavActions, onBack: (() -> Unit)?) {
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        LearnTopBar(task.title, 0) { if (onBack != null) onBack() else nav.pop() }
        LiveSection(taskId, task)
    }
}
