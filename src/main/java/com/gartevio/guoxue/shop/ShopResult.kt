package com.gartevio.guoxue.shop

/** 后端统一响应包装: `{code, status, message, data}` code=200 status="success" 算成功 */
data class ShopResult<T>(
    val code: Int = 0,
    val status: String = "",
    val message: String = "",
    val data: T? = null,
) { val isSuccess: Boolean get() = code == 200 && status == "success" }
