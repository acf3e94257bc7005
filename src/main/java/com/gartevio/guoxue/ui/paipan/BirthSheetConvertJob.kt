/*
 * Converts a birth value between calendars with a remote call, using a snapshot taken before the
 * call. After the suspend call returns, the snapshot is compared with the state's current value.
 * The result is written only if the compared fields still match, so input changed during the
 * request is not overwritten. A failed or malformed response sets an error message instead, and
 * the switching flag is cleared once either branch finishes.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziClient
import java.util.Locale

/**
 * 阴阳历换算协程：target == 1 时把阳历换算为农历，否则把农历换算为阳历。
 * 结果返回时若当前输入已与快照不同，则丢弃结果。
 */
internal class BirthSheetConvertJob(
    private val target: Int,
    private val snapshot: BaziBirthValue,
    private val vDelegate: androidx.compose.runtime.MutableState<BaziBirthValue>,
    private val switchErrDelegate: androidx.compose.runtime.MutableState<String>,
    private val switchingDelegate: androidx.compose.runtime.MutableState<Boolean>,
) {
    suspend fun convert() {
        if (target != 1) {
            // 农历转阳历
            val sv = snapshot
            // The boolean lunarRun is sent as 1 for true and 0 for false.
            val resp = BaziClient.convertL2S(
                sv.lunarYear,
                sv.lunarMonth,
                sv.lunarDay,
                if (sv.lunarRun) 1 else 0,
            )
            val curInSlot = vDelegate.value
            // Only the calendar type and lunar fields are compared, so an edit to hour or minute
            // alone still lets the result through. On a mismatch the response is dropped without
            // setting any error.
            if (sv.calendarType == curInSlot.calendarType
                && sv.lunarYear == curInSlot.lunarYear
                && sv.lunarMonth == curInSlot.lunarMonth
                && sv.lunarDay == curInSlot.lunarDay
                && sv.lunarRun == curInSlot.lunarRun
            ) {
                val data = resp.data
                // The solar text must split into exactly three dash-separated parts. For example
                // "1990-05-12" gives 1990, 5 and 12, and a part that is not an integer keeps the
                // current field.
                val solarParts = data?.solar?.split("-")
                if (resp.isSuccess && solarParts != null && solarParts.size == 3) {
                    val now = vDelegate.value
                    vDelegate.value = now.copy(
                        calendarType = 0,
                        year = solarParts[0].toIntOrNull() ?: now.year,
                        month = solarParts[1].toIntOrNull() ?: now.month,
                        day = solarParts[2].toIntOrNull() ?: now.day,
                        hour = now.lunarHour,
                        minute = now.lunarMinute,
                    )
                } else {
                    switchErrDelegate.value = resp.msg.ifEmpty { "换算失败，请稍后重试" }
                }
            }
        } else {
            // 阳历转农历
            val sv = snapshot
            // Fields are zero-padded, so year 990, month 5, day 3 is sent as "0990-05-03".
            val dateText = String.format(Locale.CHINA, "%04d-%02d-%02d",
                sv.year, sv.month, sv.day)
            val resp = BaziClient.convertS2L(dateText)
            val curInSlot = vDelegate.value
            if (sv.calendarType == curInSlot.calendarType
                && sv.year == curInSlot.year
                && sv.month == curInSlot.month
                && sv.day == curInSlot.day
            ) {
                val data = resp.data
                if (resp.isSuccess && data != null) {
                    val now = vDelegate.value
                    vDelegate.value = now.copy(
                        calendarType = 1,
                        lunarYear = data.lunarYear,
                        lunarMonth = data.lunarMonth,
                        lunarDay = data.lunarDay,
                        lunarHour = now.hour,
                        lunarMinute = now.minute,
                        lunarRun = data.isRun == 1,
                    )
                } else {
                    switchErrDelegate.value = resp.msg.ifEmpty { "换算失败，请稍后重试" }
                }
            }
        }
        switchingDelegate.value = false
    }
}
