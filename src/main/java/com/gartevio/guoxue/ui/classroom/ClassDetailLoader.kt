/*
 * Fetches a class's public detail on each load() call and writes the result into three Compose
 * states the screen observes. loading wraps the request, and then either detail or errorMsg
 * receives the outcome.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassroomPublicDetail
import com.gartevio.guoxue.data.publicDetail

internal class ClassDetailLoader(
private val classroomId: Int,
private val loading: androidx.compose.runtime.MutableState<Boolean>,
private val detail: androidx.compose.runtime.MutableState<ClassroomPublicDetail?>,
private val errorMsg: androidx.compose.runtime.MutableState<String>,
) {
    suspend fun load() = drive()
    private suspend fun drive() {
        loading.value = true
        val c = ClassRepo.safeCall<ClassroomPublicDetail> { publicDetail(classroomId) }
        // A success without data counts as a failure. A blank message falls back to "班级不存在".
        if (c.isSuccess && c.data != null) detail.value = c.data
        else errorMsg.value = if (c.msg.isBlank()) "班级不存在" else c.msg
        loading.value = false
    }
}
