/*
 * A sealed interface models the three states of the hidden-stem panel, and each state supplies its
 * own hint lines. The states are no chart yet, branches unavailable, or a detail table whose only
 * possible hint is the unknown-hour footnote.
 */
package com.gartevio.guoxue.ui.paipan

/** 藏干区的状态与说明文案。 */
sealed interface HiddenStemNotes {
    /** 尚未排盘 → 提示先排盘。 */
    data object NoChart : HiddenStemNotes {
        override fun hintLines(): List<String> = listOf(NO_CHART_HINT)
    }

    /** 本盘四柱地支取不到 → 不显示藏干。 */
    data object Unavailable : HiddenStemNotes {
        override fun hintLines(): List<String> = listOf(UNAVAILABLE_HINT)
    }

    /** 有藏干表；时辰未知时附脚注。 */
    data class Detail(
        val lines: List<Line>,
        val hourUnknown: Boolean,
    ) : HiddenStemNotes {
        /**
         * When the hour is known the list is empty, so callers get no footnote; otherwise they get
         * exactly one note line.
         */
        override fun hintLines(): List<String> =
            if (hourUnknown) listOf(HOUR_UNKNOWN_NOTE) else emptyList()
    }

    fun hintLines(): List<String>

    /** 一行一支地支的排表数据。 */
    data class Line(
        val pillar: String,
        val zhi: String,
        val gans: String,
    )

    companion object {
        const val NO_CHART_HINT = "先排一次盘，这里会显示本盘四支的藏干。"
        const val UNAVAILABLE_HINT = "本盘的四柱地支取不到，暂不显示藏干。"
        const val HOUR_UNKNOWN_NOTE = "本盘的出生时辰是「未知」，时柱的地支是引擎按假设的时辰排出来的，这里不列它的藏干。"
        const val DASH = "—"
        const val ROLE_BENQI = "本气"
    }
}
