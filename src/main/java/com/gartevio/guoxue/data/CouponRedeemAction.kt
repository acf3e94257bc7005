/*
 * Redeems a coupon code after trimming and uppercasing it, so " ab1 " is sent as "AB1".
 */
package com.gartevio.guoxue.data

class CouponRedeemAction(private val code: String) {
    suspend operator fun invoke() = SafeApiCall.api.redeem(code.trim().uppercase())
}
