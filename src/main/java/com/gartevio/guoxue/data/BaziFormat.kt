package com.gartevio.guoxue.data

import com.gartevio.guoxue.data.BaziRelation2.Rel as RelationResult
import com.gartevio.guoxue.data.BaziRelation2.ganRelation
import com.gartevio.guoxue.data.BaziRelation2.zhiRelation

/**
 * Formatting helpers that turn two [BaziContent] charts into comparison table rows.
 */
object BaziFormat {

    /** Shown when a value is missing (U+FF0F). */
    const val DASH = "\uFF0F"

    // Five elements, in table order.
    private val ELEMENTS = listOf("木", "火", "土", "金", "水")

    data class Row(
        val k: String,
        val a: String,
        val b: String,
        val rel: RelationResult?, // null for element rows
        val kElement: String, // element of element rows; empty for pillar rows
    )

    /** Stem row: both sides stripped, related by [ganRelation]. */
    fun makeStemRow(key: String, leftRaw: String?, rightRaw: String?): Row {
        val left = stripBars(leftRaw)
        val right = stripBars(rightRaw)
        val rel = ganRelation(left, right)
        // The relation is computed from the stripped values before DASH is substituted, so DASH
        // never reaches [ganRelation].
        return Row(key, left.ifEmpty { DASH }, right.ifEmpty { DASH }, rel, "")
    }

    /** Branch row: like [makeStemRow], related by [zhiRelation]. */
    fun makeBranchRow(key: String, leftRaw: String?, rightRaw: String?): Row {
        val left = stripBars(leftRaw)
        val right = stripBars(rightRaw)
        val rel = zhiRelation(left, right)
        return Row(key, left.ifEmpty { DASH }, right.ifEmpty { DASH }, rel, "")
    }

    /** Lacking elements joined by "、", "无" when none, [DASH] when missing. */
    fun formatLack(content: BaziContent): String {
        val lack = content.wuxing?.lack ?: return DASH
        // An empty list means nothing is lacking ("无"). Only a missing list shows DASH.
        return if (lack.isEmpty()) "无" else lack.joinToString("、")
    }

    /**
     * Percentage of [key] in `wuxing.pct`, with its god label as "n%(god)";
     * [DASH] when missing.
     */
    fun formatElementStrength(content: BaziContent, key: String): String {
        val wuxing = content.wuxing ?: return DASH
        val pct = wuxing.pct ?: return DASH
        val value = pct[key] ?: return DASH
        // Whole numbers drop the decimal part: 25.0 shows as "25%", while 12.5 stays "12.5%".
        val percent = if (value == value.toLong().toDouble()) {
            value.toLong().toString()
        } else {
            value.toString()
        }
        val god = wuxing.god?.get(key)
        return if (god.isNullOrEmpty()) "$percent%" else "$percent%($god)"
    }

    /** `wuxing.strongest` with its god label as "x(god)"; [DASH] when missing. */
    fun formatNaYin(content: BaziContent): String {
        val wuxing = content.wuxing ?: return DASH
        // An empty `strongest` is treated as missing rather than shown blank.
        val strongest = wuxing.strongest?.ifEmpty { null } ?: return DASH
        val god = wuxing.god?.get(strongest)
        return if (god.isNullOrEmpty()) strongest else "$strongest($god)"
    }

    /** One row per element with both sides' strength. */
    fun buildElementRows(left: BaziContent, right: BaziContent): List<Row> {
        // Rows follow ELEMENTS order. `kElement` repeats the key, and `rel` stays null.
        return ELEMENTS.map { k ->
            Row(k, formatElementStrength(left, k), formatElementStrength(right, k), null, k)
        }
    }

    /** Null or empty ⇒ [DASH]. */
    private fun orDash(v: String?): String = v?.ifEmpty { DASH } ?: DASH

    /**
     * The eight pillar rows (年干, 年支, 月干, 月支, 日干, 日支, 时干, 时支) comparing two charts.
     * Hour rows use [HOUR_UNKNOWN_REL] when either side's birth hour is unknown.
     */
    fun buildPillarRows(
        left: BaziContent,
        right: BaziContent,
        leftUnknownHour: Boolean,
        rightUnknownHour: Boolean,
    ): List<Row> {
        val lg = left.ganzhi
        val rg = right.ganzhi
        // If either side's hour is unknown, both hour rows show HOUR_UNKNOWN_REL, even though each
        // side's value is masked only for its own side.
        val unknownHour = leftUnknownHour || rightUnknownHour

        val y = makeStemRow("\u5E74\u5E72", lg?.ganzhiYearGan, rg?.ganzhiYearGan)
        val yz = makeBranchRow("\u5E74\u652F", lg?.ganzhiYearZhi, rg?.ganzhiYearZhi)
        val m = makeStemRow("\u6708\u5E72", lg?.ganzhiMonthGan, rg?.ganzhiMonthGan)
        val mz = makeBranchRow("\u6708\u652F", lg?.ganzhiMonthZhi, rg?.ganzhiMonthZhi)
        val d = makeStemRow("\u65E5\u5E72", lg?.ganzhiDayGan, rg?.ganzhiDayGan)
        val dz = makeBranchRow("\u65E5\u652F", lg?.ganzhiDayZhi, rg?.ganzhiDayZhi)

        // Hour values are masked per side when that side's hour is unknown.
        val lHourGanFull = stripBars(lg?.ganzhiHourGan)
        val rHourGanFull = stripBars(rg?.ganzhiHourGan)
        val lHourGan = NameFormatter.maskText(lHourGanFull, leftUnknownHour)
        val rHourGan = NameFormatter.maskText(rHourGanFull, rightUnknownHour)
        val hourGan = Row(
            "\u65F6\u5E72", orDash(lHourGan), orDash(rHourGan),
            if (unknownHour) HOUR_UNKNOWN_REL else ganRelation(lHourGan, rHourGan), "",
        )
        val lHourZhi = NameFormatter.maskText(stripBars(lg?.ganzhiHourZhi), leftUnknownHour)
        val rHourZhi = NameFormatter.maskText(stripBars(rg?.ganzhiHourZhi), rightUnknownHour)
        val hourZhi = Row(
            "\u65F6\u652F", orDash(lHourZhi), orDash(rHourZhi),
            if (unknownHour) HOUR_UNKNOWN_REL else zhiRelation(lHourZhi, rHourZhi), "",
        )

        // The order is year, month, day, hour, with the stem row before the branch row in each
        // pillar.
        return listOf(y, yz, m, mz, d, dz, hourGan, hourZhi)
    }

    private fun stripBars(v: String?): String = (v ?: "").substringBefore('|')

    /** Relation shown on hour rows when a birth hour is unknown. */
    private val HOUR_UNKNOWN_REL = RelationResult("\u2014", "中性")
}
