/*
 * Fetches a teacher's detail through SearchRepo.safeCall and copies it into the detail, followed
 * and follow-count state. Those holders stay unchanged when the call fails or returns no data.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.SearchRepoTeacherDetailLambda
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.net.ApiResult

/**
 * Loads the teacher detail, then clears the loading flag.
 */
internal suspend fun loadTeacherDetail(
    id: Int,
    detail: MutableState<TeacherDetailData?>,
    followed: MutableState<Boolean>,
    followCount: MutableIntState,
    loading: MutableState<Boolean>,
) {
    val r: ApiResult<TeacherDetailData> = SearchRepo.safeCall { SearchRepoTeacherDetailLambda(id)() }
    if (r.isSuccess) {
        r.data?.let { c ->
            detail.value = c
            followed.value = c.followed
            followCount.intValue = c.follow_count
        }
    }
    // This line sits outside the success check, so a failed or empty result still clears the
    // loading flag.
    loading.value = false
}
