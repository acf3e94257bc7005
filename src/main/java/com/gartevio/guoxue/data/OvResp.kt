/*
 * Wraps a typed payload with a code and a message; a default instance has code -1, so isSuccess is
 * false.
 */
package com.gartevio.guoxue.data

/**
 * 响应壳，code 为 0 表示成功。
 */
data class OvResp<T>(
    val code: Int = -1,
    val msg: String = "",
    val data: T? = null,
) {
    val isSuccess: Boolean get() = code == 0
}
