/*
 * Turns an AI-produced JSON object into a BaziAiResult, either from four two-character pillars or
 * from a date-time text plus a calendar hint. firstNonBlank does every lookup and tries alias keys
 * in order. parseProfile checks the values and copies the caller's base value. Any failure returns
 * the base unchanged, an all-null extra and a message.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * AI 返回的出生信息 JSON 解析。
 *
 * - 文本日历：`time`/`birth_time`/`出生时间` 形如 `YYYY-M-D HH:mm`（分钟可省），
 *   `time_yinyang`/`日期类型` 含「阴」「农」「lunar」时按阴历处理
 * - 已起八字：`parse_mode="bazi"` + 四柱 `bazi_year`/`bazi_month`/`bazi_day`/`bazi_hour`
 *   （各为两字干支）+ 可选 `valid`（"true"/"1" 视为有效）
 *
 * 传入 [cur] 作为基板：解析失败时原样返回基板并附提示文案。
 */
object BirthInfoParser {

    // m/d/h 允许 1-2 位，分钟可省，年份 4 位。
    private val TIME_RE = Regex("(?<!\\d)(\\d{4})-(\\d{1,2})-(\\d{1,2})\\s+(\\d{1,2})(?:\\s*:\\s*(\\d{1,2}))?")

    /**
     * 将 AI 返回的结构化 JSON 解析为 [BaziAiResult]。
     *
     * 分两条路径：
     * 1. parse_mode="bazi"：写入 [BaziBirthValue.bazi4]（type=2）；valid 非真或四柱不全时返回失败文案。
     * 2. 文本日历：阳历写入 year/month/day/hour/minute（type=0），阴历写入 lunar* 字段与闰月标记（type=1）；
     *    缺失或不合法时返回失败文案。
     *
     * 性别：支持 "男"/"女"、"male"/"female"、"m"/"f"、"0"/"1"（0=男/1=女）及乾/坤；无法识别时为 null。
     */
    fun parseProfile(m: JsonObject, cur: BaziBirthValue): BaziAiResult {
        // Female tests run first, so text holding both 女 and 男 maps to 1. English tokens must
        // match exactly after trim and lowercase, e.g. " Male " → "male" → 0.
        val gender = firstNonBlank(m, "xingbie", "gender", "性别")?.trim()?.lowercase()?.let {
            when {
                it.isEmpty() -> null
                // 女/坤 视为 1，男/乾 视为 0
                it.contains("女") || it.contains("坤") || it == "female" || it == "f" || it == "1" -> 1
                it.contains("男") || it.contains("乾") || it == "male" || it == "m" || it == "0" -> 0
                else -> null
            }
        }
        val province = firstNonBlank(m, "province", "省份")
        val city = firstNonBlank(m, "city", "城市")
        val name = firstNonBlank(m, "name", "xingming", "姓名")
        // Only success results carry these parsed extras; errorResult always attaches an all-null
        // extra.
        val bodyParse = BaziAiExtra(name, gender, province, city)

        // 失败时保留基板，仅附提示文案
        val errorResult = fun(reason: String) = BaziAiResult(cur, BaziAiExtra(null, null, null, null), reason)

        // 分支 1：四柱（valid 缺省视为有效）
        if (firstNonBlank(m, "parse_mode") == "bazi") {
            // A missing key or a JSON null is not a JsonPrimitive, so it yields null and counts as
            // valid; a boolean true reads as "true".
            val valid = (m["valid"] as? JsonPrimitive)?.asString?.trim()?.lowercase()
            if (valid != null && valid != "true" && valid != "1") return errorResult("四柱识别异常，请核对后手动填写")
            val ay = firstNonBlank(m, "bazi_year")
            val am = firstNonBlank(m, "bazi_month")
            val ad = firstNonBlank(m, "bazi_day")
            val ah = firstNonBlank(m, "bazi_hour")
            // Each pillar must be exactly two characters, split into stem and branch, e.g. "甲子" →
            // stem "甲", branch "子".
            if (listOf(ay, am, ad, ah).any { it == null || it.length != 2 }) return errorResult("四柱识别异常，请核对后手动填写")
            val pillars = listOf(ay!!, am!!, ad!!, ah!!)
            val updatedBase = cur.copy(
                calendarType = 2,
                sizhu = BaziSizhuDraft(
                    pillars.map { it.substring(0, 1) },
                    pillars.map { it.substring(1, 2) }
                ),
                fantuiTime = ""
            )
            return BaziAiResult(updatedBase, bodyParse, null)
        }

        // 分支 2：文本日历
        val timeText = firstNonBlank(m, "time", "birth_time", "出生时间")
            ?: return errorResult("没认出出生时间，请手动填写")

        // The lookbehind stops a match from starting inside a longer digit run. Example:
        // "生于1990-5-3 8点" → 1990, 5, 3, hour 8.
        val mt = TIME_RE.find(timeText) ?: return errorResult("没认出出生时间，请手动填写")
        val year = mt.groupValues[1].toInt()
        val month = mt.groupValues[2].toInt()
        val day = mt.groupValues[3].toInt()
        val hour = mt.groupValues[4].toInt()
        // An absent optional minute group gives an empty string, so the minute defaults to 0.
        val minute = mt.groupValues[5].takeIf { it.isNotEmpty() }?.toInt() ?: 0

        // 历法：含「阴」「农」或 "lunar"（忽略大小写）视为阴历，其余按阳历
        val calendarField = firstNonBlank(m, "time_yinyang", "日期类型")
        val isLunar = calendarField?.let { it.contains("阴") || it.contains("农") || it.contains("lunar", true) } ?: false

        // 年份上限：阴历 2099，阳历 2100
        val maxAllowedYear = if (isLunar) 2099 else 2100
        // A lunar year may go up to 2099 and a solar year up to 2100.
        if (year !in 1900..maxAllowedYear || month !in 1..12 || hour !in 0..23 || minute !in 0..59) {
            return errorResult("识别出的出生时间不合法，请手动填写")
        }
        // 阴历每月按 30 天校验，阳历按实际天数
        val maxDay = if (isLunar) 30 else NameFormatter.daysInMonth(year, month)
        // A solar day is checked against NameFormatter.daysInMonth for that year and month, while
        // any lunar month allows 30.
        if (day !in 1..maxDay) return errorResult("识别出的出生时间不合法，请手动填写")

        // The first key whose value parses as an integer wins. With "run" = "2", "闰月" is never
        // read and the month is not leap. A boolean true reads as "true", which is not an integer,
        // so that key is skipped.
        val updatedBase: BaziBirthValue = if (isLunar) {
            // 闰月标记：取第一个可解析为整数的键，1 表示闰月
            val leapFlag = listOf("run", "闰月").firstNotNullOfOrNull { key ->
                (m[key] as? JsonPrimitive)?.asString?.trim()?.toIntOrNull()
            } ?: 0
            cur.copy(
                calendarType = 1,
                lunarYear = year, lunarMonth = month, lunarDay = day,
                lunarHour = hour, lunarMinute = minute,
                lunarRun = leapFlag == 1
            )
        } else {
            // copy keeps the lunar fields from cur unchanged in the solar branch.
            cur.copy(
                calendarType = 0,
                year = year, month = month, day = day, hour = hour, minute = minute
            )
        }
        return BaziAiResult(updatedBase, bodyParse, null)
    }

    /** 取 JSON 对象中第一个非空白的字符串字段值（忽略缺失/null/空白，按键序级联）。 */
    fun firstNonBlank(m: JsonObject, vararg keys: String): String? {
        for (k in keys) {
            // Objects, arrays and JSON null are skipped. A number such as 1 is read as "1".
            val p = m[k] as? JsonPrimitive ?: continue
            val s = p.asString.trim()
            if (s.isNotEmpty()) return s
        }
        return null
    }
}
