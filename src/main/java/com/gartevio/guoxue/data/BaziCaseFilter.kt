/*
 * Holds the chosen bazi case filters, reports whether any are set, and flattens the set ones into
 * string query parameters for the API. Unset fields add no key. The eight cells run year, month,
 * day, hour, each as stem then branch. Companion helpers filter cases locally by keyword and build
 * a note option list.
 */
package com.gartevio.guoxue.data

/** 八字案例过滤条件 */
data class BaziCaseFilter(
    val sex: String? = null,
    val ganzhi: Set<String> = emptySet(),
    val cells: List<String?> = List(8) { null },
    val province: String? = null,
    val shensha: Set<String> = emptySet(),
    val categoryId: Int? = null,
    val noteJob: Set<String> = emptySet(),
    val noteEdu: Set<String> = emptySet(),
    val noteWealth: Set<String> = emptySet(),
    val noteMarriage: Set<String> = emptySet(),
) {
    /** 当前是否完全没有筛选 */
    fun isEmpty(): Boolean = hasNoBaziFilters() && hasNoNoteFilters() && categoryId == null

    /** 四个研究备注维度均无筛选 */
    fun hasNoNoteFilters(): Boolean =
        noteJob.isEmpty() && noteEdu.isEmpty() && noteWealth.isEmpty() && noteMarriage.isEmpty()

    /** 性别/干支/地区/神煞/四柱条件均未设置 */
    fun hasNoBaziFilters(): Boolean = sex == null && ganzhi.isEmpty() && province == null &&
        shensha.isEmpty() && cells.all { it == null }

    /** 映射为接口查询参数 */
    fun toQueryMap(): Map<String, String> = buildMap<String, String> {
        // Only a non-null sex adds the xingbie key.
        sex?.let { this["xingbie"] = it }                    // 性别
        // Sorting makes equal sets give the same string whatever their iteration order, e.g.
        // {"b","a"} becomes "a,b".
        if (ganzhi.isNotEmpty()) this["ganzhi"] = ganzhi.sorted().joinToString(",") // 干支：排序后逗号分隔
        // An empty province string is dropped here, the same as null.
        province?.takeIf { it.isNotEmpty() }?.let { this["region"] = it }
        if (shensha.isNotEmpty()) this["shensha"] = shensha.sorted().joinToString(",") // 神煞：排序后逗号分隔
        // 四柱：gz_<column>_<part>；仅传已选单元
        val cols = listOf("year", "month", "day", "hour")
        // Index i picks column i / 2 and the part by parity, so index 5 becomes gz_day_zhi; at
        // most eight cells fit the four columns.
        cells.forEachIndexed { i, v ->
            if (v != null) this["gz_${cols[i / 2]}_${if (i % 2 == 0) "gan" else "zhi"}"] = v
        }
        // 研究备注维度：多选时逗号分隔
        if (noteJob.isNotEmpty()) this["note_job"] = noteJob.joinToString(",")
        // Note sets are joined in set order, not sorted like ganzhi and shensha.
        if (noteEdu.isNotEmpty()) this["note_edu"] = noteEdu.joinToString(",")
        if (noteWealth.isNotEmpty()) this["note_wealth"] = noteWealth.joinToString(",")
        if (noteMarriage.isNotEmpty()) this["note_marriage"] = noteMarriage.joinToString(",")
    }

    companion object {
        /** 按关键字过滤案例（空关键字放行）：匹配姓名 / 四柱 / 备注 */
        fun matchesKeyword(item: BaziCaseItem, kw: String): Boolean {
            // A keyword of only spaces trims to empty and lets every case through.
            val k = kw.trim()
            if (k.isEmpty()) return true
            // Null fields count as empty text, so they never match a non-empty keyword; the match
            // is a case-sensitive substring test.
            return (item.name ?: "").contains(k) ||
                (item.sizhu ?: "").contains(k) ||
                (item.remark ?: "").contains(k)
        }
        /** 预设选项 + 本地自定义选项 + 当前已选值 合并去重 */
        fun mergeNotes(a: LifeAspect, checked: Set<String>): List<String> =
            (a.options + BaziNotesStore.loadOptions(a) + checked.sorted()).distinct()
    }
}
