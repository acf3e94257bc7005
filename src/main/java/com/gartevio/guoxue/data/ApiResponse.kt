package com.gartevio.guoxue.data

/**
 * API 统一响应格式
 * { "code": int, "message": string, "content": T }
 */
data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val content: T
) {
    /**
     * Only 200 counts as success; 401 is singled out among failures.
     */
    val isSuccess: Boolean get() = code == 200
    val isUnauthorized: Boolean get() = code == 401

    override fun toString(): String = "DlrRecordResp(code=$code, message=$message, content=$content)"
}
