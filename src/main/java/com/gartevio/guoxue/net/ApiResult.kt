/*
 * Wraps each server reply as a code, a message and an optional payload, and judges success and 401
 * by the code alone.
 */
package com.gartevio.guoxue.net

import com.gartevio.guoxue.data.DomainCode

data class ApiResult<T>(val code: Int = 0, val msg: String = "", val data: T? = null) {
    val isSuccess get() = code == DomainCode.OK
    val isUnauthorized get() = code == 401

    companion object {
        fun <T> copyWithData(original: ApiResult<*>, data: T?) = ApiResult(original.code, original.msg, data)
    }
}
