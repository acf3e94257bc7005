/*
 * Closed set of countdown states: three data-free markers plus two breakdowns,
 * hours-minutes-seconds and days-hours-minutes.
 */
package com.gartevio.guoxue.ui.live

/** 直播未开始时的倒计时状态。 */
sealed interface Countdown {
    data object Unset : Countdown
    data object Overdue : Countdown
    data object Due : Countdown
    data class Hms(
val hours: Long, val minutes: Long, val seconds: Long) : Countdown
    data class Dhm(
val days: Long, val hours: Long, val minutes: Long) : Countdown
}
