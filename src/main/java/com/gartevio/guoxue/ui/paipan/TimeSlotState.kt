/*
 * A closed set of time-slot outcomes made of four data-less objects and HourRange. HourRange
 * carries a time text, early and late values and a wanZishi flag, and builds display labels from
 * them.
 */
package com.gartevio.guoxue.ui.paipan

sealed interface TimeSlotState {
    data object HourUnknown : TimeSlotState
    data class HourRange(
        val timeText: String,
        val early: String,
        val late: String,
        val wanZishi: Boolean
    ) : TimeSlotState {
        fun zishiLabel(): String {
            return if (wanZishi) "本盘按晚子时排" else "本盘按早子时排"
        }

        fun rangeLabel(): String {
            // For example, early "23" and late "1" give "早=23时 · 晚=1时".
            return "早=" + early + "时 · 晚=" + late + "时"
        }

        override fun toString(): String {
            return "Pair(timeText=" + timeText + ", early=" + early + ", late=" + late + ", wanZishi=" + wanZishi + ")"
        }
    }
    data object Same : TimeSlotState
    data object NoChart : TimeSlotState
    data object Unavailable : TimeSlotState

    companion object
}
