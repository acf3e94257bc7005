/*
 * Generic response envelope whose integer code decides the success and unauthorized flags.
 */
package com.gartevio.guoxue.data

data class BaziResp<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null
) {
    val isSuccess: Boolean get() = code == 1
    val isUnauthorized: Boolean get() = code == 401

    companion object {
        /**
         * The code stays 0, so isSuccess and isUnauthorized are both false.
         */
        fun <T> failure(msg: String): BaziResp<T> = BaziResp(msg = msg)
    }
}
