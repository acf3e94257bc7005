/*
 * Three coupon states, each carrying the Chinese label shown for it.
 */
package com.gartevio.guoxue.ui.order

enum class CouponStatus(val label: String) {
    AVAILABLE("可用"),
    USED("已使用"),
    EXPIRED("已过期"),
}
