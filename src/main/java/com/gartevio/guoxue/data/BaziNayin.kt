/*
 * Seven nullable strings; pillars builds a new four-element list on each access and leaves out
 * taiyuan, minggong and shengong.
 */
package com.gartevio.guoxue.data

data class BaziNayin(
    val year: String? = null,
    val month: String? = null,
    val day: String? = null,
    val hour: String? = null,
    val taiyuan: String? = null,
    val minggong: String? = null,
    val shengong: String? = null,
) {
    /** 按 年/月/日/时 顺序返回纳音字符串列表，null 安全 */
    val pillars: List<String?> get() = listOf(year, month, day, hour)
}
