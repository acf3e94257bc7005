package com.gartevio.guoxue.data

import java.util.Locale

/** An edited owner's birth time in the form the chart takes: "yyyy-MM-dd HH:mm", the day kept within its month. */
object BaziParamsNormalizer {
    private val TIME = Regex("""(\d{1,4})\D(\d{1,2})\D(\d{1,2})(?:\D+(\d{1,2}):(\d{1,2}))?""")

    fun normalize(p: BaziParams): BaziParams {
        val (y, mo, d, h, mi) = TIME.find(p.time)?.destructured ?: return p
        val month = mo.toInt().coerceIn(1, 12)
        val maxDay = if (p.timeYinyang == "阴历") 30 else NameFormatter.daysInMonth(y.toInt(), month)
        return p.copy(time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", y.toInt(), month,
            d.toInt().coerceIn(1, maxDay), h.toIntOrNull() ?: 0, mi.toIntOrNull() ?: 0))
    }
}
