/*
 * Maps a catalog task to the progress state it displays. Locked tasks and test-like types get
 * none, and finished tasks get done. Any other task gets a clamped fraction, or empty if it has
 * not started.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask

private const val RING_MIN = 0.12f
private const val RING_MAX = 0.97f

/** 任务是否被锁定。 */
internal fun isLocked(task: CatalogTask): Boolean =
    task.myStatus == "locked" || task.state == "seqlock"

/**
 * 根据任务（及覆盖进度，负数表示取任务自身进度）解析其展示状态。
 */
fun resolveTaskState(
    task: CatalogTask,
    progress: Int,
): ProgressState {
    if (isLocked(task)) return ProgressState.None
    if (task.type == "testpaper" || task.type == "homework" || task.type == "exercise") {
        return ProgressState.None
    }
    val done = task.myStatus == "已完成" || task.state == "finish"
    if (done) return ProgressState.Done

    // A negative progress falls back to the task's own position. For example, with length 200,
    // position 10 gives 0.05, which is raised to 0.12, and position 200 gives 1.0, which is cut to
    // 0.97.
    val current = if (progress >= 0) progress else task.position
    return if (task.length > 0 && current > 0) {
        val fraction = (current.toFloat() / task.length.toFloat())
        ProgressState.Partial(fraction.coerceIn(RING_MIN, RING_MAX))
    } else {
        ProgressState.Empty
    }
}
