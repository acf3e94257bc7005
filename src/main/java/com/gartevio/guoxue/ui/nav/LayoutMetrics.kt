/*
 * Turns a window width into rail width, list width and course column count. It first sorts the
 * width into a LayoutMode at 700 and 1180, and then splits SPLIT further by finer width
 * thresholds.
 */
package com.gartevio.guoxue.ui.nav

/** 按窗口宽度选取的布局度量 */
data class LayoutMetrics(
    val rail: Int,
    val list: Int,
    val courseColumns: Int,
) {
    /**
     * The printed name starts with GxLayoutMetrics instead of the class name.
     */
    override fun toString(): String =
        "GxLayoutMetrics(rail=$rail, list=$list, courseColumns=$courseColumns)"

    companion object {
        /**
         * A width of 800 gives SINGLE with rail 88, list 360 and two columns, while any width
         * below 700, including zero or negative, gets no rail or list.
         */
        fun fromWidth(width: Int): LayoutMetrics {
            val mode = when {
                width >= 1180 -> LayoutMode.SPLIT
                width >= 700 -> LayoutMode.SINGLE
                else -> LayoutMode.PHONE
            }
            return when (mode) {
                LayoutMode.PHONE -> LayoutMetrics(rail = 0, list = 0, courseColumns = 1)
                LayoutMode.SINGLE -> LayoutMetrics(rail = 88, list = 360, courseColumns = 2)
                // From 1180 to 1365 the layout keeps three columns and only the list width
                // changes; for example, 1200 lands on the 1194 branch with list 372.
                LayoutMode.SPLIT -> when {
                    width >= 1366 -> LayoutMetrics(rail = 88, list = 400, courseColumns = 4)
                    width >= 1280 -> LayoutMetrics(rail = 88, list = 360, courseColumns = 3)
                    width >= 1194 -> LayoutMetrics(rail = 88, list = 372, courseColumns = 3)
                    else -> LayoutMetrics(rail = 88, list = 368, courseColumns = 3)
                }
            }
        }
    }
}
