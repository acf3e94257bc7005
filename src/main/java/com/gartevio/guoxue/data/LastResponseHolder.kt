/*
 * Holds one shared BaziChartSnap visible across threads; clear() resets it to null.
 */
package com.gartevio.guoxue.data

/** 最后一份结果的全局缓存 */
object LastResponseHolder {
    @Volatile var last: BaziChartSnap? = null
    fun clear() { last = null }
}
