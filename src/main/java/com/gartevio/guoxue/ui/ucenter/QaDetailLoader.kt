/*
 * Loads one topic's detail by id and reports progress through three Compose MutableState holders
 * owned by the caller.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.NetworkApiHelper
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.fetchQaDetail
import kotlinx.coroutines.CoroutineScope

/**
 * 话题详情单网络请求。
 * 开始时置 [loading] 为 true；成功写入 detail，失败写入 errorMsg；结束后置 [loading] 为 false。
 */
class QaDetailLoader(
    private val id: Int,
    private val loading: MutableState<Boolean>,
    private val detail: MutableState<QaDetailData?>,
    private val errorMsg: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        // When the call succeeds, the else branch runs only if data is null; the earlier detail
        // value is left unchanged on failure.
        val result = NetworkApiHelper.safeApiCall { fetchQaDetail(id) }
        if (result.isSuccess && result.data != null) {
            detail.value = result.data
        } else {
            val m = result.msg
            // A blank server message is replaced with a fixed "topic not found" text.
            errorMsg.value = if (m.isBlank()) "话题不存在" else m
        }
        loading.value = false
    }
}
