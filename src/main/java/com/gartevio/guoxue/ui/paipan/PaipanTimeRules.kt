package com.gartevio.guoxue.ui.paipan

/** When the Bazi form offers its 早晚子时 and 真太阳时 switches. */
object PaipanTimeRules {
    private val HOUR = Regex("""^\d{4}\D\d{1,2}\D\d{1,2}\D+(\d{1,2})""")

    /**
     * Only where they can change the hour pillar: the birth time or its true solar time lies in 子时 (23:00-00:59),
     * or the two fall in different 时辰. A 夏令时 birth, whose clock hour was moved, always gets them.
     */
    fun shouldShowTimeOptions(timeText: String, trueSolar: String, isDst: Boolean): Boolean {
        val hour = HOUR.find(timeText)?.groupValues?.get(1)?.toInt() ?: return false
        val solar = HOUR.find(trueSolar)?.groupValues?.get(1)?.toInt() ?: hour
        return isDst || hour == 23 || hour == 0 || solar == 23 || solar == 0 || (hour + 1) / 2 != (solar + 1) / 2
    }
}
