/*
 * Describes what the hour section can show: three states with no detail, or a Detail holding
 * preformatted place and time strings. Detail derives its note list and two subtitle strings from
 * the provinceFallback and applied flags, and each subtitle is empty when its condition does not
 * hold.
 */
package com.gartevio.guoxue.ui.paipan

sealed interface HourState {
    data object HourUnknown : HourState
    data object NoPlace : HourState
    data object NoChart : HourState
    data class Detail(
        val place: String,
        val civilTime: String,
        val lngCorrection: String,
        val eot: String,
        val trueSolarTime: String,
        val provinceFallback: Boolean,
        val applied: Boolean,
    ) : HourState {
        /** Notes under the rows; only present when the correction was not used for the chart. */
        val notes: List<String>
            get() = if (applied) emptyList() else listOf(NOT_APPLIED_NOTE)

        /**
         * Non-empty only when provinceFallback is true.
         */
        val fallbackSub: String
            get() = if (provinceFallback) FALLBACK_SUB else ""

        val notAppliedSub: String
            get() = if (applied) "" else NOT_APPLIED_SUB
    }

    companion object {
        const val DASH = "—"
        const val FALLBACK_SUB = "市未命中，按省会计算，与实际出生地可能差几分钟"
        const val NOT_APPLIED_NOTE = "本盘未启用真太阳时校正，四柱按民用时间排；下列为启用后的取值。"
        const val NOT_APPLIED_SUB = "本盘未按它排"
    }
}
