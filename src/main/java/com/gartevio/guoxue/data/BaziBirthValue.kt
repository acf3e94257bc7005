package com.gartevio.guoxue.data

data class BaziBirthValue(
    val calendarType: Int = 0,
    val year: Int = 1990,
    val month: Int = 1,
    val day: Int = 1,
    val hour: Int = 0,
    val minute: Int = 0,
    val lunarYear: Int = 1990,
    val lunarMonth: Int = 1,
    val lunarDay: Int = 1,
    val lunarHour: Int = 0,
    val lunarMinute: Int = 0,
    val lunarRun: Boolean = false,
    val sizhu: BaziSizhuDraft = BaziSizhuDraft(),
    val fantuiTime: String = "",
    val isDst: Boolean = false
) {
    /**
     * Picks the hour by cal: lunarHour when calendarType is 1, hour for any value besides 1 or 2; calendarType 2 never
     * counts as negative.
     */
    val isHourNegative: Boolean
        get() = when (calendarType) {
            1 -> lunarHour < 0
            2 -> false
            else -> hour < 0
        }
}
