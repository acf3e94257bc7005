/*
 * Fetches one service detail by id into Compose state. It raises loading around the call and then
 * fills either detail or errorMsg from the result.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ContentRepo
import com.gartevio.guoxue.data.SafeApiCaller
import com.gartevio.guoxue.data.ServiceDetail
import com.gartevio.guoxue.net.ApiResult

internal class ServiceDetailLoader(
    private val id: Int,
    private val loading: MutableState<Boolean>,
    private val detail: MutableState<ServiceDetail?>,
    private val errorMsg: MutableState<String?>,
) {
    suspend operator fun invoke() {
        loading.value = true
        val result = SafeApiCaller.safeCall { ContentRepo.api.service(id) }
        if (result.isSuccess) {
            // On success, any earlier error message is cleared alongside the new detail.
            detail.value = result.data as ServiceDetail
            errorMsg.value = null
        } else {
            // On failure the previous detail is kept, and a blank message is replaced by a fixed
            // fallback text.
            val message = result.msg
            errorMsg.value = if (message.isBlank()) "研修班不存在或未发布" else message
        }
        // Runs after either branch, so loading drops back once a result arrives.
        loading.value = false
    }
}
