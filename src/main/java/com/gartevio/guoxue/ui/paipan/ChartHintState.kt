/*
 * Models the chart hint in three states: no chart yet, a chart that lacks the data, or a detail.
 * The first two each give one fixed hint line, while Detail gives no lines and exposes displayText
 * instead.
 */
package com.gartevio.guoxue.ui.paipan

sealed interface ChartHintState {
    fun hintLines(): List<String>

    data object NoChart : ChartHintState {
        override fun hintLines() = listOf(NO_CHART_HINT)
    }

    data object Unavailable : ChartHintState {
        override fun hintLines() = listOf(UNAVAILABLE_HINT)
    }

    data class Detail(
        val monthZhi: String,
        private val text: String,
        private val jieqi: String,
        private val elapsedDays: Int?,
        private val elapsedHours: Int?,
    ) : ChartHintState {
        override fun hintLines() = emptyList<String>()

        /**
         * The suffix is added only when jieqi is non-empty and elapsedDays is set; jieqi "X" with
         * 3 days and 5 hours appends "  X 后 3 天 5 时".
         */
        val displayText: String
            get() = text + (if (jieqi.isNotEmpty() && elapsedDays != null) {
                "  " + jieqi + " 后 " + elapsedDays + " 天" + (elapsedHours?.let { " $it 时" } ?: "")
            } else {
                ""
            })
    }

    companion object {
        const val NO_CHART_HINT = "先排一次盘，这里会显示本盘的人元司令。"
        const val UNAVAILABLE_HINT = "本盘没有回人元司令，可能是排盘接口还是旧版本，重排一次即可。"
    }
}
