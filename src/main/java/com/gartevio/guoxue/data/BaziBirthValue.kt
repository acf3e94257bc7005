package com.gartevio.guoxue.data

data class BaziBirthValue(
    val cal: Int = 0,
    val y: Int = 1990,
    val mo: Int = 1,
    val d: Int = 1,
    val h: Int = 0,
    val mi: Int = 0,
    val lunarY: Int = 1990,
    val lunarMo: Int = 1,
    val lunarD: Int = 1,
    val lunarH: Int = 0,
    val lunarMi: Int = 0,
    val lunarRun: Boolean = false,
    val sizhu: FourPillars = FourPillars(),
    val fantuiTime: String = "",
    val dst: Boolean = false
) {
    /**
     * Picks the hour by cal: lunarH when cal is 1, h for any value besides 1 or 2; cal 2 never
     * counts as negative.
     */
    val isHourNegative: Boolean
        get() = when (cal) {
            1 -> lunarH < 0
            2 -> false
            else -> h < 0
        }
}
