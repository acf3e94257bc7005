/*
 * Static data for the 基本排盘 and 专业细盘 display settings screens: the switch items and a sample table.
 * rows() turns per-pillar string lists into table rows column by column. Each row may carry the
 * key of its own switch.
 */
package com.gartevio.guoxue.ui.paipan

/**
 * 基本排盘 / 专业细盘界面的显示开关（键存于 BaziPrefs 的 basic. / professional. 下）：
 * 表格里逐行的开关，以及表格下方的其余开关。表格以排盘页默认的 1990-01-01 00:00 一盘为样例。
 */
object OrderOptions {

    /**
     * isEnabled reads rendered; hidden is not read in this object.
     */
    data class PaipanRuleItem(
        val key: String,
        val name: String,
        val description: String? = null,
        val rendered: Boolean = true,
        val hidden: Boolean = false,
    )

    /** 表格行的着色方式。 */
    enum class Kind { GANZHI, CANGGAN, GOLD, MAIN, PLAIN }

    /** 表格一行：每格若干字块，[index] 为主星行高亮的格，[switchKey] 为空时该行无开关。 */
    data class Row(
        val label: String,
        val cells: List<List<String>>,
        val kind: Kind = Kind.PLAIN,
        val switchKey: String? = null,
        val index: Int = -1,
        val size: Float = 11f,
    )

    /**
     * jieqi and xingzuo have rendered = false, so isEnabled returns false for them without calling
     * orElse.
     */
    private val extra = listOf(
        PaipanRuleItem("shensha", "神煞", "按神煞设置里启用的神煞显示"),
        PaipanRuleItem("jieqi", "节气", "出生前后的节气与交节时刻", rendered = false),
        PaipanRuleItem("xingzuo", "星座", rendered = false),
    )

    fun basicSpec(): List<PaipanRuleItem> = extra

    fun proSpec(): List<PaipanRuleItem> = extra + listOf(
        PaipanRuleItem("jiaoyun", "交运时间", "大运带上标出交运的年月"),
        PaipanRuleItem("relations", "干支关系标注", "原局与岁运的合冲刑害"),
    )

    /** 开关项里找 [key]：有则看它是否已渲染，没有时取 [orElse]。 */
    fun isEnabled(items: List<PaipanRuleItem>, key: String, orElse: () -> Boolean): Boolean =
        items.firstOrNull { it.key == key }?.rendered ?: orElse()

    /**
     * Returns the same list as proSpec, with the extra items first.
     */
    fun options(): List<PaipanRuleItem> = proSpec()

    /**
     * The blank head sits over the row labels and "显示" over the switch column: one label column,
     * four pillars and one switch column.
     */
    fun basicHead(): List<String> = listOf("", "年柱", "月柱", "日柱", "时柱", "显示")

    fun proHead(): List<String> = listOf("", "流年", "大运", "年柱", "月柱", "日柱", "时柱", "显示")

    /**
     * Each pillar list holds nine fields in the order named above natal, and col(i) takes field i
     * from every pillar. By default each field is one block. 藏干 splits "甲丙戊" into ["甲","丙","戊"],
     * and 副星 chunks "偏印比肩食神" into ["偏印","比肩","食神"].
     */
    private fun rows(pillars: List<List<String>>, main: Int): List<Row> {
        fun col(i: Int, split: (String) -> List<String> = ::listOf) = pillars.map { split(it[i]) }
        return listOf(
            Row("主星", col(0), Kind.MAIN, "zhuxing", main),
            Row("天干", col(1), Kind.GANZHI, size = 16f),
            Row("地支", col(2), Kind.GANZHI, size = 16f),
            Row("藏干", col(3) { s -> s.map(Char::toString) }, Kind.CANGGAN, "canggan"),
            Row("副星", col(4) { s -> s.chunked(2) }, switchKey = "fuxing"),
            Row("星运", col(5), switchKey = "xingyun"),
            Row("自坐", col(6), switchKey = "zizuo"),
            Row("空亡", col(7), switchKey = "kongwang"),
            Row("纳音", col(8), Kind.GOLD, "nayin"),
        )
    }

    // 主星, 天干, 地支, 藏干, 副星, 星运, 自坐, 空亡, 纳音
    private val natal = listOf(
        listOf("伤官", "己", "巳", "丙庚戊", "比肩偏财食神", "临官", "帝旺", "戌亥", "大林木"),
        listOf("比肩", "丙", "子", "癸", "正官", "胎", "胎", "申酉", "涧下水"),
        listOf("日主", "丙", "寅", "甲丙戊", "偏印比肩食神", "长生", "长生", "戌亥", "炉中火"),
        listOf("食神", "戊", "子", "癸", "正官", "胎", "胎", "午未", "霹雳火"),
    )
    private val flow = listOf(
        listOf("食神", "戊", "寅", "甲丙戊", "偏印比肩食神", "长生", "长生", "申酉", "城头土"),
        listOf("正印", "乙", "亥", "壬甲", "七杀偏印", "绝", "死", "申酉", "山头火"),
    )

    /**
     * Index 2 is the day pillar (日主) among the four natal pillars.
     */
    fun basicTable(): List<Row> = rows(natal, 2)

    /**
     * Putting flow first places 流年 and 大运 ahead of the natal pillars, as in proHead, so the day
     * pillar moves to index 4.
     */
    fun proTable(): List<Row> = rows(flow + natal, 4)
}
