/*
 * Joins the course's study plan through the API, shows a short toast with the result, and on
 * success reloads the course detail, catalog, progress and joined-plan ids into the caller's
 * Compose states.
 */
package com.gartevio.guoxue.ui.course

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.PlanProgress
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.net.GuoxueApi

/**
 * 加入课程：调用接口后 Toast，成功则重新拉取详情/目录/进度。
 */
internal suspend fun courseJoinContinuation(
    course: CourseDetail,
    context: Context,
    loggedIn: Boolean,
    detailState: MutableState<CourseDetail?>,
    catalogState: MutableState<CourseCatalog?>,
    catalogErrorState: MutableState<String?>,
    progressState: MutableState<PlanProgress?>,
    myCoursePlanIdsState: MutableState<Set<Int>>,
) {
    val result = StudyRepo.safeCall { GuoxueApi.joinPlanSuspend(course.planId) }
    // A non-blank server message is shown as is; otherwise the text follows isSuccess, so a
    // failure with an empty message shows 加入失败.
    Toast.makeText(
        context,
        result.msg?.takeIf { it.isNotBlank() } ?: if (result.isSuccess) "加入成功" else "加入失败",
        Toast.LENGTH_SHORT,
    ).show()
    if (result.isSuccess) {
        // Only a successful join reloads data, so after a failure this function leaves the passed
        // states untouched.
        loadCourseData(loggedIn, detailState, catalogState, catalogErrorState, progressState, myCoursePlanIdsState)
    }
}
