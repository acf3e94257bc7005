/*
 * Holds a course whose price arrives as a string, and derives from it a free flag and a ¥-prefixed
 * display price.
 */
package com.gartevio.guoxue.data

/**
 * 名师课程
 */
data class MingshiCourse(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val cover: String = "",
    val student_num: Int = 0,
    val default_plan_id: Int = 0,
    val price: String = "",              // 价格（字符串）
    val origin_price: String = "",       // 原价
    val is_free: Int = 0,                // 1=免费
    val purchased: Boolean = false,      // 是否已购买
) {
    /** 判断是否免费 */
    val isFree: Boolean get() = is_free == 1 || (price.toDoubleOrNull() ?: 0.0) <= 0.0

    /** 前缀 ¥ 的价格字符串，免费则返回 null */
    val displayPrice: String? get() {
        // Free also covers an unparseable or non-positive price, so such courses show no price.
        if (isFree) return null
        // For example, "1299" shows "¥ 1,299" and "99.50" shows "¥ 99.5".
        val v = price.toDoubleOrNull() ?: return null
        // 小数部分不足 0.005 时显示千分位整数（如 1,299），否则保留两位小数并去掉末尾的 0
        return if (v - v.toLong() < 0.005) "¥ ${v.toLong().toString().reversed()
            .chunked(3).joinToString(",").reversed()}"
        else "¥ ${String.format("%,.2f", v).trimEnd('0').trimEnd('.')}"
    }
}
