package com.gartevio.guoxue.data

import java.util.Locale

/**
 * The birth time sent as [BaziParams.time]: the solar or lunar date and time of the form ("yyyy-MM-dd HH:mm",
 * an unknown hour or minute as 00, a 夏令时 birth an hour earlier: [formatDateTime]), or for four pillars the solar
 * time picked from the reverse lookup.
 */
fun birthString(v: BaziBirthValue): String = if (v.calendarType == 2) v.fantuiTime else formatDateTime(v).take(16)

/** "HH:mm" of the form; a negative hour is 时辰未知, a negative minute shows as "--". */
fun hourMinuteText(hour: Int, minute: Int): String =
    if (hour < 0) "时辰未知"
    else String.format(Locale.CHINA, "%02d:", hour) + (if (minute < 0) "--" else String.format(Locale.CHINA, "%02d", minute))
