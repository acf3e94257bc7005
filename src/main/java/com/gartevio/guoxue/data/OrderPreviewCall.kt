/*
 * Requests an order preview, sending the coupon id only when positive.
 */
package com.gartevio.guoxue.data

class OrderPreviewCall(
    private val planId: Int,
    private val couponId: Int?,
) {
    suspend operator fun invoke() = OrderRepo.api.previewOrder(planId, couponId?.takeIf { it > 0 })
}
