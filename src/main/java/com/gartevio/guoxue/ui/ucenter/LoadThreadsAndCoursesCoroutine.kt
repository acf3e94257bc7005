/*
 * Loads the first screen of the user's Q&A: page one of threads and the course list, fetched at
 * the same time.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MineCoroutine
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.QaThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** 我的答疑首屏加载：拉第一页 threads + 课程列表 */
class LoadThreadsAndCoursesCoroutine(
    private val threads: MutableState<List<QaThread>>,
    private val total: MutableIntState,
    private val page: MutableIntState,
    private val courses: MutableState<List<MyCourseItem>>,
) {
    suspend fun run(scope: CoroutineScope) {
        // The course fetch starts in the caller's scope before the thread request, so both run
        // together; the await below joins it.
        val coursesDef = scope.async { FetchCourseListCoroutine().run() }
        val r = com.gartevio.guoxue.data.NetworkApiHelper.safeApiCall(MineCoroutine(1, null))
        // On a failed or empty response, threads, total and page keep their old values.
        if (r.isSuccess && r.data != null) {
            threads.value = r.data!!.list; total.intValue = r.data!!.total; page.intValue = 1
        }
        // Courses are set even when the thread request failed; a failed course fetch yields an
        // empty list.
        courses.value = coursesDef.await()
    }
}
