package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.FollowResult
import com.gartevio.guoxue.data.SearchSafeCaller
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.data.TeacherFollowLambda
import kotlinx.coroutines.CoroutineScope

internal class FollowTeacherCoroutine(
    private val id: Int,
    private val followCount: MutableIntState,
    private val detail: MutableState<TeacherDetailData?>,
    private val followed: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the loaded detail's id when present. While detail is still null, it falls back to
        // the id given at construction.
        val targetId = detail.value?.id ?: id
        val result = SearchSafeCaller.safeCall(TeacherFollowLambda(targetId))
        // On failure or a null result, followed and followCount keep their previous values.
        if (result.isSuccess) {
            val followResult = result.data as FollowResult?
            if (followResult != null) {
                val isFollowed = followResult.isFollowed
                followed.value = isFollowed
                followCount.intValue = followResult.followCount
            }
        }
    }
}
