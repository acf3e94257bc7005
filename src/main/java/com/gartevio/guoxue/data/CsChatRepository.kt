package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult
import com.gartevio.guoxue.net.RetrofitClient
import com.gartevio.guoxue.net.SupportApi

/** 在线客服数据层（SupportApi：消息、发送、概要、企微引导）。 */
object CsChatRepository {
    val api: SupportApi by lazy { RetrofitClient.createService(SupportApi::class.java) }

    /** Network and parsing failures become an error result, as in [NotifyRepo.safeCall]. */
    suspend fun <T> safeCall(call: suspend () -> ApiResult<T>): ApiResult<T> = NotifyRepo.safeCall(call)

    /** Messages after [since] (a message id); 0 lists the whole conversation. */
    suspend fun messages(since: Long): ApiResult<CsMessagesData> = safeCall { api.fetchMessages(since) }

    suspend fun send(content: String, source: String): ApiResult<CsSendData> =
        safeCall { api.sendMessage(content, source) }

    suspend fun summary(): ApiResult<CsSummaryData> = safeCall { api.fetchSummary() }

    suspend fun wecomConfig(): ApiResult<WecomGuideConfig> = safeCall { api.fetchWecomConfig("gx") }

    /** Claims the WeCom guide for the "gx" app; [entry] names where the user asked from. */
    suspend fun loadWecomGuideClaim(entry: String, convId: Long): ApiResult<WecomGuideClaim> =
        safeCall { api.claimWecomGuide("gx", entry, convId) }
}
