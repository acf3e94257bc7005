/*
 * Sends a follow request for one teacher and copies the result into Compose state. The id comes
 * from the loaded detail when present. On success with data, followed and followCount are both
 * overwritten from the response. A failed call or a success without data leaves all state
 * unchanged.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FollowResult
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.teacherFollow
import kotlinx.coroutines.CoroutineScope

internal class FollowTeacherCoroutine(
    private val id: Int,
    private val followCount: MutableIntState,
    private val detail: MutableState<TeacherDetailData?>,
    private val followed: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to the constructor id while detail is still null, e.g. before the teacher
        // page has loaded.
        val targetId = detail.value?.id ?: id
        val result = SearchRepo.safeCall { SearchRepo.teacherFollow(targetId) }
        // No error branch: failures are swallowed here and nothing tells the user.
        if (result.isSuccess) {
            val followResult: FollowResult? = result.data
            if (followResult != null) {
                val isFollowed = followResult.followed
                followed.value = isFollowed
                followCount.intValue = followResult.follow_count
            }
        }
    }
}
