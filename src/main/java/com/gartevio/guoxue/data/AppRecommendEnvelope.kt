package com.gartevio.guoxue.data

/** 服务端统一信封: {code, message, data}, code=200 成功 */
data class AppRecommendEnvelope<T>(
    val code: Int = 0,
    val message: String = "",
    val data: T? = null,
) {
    /**
     * Only code 200 counts as success; data may still be null.
     */
    val isSuccess: Boolean get() = code == 200
}
