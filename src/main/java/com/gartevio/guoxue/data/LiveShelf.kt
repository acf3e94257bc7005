/*
 * Holds a live room's course, goods and coupon lists and can find the pinned item among them.
 */
package com.gartevio.guoxue.data

/**
 * 直播货架：course=课程，good=商品，coupon=优惠券。
 * pinned_id：置顶商品/课程 id，0 表示无置顶。
 */
data class LiveShelf(
    val course: List<LiveShelfItem> = emptyList(),
    val good: List<LiveShelfItem> = emptyList(),
    val coupon: List<LiveShelfItem> = emptyList(),
    val pinned_id: Int = 0
) {
    /** 取置顶 item（按 pinned_id 在三类货架中匹配）。返回 null 表示无置顶。 */
    fun getPinnedItem(): LiveShelfItem? {
        if (pinned_id <= 0) return null
        // Searches course, then good, then coupon, and returns the first item whose id matches.
        return (course + good + coupon).firstOrNull { it.id == pinned_id }
    }

    /** 总商品数 */
    fun getTotalCount(): Int = course.size + good.size + coupon.size
}
