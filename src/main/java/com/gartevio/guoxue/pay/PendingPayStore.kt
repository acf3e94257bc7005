/*
 * Stores a single pending payment mark in SharedPreferences, holding either a course order number
 * or a mall order id together with the save time. Each save overwrites the previous mark.
 * getPending validates the mark and drops stale or broken entries, and clearPending removes all
 * four keys.
 */
package com.gartevio.guoxue.pay

import android.content.Context

/**
 * 持久化待补单标记, 供冷启后补单确认; 超过 [STALE_AFTER_MS] 视为过期.
 */
object PendingPayStore {
    private const val PREF = "gx_settings"
    private const val KEY_KIND = "pending_pay_kind"
    private const val KEY_COURSE_NO = "pending_pay_course_no"
    private const val KEY_MALL_ID = "pending_pay_mall_id"
    private const val KEY_AT = "pending_pay_at"

    // kind 取值: "" / "course"(课程订单号补单) / "mall"(商城订单 id 补单)
    const val KIND_COURSE = "course"
    const val KIND_MALL = "mall"

    /** 待补偿订单过期阈值(30 分钟):超过认为支付已结束或彻底放弃,清标记不再补单. */
    const val STALE_AFTER_MS = 30L * 60L * 1000L

    /**
     * kind decides which of courseOrderNo or mallOrderId is meaningful, and at is the save time in
     * epoch milliseconds.
     */
    data class Pending(
        val kind: String,
        val courseOrderNo: String,
        val mallOrderId: Int,
        val at: Long,
    )

    /** 读取待补偿标记;过期或损坏返回 null, 并清掉残留标记. */
    fun getPending(c: Context): Pending? {
        val sp = c.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val kind = sp.getString(KEY_KIND, "").orEmpty()
        val at = sp.getLong(KEY_AT, 0L)
        val courseNo = sp.getString(KEY_COURSE_NO, "").orEmpty()
        val mallId = sp.getInt(KEY_MALL_ID, 0)
        /**
         * For example, a mark saved 31 minutes ago exceeds the 30-minute limit and yields null. An
         * unknown kind, a non-positive time, a blank course number or a mall id of 0 also yield
         * null.
         */
        val pending =
            if ((kind != KIND_COURSE && kind != KIND_MALL) || at <= 0 || System.currentTimeMillis() - at > STALE_AFTER_MS) {
                null
            } else if ((kind == KIND_COURSE && courseNo.isBlank()) || (kind == KIND_MALL && mallId <= 0)) {
                null
            } else {
                Pending(kind, courseNo, mallId, at)
            }
        /**
         * Clears only when some kind was stored, so an empty store causes no write.
         */
        if (pending == null && kind.isNotEmpty()) {
            clearPending(c)
        }
        return pending
    }

    fun clearPending(c: Context) {
        c.applicationContext
            .getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_KIND)
            .remove(KEY_COURSE_NO)
            .remove(KEY_MALL_ID)
            .remove(KEY_AT)
            .apply()
    }

    fun savePendingCourse(
        c: Context,
        orderNo: String,
    ) {
        if (orderNo.isBlank()) return
        c.applicationContext
            .getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_KIND, KIND_COURSE)
            .putString(KEY_COURSE_NO, orderNo)
            .putInt(KEY_MALL_ID, 0)
            .putLong(KEY_AT, System.currentTimeMillis())
            .apply()
    }

    fun savePendingMall(
        c: Context,
        mallOrderId: Int,
    ) {
        if (mallOrderId <= 0) return
        // Resets the course number so that a value left over from an earlier course mark does not
        // linger.
        c.applicationContext
            .getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_KIND, KIND_MALL)
            .putString(KEY_COURSE_NO, "")
            .putInt(KEY_MALL_ID, mallOrderId)
            .putLong(KEY_AT, System.currentTimeMillis())
            .apply()
    }
}
