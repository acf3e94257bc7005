package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/**
 * Requests payment for the given order number through ApiRepoHelper.safeCall.
 */
suspend fun OrderRepo.pay(orderNo: String): ApiResult<OrderPayResult> =
    ApiRepoHelper.safeCall { api.payOrder(orderNo) }
