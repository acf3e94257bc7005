/*
 * Maps the handover-school setting between stored values and display labels. The fallback default
 * is read once, from the PRO rule defaults under "jiaoyunSchool".
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.DefaultSettings

/** 交运口径的选项、显示名与归一化。 */
object SchoolOptions {
    private val DEFAULT_SCHOOL = DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.PRO)["jiaoyunSchool"] as String
    private val SCHOOL_LABELS = listOf("节气动态交运", "固定时间交运（默认）")
    private val SCHOOL_VALUES = listOf("minjian", "zhengtong")

    /** 只认 minjian / zhengtong，其余回退到默认口径。 */
    fun normalizeSchool(school: String?) = if (school == "minjian" || school == "zhengtong") school!! else DEFAULT_SCHOOL
    /**
     * Labels follow the index of the value, so "zhengtong" gives index 1. If the default isn't in
     * SCHOOL_VALUES, indexOf returns -1 and the first label is shown.
     */
    fun schoolLabel(school: String): String { val i = SCHOOL_VALUES.indexOf(normalizeSchool(school)); return SCHOOL_LABELS[if (i < 0) 0 else i] }

    data class Qiyun(val qiyunText: String, val jiaoyunText: String, val jiaoyunSui: Int?, val siling: String?)
}
