/*
 * Two separate helpers: one finds the list width through LayoutMetrics, the other finds the grid
 * column count from the raw width.
 */
package com.gartevio.guoxue.ui.nav

fun railWidth(width: Int, railHidden: Boolean): Int {
    // When the rail is shown, 88 is added before the lookup, so 1100 becomes 1188 and gives list
    // 368.
    val w = if (railHidden) width else width + 88
    return LayoutMetrics.fromWidth(w).list
}

fun gridColumns(width: Int): Int = when {
    width >= 1150 -> 4
    width >= 850 -> 3
    width >= 550 -> 2
    else -> 1
}
