/*
 * Wraps one AI request outcome: status code, message, conversation ID, parsed answer and raw
 * answer text.
 */
package com.gartevio.guoxue.data

/** 请求结果 */
data class DlrAiResult(
    val code: Int = 0,           // 200 成功, 429 限流
    val message: String = "",    // 错误消息
    val conversationId: String = "",  // 对话ID
    val answer: DlrAiAnswer? = null,  // 答案对象
    val rawAnswer: String = ""   // 原始答案字符串
) {
    val isSuccess: Boolean get() = code == 200
    val isRateLimited: Boolean get() = code == 429
}
