/*
 * Implements a measure function that draws its content raised by a fixed offset, so the layout
 * after it moves up by the same amount into the space below.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/** Shifts the content up by [offset] and shrinks the reported height by the same amount. */
class FloatOffsetLayout(
    val offset: Dp
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult = with(measureScope) {
        val placeable = measurable.measure(constraints)
        val px = offset.roundToPx()
        // Clamped so that an offset larger than the content reports zero height instead of a
        // negative one; 40px of content with a 50px offset reports 0.
        val height = (placeable.height - px).coerceAtLeast(0)
        layout(placeable.width, height) {
            // The negative y draws the top px pixels above this layout's own bounds.
            placeable.placeRelative(0, -px)
        }
    }

}
