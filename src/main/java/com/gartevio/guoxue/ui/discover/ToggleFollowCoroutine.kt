/*
 * Sends a follow toggle for one teacher through SearchSafeCaller. When the call succeeds and
 * returns data, it writes the server-reported follow state into followed.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.SearchSafeCaller
import com.gartevio.guoxue.data.TeacherFollowLambda
import com.gartevio.guoxue.data.FollowResult
import com.gartevio.guoxue.net.ApiResult

/**
 * Toggles following a teacher and stores the new follow state.
 */
internal suspend fun ToggleFollowCoroutine(teacherId: Int, followed: MutableState<Boolean>) {
    val r: ApiResult<FollowResult> = SearchSafeCaller.call(TeacherFollowLambda(teacherId, null))
    if (r.isSuccess) {
        // A failed or empty result leaves followed as it was.
        r.data?.let { followed.value = it.isFollowed }
    }
}
