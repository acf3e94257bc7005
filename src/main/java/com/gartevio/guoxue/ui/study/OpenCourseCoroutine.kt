/*
 * Fetches the catalog for planId and takes the first task from allTasks(). If there is one it
 * pushes Learn with it; otherwise it shows a toast whose text depends on why no task was found.
 */
package com.gartevio.guoxue.ui.study

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.data.allTasks

/**
 * 「去上课」入口:拉取课程目录 → 第一个课时 → Learn;
 * 没有可进入的课时时只弹 Toast,不跳转 Learn。
 */
internal suspend fun openCourse(
    planId: Int,
    nav: NavActions,
    context: Context,
    continueLoading: MutableState<Boolean>,
) {
    val res = CourseRepo.catalog(planId)
    val firstTask = res.data?.allTasks()?.firstOrNull()
    // A missing data block or an empty task list both collapse to 0, which is the only signal the
    // branch below checks.
    val taskId = firstTask?.id ?: 0
    // Cleared before branching so the loading flag ends in both the navigate and toast outcomes.
    continueLoading.value = false
    if (taskId != 0) {
        // 跳转 Learn:taskId = 第一个课时,planId = 当前课程
        nav.push(NavDestination.Learn(taskId, planId))
    } else {
        // 请求失败 → 服务端 msg(空白时用固定文案);目录为空 → 加载失败;无课时 → "该课程暂无课时"
        val msg = res.msg
        Toast.makeText(
            context,
            when {
                !res.isSuccess -> if (msg.isBlank()) "课程打开失败,请稍后重试" else msg
                res.data == null -> "课程目录加载失败,请稍后重试"
                else -> "该课程暂无课时"
            },
            Toast.LENGTH_SHORT,
        ).show()
    }
}
