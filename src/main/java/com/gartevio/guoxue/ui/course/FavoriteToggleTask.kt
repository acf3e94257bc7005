/*
 * Toggles a course's favourite state: it calls remove when the flag is set and add when it is not.
 * On success it updates the shared flag, and on failure it shows a short toast.
 */
package com.gartevio.guoxue.ui.course

import android.widget.Toast
import com.gartevio.guoxue.data.CourseDetail
import com.gartevio.guoxue.data.FavAddFetch
import com.gartevio.guoxue.data.FavRepoRemove
import com.gartevio.guoxue.data.SafeApiCaller

/** favored toggle: 已收藏→remove / 未收藏→add. */
class FavoriteToggleTask(
    private val course: CourseDetail,
    private val context: android.content.Context,
    private val favored: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val resp = if (favored.value) SafeApiCaller.safeCall(FavRepoRemove(course.id))
                   else SafeApiCaller.safeCall(FavAddFetch(course.id))
        if (resp.isSuccess) {
            // Uses the server's favored value when present; otherwise it flips the local flag, so
            // true becomes false.
            favored.value = resp.data?.favored ?: !favored.value
        } else {
            // On failure the flag is unchanged, and a blank message falls back to a fixed default
            // text.
            Toast.makeText(context,
                if (resp.msg.isBlank()) "操作失败" else resp.msg,
                Toast.LENGTH_SHORT).show()
        }
    }
}
