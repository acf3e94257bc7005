/*
 * Computes a pixel offset for transition motion: a horizontal shift of distance, to the left when
 * fromLeft, and a vertical shift that centres a box of the given height on offsetY.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// ── Transition motion provider implementations ───────────────────────────────
internal class ContentOffset(
    private val fromLeft: Boolean,
    private val distance: Float,
    private val offsetY: Float,
    private val height: Float,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val sign = if (fromLeft) -1f else 1f
        val x = (distance * sign).roundToInt()
        // For example, offsetY 300 and height 200 give y = 200.
        val y = (offsetY - height / 2f).roundToInt()
        return IntOffset(x, y)
    }
}
