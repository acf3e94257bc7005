/*
 * Loads a course page's data into caller-owned Compose state holders in two stages: one detail
 * fetch that gates everything, then parallel fetches keyed by the detail's planId. The inner
 * coroutineScope waits for every launched child, so loading stays true until the catalog,
 * progress, study list and preview requests have all finished. Each child writes only its own
 * state holders. A failed secondary request leaves null or an empty set rather than setting
 * errorMsg.
 */
package com.gartevio.guoxue.ui.course

import com.gartevio.guoxue.data.ApiRepoHelper
import com.gartevio.guoxue.data.CatalogFetchContinuation
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.CourseDetailFetch
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.GetPlanProgressRequest
import com.gartevio.guoxue.data.OrderPreview
import com.gartevio.guoxue.data.OrderPreviewCall
import com.gartevio.guoxue.data.StudyRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** 先拉取 detail，再并发拉取 catalog；登录后并发拉取 progress/myCourses，付费课程另拉取 preview。
 *  调用方传 mutable state, 一次注入。*/
class CourseDetailLoader(
    private val setId: Int,
    private val loggedIn: Boolean,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val errorMsg: androidx.compose.runtime.MutableState<String?>,
    private val detail: androidx.compose.runtime.MutableState<CourseDetail?>,
    private val catalog: androidx.compose.runtime.MutableState<CourseCatalog?>,
    private val catalogError: androidx.compose.runtime.MutableState<String?>,
    private val progress: androidx.compose.runtime.MutableState<com.gartevio.guoxue.data.PlanProgress?>,
    private val myCoursePlanIds: androidx.compose.runtime.MutableState<Set<Int>>,
    private val preview: androidx.compose.runtime.MutableState<OrderPreview?>,
) {
    /**
     * Declared as a CoroutineScope extension, so it must be called with a scope as receiver.
     */
    suspend operator fun CoroutineScope.invoke() {
        // Clears any earlier error so a retry does not keep showing a stale message.
        loading.value = true; errorMsg.value = null
        val resp = CourseRepo.safeCall(CourseDetailFetch(setId))
        val course = resp.data
        // A success flag with null data also counts as failure.
        if (!resp.isSuccess || course == null) {
            errorMsg.value = if (resp.msg.isBlank()) "课程不存在或未发布" else resp.msg
            // The early return leaves catalog, progress, myCoursePlanIds and preview holding their
            // previous values.
            loading.value = false; return
        }
        detail.value = course
        val planId = course.planId
        // If a child throws, its siblings are cancelled and the exception propagates, so the final
        // loading reset is skipped.
        coroutineScope {
            launch {
                val resp = CourseRepo.safeCall(CatalogFetchContinuation(planId))
                val (catalogVal, errVal) = parseCatalogResponse(resp)
                catalog.value = catalogVal
                catalogError.value = errVal
            }
            if (loggedIn) {
                launch {
                    val r = StudyRepo.safeCall(GetPlanProgressRequest(planId))
                    progress.value = if (r.isSuccess) r.data else null
                }
                launch {
                    val r = StudyRepo.fetchStudyList()
                    val list = if (r.isSuccess) r.data else null
                    // Collects courseId values, so duplicates collapse; failure or null data gives
                    // an empty set.
                    myCoursePlanIds.value = list?.map { it.courseId }?.toSet() ?: emptySet()
                }
                // Only paid courses fetch a preview: isFree 0 with price 0 skips it, and so does
                // isFree 1 with price 50.
                if (course.isFree == 0 && course.price > 0) {
                    launch {
                        val r = ApiRepoHelper.safeCall(OrderPreviewCall(planId, null))
                        preview.value = if (r.isSuccess) r.data else null
                    }
                }
            }
        }
        loading.value = false
    }
}
