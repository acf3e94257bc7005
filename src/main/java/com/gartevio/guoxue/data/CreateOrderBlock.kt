/*
 * Places an order through OrderRepo.api; a couponId of null, 0 or below is sent as null.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

suspend fun createOrderBlock(planId: Int, channel: String, couponId: Int?): ApiResult<CreateOrderResp> {
    val coupon = couponId?.takeIf { it > 0 }
    return OrderRepo.api.createOrder(planId, channel, coupon)
}
