/*
 * Holds one column of a Bazi chart as nullable fields read through Gson, with three keys mapped
 * from snake_case JSON names, plus one method that turns the gan-god value into display text.
 */
package com.gartevio.guoxue.data

data class BaziCol(
    val gz: String? = null,
    val gan: String? = null,
    val zhi: String? = null,
    val ganGod: String? = null,
    val zhiGod: String? = null,
    val canggan: List<BaziCanggan>? = null,
    val star: String? = null,
    val zizuo: String? = null,
    val kongwang: String? = null,
    val nayin: String? = null,
    val year: Int? = null,
    val index: Int? = null,
    val start: Int? = null,
    val end: Int? = null,
    val sui: Int? = null,
    @com.google.gson.annotations.SerializedName("start_at")
    val startAt: String? = null,
    @com.google.gson.annotations.SerializedName("end_at")
    val endAt: String? = null,
    val jieqi: String? = null,
    @com.google.gson.annotations.SerializedName("jieqi_ts")
    val jieqiTs: Long? = null,
    val date: String? = null,
    val datetime: String? = null,
    val month: Int? = null,
    val shensha: List<String>? = null
) {
    /** 将（日元）映射为“元男/元女”展示。 */
    fun getGanGodText(isMale: Boolean): String {
        // Only the exact value 日元 is swapped by gender (isMale true gives 元男, false gives 元女); any
        // other value passes through unchanged and null becomes an empty string.
        return if (ganGod == "日元") {
            if (isMale) "元男" else "元女"
        } else {
            ganGod ?: ""
        }
    }
}
