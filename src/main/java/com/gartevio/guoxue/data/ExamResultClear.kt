/*
 * Extension on v1.b_2 that passes ExamResultCache's name for the task id to d.
 */
package com.gartevio.guoxue.data

fun v1.b_2.clear(taskId: Int) {
    d(ExamResultCache.taskName(taskId))
}
