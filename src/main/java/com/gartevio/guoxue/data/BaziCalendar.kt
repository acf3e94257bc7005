/*
 * Converts Beijing-time "yyyy-MM-dd HH:mm[:ss]" text to epoch seconds and back, maps two-character
 * stem-branch pairs to their 0–59 cycle index and nayin name, derives a Ming gua from birth year
 * and sex, and measures spans and ages. getNaYin relies on ganZhiToIndex, and formatDateTime
 * relies on computeDate, which for 阴历 rebuilds the day from the parsed dateTime minus an offset.
 * Unreadable input gives null rather than an exception.
 */
package com.gartevio.guoxue.data

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object BaziCalendar {

    private val BEIJING = ZoneId.of("Asia/Shanghai")
    private const val GAN = "甲乙丙丁戊己庚辛壬癸"
    private const val ZHI = "子丑寅卯辰巳午未申酉戌亥"

    private val NAYIN = listOf(
        "海中金", "炉中火", "大林木", "路旁土", "剑锋金",
        "山头火", "涧下水", "城头土", "白蜡金", "杨柳木",
        "泉中水", "屋上土", "霹雳火", "松柏木", "长流水",
        "沙中金", "山下火", "平地木", "壁上土", "金箔金",
        "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木",
        "大溪水", "沙中土", "天上火", "石榴木", "大海水",
    )

    private val GUA = listOf("坎", "坤", "震", "巽", "中", "乾", "兑", "艮", "离")

    private val EAST: Set<Int> = setOf(1, 3, 4, 9)

    fun parseToEpochSecond(text: String?): Long? {
        val v = text?.trim().orEmpty()
        if (v.isEmpty()) return null
        // A 16-character "yyyy-MM-dd HH:mm" value lacks seconds, so ":00" is appended to fit the
        // pattern.
        val normalized = if (v.length == 16) "$v:00" else v
        return runCatching {
            LocalDateTime.parse(
                normalized,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            ).atZone(BEIJING).toEpochSecond()
        }.getOrNull()
    }

    fun ganZhiToIndex(ganZhi: String?): Int? {
        val s = ganZhi?.trim().orEmpty()
        if (s.length != 2) return null
        val gan = GAN.indexOf(s[0])
        val zhi = ZHI.indexOf(s[1])
        if (gan < 0 || zhi < 0) return null
        // Finds the n whose stem and branch positions both match; gan 0 with zhi 2 stops at n=50.
        for (n in 0..59) {
            if (n % 10 == gan && n % 12 == zhi) return n
        }
        // Mixed-parity pairs, e.g. gan 0 with zhi 1, match no n.
        return null
    }

    fun getMingGua(year: Int?, isMale: Boolean): Minggua? {
        if (year == null || year <= 0) return null
        var x: Int = year
        // Sums decimal digits until one digit is left, e.g. 1984 → 22 → 4.
        while (x > 9) x = x.toString().sumOf { it - '0' }
        // For 4, males get 11−4=7 and females 4+4=8; results above 9 wrap down by 9.
        x = if (isMale) 11 - x else x + 4
        if (x > 9) x -= 9
        if (x < 1) x += 9
        val gua = when {
            x == 5 && isMale -> "坤"
            x == 5 -> "艮"
            else -> GUA[x - 1]
        }
        // 5 has no gua of its own, so the group uses 2 for males or 8 for females, the positions
        // of the substituted gua.
        val num = if (x == 5) if (isMale) 2 else 8 else x
        val group = if (num in EAST) "东四命" else "西四命"
        return Minggua(gua = "${gua}卦", group = group)
    }

    fun getNaYin(ganZhi: String?): String? {
        val idx = ganZhiToIndex(ganZhi) ?: return null
        // Consecutive pairs share one name, so index 50 maps to NAYIN[25].
        return NAYIN[idx / 2]
    }

    data class Minggua(val gua: String, val group: String) {
        fun formatLabel(): String = "${gua}（$group）"
    }

    fun formatDateTime(
        date: String?,
        calendar: String?,
        dateTime: String?,
        offsetSeconds: Int?,
        calcStandard: Int,
        hasLateZi: Boolean,
    ): String? {
        val datetime = dateTime?.trim().orEmpty()
        // With calcStandard 1, no late-zi flag and a full-length dateTime, the stored value is
        // returned unchanged.
        if (calcStandard == 1 && !hasLateZi && datetime.length >= 19) return datetime
        val day = computeDate(offsetSeconds, date, calendar, dateTime) ?: return null
        // Drops the date and separator (11 characters) to keep the time; a date-only string yields
        // midnight.
        val rawTime = date?.trim().orEmpty().drop(11).ifEmpty { "00:00:00" }
        val time = if (rawTime.length == 5) "$rawTime:00" else rawTime
        return "$day $time"
    }

    fun computeDate(
        offsetSeconds: Int?,
        date: String?,
        calendar: String?,
        dateTime: String?,
    ): String? {
        val d = date?.trim().orEmpty()
        if (d.length < 10) return null
        // Non-阴历 dates keep their first 10 characters as is.
        if (calendar != "阴历") return d.take(10)

        val epoch = parseToEpochSecond(dateTime) ?: return null
        return runCatching {
            // Subtracts offsetSeconds (0 when null) before turning the instant into a Beijing
            // date.
            Instant.ofEpochSecond(epoch - (offsetSeconds ?: 0))
                .atZone(BEIJING)
                .toLocalDate()
                .toString()
        }.getOrNull()
    }

    data class Span(val days: Int, val hours: Int)

    fun spanBetween(start: Long?, end: Long?): Span? {
        if (start == null || end == null) return null
        /**
         * Negative differences give null; 90061 seconds gives 1 day and 1 hour, leftover minutes
         * dropped.
         */
        val diff = end - start
        if (diff < 0) return null
        return Span(
            days = (diff / 86400).toInt(),
            hours = ((diff % 86400) / 3600).toInt(),
        )
    }

    fun getNominalAge(birthYear: Int?): Int? {
        val nowYear = LocalDate.now(BEIJING).year
        // Counts the birth year as age 1; non-positive results become null.
        return birthYear?.let { nowYear - it + 1 }?.takeIf { it > 0 }
    }

    /** Full years from a "yyyy-MM-dd" birth date to today (Beijing); null when unreadable or in the future. */
    fun ageOf(birthDate: String?): Int? {
        val d = birthDate?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: return null
        return java.time.Period.between(d, LocalDate.now(BEIJING)).years.takeIf { it >= 0 }
    }
}
