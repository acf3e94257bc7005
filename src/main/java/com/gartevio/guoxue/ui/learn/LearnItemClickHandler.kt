/*
 * Turns a tap on a catalog task into an action. Exam-type tasks open the exam destination, locked
 * tasks are ignored, and any other task that is not the current one goes to onSelect.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * 目录点击处理:
 *   type 为 testpaper/homework/exercise → 跳转考试页
 *   myStatus=locked 或 state=seqlock → 不响应
 *   其他且不是当前章节 → 切换到该章节
 */
internal class LearnItemClickHandler(
    private val navigator: NavActions,
    private val currentId: Int,
    private val onSelect: (Int) -> Unit,
) : (com.gartevio.guoxue.data.CatalogTask) -> Unit {
    override fun invoke(t: com.gartevio.guoxue.data.CatalogTask) {
        // This check runs before the lock check, so a locked exam-type task still navigates.
        if (t.type == "testpaper" || t.type == "homework" || t.type == "exercise") {
            navigator.push(NavDestination.Exam(t.id, t.type)); return
        }
        if (t.myStatus == "locked" || t.state == "seqlock") {
            // 不响应
            return
        }
        // Tapping the task that is already current does nothing.
        if (t.id != currentId) onSelect(t.id)
    }
}
