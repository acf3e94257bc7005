/*
 * Holds a chart result deserialized by Gson, where every field is nullable, and derives display
 * values from the raw lists and codes. String getters return an empty string when their source is
 * missing, and the sorted run list is empty when the map is null.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

// region 排盘结果
data class BaziContent(
    @SerializedName("difang_time") val difangTime: BaziDifangTime? = null,
    val xingbie: String? = null,
    val nongli: List<String>? = null,
    val ganzhi: BaziGanzhi? = null,
    @SerializedName("qian_jieqi") val qianJieqi: BaziJieqi? = null,
    @SerializedName("hou_jieqi") val houJieqi: BaziJieqi? = null,
    val dayun: BaziDayun? = null,
    @SerializedName("dayun_liunian") val dayunLiunian: Map<String, ChartItem>? = null,
    val pro: BaziPro? = null,
    val liuyue: List<BaziCol>? = null,
    @SerializedName("dayun_ext") val dayunExt: BaziDayunExt? = null,
    val wangshuai: List<BaziWangshuai>? = null,
    val wuxing: BaziWuxing? = null,
    val relations: BaziRelations? = null,
    @SerializedName("ext_error") val extError: String? = null
) {
    /** 大运流年列表，按键排序。 */
    val dayunLiunianList: List<ChartItem>
        get() = (dayunLiunian ?: emptyMap()).entries.sortedBy { it.key }.map { it.value }

    val nongliYearText: String get() {
        val nl = nongli ?: return ""
        if (nl.size < 3) return ""
        // Index 8 is used when the list is that long; otherwise the year comes from index 0, so
        // with three entries [a, b, c] the text is "a年 bc".
        val year = nl.getOrNull(8) ?: nl[0]
        val moon = nl.getOrElse(1) { "" }
        val day = nl.getOrElse(2) { "" }
        return "${year}年 ${moon}${day}"
    }

    val nongliMonth: String get() = nongli?.getOrNull(6) ?: ""

    /**
     * Only the exact text "乾造" counts as male; null or anything else gives false.
     */
    val isMale: Boolean get() = xingbie == "乾造"

    /** 生肖 of the year branch; empty without a year branch. */
    val zodiac: String get() = ganzhi?.ganzhiYearZhi?.let { "子丑寅卯辰巳午未申酉戌亥".indexOf(it) }
        ?.takeIf { it >= 0 }?.let { "鼠牛虎兔龙蛇马羊猴鸡狗猪"[it].toString() } ?: ""

    val hasGanzhi: Boolean get() = !ganzhi?.ganzhiYear.isNullOrEmpty()

    val isExtOk: Boolean get() = extError == null
}
